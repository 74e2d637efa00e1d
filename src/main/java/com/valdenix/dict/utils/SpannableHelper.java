/*
 * Colours, and optionally bolds, the first occurrence of chosen words inside one text, then shows
 * the result in a TextView.
 */
package com.valdenix.dict.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Chained colouring of words in one TextView. Chain methods return this,
 * so start every chain with with() and call content() before span().
 */
public class SpannableHelper {

    private TextView textView;
    private String content;
    private SpannableStringBuilder stringBuilder;

    public static SpannableHelper with(TextView textView) {
        return new SpannableHelper(textView);
    }

    public SpannableHelper(TextView textView) {
        this.textView = textView;
    }

    public SpannableHelper content(String content) {
        this.content = content;
        this.stringBuilder = new SpannableStringBuilder(content);
        return this;
    }

    /**
     * Only the first match from indexOf is marked; when the word is absent, start and end are both
     * 0, so the span covers nothing. Spans pile up on the same builder until content() replaces
     * it.
     */
    public SpannableHelper span(String word, int color, boolean isBold) {
        int start = content.contains(word) ? content.indexOf(word) : 0;
        int end = content.contains(word) ? content.indexOf(word) + word.length() : 0;
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isBold)
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return this;
    }

    /**
     * Nothing reaches the TextView until apply() is called.
     */
    public void apply() {
        textView.setText(stringBuilder);
    }
}
