/*
 * Checks the logged-out login page of HomeActivity against a live Parse backend under Robolectric.
 * Before each test, openTheLoginPage resets to a logged-out home, opens the login page from the
 * drawer avatar, saves the text of the notice dialog in notice and dismisses that dialog. Tests
 * fill the login or register form through logIn and register. Parse calls finish after the main
 * looper has been idled, so the tests then poll with Await.until or awaitSnackbar. Accounts are
 * signed up directly in newEmailUser and logged out again, so the UI starts with no session. The
 * reset tests read the mail files written under target/stubs/mail and follow the reset link with
 * OkHttp.
 */
package com.valdenix.dict.module.home.menus.loginAndRegister;

import static com.valdenix.dict.module.home.HomeJobsTest.awaitSnackbar;
import static com.valdenix.dict.module.home.HomeJobsTest.awaitWithTime;
import static com.valdenix.dict.module.home.HomeJobsTest.dialogTitled;
import static com.valdenix.dict.module.home.HomeJobsTest.idle;
import static com.valdenix.dict.module.home.HomeJobsTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.HomeJobsTest;
import com.valdenix.dict.widget.CircleProgressDialog;
import com.valdenix.dict.widget.InputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Login and register, reached from the drawer avatar while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterJobsTest {

    /**
     * Set again by each call to openTheLoginPage, so every helper acts on the most recently
     * started activity.
     */
    private HomeActivity home;
    /**
     * Captured in setup because the dialog holding this text is dismissed before any test body
     * runs.
     */
    private String notice;

    /**
     * Also called in the middle of a test to reach a logged-out login page again. It replaces
     * home, so views looked up earlier belong to the old activity.
     */
    @Before
    public void openTheLoginPage() throws Exception {
        HomeJobsTest.loggedOutWithFreshWidgets();
        home = HomeJobsTest.start();
        // The notice dialog appears asynchronously after this click, so the next line polls for it
        // before reading it.
        home.findViewById(R.id.img_menu_avatar).performClick();
        awaitWithTime(() -> dialogTitled("重要提示") != null);
        AlertDialog tip = dialogTitled("重要提示");
        notice = ((TextView) tip.findViewById(R.id.tv_messageDialog_content)).getText().toString();
        // Dismissing the notice and idling leaves the login form in front for the helpers.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aUserLogsInByNameAndLandsOnThePersonalPage() throws Exception {
        // Await.newUser leaves the new user logged in, so logging out is needed before the UI
        // login can be exercised.
        String name = Await.newUser().getUsername();
        ParseUser.logOut();
        assertEquals("如果忘记密码，请通过反馈联系开发者找回密码！", notice);

        logIn(name, "secret1");
        // logIn only idles the main looper, so the progress dialog is still up while the Parse
        // login runs; its message is read from the shadow.
        assertTrue(CircleProgressDialog.dialog.isShowing());
        assertEquals("登录中，请稍候......", shadowOf(CircleProgressDialog.dialog).getMessage().toString());
        // Two waits: first the session appears, then the drawer labels are refreshed with the name
        // and the non-Pro state text.
        Await.until(() -> User.getUser() != null);
        Await.until(() -> name.equals(text(R.id.tv_menu_username)) && "Learner".equals(text(R.id.tv_menu_proState)));
        assertFalse(CircleProgressDialog.dialog.isShowing());
        assertTrue(home.slidNav.isMenuOpened());
        assertTrue(home.personalFragment.isVisible());
        assertEquals("个人中心", home.toolbar.tvTitle.getText().toString());
    }

    @Test
    public void aUserLogsInByEmail() throws Exception {
        // The account's username equals its email (see newEmailUser), and it is logged out before
        // the form is used.
        String email = newEmailUser();

        logIn(email, "secret1");
        Await.until(() -> User.getUser() != null);
        assertEquals(email, User.getUser().getEmail());
        Await.until(() -> home.personalFragment.isVisible() && "Learner".equals(text(R.id.tv_menu_proState)));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        // A name of a single space is refused the same way as an empty one.
        logIn(" ", "secret1");
        awaitSnackbar(home, "用户名或邮箱不能为空！");
        logIn("someone", "");
        awaitSnackbar(home, "密码不能为空！");
        // INSTANCE is still null after both refusals, so neither check created a progress dialog;
        // the server is not reached.
        assertNull(CircleProgressDialog.INSTANCE);

        String name = Await.newUser().getUsername();
        ParseUser.logOut();
        // A wrong password does reach the server: the dialog is created, then hidden once the
        // failure snackbar shows.
        logIn(name, "wrong");
        awaitSnackbar(home, "密码错误！");
        assertNull(User.getUser());
        assertFalse(CircleProgressDialog.dialog.isShowing());
    }

    @Test
    public void registeringAnEmailCreatesTheAccountAndLogsIn() {
        // nanoTime makes the address unique on the shared backend, so this registration never
        // meets an existing account.
        String email = "n" + System.nanoTime() + "@mail.test";

        register(email, "secret1");
        Await.until(() -> User.getUser() != null && email.equals(User.getUser().getEmail()));
        // Registering stores the email as the username as well.
        assertEquals(email, User.getUser().getUsername());
        Await.until(() -> home.personalFragment.isVisible() && "Learner".equals(text(R.id.tv_menu_proState)));
        assertFalse(CircleProgressDialog.dialog.isShowing());
    }

    @Test
    public void aMalformedOrTakenEmailIsRefused() throws Exception {
        register("no-at-sign.test", "secret1");
        awaitSnackbar(home, "邮箱格式不正确！");

        String taken = newEmailUser();
        // A different password still gets the taken-address refusal, so the check rests on the
        // address alone.
        register(taken, "other1");
        awaitSnackbar(home, "该邮箱已被注册！");
        assertNull(User.getUser());
    }

    @Test
    public void qqSignInLogsInWithTheQQAccount() {
        // No fields are filled: the whole third-party sign-in runs from this button, and the
        // progress dialog shows at once.
        home.findViewById(R.id.btn_login_qqLogin).performClick();
        assertTrue(CircleProgressDialog.dialog.isShowing());

        awaitWithTime(() -> home.personalFragment.isVisible() && "Learner".equals(text(R.id.tv_menu_proState)));
        assertTrue(User.getUser().isLinked("qq"));
        assertTrue(User.getUser().getOpenId().length() > 0);
        assertFalse(CircleProgressDialog.dialog.isShowing());
        assertTrue(home.personalFragment.isVisible());
    }

    @Test
    public void thePasswordResetChecksTheEmailAndItsDevice() throws Exception {
        // This DeviceInfo row ties the account to a uuid and installationId other than this
        // device's. The reset is therefore refused and no mail file appears.
        String elsewhere = newEmailUser(); // registered on another device
        ParseObject device = new ParseObject("DeviceInfo");
        device.put("userId", ParseUser.getQuery().whereEqualTo("email", elsewhere).getFirst().getObjectId());
        device.put("uuid", "another-device");
        device.put("installationId", "another-installation");
        device.save();
        resetPassword(elsewhere);
        awaitSnackbar(home, "该账户无法重置密码,若有疑问请联系开发者！");
        // mailTo returns null, so nothing was sent for the refused account.
        assertNull(mailTo(elsewhere));

        resetPassword("not-an-email");
        awaitSnackbar(home, "邮箱格式不正确！");

        resetPassword("nobody" + System.nanoTime() + "@mail.test");
        awaitSnackbar(home, "该邮箱尚未注册！");

        // A fresh account with no DeviceInfo row at all is refused too.
        resetPassword(newEmailUser());
        awaitSnackbar(home, "该账户无法重置密码,若有疑问请联系开发者！");
    }

    @Test
    public void theDeviceAnAccountLoggedInOnResetsItsPasswordByMail() throws Exception {
        // Both accounts are signed up and logged out directly; only email is logged in through the
        // UI, which writes the DeviceInfo row awaited below.
        String email = "e" + System.nanoTime() + "@mail.test";
        newEmailUser("b" + email); // an earlier account whose address contains this one
        newEmailUser(email);
        logIn(email, "secret1");
        Await.until(() -> User.getUser() != null);
        String userId = User.getUser().getObjectId();
        // The device row is written after login completes, so its existence is polled through a
        // count query.
        Await.until(() -> exists(ParseQuery.getQuery("DeviceInfo").whereEqualTo("userId", userId))); // this device's row
        openTheLoginPage(); // logged out

        resetPassword(email);
        awaitSnackbar(home, "重置密码邮件已发送，请前往邮箱设置新密码！");
        // The mail file can appear after the snackbar, so it is polled for.
        Await.until(() -> mailTo(email) != null);
        // Takes the first run of non-space characters that starts with http and contains
        // request_password_reset.
        Matcher link = Pattern.compile("http\\S+request_password_reset\\S+").matcher(mailTo(email));
        assertTrue(link.find());

        // In a browser: the link leads to parse-server's choose-password page, whose form sets the password.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        HttpUrl choose;
        try (Response r = browser.newCall(new Request.Builder().url(link.group()).build()).execute()) {
            // The link answers with a redirect to the choose-password page. The query of that
            // redirect carries the token and id reused in the form post.
            choose = HttpUrl.parse(r.header("Location"));
        }
        String page;
        try (Response r = browser.newCall(new Request.Builder().url(choose).build()).execute()) {
            page = r.body().string();
        }
        // The page script declares the server root as base. The assertion shows the whole page if
        // the root or the new_password field is missing.
        Matcher base = Pattern.compile("var base = '([^']+)'").matcher(page);
        assertTrue(page, base.find() && page.contains("name=\"new_password\""));
        FormBody form = new FormBody.Builder().add("new_password", "secret2").add("confirm_new_password", "secret2")
                .add("token", choose.queryParameter("token")).build();
        String action = base.group(1) + "/apps/" + choose.queryParameter("id") + "/request_password_reset";
        try (Response r = browser.newCall(new Request.Builder().url(action).post(form).build()).execute()) {
            // A successful reset redirects to password_reset_success.html.
            assertTrue(r.header("Location"), r.header("Location").endsWith("/password_reset_success.html"));
        }

        // The old password is refused now and the new one logs in.
        logIn(email, "secret1");
        awaitSnackbar(home, "密码错误！");
        logIn(email, "secret2");
        Await.until(() -> User.getUser() != null && email.equals(User.getUser().getEmail()));
    }

    // ---- helpers ----

    private void logIn(String account, String password) {
        ((EditText) home.findViewById(R.id.et_login_email)).setText(account);
        ((EditText) home.findViewById(R.id.et_login_password)).setText(password);
        // Runs 50 ms of the main looper clock before the click so any work posted by the text
        // changes has run.
        idleFor(50);
        home.findViewById(R.id.btn_login_login).performClick();
        // Running what the click posted lets callers assert on the progress dialog straight away.
        idle();
    }

    /**
     * Tab 1 is the register form; 400 ms of looper time lets the tab switch settle before its
     * fields are filled.
     */
    private void register(String email, String password) {
        ((LoginAndRegisterFragment) home.loginAndRegisterFragment).tabLayout.getTabAt(1).select();
        idleFor(400);
        ((EditText) home.findViewById(R.id.et_register_email)).setText(email);
        ((EditText) home.findViewById(R.id.et_register_password)).setText(password);
        idleFor(50);
        home.findViewById(R.id.btn_register_register).performClick();
        idle();
    }

    /**
     * The hint check makes sure the open InputDialog is the reset prompt. Confirming uses the
     * latest AlertDialog's positive button, which relies on that prompt being the most recently
     * created dialog.
     */
    private void resetPassword(String email) {
        idleFor(50);
        home.findViewById(R.id.tv_login_resetPassword).performClick();
        idle();
        assertEquals("请输入你的邮箱", InputDialog.INSTANCE.inputLayout.getHint().toString());
        InputDialog.INSTANCE.input.setText(email);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Current text of a TextView on the home screen, looked up by id.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Wraps the checked ParseException so the query can be used inside a polling condition.
     */
    private static boolean exists(ParseQuery<ParseObject> query) {
        try {
            return query.count() > 0;
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /** The mail the backend stand-in sent to this address (stubs/parse/mail.js), or null. */
    private static String mailTo(String email) {
        // Mail files end in -<address>.txt. The leading hyphen keeps a mail for b+address out of
        // the match, because -be…txt does not end with -e…txt.
        File[] mails = new File("target/stubs/mail").listFiles((dir, name) -> name.endsWith("-" + email + ".txt"));
        // listFiles gives null when the directory does not exist, which is treated the same as no
        // mail.
        if (mails == null || mails.length == 0) return null;
        try {
            // Only the first match is read; the suffix match makes more than one unlikely per
            // unique address.
            return new String(Files.readAllBytes(mails[0].toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** An e-mail account made the way registering makes it (username = e-mail), then logged out. */
    private static String newEmailUser() throws Exception {
        // nanoTime keeps each generated address unique.
        return newEmailUser("e" + System.nanoTime() + "@mail.test");
    }

    /**
     * The password matches the one the tests type in. Logging out afterwards leaves the app
     * without a session.
     */
    private static String newEmailUser(String email) throws Exception {
        User user = new User();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword("secret1");
        user.signUp();
        ParseUser.logOut();
        return email;
    }
}
