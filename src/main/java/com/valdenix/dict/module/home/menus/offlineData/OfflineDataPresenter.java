/*
 * Backs the offline-data screen: it lists downloadable dictionary and sound packages from the
 * Parse "OfflineData" class, and it downloads, unpacks and removes them. A download only starts
 * for a logged-in pro user. A cloud function supplies the URL, FileDownloader saves the zip to the
 * download folder, and the zip is extracted into the database or sound folder. After a successful
 * unzip, a zero-length marker file named after the item's flag is written to the download folder;
 * long-click deletion checks that marker. Dictionary installs also store the item's key through
 * DictKeyUtil and re-create the matching database instance. The presenter holds no list state of
 * its own and fills the lists owned by the two fragments.
 */
package com.valdenix.dict.module.home.menus.offlineData;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.dictionary.en.local.database.BingDatabase;
import com.valdenix.dict.data.dictionary.en.local.database.CibaDatabase;
import com.valdenix.dict.data.dictionary.en.local.database.ValdenixDatabase;
import com.valdenix.dict.data.dictionary.en.local.database.DictCnDatabase;
import com.valdenix.dict.data.dictionary.en.local.database.YoudaoDatabase;
import com.valdenix.dict.data.dictionary.jp.local.database.ValdenixJapDatabase;
import com.valdenix.dict.module.home.menus.offlineData.items.OfflineDataItem;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.DictKeyUtil;
import com.valdenix.dict.utils.FileUtil;
import com.valdenix.dict.utils.NetworkUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.widget.MessageDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OfflineDataPresenter implements OfflineDataContract.Persenter {

    OfflineDataContract.MainView mainView;
    OfflineDataContract.OfflineDictView offlineDictView;
    OfflineDataContract.OfflineSoundView offlineSoundView;

    /**
     * Registers itself with all three views, so each view can call back into it; the views must
     * already exist when this runs.
     */
    public OfflineDataPresenter(OfflineDataContract.MainView mainView,
                                OfflineDataContract.OfflineDictView offlineDictView,
                                OfflineDataContract.OfflineSoundView offlineSoundView) {
        this.mainView = mainView;
        this.offlineDictView = offlineDictView;
        this.offlineSoundView = offlineSoundView;

        mainView.setPresenter(this);
        offlineDictView.setPresenter(this);
        offlineSoundView.setPresenter(this);
    }

    /**
     * Does nothing without a usable network, so the refresh indicator never appears offline. Only
     * rows with type "dict" and usable true are fetched, in ascending "position" order. On an
     * error, only the refresh indicator is hidden.
     */
    @Override
    public void onLoadOfflineDictData() {
        if (!NetworkUtil.isUsable()){return;}
        mainView.showRefreshView();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("OfflineData");
        query.whereEqualTo("type", "dict");
        query.whereEqualTo("usable", true);
        query.orderByAscending("position");
        query.findInBackground((list, e) -> {
            if (e != null) {
                mainView.hideRefreshView();
                return;
            }
            // Rows are appended to the list the fragment owns, so the adapter sees them once
            // updateRecyclerView runs.
            for (ParseObject object : list) {
                offlineDictView.getItems().add(new OfflineDataItem(object));
            }

            offlineDictView.updateRecyclerView();
            mainView.hideRefreshView();
        });
    }

    /**
     * Same flow as the dictionary load, but it asks for type "sound" and fills the sound view's
     * list.
     */
    @Override
    public void onLoadOfflineSoundData() {
        if (!NetworkUtil.isUsable()){return;}
        mainView.showRefreshView();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("OfflineData");
        query.whereEqualTo("type", "sound");
        query.whereEqualTo("usable", true);
        query.orderByAscending("position");
        query.findInBackground((list, e) -> {
            if (e != null) {
                mainView.hideRefreshView();
                return;
            }
            for (ParseObject object : list) {
                offlineSoundView.getItems().add(new OfflineDataItem(object));
            }
            offlineSoundView.updateRecyclerView();
            mainView.hideRefreshView();
        });
    }

    @Override
    public void toLogin() {
        mainView.getHomeActivity().showLoginAndRegisterFragment();
    }

    @Override
    public void toPro() {
        mainView.getHomeActivity().showProFragment();
    }

    /**
     * Checks login first and pro status second, each ending with its own snackbar. Only then does
     * it ask the cloud function for the URL.
     */
    @Override
    public void downloadOfflineData(OfflineDataItem item) {
        //判断是否为会员
        User currentUser = (User) User.getCurrentUser();
        if (currentUser == null) {
            mainView.showLoginSnackbar();
            return;
        }
        if (!currentUser.isProLearner()) {
            mainView.showProSnackbar();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("offlineDataId", item.getId());
        // The cloud function returns the download URL for this item. An empty URL or an error ends
        // here with a message to the user.
        ParseCloud.callFunctionInBackground("getOfflineDataUrl", params, (FunctionCallback<String>) (resUrl, e) -> {
            if (TextUtils.isEmpty(resUrl) || e != null) {
                mainView.showMessageSnakbar("获取下载地址失败！");
                return;
            }

            // The zip is saved as the item's file name inside the download folder. The same path
            // is later handed to the unzip step and then deleted.
            final String filePath = PathUtil.PATH_DOWNLOAD + "/" + item.getFileName();
            FileDownloader.getImpl().create(resUrl)
                    .setPath(filePath)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            item.getBtn().setText("下载中...");
                            // Percent of bytes received; for example, 512 of 2048 bytes gives 512
                            // * 100 / 2048 = 25.0.
                            item.getProgressBar().setSecondaryProgress(soFarBytes * 100.0f / (totalBytes * 1.0f));
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Forces the secondary bar to full, because the last progress callback
                            // may have reported less than 100.
                            item.getProgressBar().setSecondaryProgress(100.0f);
                            item.getBtn().setText("正在解压...");
                            // Any type containing "dict" goes to the database extraction; every
                            // other type is treated as sound.
                            if (item.getType().contains("dict")) {
                                unZipDictData(filePath, item);
                            } else {
                                unZipSoundData(filePath, item);
                            }
                        }
                    }).start();
        });
    }

    /**
     * Deletion is offered only when the marker file written by createFlagFile exists. The return
     * value reports whether the marker existed at click time; deletion happens later, after the
     * user confirms.
     */
    @Override
    public boolean handleOnItemLongClick(OfflineDataItem item) {
        final File offlineZip = new File(PathUtil.PATH_DOWNLOAD + "/" + item.getFlag());
        if (offlineZip.exists()) {
            MessageDialog.with(mainView.getContext())
                    .message("删除" + item.getTitle() + "离线数据包？")
                    .cancelBtn("取消", null)
                    .okBtn("确定", (di, i) -> {
                        // File removal runs on a worker thread. It deletes the marker first, then
                        // the installed data.
                        new Thread(() -> {
                            offlineZip.delete();
                            File file;
                            // Sound packages map to the US or UK sound folder by flag. For a
                            // dictionary, the database name comes from the zip name with ".zip"
                            // replaced by ".db", e.g. "en.zip" becomes "en.db".
                            if (item.getType().equals("sound")) {
                                file = new File(item.getFlag().equals("SOUND_US") ?
                                        PathUtil.PATH_SOUND_VALDENIX_US : PathUtil.PATH_SOUND_VALDENIX_UK);
                            } else {
                                file = new File(PathUtil.PATH_DB + "/" + item.getFileName().replace(".zip", ".db"));
                            }
                            // A directory's files are removed first because File.delete fails on a
                            // non-empty directory; only one level is cleared.
                            if (file.isDirectory()) {
                                for (File f : file.listFiles()) f.delete();
                            }
                            if (file.exists()) {
                                file.delete();
                            }

                            // Clears the key stored for this flag, undoing the setKey done after a
                            // dictionary unzip.
                            DictKeyUtil.setKey(item.getFlag(), "");
                            // The button and snackbar are view updates, so they are posted to the
                            // main looper from the worker thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                item.getBtn().setText("下载");
                                mainView.showMessageSnakbar("已删除！");
                            });
                        }).start();

                    }).show();
        }
        return offlineZip.exists();
    }

    /**
     * Extracts a dictionary zip into the database folder. On an error the button is reset, a
     * message is shown and the zip is deleted.
     */
    final void unZipDictData(String zipFilePath, OfflineDataItem item) {
        FileUtil.unZip(zipFilePath, PathUtil.PATH_DB + "/", new FileUtil.UnZipCallback() {
            @Override
            public void error(String error) {
                item.getBtn().setText("下载");
                mainView.showMessageSnakbar("解压失败！");
                deleteZipFile(zipFilePath);
            }

            @Override
            public void completed() {
                // The main bar shows unzip progress, while the secondary bar showed download
                // progress.
                item.getProgressBar().setProgress(100.0f);
                item.getBtn().setText("已下载");
                //进度条动画
                AnimatorUtil.setObjectAnimator(item.getProgressBar(), "Alpha", 1000, new AnimatorUtil.Callback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        item.getProgressBar().setVisibility(View.GONE);
                    }
                }, 1.0f, 0.0f);
                //删除下载文件
                deleteZipFile(zipFilePath);

                // The marker is written before the key is saved and the database is reset, so the
                // new database file is opened only after the item counts as installed.
                createFlagFile(item);
                DictKeyUtil.setKey(item.getFlag(), item.getKey());
                resetDatabase(item);
            }

            @Override
            public void progress(float progress) {
                item.getProgressBar().setProgress(progress);
            }
        });
    }

    /**
     * Sound packages go through FileUtil.unZips into the folder chosen from the flag. No key is
     * stored and no database is reset for them.
     */
    final void unZipSoundData(String zipFilePath, OfflineDataItem item) {
        FileUtil.unZips(zipFilePath, getSoundFilePath(item.getFlag()), new FileUtil.UnZipCallback() {
            @Override
            public void error(String error) {
                item.getBtn().setText("下载");
                mainView.showMessageSnakbar("解压失败！");
            }

            @Override
            public void completed() {
                item.getProgressBar().setProgress(100.0f);
                item.getBtn().setText("已下载");
                //进度条动画
                AnimatorUtil.setObjectAnimator(item.getProgressBar(), "Alpha", 1000, new AnimatorUtil.Callback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        item.getProgressBar().setVisibility(View.GONE);
                    }
                }, 1.0f, 0.0f);
                //删除下载文件
                deleteZipFile(zipFilePath);
                createFlagFile(item);
            }

            @Override
            public void progress(float progress) {
                item.getProgressBar().setProgress(progress);
            }
        });
    }

    /**
     * "SOUND_US" and "SOUND_UK" both resolve to the same base sound folder. Any other flag leaves
     * the path empty.
     */
    private String getSoundFilePath(String flag) {
        String filePath = "";
        switch (flag) {
            case "SOUND_US":
                filePath = PathUtil.PATH_SOUND_VALDENIX + "/";
                break;
            case "SOUND_UK":
                filePath = PathUtil.PATH_SOUND_VALDENIX + "/";
                break;
        }
        return filePath;
    }

    /**
     * The empty marker file in the download folder, named by the flag, is what
     * handleOnItemLongClick tests for. Creation runs off the calling thread, and any exception is
     * ignored.
     */
    private void createFlagFile(OfflineDataItem item) {
        //创建已下载flag文件
        new Thread(() -> {
            File flagFile = new File(PathUtil.PATH_DOWNLOAD + "/" + item.getFlag());
            if (!flagFile.exists()) {
                try {
                    flagFile.createNewFile();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    /**
     * Runs on its own thread; the result of delete is not checked.
     */
    private void deleteZipFile(String zipFilePath) {
        new Thread(() -> {
            File zipFile = new File(zipFilePath);
            zipFile.delete();
        }).start();

    }

    /**
     * Re-creates the database instance matching the flag, so lookups use the freshly extracted
     * file. Flags not listed here cause no reset.
     */
    private void resetDatabase(OfflineDataItem item) {
        switch (item.getFlag()) {
            case "DICT_EN_VALDENIX":
                ValdenixDatabase.newInstance(mainView.getContext());
                break;
            case "DICT_EN_DICTCN":
                DictCnDatabase.newInstance(mainView.getContext());
                break;
            case "DICT_EN_YOUDAO":
                YoudaoDatabase.newInstance(mainView.getContext());
                break;
            case "DICT_EN_BING":
                BingDatabase.newInstance(mainView.getContext());
                break;
            case "DICT_EN_CIBA":
                CibaDatabase.newInstance(mainView.getContext());
                break;
            case "DICT_JP_VALDENIX":
                ValdenixJapDatabase.newInstance(mainView.getContext());
                break;
        }
    }
}
