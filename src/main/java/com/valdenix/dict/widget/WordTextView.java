/*
 * Reports a tapped word from a text view. A touch whose down and up are less than 400 ms apart is
 * mapped to a character offset, widened to the surrounding spaces or line breaks, lowercased,
 * stripped to letters and passed to the callback. Every touch still reaches the superclass, so
 * text selection works as usual.
 */
package com.valdenix.dict.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;

import com.valdenix.dict.R;

public class WordTextView extends AppCompatTextView {
    private OnWordClickCallback callback;
    /**
     * Down and up timestamps in milliseconds; an up with no earlier down sees t1 at 0 and never
     * counts as a tap.
     */
    private long t1, t2;

    public WordTextView(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.MyUIStyle), attrs, 0);
        this.setTextIsSelectable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            t1 = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            t2 = System.currentTimeMillis();
            if (t2 - t1 < 400) {
                String text = getText().toString();
                int offset = this.getOffsetForPosition(event.getX(), event.getY());
                // The range starts at the space or line break before the tap, e.g. tapping "day" in "good day"
                // gives " day", which removeSpecialChar turns into "day".
                int start = Math.max(text.lastIndexOf(" ", offset), text.lastIndexOf("\n", offset));
                int space = text.indexOf(" ", offset), lineBreak = text.indexOf("\n", offset);
                // Takes the nearest space or line break at or after the tap, or -1 when neither
                // follows; e.g. tapping "good" in "good day" gives start 0 and end 4, so the range
                // is "good".
                int end = space == -1 ? lineBreak : lineBreak == -1 ? space : Math.min(space, lineBreak);
                String word = text.substring(start == -1 ? 0 : start,
                        end == -1 ? text.length() : end)
                        .toLowerCase();
                // Blank ranges, such as a tap on a run of spaces, fall back to the default
                // handling without a callback.
                if (word.length() > 0 && !word.trim().equals("")) {
                    if (callback!=null){
                        callback.callback(removeSpecialChar(word));
                    }
                } else {
                    return super.onTouchEvent(event);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private String removeSpecialChar(String word) {
        for (char ch : word.toCharArray()) {
            // Drops every character outside ASCII letters, digits and apostrophes included, so
            // "don't" becomes "dont".
            if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z')) {
                word = word.replace(ch + "", "");
            }
        }
        return word;
    }

    public void setOnWordClickCallback(OnWordClickCallback callback) {
        this.callback = callback;
    }

    public interface OnWordClickCallback {
        void callback(String word);
    }
}
