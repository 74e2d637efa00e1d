/*
 * Binds one row of the personal menu list. The create factory inflates the row layout and passes
 * the view and the shared item list to BaseViewHolder. onBind then reads the PersonalItem at a
 * position and copies its title, subtitle and icon into the three views, which the matching
 * _ViewBinding class fills in.
 */
package com.valdenix.dict.module.home.menus.personal.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.personal.items.PersonalItem;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PersonalViewHolder extends BaseViewHolder {

    // <editor-fold defaultstate="collapsed" desc="变量声明">
    @BindView(R.id.tv_item_list_personal_title)
    public TextView tvTitle;
    @BindView(R.id.tv_item_list_personal_subTitle)
    public TextView tvSubTitle;
    @BindView(R.id.img_item_list_personal_icon)
    public ImageView imgIcon;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造方法">
    private PersonalViewHolder(View itemView, List<BaseItem> items) {
        super(itemView, items);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="静态工厂方法">
    public static PersonalViewHolder create(Context context, ViewGroup parent, List<BaseItem> items) {
        // attachToRoot is false so the parent only supplies layout params; the list adds the row
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_personal, parent, false);
        return new PersonalViewHolder(itemView, items);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="核心方法">

    /**
     * 绑定单个Item视图控件
     *
     * @param position Item位置
     */
    @Override
    public void onBind(int position) {
        // The entry must be a PersonalItem; any other BaseItem at this position throws
        // ClassCastException.
        PersonalItem item = (PersonalItem) items.get(position);
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
        // A resource id of 1 leaves the icon's visibility unchanged and loads nothing; any other
        // id makes the icon visible and has Picasso load that drawable into it.
        if (item.getResId() != 1) {
            imgIcon.setVisibility(View.VISIBLE);
            Picasso.with(context).load(item.getResId()).into(imgIcon);
        }
    }
    // </editor-fold>
}
