/*
 * Fragment for creating or editing one book. It holds the name, description, class id and chosen
 * colour until the presenter reads them through the getters. A null book from newInstance means
 * create mode, with empty fields and a random colour. A non-null book fills the fields and asks
 * the presenter for its class name. Colour clicks and class picks go to the presenter, which calls
 * back into setCurrentColorItem, setSeletcedColor or the class dialog. The class id is kept only
 * in a field here until the presenter reads it on save.
 */
package com.valdenix.dict.module.functions.book.modules.createBook.fragments;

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
import com.valdenix.dict.module.functions.book.modules.createBook.CreateBookContract;
import com.valdenix.dict.module.functions.book.modules.createBook.holders.ColorViewHolder;
import com.valdenix.dict.module.functions.book.modules.createBook.items.ColorItem;
import com.valdenix.dict.utils.MathUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.SingleSelectDialog;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EditBookFragment extends BaseFragment implements CreateBookContract.EditView {

    /**
     * Null in create mode. Only read while setting up views, never written back here.
     */
    private Book book;
    private CreateBookContract.Presenter presenter;
    /**
     * Stays 0 in create mode until a class is picked from the dialog.
     */
    private int classId;
    private List<BaseItem> colorItems;
    /**
     * Read by the presenter on save. It may be a list entry or a ColorItem built from the edited
     * book's stored colours.
     */
    private ColorItem currentColorItem;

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

    public static EditBookFragment newInstance(Book book) {
        EditBookFragment f = new EditBookFragment();
        f.setContentView(R.layout.fragment_edit_book);
        f.book = book;
        // Title is "创建" ("Create") for a null book and "编辑" ("Edit") otherwise.
        f.setTitle(book == null?"创建":"编辑");
        return f;
    }

    @Override
    public void initVariables() {
        if(book != null)
            classId = book.getClassId();
        // The colour list must exist before initViews, which picks a random entry from it and
        // hands it to the grid.
        initColorItems();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A random colour is chosen first, even in edit mode. The block below then overwrites both
        // the preview and currentColorItem with the book's own colours.
        initSelectedColor();
        initColorSelector();
        if(book != null) {
            etBookName.setText(book.getName());
            etDescription.setText(book.getDescription());
            imgSelectedColor.setColorFilter(Color.parseColor(book.getBgColor()));
            setCurrentColorItem(new ColorItem(book.getBgColor(),book.getTextColor()));
            // presenter must already be set here; the presenter constructor takes care of that.
            presenter.onloadCurrentBookClass(book.getClassId());
        }
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(CreateBookContract.Presenter presenter) {
        this.presenter = presenter;
    }

    // 初始化颜色选项列表
    private void initColorItems(){
        // The 16 colour pairs pair a background with a text colour. The second value is black for
        // the three pale backgrounds and white for the others.
        colorItems = new ArrayList<>();
        colorItems.add(new ColorItem("#A94CAF", "#FFFFFF"));
        colorItems.add(new ColorItem("#7B3B8C", "#FFFFFF"));
        colorItems.add(new ColorItem("#42218E", "#FFFFFF"));
        colorItems.add(new ColorItem("#EC7700", "#FFFFFF"));
        colorItems.add(new ColorItem("#D65F00", "#FFFFFF"));
        colorItems.add(new ColorItem("#FD7013", "#FFFFFF"));
        colorItems.add(new ColorItem("#a39391", "#FFFFFF"));
        colorItems.add(new ColorItem("#716e77", "#FFFFFF"));
        colorItems.add(new ColorItem("#ecd6c7", "#000000"));
        colorItems.add(new ColorItem("#e79686", "#FFFFFF"));
        colorItems.add(new ColorItem("#79BEDB", "#FFFFFF"));
        colorItems.add(new ColorItem("#96C0CE", "#FFFFFF"));
        colorItems.add(new ColorItem("#79bd9a", "#FFFFFF"));
        colorItems.add(new ColorItem("#ddbb93", "#000000"));
        colorItems.add(new ColorItem("#a1d4e2", "#000000"));
        colorItems.add(new ColorItem("#009A31", "#FFFFFF"));
    }

    // 随机设置一个颜色
    private void initSelectedColor(){
        currentColorItem = (ColorItem) colorItems.get(MathUtil.randomInt(0, colorItems.size()-1));
        setSeletcedColor(currentColorItem.getBgColor());
    }

    // 颜色选择器实现
    private void initColorSelector(){
        // With 8 columns the 16 colours fill two rows.
        listColorSeletcor.initGrid(8);
        new SimpleRVHelper(getContext())
                .target(listColorSeletcor)
                .items(colorItems)
                .onCreateHolder((viewGroup, i) -> ColorViewHolder.create(viewGroup, colorItems))
                .onItemClick(holder -> presenter.handleOnColorItemClick((ColorItem) holder.getCurrenItem()))
                .apply();
    }

    @OnClick(R.id.relat_edit_book_bookClass)
    public void onSelectBookClassItemClick(){
        presenter.handleOnSelectBookClassItemClick();
    }

    @Override
    public void setCurrentColorItem(ColorItem colorItem) {
        currentColorItem = colorItem;
    }

    @Override
    public void setSeletcedColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string, including a
        // bad colour stored on a book.
        imgSelectedColor.setColorFilter(Color.parseColor(color));
    }

    @Override
    public void showSelectBookClassDialog(int position, String[] classNames, List<BookClass> bookClasses) {
        SingleSelectDialog.with(getContext())
                .selected(position)
                .items(classNames)
                .listener((dialog, posi) -> {
                    dialog.dismiss();
                    BookClass c = bookClasses.get(posi);
                    // Only the local field is updated. The new class reaches storage when the
                    // presenter reads getClassId on save.
                    classId = c.getId();
                    setClassName(c.getName());
                })
                .show();
    }

    @Override
    public void setClassName(String className) {
        tvClassName.setText(className);
    }

    @Override
    public String getBookName() {
        // Returns the raw text. The presenter does the blank check.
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
