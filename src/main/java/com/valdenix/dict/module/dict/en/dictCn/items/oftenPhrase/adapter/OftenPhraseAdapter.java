/*
 * Adapter that turns a list of OftenPhraseItem into rows of title, explanation, phrase and example
 * sentence. Each holder is built once per inflated row. It binds its views and registers a
 * callback that passes a tapped word from the sentence to the presenter's showWordSnackbar. onBind
 * then fills the row for a position and sets visibility and margins. The item list and presenter
 * are stored as given, not copied.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class OftenPhraseAdapter extends RecyclerView.Adapter<OftenPhraseAdapter.ViewHodler> {
    private Context context;
    private List<OftenPhraseItem> oftenPhraseItems;
    private DictCnContract.Presenter presenter;

    private LayoutInflater inflater;

    public OftenPhraseAdapter(Context context, List<OftenPhraseItem> oftenPhraseItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.oftenPhraseItems = oftenPhraseItems;
        this.presenter = presenter;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_often_phrase, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OftenPhraseAdapter.ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return oftenPhraseItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;

        @BindView(R.id.tv_item_list_dictCn_oftenPhrase_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_list_dictCn_oftenPhrase_explain)
        TextView tvExplain;
        @BindView(R.id.tv_item_list_dictCn_oftenPhrase_phrase)
        TextView tvPhrase;
        @BindView(R.id.tv_item_list_dictCn_oftenPhrase_sentence)
        WordTextView tvSentence;

        private OftenPhraseItem currentItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Registered once per holder rather than on every bind. The lambda reads the adapter's
            // presenter field, so it keeps working as the holder is recycled for other items.
            tvSentence.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
        }

        public void onBind(int position) {
            currentItem = oftenPhraseItems.get(position);
            tvTitle.setText(currentItem.getTitle());
            tvExplain.setText(currentItem.getExplain());
            tvPhrase.setText(currentItem.getPhrase());
            tvSentence.setText(currentItem.getSentence());

            // An empty title, phrase or sentence hides that view so it takes no space. onBind
            // never changes the explanation's visibility.
            tvTitle.setVisibility(currentItem.getTitle().equals("") ? View.GONE : View.VISIBLE);
            tvPhrase.setVisibility(currentItem.getPhrase().equals("") ? View.GONE : View.VISIBLE);
            tvSentence.setVisibility(currentItem.getSentence().equals("") ? View.GONE : View.VISIBLE);

            // Needs the row root's parent to be a FrameLayout.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // First and last rows get y50 on their outer side and y10 elsewhere. For two items,
            // row 0 has y50 top and y10 bottom, and row 1 has y10 top and y50 bottom. Both margins
            // are set on each bind so recycled rows lose stale spacing.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y10);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position == oftenPhraseItems.size() - 1 ? R.dimen.y50 : R.dimen.y10);
            rootView.setLayoutParams(layoutParams);
        }
    }
}
