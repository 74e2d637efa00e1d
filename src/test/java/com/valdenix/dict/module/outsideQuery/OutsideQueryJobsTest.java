/*
 * Tests both ways text from another app reaches OutsideQueryActivity: a PROCESS_TEXT intent
 * resolved through the package manager, and a clipboard change seen while the home screen is
 * stopped. A single word shows a word card and a sentence opens the translation dialog. Blank,
 * link, over-long or cancelled input finishes the activity. Checks poll with until, advancing the
 * main looper 50 ms at a time, because cards and dialogs appear only after posted work runs.
 */
package com.valdenix.dict.module.outsideQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Text selected in another app (PROCESS_TEXT), and text copied in another app. */
@RunWith(RobolectricTestRunner.class)
public class OutsideQueryJobsTest {

    /**
     * Logging out after the fresh app makes the over-100-character translation be refused as for a
     * non-Pro user.
     */
    @Before
    public void setUp() throws Exception {
        Await.freshApp(MessageSnackbar.class, WordSnackbar.class);
        ParseUser.logOut();
    }

    @Test
    public void aSelectedWordShowsItsCard() {
        OutsideQueryActivity activity = processText("apple");
        until(() -> activity.findViewById(R.id.tv_wordSnackbar_word) != null);
        assertEquals("apple", ((TextView) activity.findViewById(R.id.tv_wordSnackbar_word)).getText().toString());

        // Dismissing the card must finish the activity.
        WordSnackbar.dismiss();
        until(activity::isFinishing);
    }

    /** Most apps hand the selection over as styled text rather than a String. */
    @Test
    public void aStyledSelectionShowsItsCard() {
        SpannableString styled = new SpannableString("apple");
        styled.setSpan(new UnderlineSpan(), 0, 5, 0);
        OutsideQueryActivity activity = processText(styled);
        until(() -> activity.findViewById(R.id.tv_wordSnackbar_word) != null);
        assertEquals("apple", ((TextView) activity.findViewById(R.id.tv_wordSnackbar_word)).getText().toString());
    }

    @Test
    public void aSelectedSentenceIsTranslated() {
        OutsideQueryActivity activity = processText("good book");
        // The dialog targets Chinese, and its first result card holds the translation once the
        // engine answers.
        assertEquals("中文", ((TextView) activity.findViewById(R.id.tv_translate_languageTo)).getText().toString());
        assertEquals("好的书", dialogTranslation(activity));
    }

    @Test
    public void textSelectionErrors() {
        // Blank text and text with a link are refused at once: the activity is already finishing
        // right after setup.
        assertTrue(processText("  ").isFinishing());
        assertTrue(processText("see https://example.com").isFinishing());

        OutsideQueryActivity sentence = processText("good book");
        // Back during a sentence translation finishes the activity.
        sentence.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sentence.isFinishing());

        // Over 100 characters needs Pro; logged out here.
        OutsideQueryActivity tooLong = processText("good book " + new String(new char[100]).replace('\0', 'a'));
        // The text is good book plus 100 a characters, 110 in all; the refusal message appears
        // first, then the activity finishes.
        until(() -> texts(tooLong).contains("非Pro用户最多只能翻译100个字符，升级为Pro用户后可解除限制！"));
        until(tooLong::isFinishing);
    }

    /** BaseAppLifecycleListener marks the app as in the background once its last screen stops. */
    @Test
    public void aWordCopiedElsewhereOpensTheLookUp() {
        // The setting is switched on, yet a copy while the home screen is in front starts nothing.
        SettingUtil.setOutsideQuery(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        copy("apple");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once home is stopped, the copy starts the look-up with the word trimmed of spaces and
        // FLAG_ACTIVITY_NEW_TASK set, as the start comes from outside any activity.
        home.pause().stop();
        copy(" apple ");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutsideQueryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("apple", intent.getStringExtra("word"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The started intent is built into the activity to check it shows the card for the copied
        // word.
        OutsideQueryActivity activity = Robolectric.buildActivity(OutsideQueryActivity.class, intent).setup().get();
        until(() -> activity.findViewById(R.id.tv_wordSnackbar_word) != null);
        assertEquals("apple", ((TextView) activity.findViewById(R.id.tv_wordSnackbar_word)).getText().toString());
    }

    @Test
    public void theSettingIsOffByDefault() {
        // Home goes to the background with the setting left untouched, so a copy starts nothing.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        copy("apple");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** The start: the text-selection menu resolves PROCESS_TEXT to this app and hands the text over. */
    private static OutsideQueryActivity processText(CharSequence text) {
        // Resolution must name OutsideQueryActivity first; the intent is then made explicit and
        // built, and one looper idle runs its posted work.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(OutsideQueryActivity.class.getName(), targets.get(0).activityInfo.name);
        intent.setClassName(RuntimeEnvironment.getApplication(), targets.get(0).activityInfo.name);
        OutsideQueryActivity activity = Robolectric.buildActivity(OutsideQueryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A copy in another app changes the system clipboard. */
    private static void copy(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", text));
        // The idle lets clipboard listeners run before the test checks for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The translation dialog's first card, once it has faded in and its engine has answered. */
    private static String dialogTranslation(OutsideQueryActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // Waits in stages: the list exists, its first holder is bound, and its text is filled.
        until(() -> decor.findViewById(R.id.list_translate_result) != null);
        RecyclerView results = decor.findViewById(R.id.list_translate_result);
        until(() -> results.findViewHolderForAdapterPosition(0) != null);
        TextView text = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_list_translate_result);
        until(() -> text.getText().length() > 0);
        return text.getText().toString();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Each check first advances looper time by 50 ms; Await.until decides how long to keep
        // trying.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }


    private static List<String> texts(OutsideQueryActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View view) {
        // Collects into a fresh list on each call.
        return Await.texts(view, new ArrayList<>());
    }
}
