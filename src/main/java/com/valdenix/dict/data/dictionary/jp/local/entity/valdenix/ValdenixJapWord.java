package com.valdenix.dict.data.dictionary.jp.local.entity.valdenix;

/**
 * One Japanese entry: its index row and its content row, which share a wordId. Not a table of its
 * own. A failed remote query can leave either part null.
 */
public class ValdenixJapWord {
    private Index index;
    private Content content;

    public ValdenixJapWord() {
    }

    public Index getIndex() {
        return index;
    }

    public void setIndex(Index index) {
        this.index = index;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
