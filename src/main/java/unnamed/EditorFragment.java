/*
 * Builds the text tools panel in code as one scrollable row of buttons and colour swatches, and
 * routes each tap to the VideoEditorFragment in callback, which its host must set before taps do
 * anything. Letter spacing and shadow are changed here directly on the selected TextSticker, while
 * text, colour, style and font are handed to the editor. The font list is filled by TaskRunner
 * jobs off the main thread and shown by FontListAdapter. Arguments at creation and later reload
 * calls both pass through updateTextSticker.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An editor screen that can send the user to the accessibility settings. As the editor's text
 * tools panel (callback the editor): edit the text, font, colour, case style, letter spacing and
 * shadow of the selected text. reload / updateTextSticker take a new "text_sticker".
 */
public class EditorFragment extends BaseFragment {
    public Activity activity;
    public VideoEditorFragment callback;
    public boolean flagEnabled;
    public FragmentHolder pagerAdapter = new FragmentHolder();
    public TextJson textSticker;
    public RecyclerView fontList;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // Kept only when the context is an Activity; loadFonts returns early while this is null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTextSticker(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = ToolPanels.row(inflater.getContext());
        row.addView(ToolPanels.button(inflater.getContext(), "Edit", v -> {
            if (callback != null) {
                // With no TextSticker selected the dialog opens with empty text and false;
                // otherwise it gets the current text and true.
                StickerItem current = callback.textStickerView != null ? callback.textStickerView.getCurrentSticker() : null;
                callback.showTextInputDialog(current instanceof TextSticker ? ((TextSticker) current).text : "", current instanceof TextSticker);
            }
        }));
        row.addView(ToolPanels.button(inflater.getContext(), "Font", v -> loadFonts()));
        fontList = new RecyclerView(inflater.getContext());
        row.addView(fontList);
        // One swatch per PALETTE colour, each lambda capturing its own colour.
        for (final int color : ToolPanels.PALETTE) {
            row.addView(ToolPanels.swatch(inflater.getContext(), color, v -> {
                if (callback != null) {
                    callback.updateTextStickerColor(color);
                }
            }));
        }
        String[] styles = {"ABC", "abc", "Abc"};
        for (int i = 0; i < styles.length; i++) {
            // Styles are numbered from 1: "ABC" is 1, "abc" 2, "Abc" 3.
            final int style = i + 1;
            row.addView(ToolPanels.button(inflater.getContext(), styles[i], v -> {
                if (callback != null) {
                    callback.updateTextStickerStyle(style);
                }
            }));
        }
        row.addView(ToolPanels.button(inflater.getContext(), "Spacing +", v -> changeText(0.5f, 0f)));
        row.addView(ToolPanels.button(inflater.getContext(), "Spacing -", v -> changeText(-0.5f, 0f)));
        row.addView(ToolPanels.button(inflater.getContext(), "Shadow", v -> changeText(0f, 1f)));
        return ToolPanels.scroll(inflater.getContext(), row);
    }

    /** Changes the letter spacing or turns the shadow on / off of the selected text. */
    private void changeText(float spacingStep, float shadowToggle) {
        // Does nothing unless the editor, its sticker view and a selected TextSticker all exist.
        if (callback == null || callback.textStickerView == null) {
            return;
        }
        StickerItem current = callback.textStickerView.getCurrentSticker();
        if (!(current instanceof TextSticker)) {
            return;
        }
        TextSticker text = (TextSticker) current;
        if (spacingStep != 0f) {
            // Clamped at 0, so 0.5 followed by two "Spacing -" taps gives 0, not -0.5.
            text.letterSpacing = Math.max(0f, text.letterSpacing + spacingStep);
            // Paint letter spacing is in ems, so the stored value is scaled by 0.02, e.g. 1.5
            // becomes 0.03 em.
            text.textPaint.setLetterSpacing(text.letterSpacing * 0.02f);
        }
        if (shadowToggle != 0f) {
            // Any positive distance counts as on, so each tap swaps between 0 and a black shadow
            // at 4.
            boolean on = text.shadowDistance > 0f;
            text.setShadow(on ? 0f : 4f, 0xFF000000);
        }
        text.resizeText();
        callback.textStickerView.postInvalidate();
        // Flags the change on the editor and reports the edited sticker again as selected item 11.
        callback.backgroundChanged = true;
        callback.setSelectedItem(11, text);
    }

    /**
     * Lists the bundled fonts in fontList: TaskRunner 22 reads assets/fonts off the main thread and
     * hands the list to 21, which lays it out with the selected text's font marked.
     */
    private void loadFonts() {
        if (callback == null || activity == null) {
            return;
        }
        StickerItem current = callback.textStickerView != null ? callback.textStickerView.getCurrentSticker() : null;
        FontListLoader loader = new FontListLoader();
        loader.activity = activity;
        loader.recyclerView = fontList;
        // No selected TextSticker gives an empty path.
        loader.selectedFontPath = current instanceof TextSticker ? ((TextSticker) current).fontName : "";
        loader.adapter = new FontListAdapter(loader);
        // The shared static index is reset before each load, so a mark from an earlier list is not
        // carried over.
        FontState.selectedIndex = -1;
        // No layout reads the list while it fills: TaskRunner 21 gives it its layout manager.
        fontList.setLayoutManager(null);
        fontList.setAdapter(loader.adapter);
        // Each tap on Font builds a new loader, adapter and plain thread; the previous loader is
        // dropped.
        new Thread(new TaskRunner(loader, 22)).start();
    }

    /** One button per bundled font, in its own face; a tap applies the font to the selected text. */
    private final class FontListAdapter extends FontAdapter {
        private final FontListLoader loader;

        FontListAdapter(FontListLoader loader) {
            this.loader = loader;
        }

        @Override
        public int getItemCount() {
            // Reads loader.fonts directly, so the count follows whatever that list holds when the
            // RecyclerView asks.
            return loader.fonts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; the click
            // listener is set on bind.
            return new RecyclerView.ViewHolder(ToolPanels.button(parent.getContext(), "", null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FontItem font = loader.fonts.get(position);
            Button button = (Button) holder.itemView;
            String path = font.getFontPath();
            // Shows only the part after the last '/', e.g. "fonts/Roboto.ttf" gives "Roboto.ttf";
            // with no '/' lastIndexOf gives -1 and the whole path is kept.
            button.setText(path.substring(path.lastIndexOf('/') + 1));
            button.setTypeface(font.getTypeface());
            // selectedPosition comes from FontAdapter; the chosen row is drawn red and all others
            // black.
            button.setTextColor(position == selectedPosition ? Color.RED : Color.BLACK);
            button.setOnClickListener(v -> {
                // Read at tap time rather than the bound position, so it stays right after the
                // list changes; it can be -1 while an update is pending.
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row so the previous red row turns black.
                notifyDataSetChanged();
                // callback is not checked here; loadFonts only builds this adapter once callback
                // is known to be set.
                callback.applyFontToSticker(path, font.getTypeface());
            });
        }
    }

    /**
     * New arguments after creation come in here and follow the same rule.
     */
    public void reload(Bundle data) {
        updateTextSticker(data);
    }

    public void updateTextSticker(Bundle data) {
        // Only a TextJson value is taken; null data, a missing key or another type leave the
        // previous sticker.
        if (data != null && data.getSerializable("text_sticker") instanceof TextJson) {
            textSticker = (TextJson) data.getSerializable("text_sticker");
        }
    }
}
