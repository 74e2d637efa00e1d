/*
 * Shows a dictionary entry's example sentences in a RecyclerView. Each holder is inflated from one
 * row layout and bound by position from the shared item list. Binding fills the title, the index,
 * and the English and Chinese text, and passes the presenter's current word to SpannableUtil for
 * the English line. Tapping a word in that line sends it to the presenter's showWordSnackbar.
 * Tapping the sound icon makes SoundUtil speak the English sentence. Margins are set on every
 * bind, giving the first and last rows wider spacing.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

/**
 * @Function: 例句列表适配器
 */
public class SentenceListAdapter extends RecyclerView.Adapter<SentenceListAdapter.ViewHodler> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Stored by reference and read on each bind and count. If the list changes, the adapter must
     * be notified or rows and count drift apart.
     */
    private List<SentenceItem> sentenceItems;
    private DictCnContract.Presenter presenter;

    public SentenceListAdapter(Context context, List<SentenceItem> sentenceItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve while
        // RecyclerView attaches the row itself.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_sentence, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler viewHodler, int i) {
        viewHodler.onBind(i);
    }

    @Override
    public int getItemCount() {
        return sentenceItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;

        @BindView(R.id.tv_item_list_dictCn_sentence_title)
        TextView tvTitle;

        @BindView(R.id.tv_item_list_dictCn_sentence_index)
        TextView tvIndex;

        @BindView(R.id.tv_item_list_dictCn_sentence_en)
        WordTextView tvEn;

        @BindView(R.id.tv_item_list_dictCn_sentence_cn)
        TextView tvCn;

        @BindView(R.id.img_item_list_dictCn_sentence_sound)
        ImageView imgSound;

        /**
         * Replaced on every bind; onSoundClick reads it, so the icon always speaks the sentence
         * the holder currently shows.
         */
        SentenceItem currentItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tint does not depend on the item, so it is applied once per holder rather than
            // on each bind.
            imgSound.setColorFilter(context.getResources().getColor(R.color.blue_dictCn));

            // Set once per holder; it passes on only the tapped word, so it stays correct after
            // the holder is rebound to another sentence.
            tvEn.setOnWordClickCallback(word -> {
                presenter.showWordSnackbar(word);
            });
        }

        @OnClick(R.id.img_item_list_dictCn_sentence_sound)
        public void onSoundClick(){
            SoundUtil.getInstance()
                    .text(currentItem.getEn())
                    .url("")
                    .soundType(2)
                    .languageType(1)
                    .play();
        }

        public void onBind(int position) {
            currentItem = sentenceItems.get(position);

            tvTitle.setText(currentItem.getTitle());
            // Index 3 is shown as "3.".
            tvIndex.setText(currentItem.getIndex() + ".");
            tvEn.setText(currentItem.getEn());
            tvCn.setText(currentItem.getCn());
            // Runs after the plain setText, using the presenter's word and the same blue as the
            // icon tint.
            SpannableUtil.span(tvEn, currentItem.getEn(), presenter.getWord(), context.getResources().getColor(R.color.blue_dictCn));

            // The heading shows only above a sentence whose index is 1 and is hidden on every
            // other row.
            tvTitle.setVisibility(currentItem.getIndex() == 1 ? View.VISIBLE : View.GONE);

            // rootView must sit inside a FrameLayout in the row layout, or this cast throws.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Both margins are rewritten on each bind because holders are recycled across
            // positions. With three items, position 0 gets y50 above and y20 below, and position 2
            // gets y20 above and y50 below. A single item gets y50 on both sides.
            layoutParams.topMargin = (int)context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y20);
            layoutParams.bottomMargin = (int)context.getResources().getDimension(position == sentenceItems.size() - 1 ? R.dimen.y50 : R.dimen.y20);
            rootView.setLayoutParams(layoutParams);
        }

    }

}
