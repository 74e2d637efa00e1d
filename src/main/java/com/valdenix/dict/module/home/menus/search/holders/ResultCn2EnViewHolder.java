/*
 * Shows a Chinese-to-English result: an explanation text plus one tappable chip for each collected
 * word, placed in a FlowLayout. Each chip shows the word with its first bracketed span removed.
 * Tapping a chip opens DictActivity with that cleaned word and the language "en". The chips are
 * rebuilt on every bind because the holder is reused for different items.
 */
package com.valdenix.dict.module.home.menus.search.holders;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.home.menus.search.items.ResultCn2EnItem;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ResultCn2EnViewHolder extends BaseViewHolder {

    /**
     * Taken from the row view in the constructor. It is used to create the chips, read dimensions
     * and start the activity.
     */
    private Context context;

    @BindView(R.id.tv_item_list_search_cn_en_explain)
    TextView tvExplain;
    @BindView(R.id.flow_item_list_search_cn_en_wordCollects)
    FlowLayout flowLayout;


    public static ResultCn2EnViewHolder create(ViewGroup viewGroup, List<BaseItem> items) {
        View view = LayoutUtils.inflate(viewGroup, R.layout.item_list_search_result_cn_en);
        return new ResultCn2EnViewHolder(view, items);
    }

    private ResultCn2EnViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
        context = itemView.getContext();
        // The font is set once for each holder, so it applies to every later bind without being
        // set again.
        FontUtil.setFont(tvExplain, R.font.search, "search.ttf");
    }

    @Override
    public void onBind(int position) {
        ResultCn2EnItem item = (ResultCn2EnItem) getCurrenItem();
        tvExplain.setText(item.getExplain());
        // Clearing first prevents chips from the previously bound item from adding up with the new
        // ones.
        flowLayout.removeAllViews();
        for (String wordCollect : item.getWordCollects()) {
            TextView textView = new TextView(context);
            textView.setText(handleWordText(wordCollect));
            // getDimension already returns pixels, so the unit is PX. Passing the value as sp
            // would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.x40));
            textView.setBackgroundResource(R.drawable.shape_outline_02);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) context.getResources().getDimension(R.dimen.x20);
            // Only the right and bottom margins are set. This leaves gaps between neighbours and
            // between rows, but none before the first chip.
            layoutParams.setMargins(0, 0, margin, margin);
            textView.setLayoutParams(layoutParams);

            int paddingX = (int) context.getResources().getDimension(R.dimen.x20);
            int paddingY = (int) context.getResources().getDimension(R.dimen.x10);
            textView.setPadding(paddingX, paddingY, paddingX, paddingY);
            flowLayout.addView(textView);

            // The lambda captures this iteration's wordCollect. Cleaning the text again makes the
            // searched word match the displayed one.
            textView.setOnClickListener(v -> {
                Intent intent = new Intent(context, DictActivity.class);
                intent.putExtra("word", handleWordText(wordCollect));
                intent.putExtra("language", "en");
                context.startActivity(intent);
            });
        }
    }

    // Strips the first bracketed part, e.g. a phonetic, from the word
    private String handleWordText(String wordText) {
        // Example: "go [gəʊ] away" gives indexes 3 and 8, so substring(3, 9) is "[gəʊ]". replace
        // removes every occurrence of that exact text, and trim strips only the ends, leaving "go
        // away" with two spaces. A missing or misordered bracket makes substring throw, which the
        // catch absorbs.
        try {
            int bankuoH = wordText.indexOf("[");
            int bankuoT = wordText.indexOf("]");
            wordText = wordText.replace(wordText.substring(bankuoH, bankuoT + 1), "").trim();
        } catch (Exception e) {
            // no brackets: keep the text as it is
        }
        // When the removal succeeds, the result is trimmed. On the exception path, the text is
        // returned untouched and untrimmed.
        return wordText;
    }
}
