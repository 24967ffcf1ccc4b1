/*
 * Static factories that build plain Android views in code: a horizontal row, a white horizontal
 * scroller around one child, text buttons and square colour swatches. A caller can fill row() with
 * buttons or swatches and wrap the row with scroll(). Apart from the constant PALETTE, the class
 * keeps no state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Builds the editor's tool panels in code: one scrolling row of buttons.
 */
final class ToolPanels {
    /**
     * Eleven opaque ARGB colours for swatches; the hex entries carry alpha FF, so they draw fully
     * opaque.
     */
    static final int[] PALETTE = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, 0xFF4CAF50,
            Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY};

    private ToolPanels() {
    }

    static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    static HorizontalScrollView scroll(Context context, View content) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        // HorizontalScrollView takes only one direct child, so content should be the whole row.
        scroll.addView(content);
        return scroll;
    }

    static Button button(Context context, String text, View.OnClickListener onClick) {
        Button b = new Button(context);
        b.setText(text);
        // Keeps the label's case as given instead of the button theme's upper-casing.
        b.setAllCaps(false);
        b.setOnClickListener(onClick);
        return b;
    }

    static Button swatch(Context context, int color, View.OnClickListener onClick) {
        Button b = new Button(context);
        b.setBackgroundColor(color);
        b.setOnClickListener(onClick);
        // Converts 40 dp to pixels, rounded to the nearest int: on a screen with density 2.0 this
        // is 80 px.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        // Square size-by-size params of LinearLayout type, matching a parent built by row().
        b.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return b;
    }
}
