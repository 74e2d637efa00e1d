package com.valdenix.dict.module.dict.en.ciba.items.collins.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.collins.adapter.item.CollinsSentenceItem;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.SpannableUtil;
import com.valdenix.dict.widget.WordTextView;

import java.util.List;

/**
 * Lists the example sentences of one Collins sense: the English text (words clickable), the
 * Chinese text, and a button that plays the sentence's own recording.
 */
public class CollinsSentenceAdapter extends RecyclerView.Adapter<CollinsSentenceAdapter.ViewHodler> {

    Context context;
    LayoutInflater inflater;
    List<CollinsSentenceItem> sentenceItems;
    CibaContract.Presenter presenter;

    public CollinsSentenceAdapter(Context context, List<CollinsSentenceItem> sentenceItems, CibaContract.Presenter presenter) {
        this.context = context;
        this.sentenceItems = sentenceItems;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(inflater.inflate(R.layout.item_list_ciba_collins_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // CollinsListAdapter passes the list only when it is non-null and non-empty.
        return sentenceItems.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_list_ciba_collins_sentence_en)
        WordTextView tvEn;
        @BindView(R.id.tv_item_list_ciba_collins_sentence_cn)
        TextView tvCn;
        @BindView(R.id.img_item_list_ciba_collins_sentence_sound)
        ImageView imgSound;

        // The recording of the sentence bound last; read when the sound button is tapped.
        String soundUrl;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The sound icon takes the Ciba blue, as in the bilingual list.
            imgSound.setColorFilter(context.getResources().getColor(R.color.blue_ciba));
            // Tapping a word in the English sentence passes it to presenter.showWordSnackbar.
            tvEn.setOnWordClickCallback(s -> presenter.showWordSnackbar(s));
            // The sentence's own recording (tts_mp3) is played; with no address SoundUtil falls
            // back to its sentence voice for the text.
            imgSound.setOnClickListener(view -> SoundUtil.getInstance()
                    .text(tvEn.getText().toString())
                    .url(soundUrl == null ? "" : soundUrl)
                    .soundType(2)
                    .languageType(1)
                    .play()
            );
        }

        public void onBind(int position) {
            CollinsSentenceItem item = sentenceItems.get(position);

            soundUrl = item.getSoundUrl();
            tvCn.setText(item.getCn());
            // Highlights the looked-up word inside the English sentence, in the view's default
            // text colour.
            SpannableUtil.span(tvEn, item.getEn(), presenter.getWordText(), tvEn.getTextColors().getDefaultColor());
        }
    }
}
