/*
 * Shows a bottom sheet dialog with two horizontal lists of choices, one to import into a book and
 * one to export it, and opens ImportOrExportActivity for the choice tapped. Callers run
 * with(context), then book(book), then show(). The constructor inflates the layout, binds and
 * fills both lists, and both lists send clicks to handleOnSelectItemClick, which packs the book,
 * the item's title and its type code into the intent. The newest sheet is kept in the static
 * INSTANCE, which book() returns.
 */
package com.valdenix.dict.widget.ImportExportBtmSheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.module.functions.book.module.importOrExport.ImportOrExportActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ImportExportBtmSheet {

    /**
     * Only with() assigns this, so it holds the sheet from the latest with() call.
     */
    public static ImportExportBtmSheet INSTANCE;

    private Context context;
    private BottomSheetDialog dialog;
    private Book book;

    @BindView(R.id.list_import_export_btm_sheet_import)
    BaseRecyclerView listImport;
    @BindView(R.id.list_import_export_btm_sheet_export)
    BaseRecyclerView listExport;

    public static ImportExportBtmSheet with(Context context) {
        INSTANCE = new ImportExportBtmSheet(context);
        return INSTANCE;
    }

    private ImportExportBtmSheet(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.layout_btm_sheet_import_export);
        // The content view must be set first, because binding looks up both lists among the
        // dialog's views; the list fields stay null until this call.
        ButterKnife.bind(this, dialog);

        listImport.initLinear(RecyclerView.HORIZONTAL);
        List<BaseItem> importList = new ArrayList<>();
        // Type codes: 1 marks the single import choice and negative codes mark export formats;
        // handleOnSelectItemClick forwards the code as the intent's type extra.
        importList.add(new SelectItem(1, R.drawable.img_txt, "文本导入"));

        new SimpleRVHelper(context).target(listImport).items(importList)
                .onCreateHolder((parent, viewType) -> SelectItemViewHolder.Companion.create(parent, importList)).onItemClick(holder -> {
                    handleOnSelectItemClick((SelectItem) holder.getCurrenItem());
        }).apply();


        listExport.initLinear(RecyclerView.HORIZONTAL);
        List<BaseItem> selectItems = new ArrayList<>();
        selectItems.add(new SelectItem(-1, R.drawable.img_txt, "导出为TXT"));


        // TXT export is always offered; JSON and CSV are added only when the language setting is
        // 0.
        if (isEnglish()) {
            selectItems.add(new SelectItem(-2, R.drawable.img_json, "导出为JSON"));
            selectItems.add(new SelectItem(-3, R.drawable.img_csv, "导出为CSV"));
        }

        new SimpleRVHelper(context).target(listExport).items(selectItems)
                .onCreateHolder((parent, viewType) -> SelectItemViewHolder.Companion.create(parent, selectItems)).onItemClick(holder -> {
                    handleOnSelectItemClick((SelectItem) holder.getCurrenItem());
        }).apply();
    }

    /**
     * Must be called before a choice is tapped, since the intent carries whatever book is stored
     * here at click time.
     */
    public ImportExportBtmSheet book(Book book) {
        this.book = book;
        return INSTANCE;
    }

    public void show() {
        dialog.show();
    }

    /*
     * 职责：启动导入导出Activity
     *
     * */
    private void handleOnSelectItemClick(SelectItem selectItem) {
        Intent intent = new Intent(dialog.getContext(), ImportOrExportActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("title", selectItem.getTitle());
        // Any type other than 1, -1, -2 or -3 leaves the intent without a type extra.
        switch (selectItem.getType()) {
            case 1:
                intent.putExtra("type", 1);
                break;
            case -3:
                intent.putExtra("type", -3);
                break;
            case -1:
                intent.putExtra("type", -1);
                break;
            case -2:
                intent.putExtra("type", -2);
                break;
        }
        ((Activity) context).startActivityForResult(intent, 3);
        dialog.dismiss();
    }

    private boolean isEnglish() {
        return SettingUtil.getLanguage() == 0;
    }


}
