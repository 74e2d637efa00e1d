/*
 * A plain holder for one example sentence: its index, English text, source and audio address, all
 * as strings. OriginalSoundListAdapter reads these when it binds a row.
 */
package com.valdenix.dict.module.dict.en.youdao.items.originalSound.adapter;

public class OriginalSoundItem {
    String index;
    String en;
    String from;

    /**
     * Passed to SoundUtil when the row's sound icon is clicked.
     */
    String soundUrl;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }

}
