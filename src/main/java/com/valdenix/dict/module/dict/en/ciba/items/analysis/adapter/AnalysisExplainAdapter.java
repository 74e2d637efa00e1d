/*
 * Shows a list of plain explanation strings inside one analysis row, one text line per string.
 * onCreateViewHolder inflates the row, and the holder binds its TextView on creation.
 * onBindViewHolder hands the position to the holder, which reads the string from the adapter's
 * list.
 */
package com.valdenix.dict.module.dict.en.ciba.items.analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;

import java.util.List;

public class AnalysisExplainAdapter extends RecyclerView.Adapter<AnalysisExplainAdapter.ViewHodler> {
    Context context;
    LayoutInflater inflater;
    /**
     * Kept by reference, so getItemCount and onBind read the caller's list directly; a null list
     * makes getItemCount throw.
     */
    List<String> explainsItems;
    CibaContract.Presenter presenter;

    public AnalysisExplainAdapter(Context context, List<String> explainsItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.explainsItems = explainsItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row layout's params are honoured.
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_analysis_explain, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return explainsItems.size();
    }

    /**
     * Non-static so onBind can read explainsItems from the enclosing adapter.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_list_ciba_analysis_explain)
        TextView tvEn;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            tvEn.setText(explainsItems.get(position));
        }
    }
}
