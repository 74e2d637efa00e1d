/*
 * Holds the intent keys, request and result codes, and menu labels that the book screens share.
 * Codes are compared by value, so the numbers within each group must stay distinct.
 */
package com.valdenix.dict.module.functions.book;

public class Constant {

    /**
     * Intent extra keys; REQUEST_CODE carries one of the REQUEST_ codes below, as in
     * BookActivity.startCreateBookActivity.
     */
    public static final String REQUEST_CODE = "requestCode";
    public static final String RESULT_CODE = "resultCode";

    public static final int REQUEST_CODE_CREATE = 1;
    public static final int REQUEST_CODE_EDIT = 2;
    public static final int REQUEST_CODE_IMPORT = 3;
    public static final int REQUEST_LEARN = 4;

    /**
     * The result codes are negative, so none of them equals a request code above.
     */
    public static final int RESULT_CODE_CREATE = -1;
    public static final int RESULT_CODE_EDIT = -2;
    public static final int RESULT_CODE_IMPORT = -3;

    // 菜单项及其选择项
    public static final String MENU_ITEM_IMPORT_RECORDING = "导入查词记录";

    public static final String MENU_ITEM_ORDER = "排序依据";
    public static final String MENU_ITEM_ORDER_BY_RANDOM = "随机排序";
    public static final String MENU_ITEM_ORDER_BY_COLLECT_TIME_UP = "按收藏时间升序";
    public static final String MENU_ITEM_ORDER_BY_COLLECT_TIME_DOWN = "按收藏时间降序";
    public static final String MENU_ITEM_ORDER_BY_LEETER_UP = "按字母升序";
    public static final String MENU_ITEM_ORDER_BY_LEETER_DOWN = "按字母降序";

    public static final String MENU_ITEM_IMPORT_EXPORT = "单词导入/导出";

    public static final String MENU_ITEM_SHOW_EXPLAIN = "显示释义";
    public static final String MENU_ITEM_HIDE_EXPLAIN = "隐藏释义";
    public static final String MENU_ITEM_EDIT = "编辑";

}
