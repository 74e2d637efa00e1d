/*
 * Fetches the dictionary page for one English word over HTTP, parses it with jsoup, and returns
 * its sections as plain strings or as hand-built, XML-like tag strings. The constructor downloads
 * the page into root. Each init method then caches the first element of one page section in a
 * field, and each getter reads only its own cached section. Every lookup and getter catches its
 * exceptions, so a failed download or a missing section makes the matching getter return an empty
 * string rather than throw.
 */
package com.valdenix.dict.data.crawler.dict.en;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HJDict {

    /**
     * The looked-up word is appended directly to this base to form the request address.
     */
    private static final String URL = "https://dict.hjenglish.com/w/";

    /**
     * This is the parsed page. It stays null if the request throws, and then every section field
     * stays null too.
     */
    private Document root;

    /**
     * These five fields each hold the first match of one section, or null when the page lacks it.
     * A getter that meets null throws inside its try and returns an empty string.
     */
    private Element wordInfoElement;
    private Element dictElement;
    private Element phraseElement;
    private Element expENElement;
    private Element synAndAntElement;

    /**
     * The init calls must run after the fetch, because each of them reads root.
     */
    public HJDict(String word) {
        try {
            // These headers go with the fetch: a fixed browser User-Agent and stored cookie and
            // cache-validator values, all sent as given.
            Map<String, String> head = new HashMap<>();
            head.put("Cookie", "HJ_UID=<HJ_UID>; HJ_CMATCH=1; TRACKSITEMAP=3%2C88%2C; HJ_SID=<HJ_SID>; HJ_SSID_3=<HJ_SSID_3>; HJ_CSST_3=0; HJ_CST=0; _REF=https%3A%2F%2Fwww.baidu.com%2Flink%3Furl%3DVEqazrYBxasKH3TtgSxa5Su8pEgoXK2P7Ctxdy9wl1c4xpOKa2wHjB4Qv03ps78A%26ck%3D5691.4.112.242.249.346.718.592%26shh%3Dwww.baidu.com%26sht%3Dbaidu%26wd%3D%26eqid%3Ddc3460e00003d562000000055badd866; _SREF_3=https%253A%252F%252Fwww.baidu.com%252Flink%253Furl%253DVEqazrYBxasKH3TtgSxa5Su8pEgoXK2P7Ctxdy9wl1c4xpOKa2wHjB4Qv03ps78A%2526ck%253D5691.4.112.242.249.346.718.592%2526shh%253Dwww.baidu.com%2526sht%253Dbaidu%2526wd%253D%2526eqid%253Ddc3460e00003d562000000055badd866");
            head.put("Host", "dict.hjenglish.com");
            head.put("If-None-Match", "bb42-ebZy6bzrlKQusrDjKjhrj4D5jrw");
            head.put("Referer", "https://dict.hjenglish.com/" );
            head.put("Upgrade-Insecure-Requests", "1");
            head.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/68.0.3440.84 Safari/537.36");

            // With ignoreHttpErrors, an error status still yields a parsed Document instead of an
            // exception. With ignoreContentType, non-HTML responses are not rejected. Any other
            // failure skips all five init calls.
            root = Jsoup.connect(HJDict.URL + word)
                    .ignoreHttpErrors(true)
                    .ignoreContentType(true)
                    .headers(head)
                    .get();

            initWordInfoElement();
            initDictElement();
            initPhraseElement();
            initExpEN();
            initSynAndAntElement();

        } catch (Exception e) {

        }
    }

    /**
     * Each init method keeps only the first element with its class, so later duplicates are
     * ignored. If root is null, the call throws and the field stays null.
     */
    private void initWordInfoElement() {
        try {
            this.wordInfoElement = root.getElementsByClass("word-details-pane-header").first();
        } catch (Exception e) {

        }
    }

    private void initDictElement() {
        try {
            this.dictElement = root.getElementsByClass("word-details-item detail").first();
        } catch (Exception e) {

        }
    }

    private void initPhraseElement() {
        try {
            this.phraseElement = root.getElementsByClass("phrase-items").first();
        } catch (Exception e) {

        }
    }

    private void initExpEN() {
        try {
            this.expENElement = root.getElementsByClass("enen-groups").first();
        } catch (Exception e) {

        }
    }

    private void initSynAndAntElement() {
        try {
            this.synAndAntElement = root.getElementsByClass("word-details-item-content synant-content").first();
        } catch (Exception e) {

        }
    }

    public String getWord() {
        String result = "";
        try {
            // Calling text() on Elements joins the text of all matches with spaces.
            result = wordInfoElement.getElementsByClass("word-text").text();
        } catch (Exception e) {

        }

        return result;
    }

    public String getPhoneticUk() {
        String result = "";

        try {
            result = wordInfoElement.getElementsByClass("pronounce-value-en").text();
            // Square brackets become slashes, so "[abc]" is returned as "/abc/".
            result = result.replace("[", "/").replace("]", "/");
        } catch (Exception e) {

        }

        return result;
    }

    public String getPhoneticUs() {
        String result = "";

        try {
            result = wordInfoElement.getElementsByClass("pronounce-value-us").text();
            result = result.replace("[", "/").replace("]", "/");
        } catch (Exception e) {

        }

        return result;
    }

    public String getPhoneticUkUrl() {
        String result = "";

        try {
            // The audio address is the data-src attribute of the element right after the first UK
            // pronunciation. If there is no such sibling, the call throws and the result stays "".
            result = wordInfoElement.getElementsByClass("pronounce-value-en").first().nextElementSibling().attr("data-src");
        } catch (Exception e) {

        }

        return result;
    }

    public String getPhoneticUsUrl() {
        String result = "";

        try {
            result = wordInfoElement.getElementsByClass("pronounce-value-us").first().nextElementSibling().attr("data-src");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getBaseExplain() {
        String result = "";

        try {
            // The paragraphs come only from the first "simple" block. If there is no such block,
            // the result is "".
            Elements elementsP = wordInfoElement
                    .getElementsByClass("simple")
                    .first()
                    .getElementsByTag("p");

            for (int i = 0; i < elementsP.size(); i++) {
                Element e = elementsP.get(i);
                // A newline goes between paragraphs but not after the last one: paragraphs a, b
                // and c give "a\nb\nc".
                result += e.text() + ((i == elementsP.size() - 1) ? "" : "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds dictExplain holding one testTag, then one item per dl. Each item holds a wordClass,
     * an optional phonetic, and one explainItem per dd. Each explainItem holds its index, its
     * explain text and its sentenceItems.
     */
    public String getDictExplain() {
        String result;

        try {
            String testTag = "<testTag>" + dictElement.getElementsByClass("detail-tags-en clearfix").text() + "</testTag>";

            String items = "";
            Elements dlElements = dictElement.getElementsByTag("dl");
            for (Element dlElement : dlElements) {
                // ownText leaves out the text of child elements. A dl without a dt makes first()
                // null, so the whole method returns "".
                String wordClassTag = "<wordClass>" + dlElement.getElementsByTag("dt").first().ownText() + "</wordClass>";
                // When a dl has no detail-pron element, the phonetic tag is omitted rather than
                // written empty.
                String phoneticTag = (dlElement.getElementsByClass("detail-pron").first() != null) ? "<phonetic>" + dlElement.getElementsByClass("detail-pron").first().text() + "</phonetic>" : "";

                String explainItems = "";
                Elements explainElements = dlElement.getElementsByTag("dd");
                for (int i = 0; i < explainElements.size(); i++) {
                    Element explainElement = explainElements.get(i);
                    // Numbering starts at 1 and restarts for each dl, so the second dd of any dl
                    // is always index 2.
                    String indexTag = "<index>" + (i + 1) + "</index>";
                    String explainTag = "<explain>" + explainElement.getElementsByTag("h3").text() + "</explain>";

                    //替换（
                    explainTag = explainTag.replace("（", "(").replace("）", ")");

                    String sentenceItems = "";
                    Elements sentenceElements = explainElement.getElementsByTag("li");
                    for (Element e : sentenceElements) {
                        String enTag = "<en>" + e.getElementsByClass("def-sentence-from").text() + "</en>";
                        String cnTag = "<cn>" + e.getElementsByClass("def-sentence-to").text() + "</cn>";
                        // A sentence li with no word-audio element throws here, which discards the
                        // entire result, not just this sentence.
                        String soundUrlTag = "<soundUrl>" + e.getElementsByClass("word-audio").first().attr("data-src") + "</soundUrl>";
                        sentenceItems += "<sentenceItem>" + enTag + cnTag + soundUrlTag + "</sentenceItem>";
                    }

                    explainItems += "<explainItem>" + indexTag + explainTag + sentenceItems + "</explainItem>";
                }

                items += "<item>" + wordClassTag + phoneticTag + explainItems + "</item>";
            }

            result = "<dictExplain>" + testTag + items + "</dictExplain>";

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly built string is dropped and "" is returned.
            result = "";
        }
        return result;
    }

    public String getPhrase() {
        String result = "";

        try {
            String items = "";
            Elements elements = phraseElement.getElementsByTag("li");
            for (int i = 0; i < elements.size(); i++) {
                Element e = elements.get(i);
                String indexTag = "<index>" + (i + 1) + "</index>";
                // The first child gives the English text and the last child the Chinese text. An
                // li with one child puts the same text in both tags. An li with no children
                // empties the whole result.
                String enTag = "<en>" + e.children().first().text() + "</en>";
                String cnTag = "<cn>" + e.children().last().text() + "</cn>";
                items += "<item>" + indexTag + enTag + cnTag + "</item>";
            }

            // If the phrase section exists but holds no li, the result is "<phrase></phrase>".
            result = "<phrase>" + items + "</phrase>";
        } catch (Exception e) {

        }

        return result;
    }

    public String getExpEN() {
        String result = "";

        try {
            Elements dlElements = expENElement.getElementsByTag("dl");
            String items = "";
            for (Element e : dlElements) {
                // Unlike getDictExplain, this uses text(), so the text of nested elements inside
                // dt is kept.
                String wordClassTag = "<wordClass>" + e.getElementsByTag("dt").first().text() + "</wordClass>";

                String explains = "";
                Elements ddElements = e.getElementsByTag("dd");
                for (Element ddElement : ddElements) {
                    String explainTag = "<explain>" + ddElement.text() + "</explain>";
                    explains += explainTag;
                }

                items += "<item>" + wordClassTag + explains + "</item>";
            }

            result = "<expEN>" + items + "</expEN>";
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Synonyms and antonyms come from the first syn and first ant blocks inside the cached
     * section.
     */
    public String getSynAndAnt() {
        String result = "";

        try {
            Element synElement = synAndAntElement.getElementsByClass("syn").first();
            String synTag = "";
            if(synElement != null) {
                Elements tdElements = synElement.getElementsByTag("td");
                String syns = "";
                for(int i = 0; i < tdElements.size(); i++) {
                    Element tdElement = tdElements.get(i);
                    // Cells are comma-joined with no trailing comma: three cells x, y and z give
                    // "x,y,z".
                    syns += tdElement.text() + (i == tdElements.size() - 1 ? "" : ",");
                }
                synTag = "<syn>" + syns + "</syn>";
            }

            Element antElement = synAndAntElement.getElementsByClass("ant").first();
            String antTag = "";
            if(antElement != null) {
                Elements tdElements = antElement.getElementsByTag("td");
                String ants = "";
                for(int i = 0; i < tdElements.size(); i++) {
                    Element tdElement = tdElements.get(i);
                    ants += tdElement.text() + (i == tdElements.size() - 1 ? "" : ",");
                }
                antTag = "<ant>" + ants + "</ant>";
            }

            // A missing syn or ant block only omits its tag, so if both are missing the result is
            // "<synAndAnt></synAndAnt>". A null section field makes the result "".
            result = "<synAndAnt>" + synTag + antTag + "</synAndAnt>";
        } catch (Exception e) {

        }

        return result;
    }
}
