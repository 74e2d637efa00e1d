/*
 * Finds the form of a word that actually appears in a sentence, such as a plural, a past tense, an
 * -ing form, a y-to-i change or a capitalised first letter. It then shows the sentence in a
 * TextView with that form coloured and bold. The one method narrows a candidate key through six
 * guessing passes, each of which can replace the result of the one before, and then spans the
 * first occurrence.
 */
package com.valdenix.dict.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpannableUtil {

    /**
     * key and content must be non-null. Each pass tests content.contains for a few suffixes in a
     * fixed order and takes the first hit.
     */
    public static void span(TextView textView, String content, String key, int color) {
        String newKey = key;
        // Pass one adds a suffix to the whole key, and 's' is tried before 'es': for key 'box' in
        // text containing 'boxes', 'boxs' is absent, so 'boxes' is chosen.
        if (content.contains(newKey + "s")) {
            newKey += "s";
        } else if (content.contains(newKey + "es")) {
            newKey += "es";
        } else if (content.contains(newKey + "d")) {
            newKey += "d";
        } else if (content.contains(newKey + "ed")) {
            newKey += "ed";
        } else if (content.contains(newKey + "ing")) {
            newKey += "ing";
        }
        if (newKey.equals(key) && content.contains(key)) {
            // the key itself is present as is, so its stem is not tried here
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "s")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "s";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "es")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "es";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "d")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "d";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "ed")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "ed";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "ing")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "ing";
        }
        // Pass three always runs and swaps the last letter for y-to-i endings. Key 'study' with
        // only 'studies' in the text fails the first two passes, then 'stud' plus 'ies' matches.
        if (content.contains(newKey.substring(0, newKey.length() - 1) + "is")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "is";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "ies")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "ies";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "id")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "id";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "ied")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "ied";
        } else if (content.contains(newKey.substring(0, newKey.length() - 1) + "ing")) {
            newKey = newKey.substring(0, newKey.length() - 1) + "ing";
        }
        // Passes four to six repeat the earlier tests with the first letter upper-cased, so a form
        // at the start of a sentence is found; a hit replaces any earlier result. Key 'run' in
        // 'Runs fast' fails passes one to three and becomes 'Runs' here.
        if (content.contains(TextUtil.upperFrist(newKey) + "s")) {
            newKey = TextUtil.upperFrist(newKey) + "s";
        } else if (content.contains(TextUtil.upperFrist(newKey) + "d")) {
            newKey = TextUtil.upperFrist(newKey) + "d";
        } else if (content.contains(TextUtil.upperFrist(newKey) + "ed")) {
            newKey = TextUtil.upperFrist(newKey) + "ed";
        } else if (content.contains(TextUtil.upperFrist(newKey) + "ing")) {
            newKey = TextUtil.upperFrist(newKey) + "ing";
        }
        if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "s")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "s";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "es")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "es";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "d")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "d";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ed")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ed";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ing")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ing";
        }
        if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "is")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "is";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ies")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ies";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "id")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "id";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ied")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ied";
        } else if (content.contains(TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ing")) {
            newKey = TextUtil.upperFrist(newKey).substring(0, TextUtil.upperFrist(newKey).length() - 1) + "ing";
        }
        // If the final candidate is not in the text, indexOf gives -1 and the span becomes 0..0,
        // so the text is shown with no visible highlight.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        int start = content.indexOf(newKey) == -1 ? 0 : content.indexOf(newKey);
        int end = content.indexOf(newKey) == -1 ? 0 : content.indexOf(newKey) + newKey.length();
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
    }
}
