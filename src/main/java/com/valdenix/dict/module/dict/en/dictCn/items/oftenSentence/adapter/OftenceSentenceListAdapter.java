/*
 * RecyclerView adapter that renders OftenSentenceItem rows. Each row shows a numbered English
 * sentence, its Chinese text, and up to three headings. Headings appear only on the row whose
 * index is 1, so they sit at the start of each group. ViewHodler is an inner class, so it reads
 * the adapter's list, context and presenter directly. It also sends taps on English words to
 * presenter.showWordSnackbar.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter;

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

public class OftenceSentenceListAdapter extends RecyclerView.Adapter<OftenceSentenceListAdapter.ViewHodler> {
    private Context context;
    /**
     * Kept as the caller's list, not a copy, so getItemCount and every bind read the same list.
     */
    private List<OftenSentenceItem> oftenSentenceItems;
    private DictCnContract.Presenter presenter;
    private LayoutInflater inflater;

    public OftenceSentenceListAdapter(Context context, List<OftenSentenceItem> oftenSentenceItems, DictCnContract.Presenter presenter) {
        this.context = context;
        this.oftenSentenceItems = oftenSentenceItems;
        this.presenter = presenter;
        // Created once from the context and reused for every row inflation.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's XML layout params be resolved.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_often_sentence,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return oftenSentenceItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder{
        @BindView(R.id.linear_item_list_rootView) LinearLayout rootView;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_title) TextView tvTitle;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_sentenceTitle) TextView tvSentenceTitle;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_sentenceSubTitle) TextView tvSentenceSubTitle;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_index) TextView tvIndex;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_en) WordTextView tvEN;
        @BindView(R.id.tv_item_list_dictCn_oftenSentence_cn) TextView tvCN;

        /**
         * Holds the item last bound to this holder; it is replaced on every onBind as holders are
         * recycled.
         */
        OftenSentenceItem currentItem;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Registered once when the holder is created, not on each bind; it forwards the tapped
            // word without looking at which item is bound.
            tvEN.setOnWordClickCallback(word -> presenter.showWordSnackbar(word));
        }

        public void onBind(int position){
            currentItem = oftenSentenceItems.get(position);
            tvTitle.setText(currentItem.getTitle());
            tvSentenceTitle.setText(currentItem.getSentenceTitle());
            tvSentenceSubTitle.setText(currentItem.getSentenceSubTitle());
            // Index 3 is shown as "3.".
            tvIndex.setText(currentItem.getIndex()+".");
            tvEN.setText(currentItem.getEn());
            tvCN.setText(currentItem.getCn());

            //设置标题是否显示
            tvTitle.setVisibility(
                    !currentItem.getTitle().equals("")&&currentItem.getIndex()==1
                            ?View.VISIBLE : View.GONE
            );
            tvSentenceTitle.setVisibility(
                    !currentItem.getSentenceTitle().equals("")&&currentItem.getIndex()==1
                            ?View.VISIBLE : View.GONE
            );
            tvSentenceSubTitle.setVisibility(
                    !currentItem.getSentenceSubTitle().equals("")&&currentItem.getIndex()==1
                            ?View.VISIBLE : View.GONE
            );

            //给列表项容器设置margin
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // The first row gets the larger y50 top margin, and every other row gets y15. In a
            // three-item list, position 0 gets top y50 and bottom y15, while position 2 gets top
            // y15 and bottom y50. A single-item list gets y50 on both sides. getDimension returns
            // pixels as a float, which the cast truncates.
            layoutParams.topMargin = (int)context.getResources().getDimension(
                    position==0?R.dimen.y50:R.dimen.y15
            );
            layoutParams.bottomMargin = (int)context.getResources().getDimension(
                    position==oftenSentenceItems.size()-1?R.dimen.y50:R.dimen.y15
            );
            // Reassigning the params asks for a new layout; only changing the margin fields on the
            // existing object would not.
            rootView.setLayoutParams(layoutParams);
        }
    }
}
