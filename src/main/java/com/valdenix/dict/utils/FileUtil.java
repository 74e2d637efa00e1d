/*
 * Covers text file reads and writes, asset copying, and zip packing and unpacking, all streaming
 * through one copy loop with an 8 KB buffer. The text and asset helpers run on the caller's thread
 * and report failure only by printing the stack trace. zip and unZips run on a new thread and post
 * their callbacks to the main looper, so those callbacks run on the UI thread after the caller has
 * already returned.
 */
package com.valdenix.dict.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FileUtil {

    public interface UnZipCallback {
        void completed();
        void error(String msg);
        void progress(float progress);
    }

    public interface ZipCallback {
        void completed();
    }

    /**
     * 用户信息文件（PathUtil.PATH_CURRENT_USER）以明文保存，无需处理
     */
    public static void decryptUserInfo() {
    }

    public static String readTextFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The bytes are decoded only after the whole file is in memory, so multi-byte UTF-8
            // characters split across reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 写入文本（UTF-8，覆盖），缺少的上级目录一并创建
     */
    public static void writeTextFile(File file, String text) {
        // getParentFile is null for a bare file name, so file must include a parent path.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFromAssets(Context context, String assetName, String targetPath, boolean overwrite) {
        File target = new File(targetPath);
        // An existing target is left as it is unless overwrite is true.
        if (target.exists() && !overwrite) return;
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩单个文件，压缩包内只有该文件名
     */
    public static void zip(String srcFilePath, String zipFilePath, ZipCallback callback) {
        new Thread(() -> {
            File src = new File(srcFilePath);
            try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)));
                 InputStream in = new FileInputStream(src)) {
                out.putNextEntry(new ZipEntry(src.getName()));
                copy(in, out);
                out.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
                // The method returns before the post, so completed runs only after a full,
                // successful write.
                return;
            }
            // The try block has already closed the zip stream here, so the archive is complete
            // when completed runs on the main thread.
            new Handler(Looper.getMainLooper()).post(callback::completed);
        }).start();
    }

    public static void unZip(String zipPath, String destDir, UnZipCallback callback) {
        // Delegates to unZips with the same arguments.
        unZips(zipPath, destDir, callback);
    }

    /**
     * 解压全部文件（保留压缩包内的目录），进度以百分比回调
     */
    public static void unZips(String zipPath, String destDir, UnZipCallback callback) {
        // The Handler is created on the calling thread but bound to the main looper, so posts from
        // the worker thread run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (ZipFile zipFile = new ZipFile(zipPath)) {
                // size() also counts directory entries, so progress advances for them too.
                int total = zipFile.size(), done = 0;
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File target = new File(destDir, entry.getName());
                    String destPath = new File(destDir).getCanonicalPath();
                    String targetPath = target.getCanonicalPath();
                    // Rejects any entry whose canonical path leaves destDir, such as a name like
                    // ../x that resolves above it. The separator check stops /data/out2 from
                    // passing as a path inside /data/out. The exception ends the whole unpacking
                    // and reports an error; files already written remain.
                    if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                        throw new IOException("Invalid zip entry: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        // Parent directories are created here as well, because an archive may list
                        // a file before its folder or have no folder entries at all.
                        target.getParentFile().mkdirs();
                        try (InputStream in = new BufferedInputStream(zipFile.getInputStream(entry));
                             OutputStream out = new FileOutputStream(target)) {
                            copy(in, out);
                        }
                    }
                    // Float division: with 4 entries each step adds 25, ending at 100 after the
                    // last entry. The value is kept in a local so the lambda can capture it.
                    float progress = ++done * 100.0f / total;
                    handler.post(() -> callback.progress(progress));
                }
                handler.post(callback::completed);
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException, including a rejected entry, ends the loop. In that case
                // completed is not posted.
                handler.post(() -> callback.error(e.getMessage()));
            }
        }).start();
    }
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Only n bytes are written, because the last read may not fill the buffer. The loop
            // ends when read returns -1.
            out.write(buffer, 0, n);
        }
    }
}
