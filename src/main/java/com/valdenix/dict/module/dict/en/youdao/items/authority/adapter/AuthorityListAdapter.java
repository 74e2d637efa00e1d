/*
 * RecyclerView adapter that shows AuthorityItem rows from a list it holds by reference, so the
 * item count is that list's size. Each ViewHolder binds its views when created and wires two
 * listeners. Taps on words in the sentence go to presenter.showWordSnackbar, and the sound icon
 * plays the sentence text. onBind fills in the index, the source and the sentence, with the
 * presenter's current word highlighted. It also shows the footer only on the last row.
 */
package com.valdenix.dict.module.dict.en.youdao.items.authority.adapter;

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
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

public class AuthorityListAdapter extends RecyclerView.Adapter<AuthorityListAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<AuthorityItem> itemList;
    YoudaoContract.Presenter presenter;

    /**
     * Keeps the given list and presenter as they are; the inflater is built once from the context
     * and reused for every row.
     */
    public AuthorityListAdapter(Context context, List<AuthorityItem> itemList, YoudaoContract.Presenter persenter) {
        this.context = context;
        this.itemList = itemList;
        this.presenter = persenter;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AuthorityListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_list_youdao_authority, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthorityListAdapter.ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * A non-static inner class, so its listeners and onBind can read the adapter's context,
     * itemList and presenter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_list_header)
        View haeder;
        @BindView(R.id.item_list_footer)
        View footer;
        @BindView(R.id.tv_item_list_youdao_authority_index)
        TextView tvIndex;
        @BindView(R.id.tv_item_list_youdao_authority_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_youdao_authority_from)
        TextView tvFrom;
        @BindView(R.id.img_item_list_youdao_authority_sound)
        ImageView imgSound;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));

            tvEn.setOnWordClickCallback(s -> {
                presenter.showWordSnackbar(s);
            });

            // The text is read from tvEn at click time, so a recycled holder plays whatever
            // sentence it currently shows.
            imgSound.setOnClickListener(view -> {
                SoundUtil.getInstance()
                        .text(tvEn.getText().toString())
                        .url("")
                        .soundType(2)
                        .languageType(1)
                        .play();
            });
        }

        /**
         * Must reset every view it touches, because holders are reused for other positions.
         */
        public void onBind(int position) {
            AuthorityItem item = itemList.get(position);
            // For example, an item with index 3 is shown as "3.".
            tvIndex.setText(item.getIndex() + ".");
            tvFrom.setText(item.getFrom());
            // SpannableUtil receives the sentence, the presenter's word text and the red color,
            // and sets the result on tvEn.
            SpannableUtil.span(tvEn, item.getEn(),presenter.getWordText(), context.getResources().getColor(R.color.red_valdenix));

            // With 5 items, only position 4 shows the footer; the GONE branch matters because a
            // recycled holder may have shown it before.
            footer.setVisibility(position == itemList.size() - 1 ? View.VISIBLE : View.GONE);
        }

    }
}
