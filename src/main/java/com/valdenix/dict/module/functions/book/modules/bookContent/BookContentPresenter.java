/*
 * Loads a book's collected words into the view's item list, reacts to menu, tap, long-press and
 * delete events, and reorders that list in place. Every change goes through the list returned by
 * view.getItems() and is followed by view.updateWordList() to redraw. Batch-delete mode is a
 * static flag on BookContentViewHolder's companion: a long press turns it on, it changes what a
 * tap does, and the delete callback turns it off. Repository calls take callbacks, so the list is
 * rebuilt when those callbacks run.
 */
package com.valdenix.dict.module.functions.book.modules.bookContent;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.module.functions.book.holders.BookContentViewHolder;
import com.valdenix.dict.module.functions.book.items.BookContentItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookContentPresenter implements BookContentContract.Persenter {

  BookContentContract.View view;
  BookRepository repository;

  public BookContentPresenter(BookContentContract.View view) {
    this.view = view;
    // The presenter registers itself with the view before asking it for a context, which the
    // repository lookup on the next line needs.
    view.setPresenter(this);
    this.repository  = BookRepository.getInstance(view.getContext());
  }


  @Override
  public void onloadWordList(Book book) {
    // The count and the rebuilt list both come from the callback's data. Old items are cleared
    // first so a reload never duplicates entries, and every new item starts unselected.
    repository.getWordCollectsByBook(book, data -> {
      view.setCount(data.size());
      view.getItems().clear();
      for (WordCollect wordCollect: data){
        BookContentItem item = new BookContentItem(false, wordCollect);
        view.getItems().add(item);
      }

      view.updateWordList();
    });
  }

  @Override
  public void handleOnMenuItemClick(int position, String[] menuItems) {
    // Dispatches on the label text, so the menu strings passed in must match these cases exactly;
    // a label that matches no case does nothing.
    switch (menuItems[position]){
      case "编辑":
        view.startEditActivity();
        break;

      case "排序依据":
        view.showOrderMenu();

        break;

      case "单词导入/导出":
        // Import/export is limited to users who are Pro learners; other users get a message
        // instead of the sheet.
        if(!User.getUser().isProLearner()){
          view.showMessageView("该功能仅Pro用户可用！");
        } else {
          view.showImportExportBtmSheet();
        }

        break;

      case "显示释义":
        view.showExplain();

        break;

      case "隐藏释义":
        view.hideExplain();

        break;

      // The five sort labels fall through to handleSort with the same string, and handleSort
      // switches on identical labels.
      case "按字母升序":
      case "按字母降序":
      case "按收藏时间升序":
      case "按收藏时间降序":
      case "随机排序":
        handleSort(menuItems[position]);
        break;
    }
  }

  @Override
  public void handleOnItemClick(BookContentViewHolder holder) {
    BookContentItem item = (BookContentItem) holder.getCurrenItem();
    // A tap has three outcomes, checked in order: toggle selection while batch-delete mode is on,
    // reveal a hidden explanation, or else open the dictionary for the word.
    if(BookContentViewHolder.Companion.isBatchDeleteMode()){//删除
      holder.updateSelectedColor();
      item.setSelected(!item.isSelected());
    }else if(holder.getTvExplain().getVisibility() == View.GONE){
      holder.showExplain();
    } else {//跳转到词典
      // The dictionary screen receives the word text, its id and its language under the keys
      // "word", "wordId" and "language".
      Intent intent = new Intent(view.getContext(), DictActivity.class);
      intent.putExtra("word", item.getWordCollect().getWord());
      intent.putExtra("wordId", item.getWordCollect().getWordId());
      intent.putExtra("language", item.getWordCollect().getLanguage());
      view.getContext().startActivity(intent);
    }
  }

  @Override
  public void handleOnItemLongClick(BookContentViewHolder holder) {
    // A long press only starts batch-delete mode and is ignored while the mode is on, so further
    // selection happens by tapping.
    if(BookContentViewHolder.Companion.isBatchDeleteMode()) return;
    BookContentViewHolder.Companion.setBatchDeleteMode(true);
    BookContentItem item = (BookContentItem) holder.getCurrenItem();
    item.setSelected(true);
    // The pressed row is highlighted directly and pre-selected, which makes it the first member of
    // the batch.
    holder.itemView.setBackgroundColor(Color.parseColor("#d5dbdb"));

    view.showDeleteButton();
  }

  @Override
  public void handleOnDeleteButtonClick() {
    // Selected items and their WordCollect records are gathered side by side, so index i in both
    // lists refers to the same word.
    List<BaseItem> items = new ArrayList<>();
    List<WordCollect> wordCollects = new ArrayList<>();
    for (BaseItem item: view.getItems()){
      BookContentItem bcItem = (BookContentItem) item;
      if(bcItem.isSelected()){
        items.add(item);
        wordCollects.add(bcItem.getWordCollect());
      }
    }

    // Nothing is deleted until the dialog's delete button is pressed; with nothing selected, only
    // a prompt message is shown.
    if(items.size()>0){
      MessageDialog.with(view.getContext())
        .title("提示")
        .message("确定删除所有选中的单词？")
        .cancelBtn("取消", null)
        .okBtn("删除", (dialog, which) -> {
          // Once the repository reports completion, the mode is cleared and the removed items
          // leave the shown list. The book is then reloaded, which clears and refills the list
          // from the repository.
          repository.deleteWordCollects(wordCollects, () -> {
            view.hideDeleteButton();
            BookContentViewHolder.Companion.setBatchDeleteMode(false);
            for (BaseItem item: items){
              view.getItems().remove(item);
            }
            onloadWordList(view.getBook());
            items.clear();
            wordCollects.clear();
            view.showMessageView("删除成功！");
          });
        })
        .show();
    } else {
      view.showMessageView("请选择要删除的单词！");
    }
  }

  @Override
  public void handleSort(String sortMode) {
    switch (sortMode){
      case "按字母升序":
        // Each comparator maps String.compareTo on the word text to -1, 0 or 1. For example,
        // "apple" against "banana" gives a negative value, so apple comes first here and last in
        // the descending case.
        Collections.sort(view.getItems(), (o1, o2) -> {
          WordCollect wordCollect1 = ((BookContentItem)o1).getWordCollect();
          WordCollect wordCollect2 = ((BookContentItem)o2).getWordCollect();
          if(wordCollect1.getWord().compareTo(wordCollect2.getWord())>0){
            return 1;
          }else if(wordCollect1.getWord().compareTo(wordCollect2.getWord()) == 0){
            return 0;
          }else{
            return -1;
          }
        });
        break;

      case "按字母降序":
        Collections.sort(view.getItems(), (o1, o2) -> {
          WordCollect wordCollect1 = ((BookContentItem)o1).getWordCollect();
          WordCollect wordCollect2 = ((BookContentItem)o2).getWordCollect();
          if(wordCollect1.getWord().compareTo(wordCollect2.getWord())>0){
            return -1;
          }else if(wordCollect1.getWord().compareTo(wordCollect2.getWord()) == 0){
            return 0;
          }else{
            return 1;
          }
        });

        break;

      case "按收藏时间升序":
        // Same pattern using getCreateTime's compareTo, which orders words by when they were
        // collected.
        Collections.sort(view.getItems(), (o1, o2) -> {
          WordCollect wordCollect1 = ((BookContentItem)o1).getWordCollect();
          WordCollect wordCollect2 = ((BookContentItem)o2).getWordCollect();
          if(wordCollect1.getCreateTime().compareTo(wordCollect2.getCreateTime())>0){
            return 1;
          }else if(wordCollect1.getCreateTime().compareTo(wordCollect2.getCreateTime()) == 0){
            return 0;
          }else{
            return -1;
          }
        });
        break;

      case "按收藏时间降序":
        Collections.sort(view.getItems(), (o1, o2) -> {
          WordCollect wordCollect1 = ((BookContentItem)o1).getWordCollect();
          WordCollect wordCollect2 = ((BookContentItem)o2).getWordCollect();
          if(wordCollect1.getCreateTime().compareTo(wordCollect2.getCreateTime())>0){
            return -1;
          }else if(wordCollect1.getCreateTime().compareTo(wordCollect2.getCreateTime()) == 0){
            return 0;
          }else{
            return 1;
          }
        });
        break;

      case "随机排序":
        // Shuffling uses the default random source, so each call gives a new order.
        Collections.shuffle(view.getItems());

        break;
    }

    // The redraw runs for every mode, including an unknown one that left the list unchanged.
    view.updateWordList();
  }
}
