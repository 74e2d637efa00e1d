/*
 * Binds the fifteen views of the base-explanation fragment to its fields and wires six click
 * listeners that forward to the fragment's handler methods. For each clickable view, the
 * constructor looks it up once, casts it into the field, keeps the uncast view in a private field
 * and attaches a DebouncingOnClickListener. Unbind later uses those kept views to remove the
 * listeners. A lookup throws an exception naming the field, and the method for clickable views,
 * when an id is missing or the cast fails. Unbind may run only once per binding.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.baseExplain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdenix.dict.R;

public class BaseExplainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. Unbind nulls it, and a second unbind then throws.
     */
    private BaseExplainFragment target;

    /**
     * Clickable views are kept here so unbind can detach their listeners after the fragment's own
     * fields have been cleared.
     */
    private View wordClickView;
    private View expCNClickView;
    private View soundUkManClickView;
    private View soundUkWomanClickView;
    private View soundUsManClickView;
    private View soundUsWomanClickView;

    /**
     * target is final because the anonymous listeners capture it and call its handlers directly.
     */
    public BaseExplainFragment_ViewBinding(final BaseExplainFragment target, View source) {
        this.target = target;

        target.cardBaseExplain = Utils.findRequiredViewAsType(source, R.id.card_dictCn_baseExplain_baseExplain, "field 'cardBaseExplain'", CardView.class);
        // findRequiredView followed by castView is used instead of findRequiredViewAsType because
        // the same view is needed both for the field and for the listener.
        View wordView = Utils.findRequiredView(source, R.id.tv_dictCn_baseExplain_word, "field 'tvWord' and method 'onWordTextClick'");
        target.tvWord = Utils.castView(wordView, R.id.tv_dictCn_baseExplain_word, "field 'tvWord'", TextView.class);
        this.wordClickView = wordView;
        // The debouncing listener keeps rapid repeated taps from each reaching onWordTextClick.
        wordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWordTextClick();
            }
        });
        target.tvSyllable = Utils.findRequiredViewAsType(source, R.id.tv_dictCn_baseExplain_syllable, "field 'tvSyllable'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_dictCn_baseExplain_wordLevel, "field 'tvLevel'", TextView.class);
        target.tvPhoneticUk = Utils.findRequiredViewAsType(source, R.id.tv_dictCn_baseExplain_phoneticUk, "field 'tvPhoneticUk'", TextView.class);
        target.tvPhoneticUs = Utils.findRequiredViewAsType(source, R.id.tv_dictCn_baseExplain_phoneticUs, "field 'tvPhoneticUs'", TextView.class);
        View expCNView = Utils.findRequiredView(source, R.id.tv_dictCn_baseExplain_expCN, "field 'tvExpCN' and method 'handleOnExpCNClick'");
        target.tvExpCN = Utils.castView(expCNView, R.id.tv_dictCn_baseExplain_expCN, "field 'tvExpCN'", TextView.class);
        this.expCNClickView = expCNView;
        expCNView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnExpCNClick();
            }
        });
        // The four sound icons follow the same pattern. Each calls a different handler, and the
        // fragment maps those handlers to playback codes 1 to 4.
        View soundUkManView = Utils.findRequiredView(source, R.id.img_dictCn_baseExplain_phoneticUk_man, "field 'imgSoundUkMan' and method 'onSoundUKManClick'");
        target.imgSoundUkMan = Utils.castView(soundUkManView, R.id.img_dictCn_baseExplain_phoneticUk_man, "field 'imgSoundUkMan'", ImageView.class);
        this.soundUkManClickView = soundUkManView;
        soundUkManView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundUKManClick();
            }
        });
        View soundUkWomanView = Utils.findRequiredView(source, R.id.img_dictCn_baseExplain_phoneticUk_woman, "field 'imgSoundUkWonman' and method 'onSoundUKWomanClick'");
        target.imgSoundUkWonman = Utils.castView(soundUkWomanView, R.id.img_dictCn_baseExplain_phoneticUk_woman, "field 'imgSoundUkWonman'", ImageView.class);
        this.soundUkWomanClickView = soundUkWomanView;
        soundUkWomanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundUKWomanClick();
            }
        });
        View soundUsManView = Utils.findRequiredView(source, R.id.img_dictCn_baseExplain_phoneticUs_man, "field 'imgSoundUsMan' and method 'onSoundUsManClick'");
        target.imgSoundUsMan = Utils.castView(soundUsManView, R.id.img_dictCn_baseExplain_phoneticUs_man, "field 'imgSoundUsMan'", ImageView.class);
        this.soundUsManClickView = soundUsManView;
        soundUsManView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundUsManClick();
            }
        });
        View soundUsWomanView = Utils.findRequiredView(source, R.id.img_dictCn_baseExplain_phoneticUs_woman, "field 'imgSoundUsWonman' and method 'onSoundUsWomanClick'");
        target.imgSoundUsWonman = Utils.castView(soundUsWomanView, R.id.img_dictCn_baseExplain_phoneticUs_woman, "field 'imgSoundUsWonman'", ImageView.class);
        this.soundUsWomanClickView = soundUsWomanView;
        soundUsWomanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSoundUsWomanClick();
            }
        });
        // These last views take no clicks, so each is looked up and cast in one step and no extra
        // view is kept.
        target.cardExpEN = Utils.findRequiredViewAsType(source, R.id.card_dictCn_baseExplain_expEN, "field 'cardExpEN'", CardView.class);
        target.listExpEN = Utils.findRequiredViewAsType(source, R.id.list_dictCn_baseExplain_ExpEN, "field 'listExpEN'", RecyclerView.class);
        target.cardShape = Utils.findRequiredViewAsType(source, R.id.card_dictCn_baseExplain_shape, "field 'cardShape'", CardView.class);
        target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_dictCn_baseExplain_shape, "field 'tvShape'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseExplainFragment target = this.target;
        // A repeated call throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment fields are cleared first. The kept views are still needed below to remove
        // listeners, so they are nulled only after that.
        target.cardBaseExplain = null;
        target.tvWord = null;
        target.tvSyllable = null;
        target.tvLevel = null;
        target.tvPhoneticUk = null;
        target.tvPhoneticUs = null;
        target.tvExpCN = null;
        target.imgSoundUkMan = null;
        target.imgSoundUkWonman = null;
        target.imgSoundUsMan = null;
        target.imgSoundUsWonman = null;
        target.cardExpEN = null;
        target.listExpEN = null;
        target.cardShape = null;
        target.tvShape = null;

        // The listeners capture the fragment, so removing them means the views no longer point
        // back to it. Each kept view is nulled right after its listener is removed.
        this.wordClickView.setOnClickListener(null);
        this.wordClickView = null;
        this.expCNClickView.setOnClickListener(null);
        this.expCNClickView = null;
        this.soundUkManClickView.setOnClickListener(null);
        this.soundUkManClickView = null;
        this.soundUkWomanClickView.setOnClickListener(null);
        this.soundUkWomanClickView = null;
        this.soundUsManClickView.setOnClickListener(null);
        this.soundUsManClickView = null;
        this.soundUsWomanClickView.setOnClickListener(null);
        this.soundUsWomanClickView = null;
    }
}
