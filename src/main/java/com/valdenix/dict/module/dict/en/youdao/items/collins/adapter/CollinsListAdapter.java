/*
 * Outer adapter that CollinsFragment creates with the loaded entries, one row per Collins entry. A
 * row shows the title, headword, phonetic, star count, exam and word-form text, plus a nested list
 * of senses. Each bind gives the nested list a new CollinsExplainListAdapter for that entry and
 * passes down the same presenter. The phonetic font is chosen again on every bind from
 * SettingUtil, and a holder switches back to the font it started with when the setting is off.
 */
package com.valdenix.dict.module.dict.en.youdao.items.collins.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;

import java.util.List;

public class CollinsListAdapter extends RecyclerView.Adapter<CollinsListAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    List<CollinsItem> itemList;
    YoudaoContract.Presenter persenter;


    public CollinsListAdapter(Context context, List<CollinsItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.persenter = persenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_list_youdao_collins, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_youdao_collins_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_list_youdao_collins_word)
        TextView tvWord;

        @BindView(R.id.tv_item_list_youdao_collins_phonetic)
        TextView tvPhonetic;

        @BindView(R.id.tv_item_list_youdao_collins_starCount)
        TextView tvStarCount;

        @BindView(R.id.tv_item_list_youdao_collins_exam)
        TextView tvExam;

        @BindView(R.id.tv_item_list_youdao_collins_shape)
        TextView tvShape;

        @BindView(R.id.list_item_list_youdao_collins_explain)
        RecyclerView listExplain;

        /**
         * Captured in the constructor, before any font change, so that a recycled holder that once
         * had the lingoes font applied can be restored when the setting is off.
         */
        private Typeface defaultPhoneticTypeface;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultPhoneticTypeface = tvPhonetic.getTypeface();
            initRecyclerView();
        }

        private void initRecyclerView() {
            listExplain.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listExplain.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is disabled so the inner list does not take part in scroll gestures
            // itself and scrolls only along with the outer list.
            listExplain.setNestedScrollingEnabled(false);
            listExplain.setHasFixedSize(true);
        }

        public void onBind(int position) {
            CollinsItem item = itemList.get(position);
            tvTitle.setText(item.getTitle());
            tvWord.setText(item.getWord());
            // The star count is a String (it is compared with "" below), so this shows the value
            // as text.
            tvStarCount.setText(item.getStarCount());
            tvExam.setText(item.getExam());
            tvShape.setText(item.getShape());
            // A new inner adapter is made on every bind, so a recycled holder never keeps the
            // previous entry's senses.
            listExplain.setAdapter(new CollinsExplainListAdapter(context, item.getExplainItemList(), persenter));
            // The setting is checked on every bind, so a change affects each row bound after it,
            // without recreating the adapter.
            if (SettingUtil.isFixPhoneticFont()) {
                FontUtil.setFont(tvPhonetic, R.font.lingoes, "lingoes.ttf");
            } else {
                tvPhonetic.setTypeface(defaultPhoneticTypeface);
            }
            tvPhonetic.setText(item.getPhonetic());
            // Visibility is reset on every bind because of recycling, and fields with empty text
            // collapse. tvWord is never hidden. None of these getters may return null.
            tvTitle.setVisibility(item.getTitle().equals("") ? View.GONE : View.VISIBLE);
            tvPhonetic.setVisibility(item.getPhonetic().equals("") ? View.GONE : View.VISIBLE);
            tvStarCount.setVisibility(item.getStarCount().equals("") ? View.GONE : View.VISIBLE);
            tvExam.setVisibility(item.getExam().equals("") ? View.GONE : View.VISIBLE);
            tvShape.setVisibility(item.getShape().equals("") ? View.GONE : View.VISIBLE);
        }
    }
}
