/*
 * Lists CET items; each row shows its class label, a built title sentence and a nested list of
 * example sentences. Every row owns a RecyclerView whose layout is set up once per holder. On each
 * bind, a fresh CETSentenceAdapter is built from that item's sentences and given the same
 * presenter, so word taps inside nested rows reach it too.
 */
package com.valdenix.dict.module.dict.en.ciba.items.cet.adapter;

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

import java.util.List;

public class CETListAdapter extends RecyclerView.Adapter<CETListAdapter.ViewHodler> {
    Context context;
    List<CETItem> cetItems;
    CibaContract.Presenter presenter ;
    LayoutInflater inflater;

    public CETListAdapter(Context context, List<CETItem> cetItems,CibaContract.Presenter presenter) {
        this.context = context;
        this.cetItems = cetItems;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_cet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return cetItems.size();
    }

    /**
     * Inner class, so the constructor and onBind can use the adapter's context, cetItems and
     * presenter.
     */
    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;

        @BindView(R.id.tv_item_list_ciba_cet_cetClass)
        TextView tvCetClass;
        @BindView(R.id.tv_item_list_ciba_cet_title)
        TextView tvTitle;
        @BindView(R.id.list_item_list_ciba_cet_sentence)
        RecyclerView listSentence;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Done in the constructor so a recycled holder keeps one layout manager instead of
            // getting a new one on every bind.
            listSentence.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            listSentence.setItemAnimator(new DefaultItemAnimator());
            listSentence.setHasFixedSize(true);
        }

        public void onBind(int position) {
            CETItem item = cetItems.get(position);
            tvCetClass.setText(item.getCetClass());
            // The level wording depends on whether the class label contains "4". A label such as
            // "CET4" gives the four-level text; anything else, such as "CET6", gives the six-level
            // text. The word and count come from the item.
            tvTitle.setText("自2010年至今的" + (item.getCetClass().contains("4")?"四级":"六级") + "考试中，" + item.getWord() + "至少出现过" + item.getCount() + "次");
            // Only the first row shows its header. GONE is set explicitly for the rest because
            // holders are recycled.
            haeder.setVisibility(position==0?View.VISIBLE:View.GONE);
            // A null or empty sentence list hides the nested list, so a previous row's sentences
            // are not left visible.
            if(item.getSentenceItems()!=null&&item.getSentenceItems().size()!=0){
                listSentence.setAdapter(new CETSentenceAdapter(context, item.getSentenceItems(),presenter));
                listSentence.setVisibility(View.VISIBLE);
            }else{
                listSentence.setVisibility(View.GONE);
            }
        }
    }

}
