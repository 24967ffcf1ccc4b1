/*
 * Declares a flat table of named int constants, one per drawable-style name, with no methods and
 * no instance state. The values rise strictly in the same order as the sorted names, and no two
 * fields share a value. Most fields are constant variables set where they are declared. Eleven ob_
 * fields are blank finals that only the static initializer at the end assigns, so class
 * initialization has to run before their values exist. Callers only read these fields.
 */
package unnamed;

/**
 * Being abstract blocks `new DrawableIds()` directly. It declares no constructor, though, so the
 * compiler supplies a public no-argument one and a subclass could still be created. Every member
 * is static, so access goes through the class name and no instance is needed.
 */
public abstract class DrawableIds {
    /**
     * Each in-place initializer here is a compile-time constant, so the compiler copies the
     * literal into every class that reads the field. If a value changes, callers built against the
     * old value keep the old number until they are recompiled too. This holds for every field with
     * an initializer on its own line, not for the ones set in the static block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
    public static final int abc_action_bar_item_background_material = 2131230762;
    public static final int abc_btn_borderless_material = 2131230763;
    public static final int abc_btn_check_material = 2131230764;
    public static final int abc_btn_check_material_anim = 2131230765;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
    public static final int abc_btn_colored_material = 2131230768;
    public static final int abc_btn_default_mtrl_shape = 2131230769;
    public static final int abc_btn_radio_material = 2131230770;
    public static final int abc_btn_radio_material_anim = 2131230771;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
    public static final int abc_cab_background_internal_bg = 2131230776;
    public static final int abc_cab_background_top_material = 2131230777;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
    public static final int abc_control_background_material = 2131230779;
    public static final int abc_dialog_material_background = 2131230780;
    public static final int abc_edit_text_material = 2131230781;
    public static final int abc_ic_ab_back_material = 2131230782;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
    public static final int abc_ic_clear_material = 2131230784;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
    public static final int abc_ic_go_search_api_material = 2131230786;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
    public static final int abc_ic_menu_overflow_material = 2131230789;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
    public static final int abc_ic_search_api_material = 2131230793;
    public static final int abc_ic_voice_search_api_material = 2131230794;
    public static final int abc_item_background_holo_dark = 2131230795;
    public static final int abc_item_background_holo_light = 2131230796;
    public static final int abc_list_divider_material = 2131230797;
    public static final int abc_list_divider_mtrl_alpha = 2131230798;
    public static final int abc_list_focused_holo = 2131230799;
    public static final int abc_list_longpressed_holo = 2131230800;
    public static final int abc_list_pressed_holo_dark = 2131230801;
    public static final int abc_list_pressed_holo_light = 2131230802;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
    public static final int abc_list_selector_background_transition_holo_light = 2131230804;
    public static final int abc_list_selector_disabled_holo_dark = 2131230805;
    public static final int abc_list_selector_disabled_holo_light = 2131230806;
    public static final int abc_list_selector_holo_dark = 2131230807;
    public static final int abc_list_selector_holo_light = 2131230808;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
    public static final int abc_popup_background_mtrl_mult = 2131230810;
    public static final int abc_ratingbar_indicator_material = 2131230811;
    public static final int abc_ratingbar_material = 2131230812;
    public static final int abc_ratingbar_small_material = 2131230813;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
    public static final int abc_seekbar_thumb_material = 2131230819;
    public static final int abc_seekbar_tick_mark_material = 2131230820;
    public static final int abc_seekbar_track_material = 2131230821;
    public static final int abc_spinner_mtrl_am_alpha = 2131230822;
    public static final int abc_spinner_textfield_background_material = 2131230823;
    public static final int abc_star_black_48dp = 2131230824;
    public static final int abc_star_half_black_48dp = 2131230825;
    public static final int abc_switch_thumb_material = 2131230826;
    public static final int abc_switch_track_mtrl_alpha = 2131230827;
    public static final int abc_tab_indicator_material = 2131230828;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
    public static final int abc_text_cursor_material = 2131230830;
    public static final int abc_text_select_handle_left_mtrl = 2131230831;
    public static final int abc_text_select_handle_middle_mtrl = 2131230832;
    public static final int abc_text_select_handle_right_mtrl = 2131230833;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_material = 2131230838;
    public static final int abc_vector_test = 2131230839;
    /**
     * The numbers jump from 2131230839 on the field above to 2131230843 here, leaving 2131230840
     * through 2131230842 unused in this table. Gaps like this recur, for example from 2131230845
     * to 2131230855 below, so a missing number is not an error and neighbors need not differ by
     * one.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230843;
    public static final int admob_close_button_white_circle_black_cross = 2131230844;
    public static final int admob_close_button_white_cross = 2131230845;
    /**
     * These two pair a hide and a show variant with consecutive values, 2131230855 and 2131230856,
     * in the same order as their names.
     */
    public static final int avd_hide_password = 2131230855;
    public static final int avd_show_password = 2131230856;
    /**
     * The sequence skips 2131230920 between the unchecked-to-checked animation and
     * btn_radio_off_mtrl. A new name sorted between those two fields would have to take 2131230920
     * to keep the values ascending, since it is the only unused number that fits there.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230916;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230917;
    public static final int btn_checkbox_unchecked_mtrl = 2131230918;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230919;
    public static final int btn_radio_off_mtrl = 2131230921;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230922;
    public static final int btn_radio_on_mtrl = 2131230923;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230924;
    /**
     * A run of nineteen consecutive values, 2131230939 through 2131230957, covers one name prefix.
     * Within it the icon and text families each list their dark, focused, normal, background,
     * disabled and light variants in sorted name order.
     */
    public static final int common_full_open_on_phone = 2131230939;
    public static final int common_google_signin_btn_icon_dark = 2131230940;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230941;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230942;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230943;
    public static final int common_google_signin_btn_icon_disabled = 2131230944;
    public static final int common_google_signin_btn_icon_light = 2131230945;
    public static final int common_google_signin_btn_icon_light_focused = 2131230946;
    public static final int common_google_signin_btn_icon_light_normal = 2131230947;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230948;
    public static final int common_google_signin_btn_text_dark = 2131230949;
    public static final int common_google_signin_btn_text_dark_focused = 2131230950;
    public static final int common_google_signin_btn_text_dark_normal = 2131230951;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230952;
    public static final int common_google_signin_btn_text_disabled = 2131230953;
    public static final int common_google_signin_btn_text_light = 2131230954;
    public static final int common_google_signin_btn_text_light_focused = 2131230955;
    public static final int common_google_signin_btn_text_light_normal = 2131230956;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230957;
    /**
     * 2131230958 is skipped before this group starts at 2131230959.
     */
    public static final int design_fab_background = 2131230959;
    public static final int design_ic_visibility = 2131230960;
    public static final int design_ic_visibility_off = 2131230961;
    public static final int design_password_eye = 2131230962;
    public static final int design_snackbar_background = 2131230963;
    /**
     * The largest jump so far sits here, from 2131230963 to 2131231095, a gap of 132. No field in
     * this table falls inside it.
     */
    public static final int googleg_disabled_color_18 = 2131231095;
    public static final int googleg_standard_color_18 = 2131231096;
    /**
     * From here the ic_ entries are sparse: 2131231106, then 2131231118 to 2131231123, then
     * 2131231132 and 2131231133. Neighboring ic_ names rarely have neighboring values.
     */
    public static final int ic_arrow_back_black_24 = 2131231106;
    public static final int ic_call_answer = 2131231118;
    public static final int ic_call_answer_low = 2131231119;
    public static final int ic_call_answer_video = 2131231120;
    public static final int ic_call_answer_video_low = 2131231121;
    public static final int ic_call_decline = 2131231122;
    public static final int ic_call_decline_low = 2131231123;
    public static final int ic_clear_black_24 = 2131231132;
    public static final int ic_clock_black_24dp = 2131231133;
    public static final int ic_keyboard_black_24dp = 2131231263;
    /**
     * ic_m3_chip_ entries take 2131231267 to 2131231269, and ic_mtrl_ resumes at 2131231271,
     * skipping 2131231270. The m3 and mtrl prefixes stay separate blocks even when their suffixes
     * match.
     */
    public static final int ic_m3_chip_check = 2131231267;
    public static final int ic_m3_chip_checked_circle = 2131231268;
    public static final int ic_m3_chip_close = 2131231269;
    public static final int ic_mtrl_checked_circle = 2131231271;
    public static final int ic_mtrl_chip_checked_black = 2131231272;
    public static final int ic_mtrl_chip_checked_circle = 2131231273;
    public static final int ic_mtrl_chip_close_circle = 2131231274;
    public static final int ic_search_black_24 = 2131231310;
    /**
     * Between ic_search_black_24 (2131231310) and this field (2131231415) lie 104 unused numbers.
     */
    public static final int indeterminate_static = 2131231415;
    /**
     * The m3_ entries run without holes from 2131231426 to 2131231436 and continue into the
     * material_ entries at 2131231437, so those two name groups share one unbroken block.
     */
    public static final int m3_avd_hide_password = 2131231426;
    public static final int m3_avd_show_password = 2131231427;
    public static final int m3_bottom_sheet_drag_handle = 2131231428;
    public static final int m3_password_eye = 2131231429;
    public static final int m3_popupmenu_background_overlay = 2131231430;
    public static final int m3_radiobutton_ripple = 2131231431;
    public static final int m3_selection_control_ripple = 2131231432;
    public static final int m3_tabs_background = 2131231433;
    public static final int m3_tabs_line_indicator = 2131231434;
    public static final int m3_tabs_rounded_line_indicator = 2131231435;
    public static final int m3_tabs_transparent_background = 2131231436;
    public static final int material_cursor_drawable = 2131231437;
    public static final int material_ic_calendar_black_24dp = 2131231438;
    public static final int material_ic_clear_black_24dp = 2131231439;
    public static final int material_ic_edit_black_24dp = 2131231440;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231441;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231442;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231443;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231444;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231445;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231446;
    /**
     * 2131231447 is skipped between material_ic_menu_arrow_up_black_24dp and this field. From here
     * every value up to 2131231519 is used: 72 fields for 72 numbers.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231448;
    public static final int mtrl_checkbox_button = 2131231449;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231450;
    public static final int mtrl_checkbox_button_icon = 2131231451;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231452;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231453;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231454;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231455;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231456;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231457;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231458;
    public static final int mtrl_dialog_background = 2131231459;
    public static final int mtrl_dropdown_arrow = 2131231460;
    public static final int mtrl_ic_arrow_drop_down = 2131231461;
    public static final int mtrl_ic_arrow_drop_up = 2131231462;
    public static final int mtrl_ic_cancel = 2131231463;
    public static final int mtrl_ic_check_mark = 2131231464;
    public static final int mtrl_ic_checkbox_checked = 2131231465;
    public static final int mtrl_ic_checkbox_unchecked = 2131231466;
    public static final int mtrl_ic_error = 2131231467;
    public static final int mtrl_ic_indeterminate = 2131231468;
    public static final int mtrl_navigation_bar_item_background = 2131231469;
    public static final int mtrl_popupmenu_background = 2131231470;
    public static final int mtrl_popupmenu_background_overlay = 2131231471;
    /**
     * The ten switch-thumb names cover 2131231472 through 2131231481 in sorted order. For
     * instance, mtrl_switch_thumb_checked_pressed sits one above mtrl_switch_thumb_checked.
     */
    public static final int mtrl_switch_thumb = 2131231472;
    public static final int mtrl_switch_thumb_checked = 2131231473;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231474;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231475;
    public static final int mtrl_switch_thumb_pressed = 2131231476;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231477;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231478;
    public static final int mtrl_switch_thumb_unchecked = 2131231479;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231480;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231481;
    public static final int mtrl_switch_track = 2131231482;
    public static final int mtrl_switch_track_decoration = 2131231483;
    public static final int mtrl_tabs_default_indicator = 2131231484;
    public static final int navigation_empty_icon = 2131231485;
    /**
     * The notification_ and notify_ fields follow one after another from 2131231486 to 2131231498.
     * notify_ comes last because 'i' sorts before 'y' at the sixth letter.
     */
    public static final int notification_action_background = 2131231486;
    public static final int notification_bg = 2131231487;
    public static final int notification_bg_low = 2131231488;
    public static final int notification_bg_low_normal = 2131231489;
    public static final int notification_bg_low_pressed = 2131231490;
    public static final int notification_bg_normal = 2131231491;
    public static final int notification_bg_normal_pressed = 2131231492;
    public static final int notification_icon_background = 2131231493;
    public static final int notification_oversize_large_icon_bg = 2131231494;
    public static final int notification_template_icon_bg = 2131231495;
    public static final int notification_template_icon_low_bg = 2131231496;
    public static final int notification_tile_bg = 2131231497;
    public static final int notify_panel_notification_icon_bg = 2131231498;
    /**
     * The ob_ names begin here and keep the same ascending rule, with the first three ob_
     * subgroups taking 2131231499 through 2131231519 in sorted order.
     */
    public static final int ob_admob_ad_badge = 2131231499;
    public static final int ob_admob_ad_card_ripple = 2131231500;
    public static final int ob_admob_ad_google_play = 2131231501;
    public static final int ob_admob_ad_img_icon_error = 2131231502;
    public static final int ob_admob_ad_rounded_green = 2131231503;
    public static final int ob_admob_bg_rounded_green = 2131231504;
    public static final int ob_ads_app_gradient_square = 2131231505;
    public static final int ob_ads_app_img_loader = 2131231506;
    public static final int ob_ads_back = 2131231507;
    public static final int ob_ads_bg_ad_tag = 2131231508;
    public static final int ob_ads_bg_btn_install = 2131231509;
    public static final int ob_ads_bg_rounded_corner = 2131231510;
    public static final int ob_ads_bg_white_round = 2131231511;
    public static final int ob_ads_bg_white_square = 2131231512;
    public static final int ob_ads_card_ripple_round = 2131231513;
    public static final int ob_ads_card_ripple_square = 2131231514;
    public static final int ob_ads_ic_star = 2131231515;
    public static final int ob_ads_img_icon_empty_list = 2131231516;
    public static final int ob_ads_img_icon_error_list = 2131231517;
    public static final int ob_ads_strike = 2131231518;
    public static final int ob_borderless_white_round_ripple = 2131231519;
    /**
     * The numbers leap from 2131231519 to 2131231633 here. The ob_font_ block then fills
     * 2131231633 through 2131231674 with no hole, although nine of its fields get their values
     * only from the static block.
     */
    public static final int ob_font_app_gradient_square = 2131231633;
    public static final int ob_font_app_img_loader = 2131231634;
    public static final int ob_font_branding_logo = 2131231635;
    public static final int ob_font_btn_selector = 2131231636;
    public static final int ob_font_card_ripple = 2131231637;
    public static final int ob_font_color_cursor = 2131231638;
    public static final int ob_font_free_bg = 2131231639;
    public static final int ob_font_free_tag = 2131231640;
    /**
     * A blank final: with no initializer here, its value is not a compile-time constant. The
     * compiler requires exactly one assignment in the static block. Readers load the value at
     * runtime instead of inlining a literal, and the field cannot serve as a switch case label or
     * an annotation value. Its number, 2131231641, fills the slot between ob_font_free_tag and
     * ob_font_ic_category_close.
     */
    public static final int ob_font_ic_back_white;
    public static final int ob_font_ic_category_close = 2131231642;
    public static final int ob_font_ic_category_filter = 2131231643;
    public static final int ob_font_ic_close = 2131231644;
    public static final int ob_font_ic_drag = 2131231645;
    public static final int ob_font_ic_editor_load_more = 2131231646;
    public static final int ob_font_ic_edt_tx_search = 2131231647;
    public static final int ob_font_ic_how_to_use = 2131231648;
    public static final int ob_font_ic_left_arrow = 2131231649;
    public static final int ob_font_ic_right = 2131231650;
    public static final int ob_font_ic_search = 2131231651;
    public static final int ob_font_ic_search_history = 2131231652;
    public static final int ob_font_ic_search_home = 2131231653;
    /**
     * Also blank. The static block sets it to 2131231654, the one value between
     * ob_font_ic_search_home and ob_font_ic_search_tag, which keeps the order intact.
     */
    public static final int ob_font_ic_search_new;
    public static final int ob_font_ic_search_tag = 2131231655;
    public static final int ob_font_icon_empty_list = 2131231656;
    public static final int ob_font_icon_error_list = 2131231657;
    /**
     * This pair and the five ob_font_img_ fields below without initializers take 2131231658,
     * 2131231659 and 2131231661 through 2131231665 from the static block. They surround
     * ob_font_img_custom_v2, which is set in place to 2131231660.
     */
    public static final int ob_font_img_custom;
    public static final int ob_font_img_custom_step_v2;
    public static final int ob_font_img_custom_v2 = 2131231660;
    public static final int ob_font_img_download;
    public static final int ob_font_img_download_step_v2;
    public static final int ob_font_img_gboard;
    public static final int ob_font_img_samsung;
    public static final int ob_font_img_swift;
    /**
     * ob_font_pro_tag goes back to in-place initialization at 2131231666, directly after the last
     * static-block value in the ob_font_img_ run.
     */
    public static final int ob_font_pro_tag = 2131231666;
    public static final int ob_font_ripple_drawable_rounded_rectangle = 2131231667;
    public static final int ob_font_ripple_effect_borderless_black_20_per_round = 2131231668;
    public static final int ob_font_ripple_effect_rounded_rectangle = 2131231669;
    public static final int ob_font_round_gray = 2131231670;
    public static final int ob_font_rounded_30_white = 2131231671;
    public static final int ob_font_rounded_progress_dialog_bg = 2131231672;
    public static final int ob_font_search_server_font_edittext_border = 2131231673;
    public static final int ob_font_tab_bg_trans = 2131231674;
    /**
     * Both ob_glide_app_ fields are blank finals assigned 2131231675 and 2131231676 in the static
     * block. They come before ob_glide_place_holder at 2131231677 in value as in name order.
     */
    public static final int ob_glide_app_img_loader;
    public static final int ob_glide_app_img_loader_trans;
    public static final int ob_glide_place_holder = 2131231677;
    public static final int ob_glide_place_holder_trans = 2131231678;
    /**
     * Past the ob_ names the sequence thins out: 2131231678 jumps to 2131231858, then 2131231861,
     * 2131231893 and 2131231898. Most numbers in this tail are not used by this table.
     */
    public static final int obfontpicker_progress_dialog_bg = 2131231858;
    public static final int offline_dialog_background = 2131231861;
    public static final int offline_dialog_default_icon_42dp = 2131231862;
    public static final int test_level_drawable = 2131231893;
    /**
     * The tooltip_ entries use 2131231898 and 2131231899, the highest values here. A new field
     * sorted after them would need a number above 2131231899 to keep the ascending order.
     */
    public static final int tooltip_frame_dark = 2131231898;
    public static final int tooltip_frame_light = 2131231899;

    static {
        // Runs once, during class initialization. Any read of these fields from another class
        // first triggers that initialization, and until this block runs each blank final holds 0.
        // Deleting an assignment or adding a second one is a compile error, because every blank
        // static final must be definitely assigned exactly once.
        ob_font_ic_back_white = 2131231641;
        // Each assignment stores a literal that matches its field's place in the ascending
        // sequence. Changing one here changes what callers see at runtime without recompiling
        // them, unlike the in-place constants above.
        ob_font_ic_search_new = 2131231654;
        ob_font_img_custom = 2131231658;
        ob_font_img_custom_step_v2 = 2131231659;
        // The five ob_font_img_ values assigned here are consecutive, 2131231661 to 2131231665, in
        // the same order as their sorted names.
        ob_font_img_download = 2131231661;
        ob_font_img_download_step_v2 = 2131231662;
        ob_font_img_gboard = 2131231663;
        ob_font_img_samsung = 2131231664;
        ob_font_img_swift = 2131231665;
        // The glide loader pair closes the block. Statement order inside the block does not affect
        // the result, since each line only stores a literal into a distinct field.
        ob_glide_app_img_loader = 2131231675;
        ob_glide_app_img_loader_trans = 2131231676;
    }
}
