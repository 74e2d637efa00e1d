package com.valdenix.dict.module.home.menus.offlineData.items;

import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.valdenix.dict.utils.NotNullUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.parse.ParseObject;

/**
 * One downloadable pack, built from a row of the Parse class "OfflineData". Missing columns read
 * as "". The holder hands its progress bar and button to the item so the download can update the
 * row that shows it.
 */
public class OfflineDataItem extends BaseItem {

    private String id;
    private String title;
    private String subTtile;
    private String type;
    private String fileName;
    private String flag;
    private String key;

    private RoundCornerProgressBar progressBar;
    private TextView btn;

    public OfflineDataItem(ParseObject object) {
        this.id = object.getObjectId();
        this.title = NotNullUtil.getString(object.getString("title"));
        this.subTtile = NotNullUtil.getString(object.getString("subTitle"));
        // "dict" or "sound"
        this.type = NotNullUtil.getString(object.getString("type"));
        // zip name in the download folder; a dict's database is this name with .zip -> .db
        this.fileName = NotNullUtil.getString(object.getString("fileName"));
        // flag-file name and DictKeyUtil key, e.g. DICT_EN_CIBA or SOUND_US
        this.flag = NotNullUtil.getString(object.getString("flag"));
        this.key = NotNullUtil.getString(object.getString("key"));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTtile() {
        return subTtile;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFlag() {
        return flag;
    }

    public String getKey() {
        return key;
    }

    public RoundCornerProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(RoundCornerProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public TextView getBtn() {
        return btn;
    }

    public void setBtn(TextView btn) {
        this.btn = btn;
    }
}
