/*
 * Lists example sentences, one row per item, each showing its index, Chinese text and English text
 * with the query word highlighted. Listeners are attached once per ViewHolder. The sound button
 * plays whatever English text the row shows at click time. Tapping a word in the sentence asks the
 * shared presenter to show a word snackbar, so recycled rows need no rebinding of listeners. Only
 * the last row shows a footer.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.sentence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class SentenceListAdapter extends RecyclerView.Adapter<SentenceListAdapter.ViewHolder> {
	/**
	 * Shared with every row: it supplies the word to highlight and handles word-tap snackbars.
	 */
	ValdenixEnContract.Presenter presenter;
	private LayoutInflater inflater;
	private Context context;
	private List<SentenceItem> itemList;

	public SentenceListAdapter(Context context, List<SentenceItem> itemList, ValdenixEnContract.Presenter presenter) {
		this.context = context;
		this.itemList = itemList;
		this.presenter = presenter;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public SentenceListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = inflater.inflate(R.layout.item_list_valdenix_en_sentence, viewGroup, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(SentenceListAdapter.ViewHolder viewHolder, int i) {
		viewHolder.onBind(i);
	}

	@Override
	public int getItemCount() {
		return itemList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_list_header)
		View haeder;
		@BindView(R.id.item_list_footer)
		View footer;
		@BindView(R.id.tv_item_list_valdenix_sentence_index)
		TextView tvIndex;
		@BindView(R.id.tv_item_list_valdenix_sentence_en)
		WordTextView tvEn;
		@BindView(R.id.tv_item_list_valdenix_sentence_cn)
		TextView tvCn;
		@BindView(R.id.img_item_list_valdenix_sentence_sound)
		ImageView imgSound;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Tints the sound icon with the dictionary's red.
			imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));
			imgSound.setOnClickListener(v -> {
				// Reads tvEn when clicked, so a recycled holder always plays the sentence it
				// currently shows.
				SoundUtil.getInstance().text(tvEn.getText().toString()).url("").soundType(2).languageType(1).play();
			});
			// Taps on single words go to the presenter's word snackbar instead of this adapter
			// handling them.
			tvEn.setOnWordClickCallback(word -> {
				presenter.showWordSnackbar(word);
			});
		}

		public void onBind(int position) {
			SentenceItem item = itemList.get(position);
			// Numbering starts at 1: position 0 shows "1.", position 4 shows "5.".
			tvIndex.setText(position + 1 + ".");
			tvCn.setText(item.getZn());
			// Sets the English sentence with each match of the presenter's current word coloured
			// red.
			SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(), context.getResources().getColor(R.color.red_valdenix));
			// The footer shows only on the final row; e.g. with 3 sentences only position 2 shows
			// it.
			footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);
		}

	}

}
