/*
 * Shows a bottom sheet of check boxes, one per book, for adding a word to or removing it from each
 * book, plus a link that opens the create-book screen. with dismisses any previous sheet and
 * builds a new one. collect then loads the book list and the word's existing collects from the
 * repository and fills one checked or unchecked row per book. Toggling a row adds or deletes the
 * matching collect and rolls the box back if the repository reports an error. One static instance
 * is kept, so the static clear can dismiss the open sheet.
 */
package com.valdenix.dict.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.WordCollect;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookActivity;
import com.valdenix.dict.utils.ToastUtil;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CollectBtmSheet {

    private static CollectBtmSheet INSTANCE;

    @BindView(R.id.tv_collectBottomSheet_create)
    TextView tvCreate;
    @BindView(R.id.tv_collectBottomSheet_title)
    TextView tvTitle;
    @BindView(R.id.list_collectBottomSheet)
    BaseRecyclerView listCollect;
    @BindView(R.id.tv_collectBottomSheet_nullTips)
    TextView tvNullTips;

    private BottomSheetDialog sheetDialog;

    private CollectListAdapter listAdapter;
    private List<CollectItem> collectItems;

    /**
     * Word and id used for new collects; empty until collect is called.
     */
    private String word;
    private String wordId;

    private BookRepository repository;

    public static CollectBtmSheet with(Context context) {
        // An older sheet is dismissed and its rows are cleared before the new one replaces it.
        if (INSTANCE != null) clear();
        INSTANCE = new CollectBtmSheet(context);
        return INSTANCE;
    }

    private CollectBtmSheet(Context context) {
        repository = BookRepository.getInstance(context);
        word = "";
        wordId = "";
        // The sheet must be inflated and bound before the list and the create view below are used.
        initBottonSheet(context);
        initCollectList(context);

        tvCreate.setOnClickListener(view -> {
            context.startActivity(new Intent(context, CreateBookActivity.class));
            clear();
        });

    }

    private void initBottonSheet(Context context) {
        sheetDialog = new BottomSheetDialog(context);
        sheetDialog.setContentView(R.layout.layout_collect_bottom_sheet);
        // Binds the annotated views from the dialog's content, which setContentView must have set
        // first.
        ButterKnife.bind(this, sheetDialog);
    }

    private void initCollectList(Context context) {
        collectItems = new ArrayList<>();
        // The adapter and the sheet share this list, so filling or clearing it changes the rows
        // after a notify.
        listAdapter = new CollectListAdapter(context, collectItems);
        listCollect.initLinear(RecyclerView.VERTICAL);
        listCollect.setAdapter(listAdapter);
    }

    public CollectBtmSheet collect(String word, String wordId) {
        this.word = word;
        this.wordId = wordId;
        tvTitle.setText("收藏“" + word + "”");
        // Books load first, then the word's collects. These are looked up by id when wordId is
        // set, and by word text when it is empty or null.
        repository.getBookList(list -> {

            tvNullTips.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(wordId)) {
                repository.getWordCollectsByWord(word, collects -> {
                    updateSelectStatus(list, collects);
                });
            } else {
                repository.getWordCollectsByWordId(wordId, collects -> {
                    updateSelectStatus(list, collects);
                });
            }
        });
        return INSTANCE;
    }

    /**
     * 初始化书籍收集情况
     */
    private void updateSelectStatus(List<Book> books, List<WordCollect> collects) {
        // A book is checked when any collect has its id, and the last matching collect is kept.
        // Example: books 1 and 2 with one collect for book 2 give an unchecked row, then a checked
        // one.
        for (Book book : books) {
            CollectItem item = new CollectItem();
            item.setBook(book);
            for (WordCollect coll : collects) {
                if (coll.getBookId() == book.getId()) {
                    item.setChecked(true);
                    item.setWordCollect(coll);
                }
            }
            collectItems.add(item);
        }
        listAdapter.notifyDataSetChanged();
    }

    public CollectBtmSheet onDismiss(DialogInterface.OnDismissListener onDismissListener) {
        sheetDialog.setOnDismissListener(onDismissListener);
        return INSTANCE;
    }

    public void show() {
        sheetDialog.show();
    }

    /**
     * Dismisses the sheet, empties its rows and drops the instance; any exception is printed
     * instead of thrown.
     */
    public static void clear() {
        try {
            INSTANCE.sheetDialog.dismiss();
            INSTANCE.collectItems.clear();
            INSTANCE = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_item_list_collectBottomSheet)
        CheckBox cb;

        /**
         * Row last bound to this holder; the check-change handler writes to it.
         */
        private CollectItem currentItem;

        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int positioon, CollectItem item) {
            // Must be set before setChecked below, since the listener it triggers reads
            // currentItem.
            currentItem = item;
            cb.setText(item.getBook().getName());
            cb.setChecked(item.isChecked());
        }

        @OnCheckedChanged(R.id.cb_item_list_collectBottomSheet)
        public void onCheckBoxChanged() {
            // state set while binding, not by the user
            if (currentItem.isChecked() == cb.isChecked()) return;
            // The model is updated before the repository call, so a repeat event with the same
            // state returns early.
            currentItem.setChecked(cb.isChecked());
            // Captured so the error callbacks roll back this row even if the holder is rebound to
            // another item meanwhile.
            CollectItem item = currentItem;
            if (cb.isChecked()) {
                int bookId = currentItem.getBook().getId();
                // A new collect links the row's book to the word and wordId; the saved collect is
                // stored on the row so it can be deleted later.
                repository.addWordCollect(new WordCollect(bookId, word, wordId), new BookDataSource.AddWordCollectCallback() {
                    @Override
                    public void success(WordCollect collcet) {
                        currentItem.setWordCollect(collcet);
                        ToastUtil.with(itemView.getContext()).text("已添加到“" + currentItem.getBook().getName() + "”！").show();
                    }

                    @Override
                    public void error(String msg) {
                        // Rolling back the model and notifying rebinds the box as unchecked; that
                        // rebind's change event is ignored because the states then match.
                        item.setChecked(false);
                        listAdapter.notifyDataSetChanged();
                        ToastUtil.with(itemView.getContext()).text("添加到“" + item.getBook().getName() + "”失败！").show();
                    }
                });
            } else {
                // Deletes the collect stored on the row, found by updateSelectStatus or set by a
                // successful add.
                repository.deleteWordCollect(currentItem.getWordCollect(), new BookDataSource.DeleteWordCollectCallback() {
                    @Override
                    public void success() {
                        ToastUtil.with(itemView.getContext()).text("已从“" + currentItem.getBook().getName() + "”中删除！").show();
                    }

                    @Override
                    public void error() {
                        // Rolls the row back to checked and refreshes the list.
                        item.setChecked(true);
                        listAdapter.notifyDataSetChanged();
                        ToastUtil.with(itemView.getContext()).text("从“" + item.getBook().getName() + "”中删除失败！").show();
                    }
                });
            }

        }
    }

    class CollectListAdapter extends RecyclerView.Adapter<ViewHodler> {
        private LayoutInflater inflater;
        private List<CollectItem> collectItems;

        public CollectListAdapter(Context context, List<CollectItem> collectItems) {
            this.collectItems = collectItems;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHodler(inflater.inflate(R.layout.item_list_collect_bottom_sheet,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHodler holder, int position) {
            holder.onBind(position, collectItems.get(position));
        }

        @Override
        public int getItemCount() {
            return collectItems.size();
        }


    }

    /**
     * Pairs a book with whether the word is collected in it and, if so, the collect record.
     */
    private class CollectItem {
        private Book book;
        private WordCollect wordCollect;
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Book getBook() {
            return book;
        }

        public void setBook(Book book) {
            this.book = book;
        }

        public WordCollect getWordCollect() {
            return wordCollect;
        }

        public void setWordCollect(WordCollect wordCollect) {
            this.wordCollect = wordCollect;
        }
    }
}
