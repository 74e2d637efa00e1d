/*
 * Renders each analysis entry as a row with an index, a clickable word line, a title and a nested
 * list of explanations. Each holder sets up its inner RecyclerView and word click callback once,
 * at creation. onBind fills the texts and installs a new AnalysisExplainAdapter for the entry's
 * explanations. A clicked word goes to the presenter's showWordSnackbar, and the same presenter is
 * handed to the nested adapter.
 */
package com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter;

import android.content.Context;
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
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter.item.AnalysisItem;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class AnalysisListAdapter extends RecyclerView.Adapter<AnalysisListAdapter.ViewHodler> {
    Context context;
    LayoutInflater inflater;
    List<AnalysisItem> analysisItems;
    CibaContract.Presenter presenter;

    public AnalysisListAdapter(Context context, List<AnalysisItem> analysisItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.analysisItems = analysisItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return analysisItems.size();
    }

    /**
     * Non-static so the holder can use the adapter's context, presenter and analysisItems.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_ciba_analysis_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_ciba_analysis_words)
        WordTextView tvWords;
        @BindView(R.id.tv_item_list_ciba_analysis_title)
        TextView tvTitle;
        @BindView(R.id.list_item_list_ciba_analysis_explains)
        RecyclerView listExplains;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Layout manager, animator and fixed size are set once per holder, since holders are
            // reused across positions and onBind only swaps the adapter.
            listExplains.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            listExplains.setItemAnimator(new DefaultItemAnimator());
            listExplains.setHasFixedSize(true);
            // Registered once per holder; the word comes from the WordTextView at click time, so
            // the callback stays right after the holder is rebound to another item.
            tvWords.setOnWordClickCallback((word) -> {
                presenter.showWordSnackbar(word);
            });
        }

        public void onBind(int position) {
            AnalysisItem item = analysisItems.get(position);
            // If getIndex returns 3, the row shows "3.".
            tvIndex.setText(item.getIndex() + ".");
            tvWords.setText(item.getWords());
            tvTitle.setText(item.getTitle());
            // Only position 0 shows the header; other rows use GONE so the header takes no space.
            haeder.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // A null or empty explanations list hides the nested list. Setting GONE explicitly
            // matters because a recycled holder may still show the previous item's explanations.
            if (item.getExplains() != null && item.getExplains().size() != 0) {
                // A new adapter is built on every bind, so the inner list is rebuilt each time the
                // row is shown.
                listExplains.setAdapter(new AnalysisExplainAdapter(context, item.getExplains(), presenter));
                listExplains.setVisibility(View.VISIBLE);
            } else {
                listExplains.setVisibility(View.GONE);
            }
        }
    }
}
