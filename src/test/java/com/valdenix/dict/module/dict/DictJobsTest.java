/*
 * Opens DictActivity with the word, language and optional wordId extras, as its callers do. It
 * then runs the main looper until a dictionary fragment is visible and its pager has an adapter.
 * Each page check selects a tab by title and polls that page's visible texts for every expected
 * string, failing after ten seconds with what was shown. Error tests remove the active network or
 * use an unknown word or wordId, and expect the spinner to stop, no pager adapter, and no history
 * row. The default dictionary comes from SettingUtil; switching comes from taps on the selector's
 * logos, which need a logged-in user.
 */
package com.valdenix.dict.module.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;
import com.valdenix.dict.Await;
import com.valdenix.dict.R;
import com.valdenix.dict.data.dictionary.en.BingRepository;
import com.valdenix.dict.data.dictionary.en.CibaRepository;
import com.valdenix.dict.data.dictionary.en.DictCnRepository;
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository;
import com.valdenix.dict.data.dictionary.en.YoudaoRepository;
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository;
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource;
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord;
import com.valdenix.dict.data.history.HistoryRepository;
import com.valdenix.dict.data.history.local.database.HistoryDatabase;
import com.valdenix.dict.data.history.local.entity.SearchHistory;
import com.valdenix.dict.module.dict.en.bing.BingFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoFragment;
import com.valdenix.dict.module.dict.jp.valdenix.ValdenixJpFragment;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Word page: DictActivity opened with the extras its callers pass (English:
 * word + language "en"; Japanese: word + wordId + language "jp"), each dictionary read page by page
 * against the stand-ins (data: stubs/words.json), switching dictionary, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to lay out every row of a page
public class DictJobsTest {

    @Before
    public void setUp() throws Exception {
        // Logging out first means every test starts as a guest, so the selector's login gate
        // applies unless a test creates a user itself.
        ParseUser.logOut();
        // Fresh history and word caches: the repositories are static and keep what earlier tests loaded.
        Await.freshApp(HistoryRepository.class, HistoryDatabase.class, ValdenixEnRepository.class,
                YoudaoRepository.class, CibaRepository.class, BingRepository.class, DictCnRepository.class,
                ValdenixJapRepository.class, MessageSnackbar.class);
    }

    /** The default dictionary opens, and the search is counted in the history. */
    @Test
    public void openingAWordShowsTheDefaultDictionaryAndCountsTheSearch() {
        // Screenshots are disallowed before the page opens, so its window is expected to carry
        // FLAG_SECURE.
        SettingUtil.setAllowedScreenShot(false);
        DictActivity page = open("book", null, "en");
        assertEquals("大同词典", page.toolbar.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, page.listDictSelector.getVisibility());
        // The selector background follows the current dictionary; the default is expected in
        // #e79686.
        assertEquals(Color.parseColor("#e79686"), selectorColor(page));
        assertTrue(shown(page) instanceof ValdenixEnFragment);
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // The test waits until the row for book reaches count 1. A second open of the same word
        // must then raise the same row to 2, not add another.
        SearchHistory row = history("book", 1);
        assertEquals("n. 书；书籍\nv. 预订；登记", row.getExp());
        assertEquals("en", row.getLanguage());
        open("book", null, "en");
        history("book", 2);
    }

    /**
     * Error: offline, each dictionary that checks the network stops its
     * spinner and shows no page, and the failed Valdenix lookup writes no history row.
     */
    @Test
    public void withoutNetworkNoDictionaryShowsAPageAndNothingIsRecorded() {
        // Clearing the active network before each open makes every dictionary see the device as
        // offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Each listed dictionary is made the default in turn and opened for run. Each must stop
        // its spinner without building a pager.
        for (int dict : new int[]{SettingUtil.VALUE_DICT_EN_VALDENIX, SettingUtil.VALUE_DICT_EN_YOUDAO,
                SettingUtil.VALUE_DICT_EN_BING, SettingUtil.VALUE_DICT_EN_DICT_CN}) {
            SettingUtil.setDefaultDictEN(dict);
            assertLeftEmpty(open("run", null, "en"));
        }
        // One check after the loop covers all four opens, since the list is empty only if none of
        // them stored a search.
        assertTrue(searches().isEmpty());
    }

    /** Error: a word the sites lack stops the spinner and shows no page. */
    @Test
    public void anUnknownWordLeavesEachCrawledDictionaryEmpty() {
        // Each crawled dictionary is made the default in turn and opened for zzxq, which none of
        // them know.
        for (int dict : new int[]{SettingUtil.VALUE_DICT_EN_YOUDAO, SettingUtil.VALUE_DICT_EN_CIBA,
                SettingUtil.VALUE_DICT_EN_BING, SettingUtil.VALUE_DICT_EN_DICT_CN}) {
            SettingUtil.setDefaultDictEN(dict);
            assertLeftEmpty(open("zzxq", null, "en"));
        }
    }

    /** A logged-in user taps each logo; the dictionary, colour and title follow, and it loads. */
    @Test
    public void theSelectorSwitchesToEachDictionaryAndLoadsIt() throws Exception {
        // Await.newUser leaves a user logged in, which lifts the gate checked in
        // loggedOutTheSelectorAsksToLogIn.
        Await.newUser();
        DictActivity page = open("good", null, "en");
        // Rows follow the selector's adapter positions 0 to 4. Each gives the title, selector
        // colour and fragment class a tap on that logo should bring.
        Object[][] logos = {
                {"大同词典", "#e79686", ValdenixEnFragment.class}, {"有道词典", "#e79686", YoudaoFragment.class},
                {"金山词霸", "#7abed1", CibaFragment.class}, {"必应词典", "#44b29d", BingFragment.class},
                {"海词词典", "#48c9b0", DictCnFragment.class}};
        // The loop walks from the last position down, because starting at 0 would tap the
        // dictionary already shown. The final tap returns to the default.
        for (int i = logos.length - 1; i >= 0; i--) {
            tapLogo(page, i);
            assertEquals(logos[i][0], page.toolbar.tvTitle.getText().toString());
            assertEquals(Color.parseColor((String) logos[i][1]), selectorColor(page));
            assertEquals(logos[i][2], shown(page).getClass());
            // The basic page of every dictionary is expected to show the word good.
            assertShows(pager(page), "基本释义", "good");
        }
    }

    /** Gate: logged out, a tap only asks to log in; the selector steps aside until the snackbar goes. */
    @Test
    public void loggedOutTheSelectorAsksToLogIn() {
        DictActivity page = open("good", null, "en");
        // Position 3 is a logo other than the default, so a change of title or fragment would show
        // the gate failed.
        tapLogo(page, 3);
        // While the snackbar shows, the selector is expected to be moved down by exactly 300.
        // Waiting for that value confirms the gate ran.
        until(() -> page.listDictSelector.getTranslationY() == 300);
        assertEquals("登录以后才能切换词典！", snackbarText(page));
        assertEquals("大同词典", page.toolbar.tvTitle.getText().toString());
        assertTrue(shown(page) instanceof ValdenixEnFragment);
        // With no further tap, both the snackbar disappearing and the selector returning to 0 are
        // awaited.
        until(() -> snackbarText(page) == null && page.listDictSelector.getTranslationY() == 0);
    }

    /** The Valdenix English pages; 英汉释义 keeps its phonetic with "修复音标字体" on. */
    @Test
    public void theValdenixEnglishEntryShowsTheWordOnEachPage() {
        SettingUtil.setFixPhoneticFont(true);
        ViewPager pages = pager(open("apple", null, "en"));
        // Each expected string is a substring of the joined page text, so a phonetic like 美
        // [ˈæpəl] can sit inside a longer label.
        assertShows(pages, "基本释义", "apple", "ap·ple", "美 [ˈæpəl]", "英 [ˈæpl]", "CET4 考研",
                "n. 苹果；苹果树", "n. a round fruit with red, green or yellow skin and firm white flesh", "复数 apples");
        assertShows(pages, "英汉释义", "名词", "[ˈæpl]", "苹果树", "She ate an apple after lunch.", "他们在花园里种了一棵苹果树。");
        assertShows(pages, "常用短语", "apple pie", "苹果派", "apple juice");
        assertShows(pages, "例句", "An apple a day keeps the doctor away.", "一天一苹果，医生远离我。");
        assertShows(pages, "全球发音", "美国", "英国", "澳大利亚");
    }

    /** A word missing from the Valdenix table comes from the Youdao page and the translation engine. */
    @Test
    public void aWordOutsideTheValdenixTableIsTranslated() {
        // The Valdenix table has no entry for the two-word phrase, yet the basic page must still
        // show it with its Chinese.
        ViewPager pages = pager(open("apple pie", null, "en"));
        assertShows(pages, "基本释义", "apple pie", "苹果派");
    }

    /** The Youdao pages. */
    @Test
    public void theYoudaoEntryShowsTheWordOnEachPage() {
        SettingUtil.setDefaultDictEN(SettingUtil.VALUE_DICT_EN_YOUDAO);
        ViewPager pages = pager(open("take", null, "en"));
        assertShows(pages, "基本释义", "美 /teɪk/", "v. 拿；带走；花费；乘坐", "过去式 took",
                "to carry something from one place to another", "同义词 : carry,bring,get");
        assertShows(pages, "柯林斯英汉词典", "(动词) to need an amount of time 花费", "到那里要花一小时。");
        assertShows(pages, "21世纪英汉词典", "镜头", "They did the scene in one take.", "take part in");
        assertShows(pages, "词组短语", "take off", "起飞");
        assertShows(pages, "同近义词", "carry");
        assertShows(pages, "同根词", "taker", "接受者");
        assertShows(pages, "词语辨析", "take / bring", "这些动词均表示“带”。");
        assertShows(pages, "双语例句", "We took the train to Paris.", "我们乘火车去了巴黎。");
        assertShows(pages, "原声例句", "Take care of yourself.", "Letters");
        assertShows(pages, "权威例句", "Please take a seat.", "Daily English");
    }

    /** The Ciba pages; the CET page reads the exam class it was given. */
    @Test
    public void theCibaEntryShowsTheWordOnEachPage() {
        SettingUtil.setDefaultDictEN(SettingUtil.VALUE_DICT_EN_CIBA);
        ViewPager pages = pager(open("take", null, "en"));
        assertShows(pages, "基本释义", "美 /teɪk/", "v.拿；带走；花费；乘坐", "过去式:took", "to need an amount of time");
        assertShows(pages, "柯林斯高阶英汉双解", "[VERB] 带走", "Take an umbrella with you.");
        assertShows(pages, "英汉双向大词典", "镜头", "他们一个镜头就拍完了这场戏。");
        // The CET page must show its summary sentence, a past exam sentence and an exam date such
        // as 2014.6.
        assertShows(pages, "四六级真题", "自2010年至今的四级考试中，take至少出现过1次", "It takes time to learn.", "2014.6");
        assertShows(pages, "词根词缀", "词根:take", "taker");
        assertShows(pages, "词组搭配", "take part in", "所有学生都参加比赛。");
        assertShows(pages, "同义词", "carry / bring / get");
        assertShows(pages, "反义词", "give");
        assertShows(pages, "同义词解析", "这些动词均表示“带”。", "bring 带来");
        assertShows(pages, "双语例句", "Please take a seat.", "请坐。");
        assertShows(pages, "权威例句", "We took the train to Paris.", "Travel Notes");
    }

    /** The Bing pages; the antonym page is dropped, apple has none. */
    @Test
    public void theBingEntryShowsTheWordOnEachPage() {
        SettingUtil.setDefaultDictEN(SettingUtil.VALUE_DICT_EN_BING);
        ViewPager pages = pager(open("apple", null, "en"));
        assertShows(pages, "基本释义", "美 /ˈæpəl/", "n. 苹果；苹果树", "web. 苹果公司；苹果电脑", "复数：apples",
                "the tree that produces apples");
        assertShows(pages, "牛津高阶英汉词典", "[C] 苹果", "She ate an apple after lunch.", "the apple of sb's eye", "掌上明珠");
        assertShows(pages, "英汉释义", "苹果；苹果树");
        assertShows(pages, "短语搭配", "red apple; green apple", "eat an apple");
        assertShows(pages, "同义词", "malus; pome");
        assertShows(pages, "例句", "He cut the apple in half.", "他把苹果切成了两半。", "Health Weekly");
        // titles lists every page the adapter holds, so the missing antonym title shows that page
        // was left out rather than left empty.
        assertFalse(titles(pages).contains("反义词"));
    }

    /** The dict.cn pages. */
    @Test
    public void theDictCnEntryShowsTheWordOnEachPage() {
        SettingUtil.setDefaultDictEN(SettingUtil.VALUE_DICT_EN_DICT_CN);
        ViewPager pages = pager(open("good", null, "en"));
        assertShows(pages, "基本释义", "★★★★★", "英 /ɡʊd/", "adj.好的；优秀的；有益的");
        assertShows(pages, "详尽释义", "有益的", "好处");
        assertShows(pages, "双解释义", "of high quality or standard");
        assertShows(pages, "常见句型", "as good as", "工作几乎完成了。");
        assertShows(pages, "常用短语", "good at", "擅长");
        assertShows(pages, "词汇搭配", "(good) idea", "好主意");
        assertShows(pages, "词语用法", "good 的比较级是 better，最高级是 best。");
        assertShows(pages, "词义辨析", "指令人愉快的");
        assertShows(pages, "常见错误", "[误] She is good in English.", "[正] Her English is good.", "[析] 表示擅长用 good at。");
        assertShows(pages, "近反义词", "fine / nice / excellent", "bad / poor");
        assertShows(pages, "例句", "This is a good book.", "这是一本好书。");
    }

    /** The Japanese entry: no selector, the entry's pages, and a history row kept by wordId. */
    @Test
    public void theValdenixJapaneseEntryShowsTheWordOnEachPage() {
        SettingUtil.setLanguage(SettingUtil.VALUE_LANGUAGE_JAPANESE);
        DictActivity page = open("林檎", "jp000001", "jp");
        // Japanese entries hide the dictionary selector entirely, rather than just disabling it.
        assertEquals(View.GONE, page.listDictSelector.getVisibility());
        assertTrue(shown(page) instanceof ValdenixJpFragment);
        ViewPager pages = pager(page);
        assertShows(pages, "基本释义", "林檎", "りんご", "⓪", " / RINGO", "1. 苹果\n2. 苹果树", "バラ科の落葉高木。また、その果実。");
        assertShows(pages, "日汉双解", "名词", "バラ科の落葉高木の果実。", "林檎を食べる。", "吃苹果。");
        assertShows(pages, "例句", "毎日林檎を一つ食べる。", "每天吃一个苹果。");
        // The history row for a Japanese word keeps the wordId passed in the intent.
        assertEquals("jp000001", history("林檎", 1).getWordId());
    }

    /** Error: an unknown wordId stops the spinner, shows no page, and is not kept as an entry. */
    @Test
    public void anUnknownJapaneseWordLeavesThePageEmpty() {
        SettingUtil.setLanguage(SettingUtil.VALUE_LANGUAGE_JAPANESE);
        assertLeftEmpty(open("林檎", "jp999999", "jp"));
        // A second lookup made directly on the repository must still report error, so the failed
        // id was not kept as an entry.
        String again = Await.on(done -> ValdenixJapRepository.getInstance(RuntimeEnvironment.getApplication())
                .getWord("jp999999", new ValdenixJapDateSource.GetWordCallback() {
                    public void onload(ValdenixJapWord word) { done.accept("entry"); }
                    public void error() { done.accept("error"); }
                }));
        assertEquals("error", again);
        assertTrue(searches().isEmpty());
    }

    // ---- driving the word page ----

    /** Starts DictActivity as its callers do and waits until the default dictionary is shown. */
    private static DictActivity open(String word, String wordId, String language) {
        // wordId is added only when given, since English callers pass none. The method waits up to
        // fifteen seconds for a dictionary fragment to be visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictActivity.class)
                .putExtra("word", word).putExtra("language", language);
        if (wordId != null) intent.putExtra("wordId", wordId);
        DictActivity page = Robolectric.buildActivity(DictActivity.class, intent).setup().get();
        until(() -> shown(page) != null);
        return page;
    }

    /** The dictionary fragment on screen. */
    private static Fragment shown(DictActivity page) {
        // Hidden fragments and fragments without a view are skipped. Null is returned until one
        // qualifies, which open and pager poll for.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    /** The shown dictionary's pager, once the dictionary has loaded its pages. */
    private static ViewPager pager(DictActivity page) {
        // The ViewPager must already be in the fragment's view. Its adapter stays null until the
        // dictionary's pages are set, so a non-null adapter means loaded.
        until(() -> find(shown(page).getView(), ViewPager.class).getAdapter() != null);
        return find(shown(page).getView(), ViewPager.class);
    }

    /** The spinner stops and no page comes. */
    private static void assertLeftEmpty(DictActivity page) {
        // The method waits for refreshing to stop, then runs a further second of looper time, so a
        // late pager adapter would still appear before the check for none.
        SwipeRefreshLayout spinner = find(shown(page).getView(), SwipeRefreshLayout.class);
        until(() -> !spinner.isRefreshing());
        idle(1000);
        assertFalse(spinner.isRefreshing());
        assertNull(find(shown(page).getView(), ViewPager.class).getAdapter());
    }

    /** Selects the tab as the user does and waits until its page shows every text. */
    private static void assertShows(ViewPager pages, String tab, String... expected) {
        View host = pages;
        while (find(host, TabLayout.class) == null) host = (View) host.getParent();
        TabLayout tabs = find(host, TabLayout.class);
        // The tab index is taken from the adapter's title order, so the tab and the page fragment
        // read below refer to the same page.
        int index = titles(pages).indexOf(tab);
        if (index < 0) fail("no page " + tab + " in " + titles(pages));
        tabs.getTabAt(index).select();
        Fragment fragment = ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
        // The check repeats every 50 ms of looper time for up to 10 s of wall time. Joining with a
        // separator makes the failure message list every shown text.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            String shown = String.join(" | ", texts(fragment.getView(), new ArrayList<>()));
            boolean all = true;
            // Every expected string must be present in the same pass. A single missing one keeps
            // all false and the loop idles again.
            for (String text : expected) all &= shown.contains(text);
            if (all) return;
            if (System.currentTimeMillis() > end) fail(tab + " shows: " + shown);
            idle(50);
        }
    }

    private static List<String> titles(ViewPager pages) {
        List<String> titles = new ArrayList<>();
        // Titles are listed in adapter order, so an index in this list is the matching tab and
        // page index.
        for (int i = 0; i < pages.getAdapter().getCount(); i++) titles.add(String.valueOf(pages.getAdapter().getPageTitle(i)));
        return titles;
    }

    private static void tapLogo(DictActivity page, int position) {
        // A view holder exists only once the selector has laid out that row, so it is awaited
        // before the tap.
        until(() -> page.listDictSelector.findViewHolderForAdapterPosition(position) != null);
        page.listDictSelector.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.img_item_list_translate_selector_logo).performClick();
        // A short idle lets the tap's posted work run before the caller checks title, colour and
        // fragment.
        idle(50);
    }

    private static int selectorColor(DictActivity page) {
        // The selector background is read as a GradientDrawable with one colour, and
        // getDefaultColor returns it.
        return ((GradientDrawable) page.listDictSelector.getBackground()).getColor().getDefaultColor();
    }

    private static String snackbarText(DictActivity page) {
        // The Material snackbar text id is searched for anywhere in the window. Null means no
        // snackbar is currently shown.
        TextView text = page.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static List<SearchHistory> searches() {
        return Await.on(done -> HistoryRepository.getInstance(RuntimeEnvironment.getApplication()).getSearchHistories(done::accept));
    }

    /** Waits for the history row of the word to reach the count. */
    private static SearchHistory history(String word, int count) {
        // A one-element array lets the lambda hand the row out. Both word and count must match
        // exactly, so history(book, 2) waits for the count to rise from 1.
        SearchHistory[] row = new SearchHistory[1];
        until(() -> {
            for (SearchHistory h : searches()) if (h.getWord().equals(word) && h.getCount() == count) row[0] = h;
            return row[0] != null;
        });
        return row[0];
    }

    // ---- looper and views ----

    /** Runs the main looper, its clock included (the presenters post with delays), until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Gives up after 15 s of wall time. Each failed check advances the looper by 50 ms so
        // delayed posts become due.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle(50);
        }
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs whatever falls due. The
        // short sleep gives background threads real time to finish and post results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try { Thread.sleep(5); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first: the view itself if it matches, otherwise the first match among descendants
        // in child order, or null when there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE drops its whole subtree, and empty TextViews add nothing, so
        // hidden pages and blank labels never satisfy assertShows.
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
