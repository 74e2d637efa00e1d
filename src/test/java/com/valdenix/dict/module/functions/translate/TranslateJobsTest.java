/*
 * Robolectric tests that drive the translate screen the way a user would: they open it from the
 * home page's function grid, type into the field, tap buttons and pick rows in the language
 * dialogs. After each step the main looper is idled so that posted work runs. Engine answers,
 * history writes and snackbars arrive later, so the helpers poll with Await.until. They find views
 * by id, or by the texts a row shows, and read the result list card by card, scrolling each card
 * into view first. setUp empties the shared translate history, so histories() and the history list
 * show only the current test's entries.
 */
package com.valdenix.dict.module.functions.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.data.translate.DeppLRepository;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The translate screen, opened from the search page's function grid. */
@RunWith(RobolectricTestRunner.class)
public class TranslateJobsTest {

    /**
     * Text a result card shows when its engine returns nothing; translateErrors compares card 0
     * against it whole.
     */
    private static final String FAILED = "前方施工，禁止通行！\nConstruction ahead, no traffic!";

    @Before
    public void setUp() throws Exception {
        Await.freshApp(MessageSnackbar.class);
        Await.newUser();
        // The history database outlives a test (its repository is a singleton): start empty.
        Await.<Object>on(cb -> HistoryRepository.getInstance(RuntimeEnvironment.getApplication())
                .deleteAllTranslateHistory(() -> cb.accept(null)));
    }

    @Test
    public void theFunctionGridAsksForALoginFirst() {
        // Logging out drops the user setUp created, so the grid's login check refuses the tap.
        ParseUser.logOut();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapFunction(home, "翻译");
        // The refused tap starts no activity, so there is no intent to read.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The message is shown from posted work, so the looper's clock is moved on 50 ms before
        // the window's texts are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(texts(home.getWindow().getDecorView()).contains("请先登录！"));
    }

    @Test
    public void translatesWithEveryEngine() throws Exception {
        TranslateActivity activity = openTranslate();
        translate(activity, "good book");

        List<String> cards = cards(activity);
        // Nine cards in engine order, each being the card's texts joined by a space in cards().
        // The DeepL card carries only its name because its translation never arrives here.
        assertEquals(Arrays.asList("有道翻译 好的书", "金山翻译 好的书", "腾讯翻译 好的书", "谷歌翻译 好的书", "必应翻译 好的书",
                "百度翻译 好的书", "搜狗翻译 好的书", "彩云小译 好的书", "DeepL翻译"), cards);
        // DeepL runs in the hidden WebView, which Robolectric records but does not run.
        assertEquals("https://www.deepl.com/translator#en/zh/good book", shadowOf(deepLWebView()).getLastLoadedUrl());
        // The selector's logos scroll the cards: back to the first one.
        RecyclerView selector = activity.findViewById(R.id.list_translate_selector);
        // Adapter position 0 of the selector is the first engine's logo, and clicking it scrolls
        // the result list.
        selector.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Two seconds of looper time let the posted scroll finish before the first visible card is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((LinearLayoutManager) ((RecyclerView) activity.findViewById(R.id.list_translate_result)).getLayoutManager())
                .findFirstVisibleItemPosition());
        // The counter matches the nine cards listed above.
        assertEquals("9", text(activity, R.id.tv_translate_count));
        // No target was picked, so the saved target index is still 0; chosenSourceAndTarget sees
        // it become 2.
        assertEquals(0, SettingUtil.getLanguageTo());
        // The history row is written off the main thread, so the database is polled until the
        // entry shows up.
        Await.until(() -> histories().contains("good book"));

        translate(activity, "take"); // a single word to Chinese: 金山 and 百度 add its dictionary meanings
        // Cards 1 and 5 are 金山 and 百度 in the list above. Both are polled because the new answers
        // replace the texts left from "good book".
        Await.until(() -> cardText(activity, 1).equals("v. 拿；带走；花费；乘坐\nn. 收入；镜头")
                && cardText(activity, 5).equals("拿\n拿；带走；花费；乘坐；收入；镜头"));
    }

    /** With a chosen source the result panel must show; EN -> JP leaves out engines 0, 3 and 9. */
    @Test
    public void chosenSourceAndTarget() {
        TranslateActivity activity = openTranslate();
        ((TextView) activity.findViewById(R.id.et_translate_content)).setText("good book");
        // Row 2 of the source dialog is 英文. With text already in the field, the result panel must
        // show right after the pick.
        pick(activity, R.id.linear_translate_from, 2);
        assertEquals("英文", text(activity, R.id.tv_translate_languageFrom));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relate_translate_result).getVisibility());

        // Row 2 of the target dialog is 日语. Six cards remain: 有道, 腾讯 and 彩云 are absent from the
        // list below.
        pick(activity, R.id.linear_translate_to, 2);
        assertEquals("日语", text(activity, R.id.tv_translate_languageTo));
        assertEquals(Arrays.asList("金山翻译 良い本", "谷歌翻译 良い本", "必应翻译 良い本", "百度翻译 良い本", "搜狗翻译 良い本",
                "DeepL翻译"), cards(activity));
        // The saved target index follows the picked dialog row, here 2.
        assertEquals(2, SettingUtil.getLanguageTo());
        translate(activity, "take"); // to Japanese: no Chinese meanings
        // In the six-card list, card 0 is 金山 and card 3 is 百度; both now give the bare Japanese
        // word.
        Await.until(() -> cardText(activity, 0).equals("取る") && cardText(activity, 3).equals("取る"));

        // The exchange button swaps the two language labels.
        activity.findViewById(R.id.img_translate_exchange).performClick();
        assertEquals("日语", text(activity, R.id.tv_translate_languageFrom));
        assertEquals("英文", text(activity, R.id.tv_translate_languageTo));
    }

    @Test
    public void translateErrors() {
        TranslateActivity activity = openTranslate();
        // Empty content brings up the snackbar checked next.
        translate(activity, "");
        assertTrue(snackbarShows(activity, "请输入要翻译的句子！"));

        // new char[101] holds 101 NUL chars, and replace turns them into 101 'a's: one past the
        // 100-character limit the message names.
        translate(activity, new String(new char[101]).replace('\0', 'a'));
        assertTrue(snackbarShows(activity, "非Pro用户最多只能翻译100个字符，升级为Pro用户可解除限制！"));

        // The camera button only answers with a message.
        activity.findViewById(R.id.img_translate_camera).performClick();
        assertTrue(snackbarShows(activity, "该功能正在开发中！"));

        // Blank text passes the check, and every engine answers nothing: each card shows the failure.
        translate(activity, "   ");
        Await.until(() -> cardText(activity, 0).length() > 0);
        assertEquals(FAILED, cardText(activity, 0));
    }

    /** A history entry restores its source language on the label, so it is not detected again. */
    @Test
    public void reopenOrDeleteATranslation() {
        TranslateActivity first = openTranslate();
        ((TextView) first.findViewById(R.id.et_translate_content)).setText("林檎");
        // Row 3 of the source dialog is 日语. Picking it with text in the field is enough to record
        // the entry, since no translate tap is made before the wait.
        pick(first, R.id.linear_translate_from, 3);
        Await.until(() -> histories().contains("林檎"));

        // A second screen is opened so that its history list loads the entry from the database.
        TranslateActivity activity = openTranslate();
        RecyclerView list = activity.findViewById(R.id.list_translate_history);
        // row() only searches attached children, and history rows bind after the load, so the row
        // is polled for.
        Await.until(() -> row(list, "林檎") != null);
        row(list, "林檎").performClick();
        assertEquals("日语", text(activity, R.id.tv_translate_languageFrom));
        assertEquals("林檎", text(activity, R.id.et_translate_content));
        // Clicking the row refills the field and translates; card 0 is polled until the answer
        // arrives.
        Await.until(() -> cardText(activity, 0).length() > 0);
        assertEquals("苹果", cardText(activity, 0));

        activity.findViewById(R.id.img_translate_clear).performClick();
        // 400 ms of looper time let the clear's posted view changes finish before the visibilities
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, activity.findViewById(R.id.relate_translate_result).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("", text(activity, R.id.et_translate_content));

        // The list is searched again because clearing may rebind its rows.
        Await.until(() -> row(list, "林檎") != null);
        // A long click asks through a snackbar whose action button confirms the delete. The
        // database and the list are then polled separately.
        row(list, "林檎").performLongClick();
        assertTrue(snackbarShows(activity, "删除该记录？"));
        snackbarAction(activity).performClick();
        Await.until(() -> !histories().contains("林檎"));
        Await.until(() -> row(list, "林檎") == null);
    }

    @Test
    public void copyOrSpeakATranslation() {
        TranslateActivity activity = openTranslate();
        translate(activity, "good book");
        View card = card(activity, 0);
        // card 0 is fetched before its text arrives; the same view is then polled until filled.
        Await.until(() -> cardText(activity, 0).length() > 0);

        card.findViewById(R.id.img_item_list_translate_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the translation text on the clipboard, without the engine
        // name.
        assertEquals("好的书", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(snackbarShows(activity, "复制成功！"));

        // Voice is Pro-only, checked against a fresh fetch of the user: a new user is not Pro.
        card.findViewById(R.id.img_item_list_translate_voice).performClick();
        // The Pro check waits on a fetch, so the snackbar is polled for instead of checked once.
        Await.until(() -> snackbarShows(activity, "翻译发音仅Pro用户可用！"));
    }

    // ---------------------------------------------------------------- helpers


    /** The start: function grid "翻译" on HomeActivity's search page. */
    private static TranslateActivity openTranslate() {
        // The intent the grid tap starts is reused to build TranslateActivity, so whatever the
        // grid puts in it reaches the screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapFunction(home, "翻译");
        Intent intent = shadowOf(home).getNextStartedActivity();
        TranslateActivity activity = Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
        // Runs work posted during setup before a test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapFunction(HomeActivity home, String title) {
        RecyclerView grid = home.findViewById(R.id.list_search_function);
        // Grid tiles may bind after setup, so the tile with the title is waited for before it is
        // clicked.
        Await.until(() -> row(grid, title) != null);
        row(grid, title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void translate(TranslateActivity activity, String content) {
        ((TextView) activity.findViewById(R.id.et_translate_content)).setText(content);
        // Taps translate and idles once; callers wait for any answers that come later.
        activity.findViewById(R.id.img_translate_translate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a language label and picks a row of the dialog it opens. */
    private static void pick(TranslateActivity activity, int label, int row) {
        // The label opens an AlertDialog; its shadow clicks the item at index row, and idling runs
        // what the click posts.
        activity.findViewById(label).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view reads as null, the
        // same as a missing row. A row matches when any text inside it equals the string exactly.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static View card(TranslateActivity activity, int position) {
        RecyclerView results = activity.findViewById(R.id.list_translate_result);
        // Scrolls first so the card at position gets laid out. Its view holder exists only after
        // binding, hence the poll.
        results.scrollToPosition(position);
        Await.until(() -> results.findViewHolderForAdapterPosition(position) != null);
        return results.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cardText(TranslateActivity activity, int position) {
        // Goes through card(), so reading any position scrolls the list to it. The text is empty
        // until that engine answers.
        return ((TextView) card(activity, position).findViewById(R.id.tv_item_list_translate_result)).getText().toString();
    }

    /** Every card as "name translation", once the engines have answered (DeepL never does here). */
    private static List<String> cards(TranslateActivity activity) {
        RecyclerView results = activity.findViewById(R.id.list_translate_result);
        List<String> cards = new ArrayList<>();
        // Loops over the adapter's count, not the attached children, so that every card is
        // scrolled into view and read.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            View card = card(activity, i);
            String name = ((TextView) card.findViewById(R.id.tv_item_list_translate_name)).getText().toString();
            // More than one text means the name plus a translation. DeepL is not waited for, so
            // its entry is its name alone.
            if (!name.startsWith("DeepL")) Await.until(() -> texts(card).size() > 1);
            cards.add(String.join(" ", texts(card)));
        }
        return cards;
    }

    private static WebView deepLWebView() throws Exception {
        // The WebView is reached by reflection on the repository singleton's field named webView,
        // so that its shadow's last URL can be read.
        java.lang.reflect.Field field = DeppLRepository.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(DeppLRepository.getInstance());
    }

    private static List<String> histories() {
        // Await.on blocks until the callback hands over the rows. Only the content of each row is
        // kept, and callers test membership, not order.
        List<TranslateHistory> rows = Await.on(cb -> HistoryRepository.getInstance(RuntimeEnvironment.getApplication())
                .getTranslateHistories(cb::accept));
        List<String> contents = new ArrayList<>();
        for (TranslateHistory row : rows) contents.add(row.getContent());
        return contents;
    }

    private static String text(TranslateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the snackbar shows the message; it appears a moment after show(). */
    private static boolean snackbarShows(TranslateActivity activity, String message) {
        // Moves the looper's clock on 50 ms so that a snackbar shown just before has appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // False when no snackbar view is in the window; otherwise only an exact text match counts.
        return text != null && message.equals(text.getText().toString());
    }

    private static View snackbarAction(TranslateActivity activity) {
        // The action button of the snackbar now showing; clicking it confirms the history delete.
        return activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View view) {
        // Await.texts fills the list it is given and returns it.
        return Await.texts(view, new ArrayList<>());
    }
}

