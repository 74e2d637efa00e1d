/*
 * Shows a word's lookup result in an indefinite Snackbar with custom content: the word, its US
 * phonetic, its explanation, a sound button and a button that opens DictActivity. A caller runs
 * with(view or activity), then optionally isOutSideQuery, onDismiss and listener, then
 * query(word). query strips punctuation and asks ValdenixEnRepository for the word; the callback
 * either fills and shows the bar or shows a short not-found bar. The bar and the newest
 * WordSnackbar live in static fields shared by all callers; each with() replaces both, and the
 * dismiss callback clears them.
 */
package com.valdenix.dict.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository;
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord;
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class WordSnackbar {
    private String word;
    private View contentView;
    private String explain;
    private int queryTimes = 0;

    /**
     * Shared by all instances and overwritten by each with(), so listener() and dismiss() act on
     * the bar from the latest with().
     */
    public static Snackbar snackbar;
    public static WordSnackbar INSTANCE;
    public Context context;
    private ValdenixEnRepository repository;
    private Snackbar.SnackbarLayout snackbarLayout;
    /**
     * Read only when a lookup result arrives, to choose between the two auto-collect settings, so
     * set it before query().
     */
    private boolean isOutSideQuery;
    private OnDismissCallback onDismissCallback;

    @BindView(R.id.tv_wordSnackbar_word)
    TextView tvWord;
    @BindView(R.id.tv_wordSnackbar_phonetic)
    TextView tvPhonetic;
    @BindView(R.id.tv_wordSnackbar_expCN)
    TextView tvExpCN;
    @BindView(R.id.tv_wordSnackbar_btn)
    TextView tvBtn;
    @BindView(R.id.img_wordSnackbar_sound)
    ImageView imgSound;

    public static WordSnackbar with(View parentView) {
        INSTANCE = new WordSnackbar(parentView);
        return INSTANCE;
    }

    public static WordSnackbar with(Activity activity) {
        INSTANCE = new WordSnackbar(activity);
        return INSTANCE;
    }

    /**
     * Needs an earlier with() call, because this line throws NullPointerException while INSTANCE
     * is null.
     */
    public static WordSnackbar context(Context context) {
        INSTANCE.context = context;
        return INSTANCE;
    }

    public WordSnackbar isOutSideQuery(boolean isOutside) {
        this.isOutSideQuery = isOutside;
        return INSTANCE;
    }

    public WordSnackbar query(String word) {
        // 将单词去除特殊字符
        this.word = word.replace(",", " ")
                .replace("?", "")
                .replace(".", "")
                .replace("[", "")
                .replace("]", "")
                .replace(";", "")
                .replace(":", "")
                .trim().toLowerCase();
        // Input made only of stripped characters, such as "?.", ends up empty, so no lookup runs
        // and no bar is shown. Commas become spaces before trimming, so "apple, pie" becomes
        // "apple  pie".
        if (this.word.equals("")) {
            return INSTANCE;
        }
        query();
        return INSTANCE;
    }

    /**
     * Adds the callback to the static bar, so call it after with() and before that bar is
     * dismissed.
     */
    public WordSnackbar listener(BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        snackbar.addCallback(callback);
        return INSTANCE;
    }

    public WordSnackbar onDismiss(OnDismissCallback callback) {
        this.onDismissCallback = callback;
        return INSTANCE;
    }

    public WordSnackbar show() {
        return INSTANCE;
    }

    /**
     * Does nothing when no bar is active; otherwise it hides the bar and drops the instance
     * reference.
     */
    public static void dismiss() {
        if (INSTANCE == null) {
            return;
        }
        snackbar.dismiss();
        INSTANCE = null;
    }


    private WordSnackbar(Activity activity) {
        this.context = activity;
        initVars(activity.getWindow().getDecorView());
        initView();
        handleEvents();
    }

    private WordSnackbar(View parentView) {
        this.context = parentView.getContext();
        initVars(parentView);
        initView();
        handleEvents();
    }

    private void initVars(View parentView) {
        // LENGTH_INDEFINITE keeps the result on screen until dismissed; only the not-found path
        // switches to LENGTH_SHORT.
        snackbar = Snackbar.make(parentView, "", BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                // Drop the static references once this bar is gone so its context can be freed.
                if (snackbar == transientBottomBar) snackbar = null;
                // The identity checks stop a late dismissal of an older bar from clearing the
                // fields of a newer one.
                if (INSTANCE == WordSnackbar.this) INSTANCE = null;
                if (onDismissCallback != null) onDismissCallback.callback();
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {
                super.onShown(transientBottomBar);
            }
        });
        // Inflated without a parent; initView then adds it into the Snackbar's own layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_word_snackbar, null);
        this.repository = ValdenixEnRepository.getInstance(context);
        this.isOutSideQuery = false;
        this.queryTimes = 0;
    }

    private void initView() {
        ButterKnife.bind(this, contentView);
        tvWord.setTextColor(Color.WHITE);
        tvPhonetic.setTextColor(Color.WHITE);
        tvExpCN.setTextColor(Color.WHITE);
        tvBtn.setTextColor(Color.LTGRAY);
        imgSound.setColorFilter(context.getResources().getColor(R.color.red_valdenix));

        // The custom content goes into the Snackbar's layout next to its default text, which stays
        // empty unless the not-found path sets text and hides this content.
        snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.addView(contentView);
    }

    private void handleEvents() {
        tvBtn.setOnClickListener(view -> {
            // Uses the word shown in the bar, which comes from the repository result, not the
            // cleaned query.
            String word = tvWord.getText().toString();
            // 跳转到词典界面
            Intent intent = new Intent(context, DictActivity.class);
            intent.putExtra("language", "en");
            intent.putExtra("word", word);
            context.startActivity(intent);
        });
        // Reads the cleaned query field at click time, not the displayed word.
        imgSound.setOnClickListener(view -> SoundUtil.getInstance()
                .text(word)
                .url("")
                .dictType(1)
                .soundType(1)
                .languageType(1)
                .play());
    }

    private void query() {
        repository.getWord(word, new ValdenixEnDateSource.GetWordCallback() {
            @Override
            public void onLoad(ValdenixEnWord word) {
                // A record whose explanation equals the word itself is treated as not found.
                if (word.getWord().equals(word.getExpCN())) {
                    showNotFoundSnackbar();
                    return;
                }
                explain = word.getExpCN();
                tvWord.setText(word.getWord());
                tvExpCN.setText(word.getExpCN());
                tvPhonetic.setText(word.getPhoneticUs());
                tvPhonetic.setVisibility(word.getPhoneticUs().equals("") ? View.GONE : View.VISIBLE);
                snackbar.show();
                // 查询后自动收录
                if (SettingUtil.isAutoCollect()) {
                    // Example: with auto-collect on, the outside setting off and the click setting
                    // on, an outside query still collects, because it falls through to the else
                    // branch.
                    if (SettingUtil.isAutoCollcectWhenOutsideQuery() && isOutSideQuery) {
                        collectWord(word.getWord());
                    } else if (SettingUtil.isAutoCollcectWhenClickQuery()) {
                        collectWord(word.getWord());
                    }
                }
            }

            @Override
            public void onError() {
                showNotFoundSnackbar();
            }
        });
    }

    private void showNotFoundSnackbar() {
        // Hides the word layout so only the Snackbar's own text shows, and recolours the whole
        // bar.
        contentView.setVisibility(View.GONE);
        snackbarLayout.setBackgroundColor(Color.parseColor("#D77A61"));
        snackbar.setDuration(Snackbar.LENGTH_SHORT);
        snackbar.setText("未找到单词”" + word + "“！");
        snackbar.show();
    }

    private void collectWord(String word) {
        BookRepository repository = BookRepository.getInstance(context);
        // Collects into the book chosen as default in settings; the repository call gets a null
        // callback, so no result comes back here.
        int bookId = SettingUtil.getDefaultBook();
        WordCollect wordCollect = new WordCollect(bookId, word, null);
        repository.addWordCollect(wordCollect, null);
    }

    public interface OnDismissCallback {
        void callback();
    }
}
