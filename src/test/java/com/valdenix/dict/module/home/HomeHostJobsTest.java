/*
 * Checks HomeActivity's answer when it is started with an intent whose "action" extra is "pro", as
 * another app would start it for a result. askForPro asserts the activity is exported and builds
 * it with that intent. awaitDialog and findDialog then poll the shown dialogs for one containing a
 * given text, and texts flattens a dialog's visible text. Refused users must get a dialog that
 * can't be cancelled, whose positive button finishes the activity with result code 10086 and an
 * empty "uid" extra. A failed user fetch must show no dialog and must not finish the activity.
 */
package com.valdenix.dict.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.widget.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Another app asks HomeActivity to confirm Pro membership (action "pro"). */
@RunWith(RobolectricTestRunner.class)
public class HomeHostJobsTest {

    @Before
    public void setUp() throws Exception {
        // Resets the app and the MessageDialog widget before each test, so a dialog left from an
        // earlier test can't satisfy awaitDialog.
        Await.freshApp(MessageDialog.class);
    }

    /** Pro gate: a user who never bought Pro is refused, with an empty uid. */
    @Test
    public void aUserWithoutProIsRefused() throws Exception {
        Await.newUser();
        HomeActivity activity = askForPro();
        AlertDialog dialog = awaitDialog("身份验证失败");
        assertTrue(texts(dialog).contains("当前账号不是PRO会员！"));
        // The back key can't cancel the refusal, so the positive button is the only way out of it.
        assertFalse(shadowOf(dialog).isCancelable());

        assertEquals("返回", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10086, shadowOf(activity).getResultCode());
        // The extra must be present and empty: getStringExtra would return null if it were
        // missing.
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("uid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedOutIsRefused() {
        // With nobody logged in, the activity takes the not-logged-in branch, which has the same
        // title as the non-Pro refusal but a different message.
        ParseUser.logOut();
        HomeActivity activity = askForPro();
        AlertDialog dialog = awaitDialog("身份验证失败");
        assertTrue(texts(dialog).contains("账号未登录，无法确认身份信息！"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10086, shadowOf(activity).getResultCode());
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("uid"));
    }

    /** Error: the user fetch fails (the account is gone from the server) -> no dialog. */
    @Test
    public void aFailedFetchShowsNoDialog() throws Exception {
        User user = Await.newUser();
        // The user is deleted on the server after being created, so the activity's fetch of this
        // account fails.
        user.delete();
        HomeActivity activity = askForPro();
        // Nothing to wait for: give the fetch two seconds.
        long end = System.currentTimeMillis() + 2000;
        // The condition only reads the clock, so this returns once two seconds have passed,
        // whatever the fetch did.
        Await.until(() -> System.currentTimeMillis() > end);
        assertNull(findDialog("身份验证失败"));
        assertFalse(activity.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The start: another app calls startActivityForResult on the exported HomeActivity. */
    private static HomeActivity askForPro() {
        ComponentName home = new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class);
        try {
            // Another app can only start the activity if it is exported; the checked exception
            // from getActivityInfo is rethrown as AssertionError, so callers need no throws
            // clause.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(home, 0).exported);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Intent intent = new Intent().setComponent(home).putExtra("action", "pro");
        // setup() takes the activity through create, start and resume, so it is showing when the
        // tests look for dialogs.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static AlertDialog awaitDialog(String title) {
        Await.until(() -> findDialog(title) != null);
        // Looked up again because the wait returns no value; if the dialog closed in between, this
        // is null.
        return findDialog(title);
    }

    private static AlertDialog findDialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches any visible text, not only the title, and returns the first shown
            // AlertDialog that matches.
            if (dialog instanceof AlertDialog && dialog.isShowing() && texts((AlertDialog) dialog).contains(title)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static List<String> texts(AlertDialog dialog) {
        // Reads from the decor view, so the title, message and button labels all end up in one
        // list.
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View view) {
        return Await.texts(view, new ArrayList<>());
    }
}
