/*
 * Holds a flat table of public integer identifier constants, one per named entry, with no methods
 * or state beyond the values themselves. Most fields are set inline and are compile-time
 * constants, so code that reads them has the number copied in when it is compiled. Nine are blank
 * finals filled by the static block at the end, so readers fetch those from this class at run
 * time, which first runs that block. The numbers are distinct and rise in the same order as the
 * sorted names, and the block-assigned ones fill the gaps in the inline sequence.
 */
package unnamed;

/**
 * Being abstract, the class cannot be created with new, and it declares no constructor or methods,
 * so its members are used only as static fields.
 */
public abstract class DimenResourceIds {
    /**
     * The abc_ group runs in steps of one from 2131165845 here to 2131165925 on
     * abc_text_size_title_material_toolbar once the block-assigned entries are counted, so every
     * number in that range is taken and a new field needs a value no other field uses.
     */
    public static final int abc_action_bar_content_inset_material = 2131165845;
    public static final int abc_action_bar_content_inset_with_nav = 2131165846;
    public static final int abc_action_bar_default_height_material = 2131165847;
    public static final int abc_action_bar_default_padding_end_material = 2131165848;
    public static final int abc_action_bar_default_padding_start_material = 2131165849;
    public static final int abc_action_bar_elevation_material = 2131165850;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165851;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165852;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165853;
    public static final int abc_action_bar_stacked_max_height = 2131165854;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165855;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165856;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165857;
    public static final int abc_action_button_min_height_material = 2131165858;
    public static final int abc_action_button_min_width_material = 2131165859;
    public static final int abc_action_button_min_width_overflow_material = 2131165860;
    public static final int abc_alert_dialog_button_bar_height = 2131165861;
    public static final int abc_alert_dialog_button_dimen = 2131165862;
    public static final int abc_button_inset_horizontal_material = 2131165863;
    public static final int abc_button_inset_vertical_material = 2131165864;
    public static final int abc_button_padding_horizontal_material = 2131165865;
    public static final int abc_button_padding_vertical_material = 2131165866;
    /**
     * This is a blank final with no value here, so it is not a constant expression. Java rejects
     * the class unless the static block assigns it exactly once, and it cannot serve as a switch
     * case label or an annotation argument.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165869;
    public static final int abc_control_inset_material = 2131165870;
    public static final int abc_control_padding_material = 2131165871;
    public static final int abc_dialog_corner_radius_material = 2131165872;
    public static final int abc_dialog_fixed_height_major = 2131165873;
    public static final int abc_dialog_fixed_height_minor = 2131165874;
    public static final int abc_dialog_fixed_width_major = 2131165875;
    public static final int abc_dialog_fixed_width_minor = 2131165876;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165877;
    public static final int abc_dialog_list_padding_top_no_title = 2131165878;
    public static final int abc_dialog_min_width_major = 2131165879;
    public static final int abc_dialog_min_width_minor = 2131165880;
    public static final int abc_dialog_padding_material = 2131165881;
    public static final int abc_dialog_padding_top_material = 2131165882;
    public static final int abc_dialog_title_divider_material = 2131165883;
    public static final int abc_disabled_alpha_material_dark = 2131165884;
    public static final int abc_disabled_alpha_material_light = 2131165885;
    public static final int abc_dropdownitem_icon_width = 2131165886;
    public static final int abc_dropdownitem_text_padding_left = 2131165887;
    public static final int abc_dropdownitem_text_padding_right = 2131165888;
    public static final int abc_edit_text_inset_bottom_material = 2131165889;
    public static final int abc_edit_text_inset_horizontal_material = 2131165890;
    public static final int abc_edit_text_inset_top_material = 2131165891;
    public static final int abc_floating_window_z = 2131165892;
    public static final int abc_list_item_height_large_material = 2131165893;
    public static final int abc_list_item_height_material = 2131165894;
    public static final int abc_list_item_height_small_material = 2131165895;
    public static final int abc_list_item_padding_horizontal_material = 2131165896;
    public static final int abc_panel_menu_list_width = 2131165897;
    public static final int abc_progress_bar_height_material = 2131165898;
    public static final int abc_search_view_preferred_height = 2131165899;
    public static final int abc_search_view_preferred_width = 2131165900;
    public static final int abc_seekbar_track_background_height_material = 2131165901;
    public static final int abc_seekbar_track_progress_height_material = 2131165902;
    public static final int abc_select_dialog_padding_start_material = 2131165903;
    /**
     * The three star entries get 2131165904 to 2131165906 in the static block, which fills the gap
     * between abc_select_dialog_padding_start_material at 2131165903 and abc_switch_padding at
     * 2131165907.
     */
    public static final int abc_star_big;
    public static final int abc_star_medium;
    public static final int abc_star_small;
    public static final int abc_switch_padding = 2131165907;
    public static final int abc_text_size_body_1_material = 2131165908;
    public static final int abc_text_size_body_2_material = 2131165909;
    public static final int abc_text_size_button_material = 2131165910;
    public static final int abc_text_size_caption_material = 2131165911;
    public static final int abc_text_size_display_1_material = 2131165912;
    public static final int abc_text_size_display_2_material = 2131165913;
    public static final int abc_text_size_display_3_material = 2131165914;
    public static final int abc_text_size_display_4_material = 2131165915;
    public static final int abc_text_size_headline_material = 2131165916;
    public static final int abc_text_size_large_material = 2131165917;
    public static final int abc_text_size_medium_material = 2131165918;
    public static final int abc_text_size_menu_header_material = 2131165919;
    public static final int abc_text_size_menu_material = 2131165920;
    public static final int abc_text_size_small_material = 2131165921;
    public static final int abc_text_size_subhead_material = 2131165922;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165923;
    public static final int abc_text_size_title_material = 2131165924;
    public static final int abc_text_size_title_material_toolbar = 2131165925;
    /**
     * From here the values leave the consecutive run: 2131166075 is 150 above the last abc_ value,
     * and later groups jump again, to 2131166142 and to 2131166884.
     */
    public static final int disabled_alpha_material_dark = 2131166075;
    public static final int disabled_alpha_material_light = 2131166076;
    public static final int highlight_alpha_material_colored = 2131166142;
    public static final int highlight_alpha_material_dark = 2131166143;
    public static final int highlight_alpha_material_light = 2131166144;
    /**
     * Each dark and light pair in this file sits on adjacent numbers with the light entry one
     * higher, as here with 2131166145 and 2131166146.
     */
    public static final int hint_alpha_material_dark = 2131166145;
    public static final int hint_alpha_material_light = 2131166146;
    public static final int hint_pressed_alpha_material_dark = 2131166147;
    public static final int hint_pressed_alpha_material_light = 2131166148;
    /**
     * The tooltip group spans 2131166884 to 2131166891 with no gaps once the four values from the
     * static block are counted.
     */
    public static final int tooltip_corner_radius = 2131166884;
    public static final int tooltip_horizontal_padding = 2131166885;
    public static final int tooltip_margin = 2131166886;
    /**
     * These two get 2131166887 and 2131166888 in the static block, which places them between
     * tooltip_margin and tooltip_vertical_padding.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131166889;
    /**
     * These two take the group's last numbers, 2131166890 and 2131166891, in the static block.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    // Assigned here so these values are not compile-time constants
    static {
        // The block runs once, when the class is initialised. Because these nine values are not
        // copied into other classes, that happens no later than the first read of one of them.
        // Each assignment must name a blank final declared above, and each blank final must be set
        // here exactly once.
        abc_cascading_menus_min_smallest_width = 2131165867;
        abc_config_prefDialogWidth = 2131165868;
        abc_star_big = 2131165904;
        abc_star_medium = 2131165905;
        abc_star_small = 2131165906;
        // These values follow tooltip_margin at 2131166886 and come before
        // tooltip_vertical_padding at 2131166889, so the order of numbers matches the order of
        // names.
        tooltip_precise_anchor_extra_offset = 2131166887;
        tooltip_precise_anchor_threshold = 2131166888;
        tooltip_y_offset_non_touch = 2131166890;
        tooltip_y_offset_touch = 2131166891;
    }
}
