/*
 * Shows a modal drop-down list of strings anchored to a view. Each with() builds a new instance
 * and stores it in INSTANCE, and every setter returns INSTANCE, so a chain started by with()
 * configures the popup it just created. Picking an item dismisses the popup first and then passes
 * the item's position to the callback.
 */
package com.valdenix.dict.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.valdenix.dict.R;
import com.valdenix.dict.utils.ScreenUtil;

public class Menu {
  private static Menu INSTANCE;

  public static Menu with(Context context) {
    return (INSTANCE = new Menu(context));
  }

  private Context context;
  private ListPopupWindow popupWindow;

  private Menu(Context context) {
    this.context = context;
    this.popupWindow = new ListPopupWindow(context);

    // Width is fixed in dp while height wraps the items; being modal, the popup takes focus and
    // closes on outside touches.
    this.popupWindow.setWidth(ScreenUtil.dip2px(context, 180));
    this.popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
    this.popupWindow.setDropDownGravity(Gravity.RIGHT);
    this.popupWindow.setModal(true);
  }

  public Menu anchor(View anchor) {
    this.popupWindow.setAnchorView(anchor);
    return INSTANCE;
  }

  public Menu items(String[] items) {
    // Each string becomes one row using the item_menu_list_1 layout, in array order.
    ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_menu_list_1, items);
    this.popupWindow.setAdapter(adapter);
    return INSTANCE;
  }

  public Menu click(OnItemClickCallback onItemClickCallback) {
    this.popupWindow.setOnItemClickListener((parent, view, position, id) -> {
      this.popupWindow.dismiss();

      // With a null callback a click still closes the menu. Position is the index into the array
      // given to items().
      if (onItemClickCallback != null) {
        onItemClickCallback.callback(position);
      }
    });
    return INSTANCE;
  }

  public void show() {
    this.popupWindow.show();
  }

  public interface OnItemClickCallback {
    void callback(int position);
  }

}
