/*
 * Shows one offline-data row in a list: a title, a subtitle, a progress bar and a text button. The
 * button reads either its layout default or the downloaded label, depending on whether a file
 * named after the item's flag exists in the download directory. `create` inflates the row layout
 * and passes the shared item list and the presenter to the constructor. The constructor styles the
 * progress bar once and wires the click handlers. `onBind` then points the holder at its current
 * item and passes that item the holder's own views.
 */
package com.valdenix.dict.module.home.menus.offlineData.holders;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.valdenix.dict.R;
import com.valdenix.dict.module.home.menus.offlineData.OfflineDataContract;
import com.valdenix.dict.module.home.menus.offlineData.items.OfflineDataItem;
import com.valdenix.dict.utils.LayoutUtils;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.BaseViewHolder;

import java.io.File;
import java.util.List;

public class OfflineDataViewHolder extends BaseViewHolder {
    @BindView(R.id.progressBar_item_list_offlineData)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_item_list_offline_data_title)
    TextView tvTitle;
    @BindView(R.id.tv_item_list_offline_data_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.tv_item_list_offline_data_btn)
    TextView tvBtn;

    private OfflineDataItem currentItem;
    private OfflineDataContract.Persenter persenter;
    /**
     * Holds the button text from the layout before any bind changes it, so `onBind` can put it
     * back when a reused holder shows an item with no downloaded file.
     */
    private CharSequence defaultBtnText;

    public static OfflineDataViewHolder create(ViewGroup parent, List<BaseItem> items, OfflineDataContract.Persenter persenter) {
        View v = LayoutUtils.inflate(parent, R.layout.item_list_offline_data);
        return new OfflineDataViewHolder(v, items, persenter);
    }

    private OfflineDataViewHolder(View itemView, List<BaseItem> items, OfflineDataContract.Persenter persenter) {
        super(itemView, items);
        this.persenter = persenter;
        defaultBtnText = tvBtn.getText();
        // With a maximum of 100, progress values act as percentages.
        progressBar.setMax(100);
        // A color int of 0 is fully transparent, so only the drawn progress is visible.
        progressBar.setProgressBackgroundColor(0);
        progressBar.setProgressColor(Color.parseColor("#ee9c87"));
        progressBar.setSecondaryProgressColor(Color.parseColor("#f2c2b6"));

        tvBtn.setOnClickListener(v -> {
            // This compares against the same literal that `onBind` sets when the file exists, so
            // clicking a downloaded row does nothing.
            if (tvBtn.getText().equals("已下载"))
                return;
            persenter.downloadOfflineData(currentItem);
        });

        // Reads the item at click time through `getCurrenItem()`, and the presenter's return value
        // becomes the long-click result.
        itemView.setOnLongClickListener(v ->
                persenter.handleOnItemLongClick((OfflineDataItem) getCurrenItem())
        );
    }

    @Override
    public void onBind(int position) {
        currentItem = (OfflineDataItem) getCurrenItem();
        // Each bind passes this holder's progress bar and button to the item being shown, so the
        // item refers to whichever views display it now.
        currentItem.setProgressBar(progressBar);
        currentItem.setBtn(tvBtn);
        tvTitle.setText(currentItem.getTitle());
        tvSubTitle.setText(currentItem.getSubTtile());

        // For example, a flag of "dict1" checks the file `PATH_DOWNLOAD/dict1`; only its existence
        // matters, not its size or contents.
        File offlineData = new File(PathUtil.PATH_DOWNLOAD + "/" + currentItem.getFlag());
        if (offlineData.exists()) {
            tvBtn.setText("已下载");
        } else {
            tvBtn.setText(defaultBtnText);
        }
    }
}
