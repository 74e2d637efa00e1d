/*
 * List item that pairs one collected word with a mutable selection flag.
 */
package com.valdenix.dict.module.functions.book.items

import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.utils.rvHelper.BaseItem

data class BookContentItem(var isSelected: Boolean, var wordCollect: WordCollect) : BaseItem()
