/*
 * Card holder for one translation source's result. create() inflates the dialog or regular layout,
 * and the constructor wires word taps and the copy and voice buttons to the presenter once. onBind
 * applies the entry's colours, name and logo, clears the text, and starts a translation for the
 * entry's source. Because answers arrive through callbacks and holders are reused, each bind is
 * numbered, and only the answer to the latest bind may write into the card.
 */
package com.valdenix.dict.module.functions.translate.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.translate.source.TranslateSource;
import com.valdenix.dict.module.functions.translate.TranslateContract;
import com.valdenix.dict.module.functions.translate.items.ResultItem;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.valdenix.dict.widget.WordTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ResultViewHolder extends BaseViewHolder {

    @BindView(R.id.card_item_list_translate)
    CardView card;
    @BindView(R.id.scroll_item_list_translate)
    NestedScrollView scrollView;
    @BindView(R.id.tv_item_list_translate_result)
    WordTextView tvResult;
    @BindView(R.id.img_item_list_translate_copy)
    ImageView imgCopy;
    @BindView(R.id.img_item_list_translate_voice)
    ImageView imgVoice;
    @BindView(R.id.img_item_list_translate_logo)
    CircleImageView imgLogo;
    @BindView(R.id.tv_item_list_translate_name)
    TextView tvName;

    private TranslateContract.Presenter presenter;
    /**
     * Number of binds on this holder. A callback compares its captured number with this field to
     * drop answers meant for an earlier entry.
     */
    private int bindCount;

    public static ResultViewHolder create(ViewGroup viewGroup, List<BaseItem> items,
                                          TranslateContract.Presenter presenter, boolean isDialog) {
        View view = isDialog?
                LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_result_dialog)
                :LayoutUtils.inflate(viewGroup, R.layout.item_list_translate_result);
        return new ResultViewHolder(view,items,presenter);
    }

    private ResultViewHolder(View itemView,List<BaseItem> items
            ,TranslateContract.Presenter presenter) {
        super(itemView, items);
        this.presenter = presenter;
        // Listeners are set once per holder and read tvResult's text at click time, so they act on
        // whatever result is currently shown.
        tvResult.setOnWordClickCallback(word -> presenter.showWordSnackbarInView(word));
        imgCopy.setOnClickListener(v-> {
            ClipboardUtil.copy(context, tvResult.getText().toString());
            presenter.showMessageSnackbar("复制成功！");
        });
        imgVoice.setOnClickListener(v-> {
            // Pro status is looked up on every click. A missing or non-Pro user gets a message and
            // no sound.
            User.getUserInBackground(user -> {
                if (user == null || !user.isProLearner()) {
                    presenter.showMessageSnackbar("翻译发音仅Pro用户可用！");
                } else {
                    // map the target language to the sound player's language type
                    int language = 0;
                    // Worked values: target 1 plays with type 1, target 0 with 3, target 2 with 4;
                    // any other code keeps 0.
                    switch (presenter.getToLanguage()) {
                        case 1:
                            language = 1;
                            break;
                        case 0:
                            language = 3;
                            break;
                        case 2:
                            language = 4;
                            break;
                    }
                    SoundUtil.getInstance()
                            .text(tvResult.getText().toString())
                            .url("")
                            .soundType(2)
                            .languageType(language)
                            .play();
                }
            });
        });
    }

    @Override
    public void onBind(int position) {
        // Clearing first keeps the previous entry's text from showing while the new request is
        // pending.
        tvResult.setText("");
        ResultItem currenItem = (ResultItem) getCurrenItem();
        // Color.parseColor throws IllegalArgumentException on a malformed string, so the entry's
        // colours must be valid hex such as "#ecd6c7".
        card.setCardBackgroundColor(Color.parseColor(currenItem.getBgColor()));
        tvResult.setTextColor(Color.parseColor(currenItem.getTextColor()));
        tvName.setTextColor(Color.parseColor(currenItem.getTextColor()));
        imgCopy.setColorFilter(Color.parseColor(currenItem.getTextColor()));
        imgVoice.setColorFilter(Color.parseColor(currenItem.getTextColor()));
        tvName.setText(currenItem.getName());
        imgLogo.setImageResource(currenItem.getLogo());
        // Example: the holder binds entry A as bind 1, then is rebound to entry B as bind 2 before
        // A answers. A's callback sees 1 != 2 and is ignored, while B's answer is written.
        final int bind = ++bindCount;
        presenter.translate(currenItem.getSource(), new TranslateSource.TranslateCallback() {
            @Override
            public void onload(String result) {
                if (bind == bindCount) tvResult.setText(result);
            }

            @Override
            public void onError(String message) {
                // Every source's error shows the same fixed two-language message; the error text
                // is not displayed.
                if (bind == bindCount) tvResult.setText("前方施工，禁止通行！\nConstruction ahead, no traffic!");
            }
        });
    }

}
