/*
 * Robolectric tests for the book sync HomeActivity runs when it resumes. The sync is keyed on the
 * Parse DeviceInfo row whose installationId names the device that last used the account. For a Pro
 * user on the same device, the sync uploads a backup and removes the local zip. On another device
 * it shows a progress dialog, restores the books and shows a toast, or just closes the dialog when
 * there is no backup. A non-Pro user gets no dialog and no upload; only the device row is
 * rewritten. The helpers query Parse synchronously and poll against a wall-clock deadline while
 * moving the main looper's clock on.
 */
package com.valdenix.dict.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.database.BookDatabase;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.data.book.source.BookDataSource;
import com.valdenix.dict.module.functions.book.module.createBook.items.ColorItem;
import com.valdenix.dict.utils.AppUtil;
import com.valdenix.dict.utils.PathUtil;
import com.valdenix.dict.widget.CircleProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Word books backed up to the Qiniu stand-in by the device the account was last used on, and
 * restored on the next device (started from HomeActivity.onResume through the device sync).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBackupJobsTest {

    /**
     * Repository from the fresh app, used to create, delete and list books around the sync.
     */
    private BookRepository books;

    @Before
    public void setUp() throws Exception {
        // Logging out before the fresh app keeps a previous test's user from carrying over.
        ParseUser.logOut();
        Await.freshApp(BookRepository.class, BookDatabase.class, CircleProgressDialog.class);
        Await.serveDownloads();
        books = BookRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    /** FileDownloader is static: unbind, so that the next test binds its own service (with its own app's database). */
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService();
    }

    @Test
    public void proBooksAreBackedUpAndRestoredOnTheNextDevice() throws Exception {
        User user = Await.newUser();
        Await.payForPro();
        // Await.on waits for the create callback; an error hands back null.
        Book book = Await.on(done -> books.createBook(new Book("backup me", "", 0, new ColorItem("#FFFFFF", "#000000")),
                new BookDataSource.CreateBookCallback() {
                    public void success(Book b) { done.accept(b); }
                    public void error() { done.accept(null); }
                }));
        // Naming this installation as the last device makes the first sync take the backup path.
        saveDevice(user, AppUtil.getInstallationId());

        // Same device as last time: book.db is zipped and uploaded as <objectId>.zip.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The backup's URL is built from the user's object id; a 200 status means the upload
        // reached the server.
        String backupUrl = "http://book.dict.test/" + user.getObjectId() + ".zip";
        until(() -> status(backupUrl) == 200);
        // The sync deletes the local zip once it is uploaded, so its absence is polled for.
        until(() -> !new File(PathUtil.PATH_DB, user.getObjectId() + ".zip").exists());

        // The next device: the account's device row names another installation; the books here are gone.
        until(() -> device(user).getString("lastUpdateAt") != null);
        saveDevice(user, "another-device");
        // The book is deleted locally so that only a restore can bring it back.
        Await.on(done -> books.deleteBook(book, new BookDataSource.DeleteBookCallback() {
            public void success() { done.accept(true); }
            public void error() { done.accept(false); }
        }));
        assertEquals(List.of(), bookNames());

        // Pausing and resuming runs onResume again, which starts the sync against the now foreign
        // device row.
        home.pause().resume();
        until(() -> "同步成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the sync's progress dialog; it is closed by the time the toast is
        // shown.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据同步中......", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
        assertEquals(List.of("backup me"), bookNames());
        // The downloaded zip is removed after the restore.
        assertFalse(new File(PathUtil.PATH_DOWNLOAD, user.getObjectId() + ".zip").exists());
    }

    @Test
    public void restoreWithoutABackupOnlyClosesTheProgress() throws Exception {
        User user = Await.newUser();
        Await.payForPro();
        // No backup was ever uploaded, so the restore finds nothing: the dialog shows, then
        // closes, and no toast appears.
        saveDevice(user, "another-device");

        Robolectric.buildActivity(HomeActivity.class).setup();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("数据同步中......", shadowOf(progress).getMessage().toString());
        until(() -> !progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonProBooksAreNeitherRestoredNorBackedUp() throws Exception {
        User user = Await.newUser();
        saveDevice(user, "another-device");

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Even without Pro, the sync rewrites the device row with this installation's id, and
        // opens no dialog.
        until(() -> AppUtil.getInstallationId().equals(device(user).getString("installationId")));
        assertNull(ShadowDialog.getLatestDialog());

        // The row's update time is taken before a second resume; a later time proves that sync
        // ran, yet no backup exists (404) and no local zip is left.
        Date last = device(user).getUpdatedAt();
        home.pause().resume();
        until(() -> device(user).getUpdatedAt().after(last));
        assertEquals(404, status("http://book.dict.test/" + user.getObjectId() + ".zip"));
        assertFalse(new File(PathUtil.PATH_DB, user.getObjectId() + ".zip").exists());
    }

    // ---- helpers ----

    private List<String> bookNames() {
        // Await.on waits for the list callback before the names are mapped.
        List<Book> list = Await.on(done -> books.getBookList(done::accept));
        return list.stream().map(Book::getName).collect(Collectors.toList());
    }

    private static ParseObject device(User user) {
        try {
            // getFirst throws when no row matches; the exception is wrapped as unchecked so the
            // lambdas in until() can call this.
            return ParseQuery.getQuery("DeviceInfo").whereEqualTo("userId", user.getObjectId()).getFirst();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The account's DeviceInfo row as the last device wrote it (written on every sync). */
    private static void saveDevice(User user, String installationId) throws Exception {
        ParseObject row;
        try {
            // A ParseException from getFirst means no row yet, so a new one is created and tied to
            // the user.
            row = ParseQuery.getQuery("DeviceInfo").whereEqualTo("userId", user.getObjectId()).getFirst();
        } catch (com.parse.ParseException notFound) {
            row = new ParseObject("DeviceInfo");
            row.put("userId", user.getObjectId());
        }
        row.put("installationId", installationId);
        // save() writes synchronously, so the row is in place before the activity starts.
        row.save();
    }

    private static int status(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Any failure to connect yields -1, so until() keeps polling instead of throwing.
            return c.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /** As Await.until, but lets the main looper's clock run too (FileDownloader and delays post ahead). */
    private static void until(BooleanSupplier condition) {
        // 20 s of wall clock is the limit. Each pass moves the looper's clock on 10 ms, then
        // sleeps 5 ms of real time so background threads progress.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out");
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }


}
