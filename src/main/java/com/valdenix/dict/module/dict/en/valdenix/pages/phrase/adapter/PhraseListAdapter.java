/*
 * Shows a list of phrase items in a RecyclerView, one inflated row per item. Each row shows the
 * item's own index, its English text and its Chinese text. Only the last row shows a footer view.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.phrase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;

import java.util.List;

public class PhraseListAdapter extends RecyclerView.Adapter<PhraseListAdapter.ViewHolder> {
	private LayoutInflater inflater;
	private Context context;
	private List<PhraseItem> phraseItems;

	public PhraseListAdapter(Context context, List<PhraseItem> phraseItems) {
		this.context = context;
		this.phraseItems = phraseItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public PhraseListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = inflater.inflate(R.layout.item_list_valdenix_en_phrase, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(PhraseListAdapter.ViewHolder viewHolder, int i) {
		viewHolder.onBind(i);
	}

	@Override
	public int getItemCount() {
		return phraseItems.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_item_list_valdenix_en_phrase_index)
		TextView tvIndex;
		@BindView(R.id.tv_item_list_valdenix_en_phrase_en)
		TextView tvEn;
		@BindView(R.id.tv_item_list_valdenix_en_phrase_cn)
		TextView tvCn;
		@BindView(R.id.footer)
		View footer;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void onBind(int position) {
			PhraseItem item = phraseItems.get(position);
			// The number comes from the item's own index, not from the row position, so gaps or
			// reordering in the data show up as-is.
			tvIndex.setText(item.getIndex() + ".");
			tvEn.setText(item.getEn());
			tvCn.setText(item.getCn());
			// The footer is visible only on the final row; e.g. with 5 items only layout position
			// 4 shows it.
			footer.setVisibility(getLayoutPosition() == phraseItems.size() - 1 ? View.VISIBLE : View.GONE);
		}

	}

}
