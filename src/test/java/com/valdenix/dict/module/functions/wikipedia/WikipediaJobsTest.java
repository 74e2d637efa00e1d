/*
 * Robolectric tests for the Wikipedia screen reached from the home page's function grid. They
 * cover the first page and its notice, script injection on load progress, the blank response given
 * to ad requests, in-page links, back navigation, clipboard look-ups and the cache-only mode when
 * offline. Copying is simulated by setting the clipboard's primary clip. The screen answers
 * "apple" with a word card and "good book" with a translation dialog, and refuses text over 100
 * characters. The two controllers are fields so that openWikipedia can order the lifecycles and a
 * test can later pause and stop the Wikipedia screen. until() moves the looper's clock on at each
 * poll so that delayed UI steps run.
 */
package com.valdenix.dict.module.functions.wikipedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Wikipedia, opened from the search page's function grid. */
@RunWith(RobolectricTestRunner.class)
public class WikipediaJobsTest {

    private ActivityController<HomeActivity> home;   // stopped once Wikipedia is in front
    /**
     * Kept so that a test can move the Wikipedia screen into the background after opening it.
     */
    private ActivityController<WikipediaActivity> wikipedia;

    @Before
    public void setUp() throws Exception {
        Await.freshApp(MessageSnackbar.class, WordSnackbar.class);
        Await.newUser();
    }

    @Test
    public void browsesWikipedia() {
        WikipediaActivity activity = openWikipedia();
        WebView webview = activity.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webview);
        // The first page loaded is English Wikipedia's main page.
        assertEquals("https://en.wikipedia.org/wiki/Main_Page", page.getLastLoadedUrl());
        // The notice appears in the window after a delay, so it is waited for through until().
        until(() -> texts(activity).contains("该页面可能需要《科学上网》才能正常访问！"));

        // The chrome client is called by hand at 50% progress, since Robolectric loads no page.
        // The screen answers by loading a JavaScript: URL whose script names the "top_form" and
        // "wlm-banner" elements.
        page.getWebChromeClient().onProgressChanged(webview, 50);
        assertTrue(page.getLastLoadedUrl().startsWith("JavaScript:"));
        assertTrue(page.getLastLoadedUrl().contains("\"top_form\"") && page.getLastLoadedUrl().contains("\"wlm-banner\""));
        // A request to an ad host gets a non-null response with no data. A null response would let
        // the WebView fetch the ad itself.
        WebResourceResponse ads = page.getWebViewClient().shouldInterceptRequest(webview, "https://googleads.g.doubleclick.net/pagead/ads");
        assertNotNull(ads);
        assertNull(ads.getData());

        // The client loads the link in the same WebView; the last loaded URL shows it.
        page.getWebViewClient().shouldOverrideUrlLoading(webview, "https://en.wikipedia.org/wiki/Apple");
        assertEquals("https://en.wikipedia.org/wiki/Apple", page.getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: the two pages are entered by hand.
        page.pushEntryToHistory("https://en.wikipedia.org/wiki/Main_Page");
        page.pushEntryToHistory("https://en.wikipedia.org/wiki/Apple");
        // With two history entries, back is consumed: onKeyUp returns true, goBack is called once
        // and the screen stays open.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void looksUpCopiedText() {
        WikipediaActivity activity = openWikipedia();
        copy(activity, "apple");
        // The word card shows the copied word, and the word view holds it exactly.
        until(() -> texts(activity).contains("apple"));
        TextView word = activity.findViewById(R.id.tv_wordSnackbar_word);
        assertEquals("apple", word.getText().toString());

        // Scrolling the page closes the word card, and the next copy is handled again.
        activity.findViewById(R.id.webview).scrollTo(0, 200);
        until(() -> activity.findViewById(R.id.tv_wordSnackbar_word) == null);
        copy(activity, "good book");
        assertEquals("好的书", dialogTranslation(activity));
        assertFalse(activity.isFinishing());
    }

    /** A refused long copy must not stop later look-ups. */
    @Test
    public void longCopiesArePro() {
        WikipediaActivity activity = openWikipedia();
        // Ten characters plus 100 'a's make 110, over the 100-character limit.
        copy(activity, "good book " + new String(new char[100]).replace('\0', 'a'));
        until(() -> texts(activity).contains("非Pro用户最多只能翻译100个字符，升级为Pro用户后可解除限制！"));

        // After the refusal, a short copy still opens the translation dialog.
        copy(activity, "good book");
        assertEquals("好的书", dialogTranslation(activity));
    }

    @Test
    public void offlineUsesTheCacheAndBackgroundCopiesAreIgnored() {
        // No active network means offline; this is set before the screen opens because the cache
        // mode is read when it opens.
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WikipediaActivity activity = openWikipedia();
        WebView webview = activity.findViewById(R.id.webview);
        assertEquals(WebSettings.LOAD_CACHE_ONLY, webview.getSettings().getCacheMode());

        // With the screen paused and stopped, a copy made 1000 ms earlier must still have shown no
        // word card.
        wikipedia.pause().stop();
        copy(activity, "apple");
        idle(1000);
        assertNull(activity.findViewById(R.id.tv_wordSnackbar_word));
    }

    // ---------------------------------------------------------------- helpers

    /** The start: function grid "维基百科" on HomeActivity's search page. */
    private WikipediaActivity openWikipedia() {
        // Home is paused, then Wikipedia is set up, then home is stopped, matching the order
        // Android uses when one activity covers another.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView grid = home.get().findViewById(R.id.list_search_function);
        // Grid tiles may bind after setup, so the tile is waited for before the click.
        Await.until(() -> row(grid, "维基百科") != null);
        row(grid, "维基百科").performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause();
        wikipedia = Robolectric.buildActivity(WikipediaActivity.class, intent).setup();
        home.stop();
        shadowOf(Looper.getMainLooper()).idle();
        return wikipedia.get();
    }

    /** Copying text in the page puts it on the clipboard. */
    private static void copy(WikipediaActivity activity, String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /** The translation dialog's first card, once it has faded in and its engine has answered. */
    private static String dialogTranslation(WikipediaActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The dialog's views are added to the activity's window after it fades in, so each step is
        // polled: the list, then the first holder, then its text.
        until(() -> decor.findViewById(R.id.list_translate_result) != null);
        RecyclerView results = decor.findViewById(R.id.list_translate_result);
        until(() -> results.findViewHolderForAdapterPosition(0) != null);
        TextView text = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_list_translate_result);
        until(() -> text.getText().length() > 0);
        return text.getText().toString();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Each poll first moves the looper's clock on 50 ms, so posted delays and animations
        // advance while Await.until waits.
        Await.until(() -> {
            idle(50);
            return condition.getAsBoolean();
        });
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }


    /**
     * Searches the activity window's decor, so snackbars attached to it are included.
     */
    private static List<String> texts(WikipediaActivity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a view shows, depth first. */
    private static List<String> texts(View view) {
        return Await.texts(view, new ArrayList<>());
    }
}
