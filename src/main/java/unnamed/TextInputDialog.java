/*
 * Builds its view in code with no layout file: a white, vertical panel with 16dp padding holding a
 * centred EditText and a right-aligned row with Cancel and Done. Arguments are read once when the
 * view is created. isUpdate is captured by the Done handler and returned unchanged. Cancel only
 * dismisses; Done dismisses first and then reports the text if it is not blank.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The editor's text input: a text box (filled with "ip_text") with Cancel and Done; Done hands
 * the text to listener ("is_update" tells whether it replaces the selected text).
 */
public class TextInputDialog extends DialogFragment {
    public OnTextEnteredListener listener;
    public EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments or a missing key give empty text and isUpdate false.
        final String text = args != null ? args.getString("ip_text", "") : "";
        final boolean isUpdate = args != null && args.getBoolean("is_update", false);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // Converts 16dp to pixels: density 2.0 gives 32 px and 1.5 gives 24 px.
        int pad = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        input = new EditText(inflater.getContext());
        input.setText(text);
        input.setHint("Enter text");
        input.setGravity(Gravity.CENTER);
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(inflater.getContext());
        cancel.setText("Cancel");
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where dismiss would throw.
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        Button done = new Button(inflater.getContext());
        done.setText("Done");
        done.setOnClickListener(v -> {
            // The text is read before dismissing, while the field still holds it.
            String entered = input.getText().toString();
            dismissAllowingStateLoss();
            // Blank input, such as three spaces, is dropped, but non-blank text is passed on
            // untrimmed, with its surrounding spaces.
            if (listener != null && !entered.trim().isEmpty()) {
                listener.onTextEntered(entered, isUpdate);
            }
        });
        buttons.addView(cancel);
        buttons.addView(done);
        root.addView(buttons);
        return root;
    }
}
