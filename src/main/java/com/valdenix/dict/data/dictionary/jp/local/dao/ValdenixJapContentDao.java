/*
 * Declares one lookup that returns the Content record for a word id string.
 */
package com.valdenix.dict.data.dictionary.jp.local.dao;

import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Content;

public abstract class ValdenixJapContentDao {


    public abstract Content getContent(String id);
}
