/*
 * Form page for creating or editing a book. It holds the name and description fields, a palette of
 * background/text color pairs and the chosen category id, and it hands user actions to the
 * presenter. newInstance stores the book to edit, or null for a new one. The lifecycle hooks then
 * build the palette and pick a random starting color; for an existing book they overwrite the form
 * with its saved values and ask the presenter for its category name. The presenter reads the form
 * back through the getters when saving, and a category picked in the dialog lives only in classId
 * until then.
 */
package com.valdenix.dict.module.functions.book.module.createBook.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.local.entity.BookClass;
import com.valdenix.dict.module.functions.book.module.createBook.CreateBookContract;
import com.valdenix.dict.module.functions.book.module.createBook.holders.ColorViewHolder;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.MathUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.SingleSelectDialog;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EditBookFragment extends BaseFragment implements CreateBookContract.EditView {

    @BindView(R.id.et_edit_book_bookName)
    EditText etBookName;
    @BindView(R.id.et_edit_book_description)
    EditText etDescription;
    @BindView(R.id.tv_edit_book_className)
    TextView tvClassName;
    @BindView(R.id.img_edit_book_selectedColor)
    ImageView imgSelectedColor;

    @BindView(R.id.list_edit_book_colorSelector)
    BaseRecyclerView listColorSeletcor;

    @BindView(R.id.relat_edit_book_bookClass)
    RelativeLayout relatBookClass;


    /**
     * The color pair used on save. It starts random and may be replaced by the book's saved colors
     * or by a palette click.
     */
    private ColorItem currentColorItem;
    private List<BaseItem> colorItems;
    private Book book;
    /**
     * Stays 0 when no book is given, and the presenter treats 0 as no category.
     */
    private int classId;
    private CreateBookContract.Presenter presenter;


    public static EditBookFragment newInstance(Book book){
        EditBookFragment fragment = new EditBookFragment();
        fragment.setContentView(R.layout.fragment_edit_book);
        fragment.book = book;
        // The title follows whether a book was passed; null means create.
        fragment.setTitle(book == null ? "创建" : "编辑");
        return fragment;
    }

    @Override
    public void initVariables() {
        if (book != null){
            classId = book.getClassId();
        }
        // colorItems has to exist before initViews, which draws a random entry from it.
        initColorItems();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initSelectedColor();
        initColorSelector();

        if (book != null){
            etBookName.setText(book.getName());
            etDescription.setText(book.getDescription());
            // For an existing book, the random pick from initSelectedColor is overridden here. The
            // preview takes the saved background, and a new ColorItem with the saved pair becomes
            // current even if no palette entry matches it.
            imgSelectedColor.setColorFilter(Color.parseColor(book.getBgColor()));
            setCurrentColorItem(new ColorItem(book.getBgColor(),book.getTextColor()));
            // presenter must already be set, or this call fails. The category name arrives later
            // through setClassName once the repository answers.
            presenter.onloadCurrentBookClass(book.getClassId());
        }
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(CreateBookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initColorItems(){
        colorItems = new ArrayList<>();
        // Each entry pairs a background color with the text color used on it. The order here is
        // the order the selector shows.
        colorItems.add(new ColorItem("#A94CAF","#FFFFFF"));
        colorItems.add(new ColorItem("#7B3B8C","#FFFFFF"));
        colorItems.add(new ColorItem("#42218E","#FFFFFF"));

        colorItems.add(new ColorItem("#EC7700","#FFFFFF"));
        colorItems.add(new ColorItem("#D65F00","#FFFFFF"));
        colorItems.add(new ColorItem("#FD7013","#FFFFFF"));

        colorItems.add(new ColorItem("#a39391","#FFFFFF"));
        colorItems.add(new ColorItem("#716e77","#FFFFFF"));
        colorItems.add(new ColorItem("#ecd6c7","#000000"));
        colorItems.add(new ColorItem("#e79686","#FFFFFF"));

        colorItems.add(new ColorItem("#79BEDB","#FFFFFF"));
        colorItems.add(new ColorItem("#96C0CE","#FFFFFF"));
        colorItems.add(new ColorItem("#79bd9a","#FFFFFF"));
        colorItems.add(new ColorItem("#ddbb93","#000000"));
        colorItems.add(new ColorItem("#a1d4e2","#000000"));

        colorItems.add(new ColorItem("#009A31","#FFFFFF"));
    }

    private void initSelectedColor(){
        // A random palette entry between indices 0 and size-1 becomes the default color for a new
        // book, and the preview is tinted with it.
        currentColorItem = (ColorItem) colorItems.get(MathUtil.randomInt(0,colorItems.size() - 1));
        setSeletcedColor(currentColorItem.getBgColor());
    }

    private void initColorSelector(){
        listColorSeletcor.initGrid(8);

        // Holders receive the same colorItems list. A click forwards the clicked item to the
        // presenter, which calls back setCurrentColorItem and setSeletcedColor.
        new SimpleRVHelper(getContext())
                .target(listColorSeletcor)
                .items(colorItems)
                .onCreateHolder((viewGroup, i) -> ColorViewHolder.create(viewGroup,colorItems))
                .onItemClick(viewHolder -> {
                    presenter.handleOnColorItemClick((ColorItem) viewHolder.getCurrenItem());
                })
                .apply();
    }



    @OnClick(R.id.relat_edit_book_bookClass)
    public void onSelectBookClassItemClick(){
        presenter.handleOnSelectBookClassItemClick();
    }




    @Override
    public void setCurrentColorItem(ColorItem item) {
        currentColorItem = item;
    }

    @Override
    public void setSeletcedColor(String colorCode) {
        // Color.parseColor throws on a string it cannot parse, so every color code that reaches
        // here must be a valid "#RRGGBB"-style value.
        imgSelectedColor.setColorFilter(Color.parseColor(colorCode));
    }

    @Override
    public void showSelectBookClassDialog(int selected, String[] items, List<BookClass> classList) {
        SingleSelectDialog.with(getContext())
                .selected(selected)
                .items(items)
                .listener((dialog, which) -> {
                    dialog.dismiss();
                    // which indexes classList in step with items. Choosing only updates the local
                    // id and label; the book itself changes on save.
                    BookClass chosed = classList.get(which);
                    classId = chosed.getId();
                    setClassName(chosed.getName());
                })
                .show();
    }

    @Override
    public void setClassName(String className) {
        tvClassName.setText(className);
    }

    @Override
    public String getBookName() {
        // Returns the raw text including spaces; the blank check happens in the presenter.
        return etBookName.getText().toString();
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString();
    }

    @Override
    public int getClassId() {
        return classId;
    }

    @Override
    public ColorItem getCurrentColorItem() {
        return currentColorItem;
    }
}
