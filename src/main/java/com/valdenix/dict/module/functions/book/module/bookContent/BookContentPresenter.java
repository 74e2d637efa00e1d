/*
 * Runs a single word book's content screen. It loads the book's collected words into the view's
 * item list, reorders that list for the sort entries and shows or hides explanations. It also
 * opens words on tap, runs a long-press batch delete and imports search history into the book. The
 * list returned by view.getItems() is shared with the view, and each path here changes it in place
 * and then asks the view to redraw. Batch-delete mode is a flag on BookContentViewHolder's
 * companion, so every row sees it: a long press turns it on and a finished deletion turns it off.
 */
package com.valdenix.dict.module.functions.book.module.bookContent;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.module.functions.book.items.BookContentItem;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookContentPresenter implements BookContentContract.Persenter {

    BookContentContract.View        view;
    BookRepository                  bookRepository;

    /**
     * The presenter registers itself with the view first so the view can call back into it, and
     * the repository is taken from the view's context, so the view must already have one.
     */
    public BookContentPresenter(BookContentContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
        bookRepository = BookRepository.getInstance(view.getContext());
    }

    @Override
    public void onloadWordList(Book book) {
        // The selected tab index is passed straight through as the repository's order type, so the
        // tab order must line up with the order types the repository understands.
        int orderTypeIndex = view.getCurrentTabSelected();
        bookRepository.getWordCollects(book, orderTypeIndex, list -> {

            view.setCount(list.size());

            // Clearing first makes a reload replace the list rather than append to it; every
            // rebuilt item starts unselected, so any batch-delete selection is dropped.
            view.getItems().clear();
            for(WordCollect wordCollect : list) view.getItems().add(new BookContentItem(false, wordCollect));

            view.updateWordList();
        });
    }

    @Override
    public void handleOnMenuItemClick(int position, String[] itemList) {
        // Dispatch is on the label text itself, so these strings must match the menu's strings
        // exactly; a label not listed here does nothing.
        switch (itemList[position]) {
            case "按字母升序":
            case "按字母降序":
            case "随机排序":
            case "按收藏时间升序":
            case "按收藏时间降序":

                // All five sort labels are forwarded unchanged so handleSort can switch on the
                // same text.
                handleSort(itemList[position]);

                break;
            case "显示释义":
                view.showExplain();
                break;
            case "隐藏释义":
                view.hideExplain();
                break;
            case "单词导入/导出": {

                // Non-Pro users get a message, and the method returns before the import/export
                // sheet is opened.
                if(User.getUser().isProLearner() == false) {
                    view.showMessageView("该功能仅Pro用户可用！");
                    return;
                }

                view.showImportExportBtmSheet();
                break;
            }
            case "排序依据":
                view.showOrderMenu();
                break;
            case "编辑":

                view.startEditActivity();

                break;
            case "导入查词记录": {

                MessageDialog.with(view.getContext())
                        .title("提示")
                        .message("确定要导入查词记录吗？")
                        .cancelBtn("取消", null)
                        .okBtn("确定", (dialog, which) -> {

                            /**
                             * 1、查询所有的查词记录
                             */
                            view.showProgressDialog("正在导入单词");
                            HistoryRepository.getInstance(view.getContext())
                                    .getSearchHistories(shList -> {

                                        /**
                                         * 2、导入单词
                                         */
                                        List<WordCollect> wordCollects = new ArrayList<>();
                                        // Each search history entry becomes one WordCollect in the
                                        // book currently shown, with the history's wordId passed
                                        // through NotNullUtil.getString before it is stored.
                                        for (int i = 0; i < shList.size(); i++) {
                                            SearchHistory searchHistory = shList.get(i);
                                            WordCollect wordCollect =
                                                    new WordCollect(view.getBook().getId(), searchHistory.getWord(), NotNullUtil.getString(searchHistory.getWordId()));
                                            wordCollects.add(wordCollect);
                                        }

                                        // On success the count reported by the repository is
                                        // shown, and the list is reloaded from storage so the
                                        // imported words appear in the current tab's order.
                                        bookRepository.addWordCollects(wordCollects, new BookDataSource.AddWordCollectsCallback() {
                                            @Override
                                            public void success(int count) {
                                                view.showToast("成功导入" + count + "个单词！");
                                                view.hideProgressDialog();

                                                onloadWordList(view.getBook());
                                            }

                                            @Override
                                            public void error(String msg) {
                                                // On failure the progress dialog is closed and the
                                                // error message is shown.
                                                view.hideProgressDialog();
                                                view.showToast("导入失败：" + msg);
                                            }
                                        });
                                    });
                        }).show();

                break;
            }
        }
    }

    @Override
    public void handleSort(String item) {
        switch (item) {
            case "按字母升序":
                // Maps String.compareTo onto 1, 0 or -1: "apple" against "banana" compares
                // negative, gives -1, and so "apple" sorts first.
                Collections.sort(view.getItems(), (o1, o2) -> {

                    WordCollect wc1 = ((BookContentItem)o1).getWordCollect();
                    WordCollect wc2 = ((BookContentItem)o2).getWordCollect();

                    if(wc1.getWord().compareTo(wc2.getWord()) > 0) return 1;
                    if(wc1.getWord().compareTo(wc2.getWord()) == 0) return 0;
                    return -1;
                });
                break;
            case "按字母降序":
                // Same comparison with the signs swapped, so "banana" now comes before "apple".
                Collections.sort(view.getItems(), (o1, o2) -> {

                    WordCollect wc1 = ((BookContentItem)o1).getWordCollect();
                    WordCollect wc2 = ((BookContentItem)o2).getWordCollect();

                    if(wc1.getWord().compareTo(wc2.getWord()) > 0) return -1;
                    if(wc1.getWord().compareTo(wc2.getWord()) == 0) return 0;
                    return 1;
                });
                break;
            case "随机排序":
                // The shuffle only reorders the in-memory list; the next onloadWordList brings
                // back the tab's order.
                Collections.shuffle(view.getItems());
                break;
            case "按收藏时间升序":
                // Orders by creation time, earliest first; the descending case below swaps the
                // signs.
                Collections.sort(view.getItems(), (o1, o2) -> {

                    WordCollect wc1 = ((BookContentItem)o1).getWordCollect();
                    WordCollect wc2 = ((BookContentItem)o2).getWordCollect();

                    if(wc1.getCreateTime().compareTo(wc2.getCreateTime()) > 0) return 1;
                    if(wc1.getCreateTime().compareTo(wc2.getCreateTime()) == 0) return 0;
                    return -1;
                });
                break;
            case "按收藏时间降序":
                Collections.sort(view.getItems(), (o1, o2) -> {

                    WordCollect wc1 = ((BookContentItem)o1).getWordCollect();
                    WordCollect wc2 = ((BookContentItem)o2).getWordCollect();

                    if(wc1.getCreateTime().compareTo(wc2.getCreateTime()) > 0) return -1;
                    if(wc1.getCreateTime().compareTo(wc2.getCreateTime()) == 0) return 0;
                    return 1;
                });
                break;
        }

        // Runs for any label, including one not matched above, so the view is redrawn either way.
        view.updateWordList();
    }

    @Override
    public void handleOnItemClick(BookContentViewHolder holder) {

        /**
         * 1、如果是批量删除模式
         */
        BookContentItem currentItem = (BookContentItem) holder.getCurrenItem();
        // While batch-delete mode is on, a tap only recolors the row and flips the item's selected
        // flag; it never opens the dictionary.
        if(BookContentViewHolder.Companion.isBatchDeleteMode() == true) {
            holder.updateSelectedColor();
            currentItem.setSelected( ! currentItem.isSelected() );
            return;
        }

        /**
         * 2、释义隐藏时先显示释义，否则查看此单词的详情
         */
        if(holder.getTvExplain().getVisibility() == View.GONE) holder.showExplain();
        else {
            // A row whose explanation is hidden only reveals it on the first tap; a tap on an
            // already expanded row opens DictActivity with the word, its id and its language as
            // extras.
            Intent intent = new Intent(view.getContext(), DictActivity.class);
            intent.putExtra("word", currentItem.getWordCollect().getWord());
            intent.putExtra("wordId", currentItem.getWordCollect().getWordId());
            intent.putExtra("language", currentItem.getWordCollect().getLanguage());

            view.getContext().startActivity(intent);
        }
    }

    /**
     * 长按单词框时：
     *  1) 显示删除按钮
     *  2) 开启批量删除模式
     *  3) 当前单词框选中
     */
    @Override
    public void handleOnItemLongClick(BookContentViewHolder holder) {
        // Ignored when batch mode is already on, so a second long press neither re-selects nor
        // re-colors anything.
        if(BookContentViewHolder.Companion.isBatchDeleteMode() == true) return;

        // The shared flag read by every row is set first, then the pressed row is marked and
        // highlighted as the first selection.
        BookContentViewHolder.Companion.setBatchDeleteMode(true);
        BookContentItem bcItem = (BookContentItem) holder.getCurrenItem();
        bcItem.setSelected(true);
        holder.itemView.setBackgroundColor(Color.parseColor("#d5dbdb"));

        view.showDeleteButton();
    }

    @Override
    public void handleOnDeleteButtonClick() {

        /**
         * 1、遍历当前所有items，找出被选中的items
         */
        List<BaseItem> selectedItems = new ArrayList<>();
        List<WordCollect> selectedWordCollects = new ArrayList<>();
        // Items and their WordCollects are gathered in parallel lists: the entities go to the
        // repository, and the items are removed from the view's list.
        for (BaseItem baseItem : view.getItems()) {
            BookContentItem bcItem = (BookContentItem) baseItem;
            if (bcItem.isSelected()) {
                selectedItems.add(baseItem);
                selectedWordCollects.add(bcItem.getWordCollect());
            }
        }

        // With nothing selected only a message is shown and no confirmation dialog opens.
        if(selectedItems.size() > 0) {
            MessageDialog.with(view.getContext())
                    .title("提示").message("确定删除所有选中的单词？").cancelBtn("取消", null).okBtn("删除", (di, i)-> {

                // Everything in this callback runs after the repository reports the deletion done;
                // batch mode is switched off before the reload so the rebuilt rows show normally.
                bookRepository.deleteWordCollects(selectedWordCollects, () -> {

                    view.hideDeleteButton();
                    BookContentViewHolder.Companion.setBatchDeleteMode(false);
                    for (BaseItem baseItem : selectedItems) view.getItems().remove(baseItem);
                    onloadWordList(view.getBook());
                    selectedItems.clear(); selectedWordCollects.clear();

                    view.showMessageView("删除成功！");
                });
            }).show();
        }
        else {
            view.showMessageView("请选择要删除的单词！");
        }
    }

}
