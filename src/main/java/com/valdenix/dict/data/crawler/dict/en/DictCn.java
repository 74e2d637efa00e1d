/*
 * Fetches one word's page from the dict.cn web service and turns its sections into a DictCnWord.
 * The constructor downloads the page once with Jsoup and keeps, for each section, the first
 * element carrying a given class name. Each getter then reads one of those cached elements and
 * returns plain text, a URL, a star count, a JSON array or a string wrapped in ad-hoc tags.
 * getDictWord calls every getter and stores the results. Failures are printed or swallowed, so a
 * missing page or section yields empty strings or 0 rather than an exception.
 */
package com.valdenix.dict.data.crawler.dict.en;

import com.valdenix.dict.data.crawler.pojo.dictCn.FrequencyItem;
import com.valdenix.dict.data.crawler.pojo.dictCn.SentenceFrequencyItem;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.parse.ParseObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DictCn {
    /**
     * Base address; the constructor appends the word exactly as given, with no encoding.
     */
    private static final String URL = "http://dict.cn/";

    private Document rootDocument = null;

    /**
     * Each section field holds the first element with its class name, or stays null when the page
     * or section is missing; every getter below depends on these being set by the constructor.
     */
    private Element wordInfoElement = null;
    private Element expDetailElement = null;                 //意思1
    private Element expDoubleElement = null;                 //意思2
    private Element expENElement = null;                     //意思3
    private Element sentenceElement = null;                  //例句1
    private Element oftenSentenceElement = null;             //例句2
    private Element oftenPhraseElement = null;               //短语
    private Element collocationElement = null;               //固定搭配
    private Element usageElement = null;                     //用法
    private Element discriminateElement = null;              //辨析1
    private Element mistakesElement = null;                  //辨析2
    private Element synonAndAntonElement = null;             //同义反义词

    /**
     * Performs all network access for this object; the getters only read the cached elements, so
     * they can be called any number of times without refetching.
     */
    public DictCn(String word) {
        try {
            // If the fetch fails, rootDocument stays null, each following lookup throws a
            // NullPointerException that is caught, and every section field is left null.
            rootDocument = Jsoup.connect(URL + word).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Each lookup has its own try block so one missing section does not stop the others
            // from being found.
            wordInfoElement = rootDocument.getElementsByClass("word").first();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            expDetailElement = rootDocument.getElementsByClass("layout detail").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            expDoubleElement = rootDocument.getElementsByClass("layout dual").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            expENElement = rootDocument.getElementsByClass("layout en").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sentenceElement = rootDocument.getElementsByClass("layout sort").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            oftenSentenceElement = rootDocument.getElementsByClass("layout patt").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            oftenPhraseElement = rootDocument.getElementsByClass("layout phrase").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            collocationElement = rootDocument.getElementsByClass("layout coll").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            usageElement = rootDocument.getElementsByClass("layout ess").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            discriminateElement = rootDocument.getElementsByClass("layout discrim").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mistakesElement = rootDocument.getElementsByClass("layout comn").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            synonAndAntonElement = rootDocument.getElementsByClass("layout nfo").first();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls every getter once and copies the result into a new DictCnWord; every getter catches
     * its own exceptions, so a missing section only leaves its value empty or 0.
     */
    public DictCnWord getDictWord() {
        DictCnWord word = new DictCnWord();

        word.setWord(getWord());
        word.setSyllable(getSyllable());
        word.setStar(getStar());
        word.setPhoneticUs(getPhoneticUs());
        word.setPhoneticUk(getPhoneticUk());
        word.setUsSoundUrlMan(getUsUrlMan());
        word.setUsSoundUrlWoman(getUsUrlWoman());
        word.setUkSoundUrlMan(getUkUrlMan());
        word.setUkSoundUrlWoman(getUkUrlWoman());

        word.setExpCN(getExpCN());
        word.setShape(getShape());
        word.setFrequency(getFrequency());
        word.setExpDetail(getExpDetail());
        word.setExpDouble(getExpDouble());
        word.setExpEN(getExpEN());

        word.setSentence(getSentence());
        word.setSentenceFrequency(getSentenceFrequency());
        word.setOftenSentence(getOftenSentence());
        word.setOftenPhrase(getOftenPhrase());
        word.setCollocation(getCollocation());

        word.setUsage(getUsage());

        word.setDiscriminate(getDiscriminate());
        word.setMistakes(getMistakes());
        word.setSynonAndAnton(getSynonAndAnton());

        return word;
    }

    /**
     * Returns a freshly constructed DictCnWord without reading the given object or any parsed
     * section.
     */
    public DictCnWord getDictCnWord(ParseObject object) {
        DictCnWord dictCnWord = new DictCnWord();
        return dictCnWord;
    }

    /**
     * Returns the text of the first "keyword" element inside the word block, or "" when the block
     * or keyword is absent.
     */
    public String getWord() {
        String word = "";
        try {
            word = wordInfoElement.getElementsByClass("keyword").first().text();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return word;
    }

    public String getSyllable() {
        String syllable = "";
        try {
            // Unlike getWord, this searches the whole document rather than the word block.
            syllable = rootDocument.getElementsByClass("keyword").first().attr("tip");
            // Keeps what follows the first full-width colon in the tip attribute; if there is no
            // such colon, indexOf gives -1 and the whole attribute is kept.
            syllable = syllable.substring(syllable.indexOf("：") + 1, syllable.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syllable;
    }

    /**
     * Reads the class of the element right after "level-title" and parses the part after the first
     * underscore, so a class of "level_3" gives 3; a missing element or a non-numeric suffix
     * leaves 0.
     */
    public int getStar() {
        int star = 0;
        try {
            String level = wordInfoElement.getElementsByClass("level-title").first().nextElementSibling().attr("class");
            star = Integer.valueOf(level.substring(level.indexOf("_") + 1, level.length()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return star;
    }

    public String getPhoneticUk() {
        String ukPhone = "";
        try {
            // The UK phonetic comes from the first child of the "phonetic" block and the US one
            // from its last child; with a single child both return the same text.
            ukPhone = wordInfoElement.getElementsByClass("phonetic").first().children().first().getElementsByTag("bdo").text();
            // Square brackets around the transcription become slashes, so "[abc]" turns into
            // "/abc/".
            ukPhone = ukPhone.replace("[", "/").replace("]", "/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ukPhone;
    }

    public String getPhoneticUs() {
        String usPhone = "";
        try {
            usPhone = wordInfoElement.getElementsByClass("phonetic").first().children().last().getElementsByTag("bdo").text();
            usPhone = usPhone.replace("[", "/").replace("]", "/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usPhone;
    }

    public String getUkUrlWoman() {
        String ukWomanUrl = "";
        try {
            // Audio paths come from the naudio attribute of the i tags in the first (UK) or last
            // (US) phonetic child; the first i tag feeds the Woman getters and the last feeds the
            // Man getters.
            ukWomanUrl = wordInfoElement.getElementsByClass("phonetic").first().children().first().getElementsByTag("i").first().attr("naudio");
            // The audio host prefix is added only after a successful read, so a missing tag
            // returns "" rather than a bare prefix.
            ukWomanUrl = "http://audio.dict.cn/" + ukWomanUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ukWomanUrl;
    }

    public String getUkUrlMan() {
        String ukManUrl = "";
        try {
            ukManUrl = wordInfoElement.getElementsByClass("phonetic").first().children().first().getElementsByTag("i").last().attr("naudio");
            ukManUrl = "http://audio.dict.cn/" + ukManUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ukManUrl;
    }

    public String getUsUrlWoman() {
        String usWomanUrl = "";
        try {
            usWomanUrl = wordInfoElement.getElementsByClass("phonetic").first().children().last().getElementsByTag("i").first().attr("naudio");
            usWomanUrl = "http://audio.dict.cn/" + usWomanUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usWomanUrl;
    }

    public String getUsUrlMan() {
        String usManUrl = "";
        try {
            usManUrl = wordInfoElement.getElementsByClass("phonetic").first().children().last().getElementsByTag("i").last().attr("naudio");
            usManUrl = "http://audio.dict.cn/" + usManUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usManUrl;
    }

    /**
     * Joins the text of each child of the first "dict-basic-ul" list; because the accumulation is
     * on the result itself, an exception mid-loop returns the lines gathered so far.
     */
    public String getExpCN() {
        String expCN = "";
        try {
            Elements expElements = wordInfoElement.getElementsByClass("dict-basic-ul").first().children();
            for (int i = 0; i < expElements.size(); i++) {
                // A newline follows every item except the last two; with three children "a", "b",
                // "c" the result is "a\nbc".
                expCN += expElements.get(i).text() + (i >= expElements.size() - 2 ? "" : "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expCN;
    }

    /**
     * Pairs each label with the text of its next sibling, one "label value" line per label and no
     * trailing newline; a label with no sibling throws and returns the lines built so far.
     */
    public String getShape() {
        String shape = "";
        try {
            Elements ses = wordInfoElement.getElementsByClass("shape").first().getElementsByTag("label");
            for (int i = 0; i < ses.size(); i++) {
                String label = ses.get(i).text();
                String value = ses.get(i).nextElementSibling().text();
                shape += label + " " + value + (i == ses.size() - 1 ? "" : "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shape;
    }

    public String getFrequency() {
        String frequency = "";
        try {
            // chart data is URL-encoded JSON keyed by 1-based index
            frequency = wordInfoElement.getElementById("dict-chart-basic").attr("data");
            // Once decoding succeeds, frequency holds the decoded JSON, so a failure further down
            // returns that JSON string instead of "".
            frequency = URLDecoder.decode(frequency, "utf-8");
            // Each entry is turned back into a JSON tree and read a second time into its typed
            // item.
            LinkedTreeMap<String, LinkedTreeMap<String, String>> map = new Gson().fromJson(frequency, LinkedTreeMap.class);
            List<FrequencyItem> items = new ArrayList<>();
            // Keys are looked up as "1", "2", and so on up to the map size; a missing key gives
            // null, getAsJsonObject then throws and the method returns the decoded string from
            // above.
            for (int i = 0; i < map.size(); i++) {
                FrequencyItem item = new Gson().fromJson(new Gson().toJsonTree(map.get(i + 1 + "")).getAsJsonObject(), FrequencyItem.class);
                items.add(item);
            }
            // The result is the list of typed items re-serialised as a JSON array, in key order.
            frequency = new Gson().toJson(items);
            map.clear();
            items.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frequency;
    }

    /**
     * Builds an expDetail string with one item per span: the span text as wordClass plus each li
     * of the span's next sibling as an expItem; any exception, such as a span with no sibling,
     * returns "".
     */
    public String getExpDetail() {
        String exp = "";
        try {
            // getElementsByTag collects every descendant span, not only direct children, so each
            // nested span is treated as a word-class header too.
            Elements ps = expDetailElement.getElementsByTag("span");
            String item = "";
            for (Element p : ps) {
                String wordClass = "<wordClass>" + p.text() + "</wordClass>";
                try {
                    // Removes the first parenthesised part, so "adj.(abc)" becomes "adj."; with no
                    // "(" indexOf gives -1, substring throws, and the empty catch keeps the text
                    // unchanged.
                    String temp = wordClass.substring(wordClass.indexOf("("), wordClass.indexOf(")") + 1);
                    wordClass = wordClass.replace(temp, "");
                } catch (Exception e) {
                }
                Elements lis = p.nextElementSibling().getElementsByTag("li");
                String expItem = "";
                for (Element li : lis) {
                    expItem += "<expItem>" + li.text() + "</expItem>";
                }
                item += "<item>" + wordClass + expItem + "</item>";
            }
            exp += "<expDetail>" + item + "</expDetail>";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exp;
    }

    /**
     * Same span-then-sibling walk as getExpDetail, but each li is split into the text of its
     * strong tags as expCN and its own direct text as expEN; all errors are swallowed and return
     * "".
     */
    public String getExpDouble() {
        String expDouble = "";
        try {
            Elements spans = expDoubleElement.getElementsByTag("span");
            String item = "";
            for (Element span : spans) {
                String wordClass = "<wordClass>" + span.text() + "</wordClass>";
                Elements lis = span.nextElementSibling().getElementsByTag("li");
                String expItem = "";
                for (Element li : lis) {
                    String expCN = "<expCN>" + li.getElementsByTag("strong").text() + "</expCN>";
                    // ownText excludes text inside child elements, so the strong part is not
                    // repeated in expEN.
                    String expEN = "<expEN>" + li.ownText() + "</expEN>";
                    expItem += "<expItem>" + expCN + expEN + "</expItem>";
                }
                item += "<item>" + wordClass + expItem + "</item>";
            }
            expDouble = "<expDouble>" + item + "</expDouble>";
        } catch (Exception e) {

        }
        return expDouble;
    }

    /**
     * Each li gives its own direct text as the definition and the text of its p tags as the
     * example sentence; if any span lacks a following sibling the whole method returns "".
     */
    public String getExpEN() {
        String en = "";
        try {
            Elements spans = expENElement.getElementsByTag("span");
            String item = "";
            for (Element span : spans) {
                String wordClass = "<wordClass>" + span.text() + "</wordClass>";
                Elements lis = span.nextElementSibling().getElementsByTag("li");
                String expItem = "";
                for (Element li : lis) {
                    // Semicolons in the definition become periods.
                    String exp = "<exp>" + li.ownText().replace(";", ".") + "</exp>";
                    String sentenceStrig = "";
                    try {
                        // getElementsByTag returns an empty list when there is no p, so
                        // sentenceStrig becomes "" rather than throwing.
                        sentenceStrig = li.getElementsByTag("p").text();
                    } catch (Exception e) {

                    }
                    String sentence = "<sentence>" + sentenceStrig + "</sentence>";
                    expItem += "<expItem>" + exp + sentence + "</expItem>";
                }
                item += "<item>" + wordClass + expItem + "</item>";
            }
            en = "<expEN>" + item + "</expEN>";
        } catch (Exception e) {

        }
        return en;
    }

    /**
     * Every remaining div is a section title whose next sibling holds the example list; each li
     * must contain a br, with the English before it and the Chinese after it.
     */
    public String getSentence() {
        String sentence = "";
        try {
            Elements divs = sentenceElement.getElementsByTag("div");
            String item = "";
            for (Element div : divs) {
                // The tag search also returns the container div itself and the chart div, so both
                // are skipped here.
                if (div.attr("class").equals("layout sort") || div.attr("id").equals("dict-chart-examples")) {
                    continue;
                }
                String typeSentence = "<title>" + div.text() + "</title>";
                String sentenceItem = "";
                Elements lis = div.nextElementSibling().getElementsByTag("li");
                for (Element li : lis) {
                    // Splitting the li's inner HTML keeps any markup inside each half; an li
                    // without a br leaves only index 0, the [1] lookup throws, and the whole
                    // method returns "".
                    String en = "<en>" + li.html().split("<br>")[0] + "</en>";
                    String cn = "<cn>" + li.html().split("<br>")[1] + "</cn>";
                    sentenceItem += "<sentenceItem>" + en + cn + "</sentenceItem>";
                }
                item += "<item>" + typeSentence + sentenceItem + "</item>";
            }
            sentence = "<sentence>" + item + "</sentence>";
        } catch (Exception e) {

        }
        return sentence;
    }

    /**
     * Same decode, re-type and re-serialise steps as getFrequency, using the "dict-chart-examples"
     * chart and SentenceFrequencyItem; a failure after decoding returns the decoded string, and
     * other errors return "" silently.
     */
    public String getSentenceFrequency() {
        String sentenceFrequency = "";
        try {
            sentenceFrequency = sentenceElement.getElementById("dict-chart-examples").attr("data");
            sentenceFrequency = URLDecoder.decode(sentenceFrequency, "utf-8");
            LinkedTreeMap<String, LinkedTreeMap<String, String>> map = new Gson().fromJson(sentenceFrequency, LinkedTreeMap.class);
            List<SentenceFrequencyItem> items = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) {
                SentenceFrequencyItem item = new Gson().fromJson(new Gson().toJsonTree(map.get(i + 1 + "")).getAsJsonObject(), SentenceFrequencyItem.class);
                items.add(item);
            }
            sentenceFrequency = new Gson().toJson(items);
            map.clear();
            items.clear();
        } catch (Exception e) {

        }
        return sentenceFrequency;
    }

    /**
     * Walks the section's direct children; each ol is one sentence group, titled by the elements
     * just before it.
     */
    public String getOftenSentence() {
        String oftenSentence = "";
        try {
            Elements elements = oftenSentenceElement.children();
            String item = "";
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                if (element.tagName().equals("ol")) {
                    String itemTitle = "";
                    try {
                        // Titles are found by fixed offsets: a div three places back, a b two back
                        // and a b one back. For children [div, b, b, ol] the ol gets all three;
                        // for [div, b, ol] only the subtitle is set, since a div at i-2 is not a
                        // b.
                        if (elements.get(i - 3).tagName().equals("div")) {
                            itemTitle = "<itemTitle>" + elements.get(i - 3).text() + "</itemTitle>";
                        }
                    } catch (Exception e) {

                    }
                    String sentenceTitle = "";
                    try {
                        if (elements.get(i - 2).tagName().equals("b")) {
                            sentenceTitle = "<sentenceTitle>" + elements.get(i - 2).text() + "</sentenceTitle>";
                        }
                    } catch (Exception e) {

                    }
                    String sentenceSubTitle = "";
                    try {
                        if (elements.get(i - 1).tagName().equals("b")) {
                            sentenceSubTitle = "<sentenceSubTitle>" + elements.get(i - 1).text() + "</sentenceSubTitle>";
                        }
                    } catch (Exception e) {

                    }
                    String sentenceItem = "";
                    Elements sentences = element.children();
                    for (int j = 0; j < sentences.size(); j++) {
                        Element sentence = sentences.get(j);
                        // Numbering restarts at 1 for each ol, and the group's titles are repeated
                        // inside every item.
                        String index = "<index>" + (j + 1) + "</index>";
                        String en = "<en>" + sentence.html().split("<br>")[0] + "</en>";
                        // A child without a br has no [1] part; the exception aborts the whole
                        // method and it returns "".
                        String cn = "<cn>" + sentence.html().split("<br>")[1] + "</cn>";
                        sentenceItem += "<item>" + itemTitle + sentenceTitle + sentenceSubTitle + index + en + cn + "</item>";
                    }
                    item += sentenceItem;
                }
            }
            oftenSentence = "<oftenSentence>" + item + "</oftenSentence>";
        } catch (Exception e) {

        }
        return oftenSentence;
    }

    /**
     * For each dl: the dt text as title, the first ol's own text as explanation, the first
     * strong's text as phrase, and the p tags as sentence pairs.
     */
    public String getOftenPhrase() {
        String oftenPhrase = "";
        try {
            Elements dls = oftenPhraseElement.getElementsByTag("dl");
            String item = "";
            for (Element dl : dls) {
                String phraseTitle = "<title>" + dl.getElementsByTag("dt").text() + "</title>";
                String explain = "";
                if (dl.getElementsByTag("ol").first() != null)
                    explain = "<explain>" + dl.getElementsByTag("ol").first().ownText() + "</explain>";
                String phrase = "";
                if (dl.getElementsByTag("strong").first() != null)
                    phrase = "<phrase>" + dl.getElementsByTag("strong").first().text() + "</phrase>";
                Elements ps = dl.getElementsByTag("p");
                String sentenceItem = "";
                // Paragraphs are taken two at a time as English then Chinese; an odd count makes
                // get(i + 1) throw and the whole method returns "".
                for (int i = 0; i < ps.size(); i = i + 2) {
                    String en = "<en>" + ps.get(i).text() + "</en>";
                    String cn = "<cn>" + ps.get(i + 1).text() + "</cn>";
                    sentenceItem += "<sentenceItem>" + en + cn + "</sentenceItem>";
                }
                item += "<item>" + phraseTitle + explain + phrase + sentenceItem + "</item>";
            }
            oftenPhrase = "<OftenPhrase>" + item + "</OftenPhrase>";
        } catch (Exception e) {

        }
        return oftenPhrase;
    }

    /**
     * Each ul is one collocation group, titled by a div two children back and a b one child back,
     * by the same fixed-offset look-back as getOftenSentence.
     */
    public String getCollocation() {
        String collection = "";
        try {
            Elements elements = collocationElement.children();
            String item = "";
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                if (element.tagName().equals("ul")) {
                    String itemTitle = "";
                    try {
                        if (elements.get(i - 2).tagName().equals("div")) {
                            itemTitle = "<itemTitle>" + elements.get(i - 2).text() + "</itemTitle>";
                        }
                    } catch (Exception e) {

                    }
                    String itemSubTitle = "";
                    try {
                        if (elements.get(i - 1).tagName().equals("b")) {
                            itemSubTitle = "<itemSubTitle>" + elements.get(i - 1).text() + "</itemSubTitle>";
                        }
                    } catch (Exception e) {

                    }
                    Elements lis = element.getElementsByTag("li");
                    String phrseItem = "";
                    for (Element li : lis) {
                        // Anchor text is the phrase, with the full-width brackets 〔 and 〕 turned
                        // into ASCII parentheses; the li's own direct text is its explanation.
                        String phrase = "<phrase>" + li.getElementsByTag("a").text().replace("〔", "(").replace("〕", ")") + "</phrase>";
                        String exp = "<explain>" + li.ownText() + "</explain>";
                        phrseItem += "<phraseItem>" + phrase + exp + "</phraseItem>";
                    }
                    item += "<item>" + itemTitle + itemSubTitle + phrseItem + "</item>";
                }
            }
            collection = "<collocation>" + item + "</collocation>";
        } catch (Exception e) {

        }
        return collection;
    }

    /**
     * Each span's next sibling holds li entries; their full texts are concatenated as usageContent
     * tags under that span's wordClass.
     */
    public String getUsage() {
        String usage = "";
        try {
            Elements spans = usageElement.getElementsByTag("span");
            String item = "";
            for (Element span : spans) {
                String wordClass = "<wordClass>" + span.text() + "</wordClass>";
                Elements lis = span.nextElementSibling().getElementsByTag("li");
                String contentItem = "";
                for (Element li : lis) {
                    String content = "<usageContent>" + li.text() + "</usageContent>";
                    contentItem += content;
                }
                item += "<item>" + wordClass + contentItem + "</item>";
            }
            usage = "<usage>" + item + "</usage>";
        } catch (Exception e) {

        }
        return usage;
    }

    /**
     * Each dl gives its dt text as title and all its li texts joined by "||" as content, so three
     * items "a", "b", "c" give "a||b||c".
     */
    public String getDiscriminate() {
        String discriminate = "";
        try {
            Elements dls = discriminateElement.getElementsByTag("dl");
            String item = "";
            for (Element dl : dls) {
                String ddStr = "<title>" + dl.getElementsByTag("dt").text() + "</title>";
                Elements lis = dl.getElementsByTag("li");
                String dds = "";
                for (int i = 0; i < lis.size(); i++) {
                    Element li = lis.get(i);
                    dds = dds + li.text() + (i == lis.size() - 1 ? "" : "||");
                }
                dds = "<content>" + dds + "</content>";
                item += "<item>" + ddStr + dds + "</item>";
            }
            discriminate = "<discriminate>" + item + "</discriminate>";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discriminate;
    }

    /**
     * For each span, the sibling's direct text is split on a full-width full stop plus space into
     * sentences, matched in order with the children whose b label is "误".
     */
    public String getMistakes() {
        String mistakes = "";
        try {
            Elements spans = mistakesElement.getElementsByTag("span");
            String item = "";
            for (Element span : spans) {
                String wordClass = "<wordClass>" + span.text() + "</wordClass>";
                String[] sentences = span.nextElementSibling().ownText().split("。 ");
                Elements bs = span.nextElementSibling().children();
                String sentenceItem = "";
                int index = 0;
                for (int i = 0; i < bs.size(); i++) {
                    Element b = bs.get(i);
                    // The index counter advances only for these labelled children, so the nth such
                    // child takes sentences[n]; fewer sentences than labels throws and the method
                    // returns "".
                    if (b.getElementsByTag("b").text().equals("误")) {
                        String sentence = "<cn>" + sentences[index] + "</cn>";
                        String mistake = "<error>" + b.ownText() + "</error>";
                        // The child right after a "误" child is always read as the first proper
                        // form.
                        String proper01 = "<proper01>" + bs.get(i + 1).ownText() + "</proper01>";
                        String proper02 = "";
                        String analyze;
                        // When the second child after is labelled "正" it is a second proper form
                        // and the analysis is the third; otherwise the second child is the
                        // analysis. Running past the last child throws and returns "".
                        if (bs.get(i + 2).getElementsByTag("b").text().equals("正")) {
                            proper02 = "<proper02>" + bs.get(i + 2).ownText() + "</proper02>";
                            analyze = "<analyze>" + bs.get(i + 3).ownText() + "</analyze>";
                        } else {
                            analyze = "<analyze>" + bs.get(i + 2).ownText() + "</analyze>";
                        }
                        index++;
                        sentenceItem += "<mistakeItem>" + sentence + mistake + proper01 + proper02 + analyze + "</mistakeItem>";
                    }
                }
                item += "<item>" + wordClass + sentenceItem + "</item>";
            }
            mistakes = "<mistakes>" + item + "</mistakes>";
        } catch (Exception e) {
        }
        return mistakes;
    }

    /**
     * Each div after the container is a heading whose full-width brackets are stripped; the next
     * sibling's anchor texts, joined by spaces, form the content, and a heading with no sibling
     * returns "".
     */
    public String getSynonAndAnton() {
        String synonAndAnton = "";
        try {
            Elements elements = synonAndAntonElement.getElementsByTag("div");
            // the first div is the section container itself
            elements.remove(0);
            String item = "";
            for (Element element : elements) {
                String title = "<title>" + element.text().replace("【", "").replace("】", "") + "</title>";
                String content = "<content>" + element.nextElementSibling().getElementsByTag("a").text() + "</content>";
                item += "<item>" + title + content + "</item>";
            }
            synonAndAnton = "<synonAndAnton>" + item + "</synonAndAnton>";
        } catch (Exception e) {
        }
        return synonAndAnton;
    }

}
