/*
 * Feeds a RecyclerView one row per MistakesItem from the list given at construction.
 * onCreateViewHolder inflates the row layout, and the holder binds its views. onBindViewHolder
 * passes the position to the holder, whose onBind reads that item, fills the texts and sets
 * visibility and margins. The list is stored, not copied, so getItemCount and onBind both read it
 * directly.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter;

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

import java.util.List;

public class MistakesListAdapter extends RecyclerView.Adapter<MistakesListAdapter.ViewHodler> {
    private Context context;
    private List<MistakesItem> mistakesItems;
    private LayoutInflater inflater;

    public MistakesListAdapter(Context context, List<MistakesItem> mistakesItems) {
        this.context = context;
        this.mistakesItems = mistakesItems;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the root gets proper layout params.
        return new ViewHodler(inflater.inflate(R.layout.item_list_dict_cn_mistakes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mistakesItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_item_list_rootView)
        LinearLayout rootView;

        @BindView(R.id.tv_item_list_dictCn_mistakes_wordClass)
        TextView tvWordClass;
        @BindView(R.id.tv_item_list_dictCn_mistakes_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_dictCn_mistakes_cn)
        TextView tvCn;
        @BindView(R.id.tv_item_list_dictCn_mistakes_error)
        TextView tvError;
        @BindView(R.id.tv_item_list_dictCn_mistakes_proper01)
        TextView tvProper01;
        @BindView(R.id.tv_item_list_dictCn_mistakes_proper02)
        TextView tvProper02;
        @BindView(R.id.tv_item_list_dictCn_mistakes_analyze)
        TextView tvAnalyze;

        private MistakesItem currentItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            currentItem = mistakesItems.get(position);
            tvWordClass.setText(currentItem.getWorClass());
            // An index of 3 shows as "3.".
            tvIndex.setText(currentItem.getIndex() + ".");
            tvCn.setText(currentItem.getCn());
            tvError.setText("[误] " + currentItem.getError());
            tvProper01.setText("[正] " + currentItem.getProper01());
            tvProper02.setText("[正] " + currentItem.getProper02());
            tvAnalyze.setText("[析] " + currentItem.getAnalyze());

            // The word-class label shows only on items numbered 1, so rows numbered 2, 3 and so on
            // show none.
            tvWordClass.setVisibility(currentItem.getIndex() == 1 ? View.VISIBLE : View.GONE);
            // An empty second correction hides its row, leaving one corrected form.
            tvProper02.setVisibility(currentItem.getProper02().equals("") ? View.GONE : View.VISIBLE);

            // The cast requires the row root's parent to be a FrameLayout. The params are edited
            // and set back so the new margins take effect.
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            // Outer rows get the larger y50 spacing. With three items, row 0 has top y50 and
            // bottom y15, row 1 has y15 on both sides, and row 2 has top y15 and bottom y50. A
            // single item gets y50 on both sides. Both margins are reassigned on every bind, so a
            // recycled holder keeps none of its old spacing.
            layoutParams.topMargin = (int) context.getResources().getDimension(position == 0 ? R.dimen.y50 : R.dimen.y15);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(position == mistakesItems.size() - 1 ? R.dimen.y50 : R.dimen.y15);
            rootView.setLayoutParams(layoutParams);
        }
    }
}
