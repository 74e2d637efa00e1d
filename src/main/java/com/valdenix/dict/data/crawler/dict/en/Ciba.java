/*
 * Fetches one English word's dictionary entry from a web service and flattens it into a CibaWord
 * record. The constructor makes a single JSON request and keeps the response twice: once as a
 * typed CibaDict and once as a raw JsonObject. Each getter then reads one piece from these fields
 * and turns any failure into an empty string. Phonetics, sounds, Chinese meanings and word forms
 * come from the typed tree. Other sections are copied verbatim as small JSON strings, and the two
 * example-sentence getters each fetch and scrape two extra HTML pages.
 */
package com.valdenix.dict.data.crawler.dict.en;

import com.valdenix.dict.data.crawler.pojo.ciba.CibaDict;
import com.valdenix.dict.data.crawler.pojo.ciba.authority.Authority;
import com.valdenix.dict.data.crawler.pojo.ciba.baseInfo.Part;
import com.valdenix.dict.data.crawler.pojo.ciba.bilingual.Bilingual;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 爬取金山词霸的单词数据
 */
public class Ciba {
    /**
     * Endpoint for the JSON lookup; the query parameters built in the constructor select the
     * action and the word.
     */
    private static final String URL = "http://www.iciba.com/index.php";
    /**
     * Lookup term as passed in; getBilingual and getAuthority concatenate it as is into their page
     * URLs.
     */
    private String word;
    /**
     * Stays null if the request or parsing in the constructor failed; every getter that reads it
     * then throws inside its try and returns "".
     */
    private CibaDict dict;
    /**
     * The same response as an untyped tree, so sections with no typed mapping can be re-serialized
     * verbatim.
     */
    private JsonObject jsonObject;

    public Ciba(String word) {
        this.word = word;
        // Failures are only printed, so a Ciba object always comes back, possibly with null dict
        // and jsonObject.
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Host", "www.iciba.com");
            headers.put("Referer", "http://www.iciba.com/" + word);
            headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
            headers.put("Cookie", "is_new_index=1; UM_distinctid=1676ffe59d2abf-0cbee8b3bab862-b79183d-1fa400-1676ffe59d3f0; __SDID=73908fd5cbf4a597; iciba_u_rand=a7492f624738fba9ff122275570fae9f%40203.0.113.28; iciba_u_rand_t=1549971373; screen-skin=screen-blue; cbdownload_time=download; CNZZDATA1257391275=248586085-1543770562-null%7C1549976974; cbdownload_num=7; search-history=wonder%2Cuniform; CNZZDATA1256556802=262055950-1543772209-http%253A%252F%252Fwww.iciba.com%252F%7C1549980507; c_word_history=uniform%2Cwonder%2CLife+itself%2C+without+the+assistance+of+colleges+and+universities%2C+is+becoming+an+advanced+institution+of+learning.");

            Map<String, String> params = new HashMap<String, String>();
            params.put("a", "getWordMean");
            params.put("c", "search");
            params.put("word", word);
            params.put("list", "1,2,3,4,5,8,9,10,12,13,14,15,18,21,22,24,3003,3004,3005");
            // Current time in milliseconds, so each request's query string differs.
            params.put("_", System.currentTimeMillis() + "");

            // ignoreContentType is required because the body is JSON, which Jsoup would otherwise
            // reject as a non-HTML response.
            String json = Jsoup.connect(URL).ignoreContentType(true).headers(headers).data(params).execute().body();
            // Parsed twice from one body: typed for the base info, raw for the passthrough
            // sections.
            dict = new Gson().fromJson(json, CibaDict.class);
            jsonObject = new Gson().fromJson(json, JsonObject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据字典数据对词霸中的核心字段进行提取
     *
     * @return 某个单词ciba中的信息
     */
    public CibaWord getCibaWord() {

        // The local variable shadows the field, and setWord receives the word name from the
        // response, not the constructor argument. Building the record triggers four more HTTP
        // requests, two each in getBilingual and getAuthority.
        CibaWord word = new CibaWord();
        word.setWord(this.getWord());
        word.setPhoneticUs(this.getPhoneticUs());
        word.setPhoneticUk(this.getPhoneticUk());
        word.setSoundUsUrl(this.getSoundUsUrl());
        word.setSoundUkUrl(this.getSoundUkUrl());
        word.setExpCN(this.getExpCN());
        word.setShape(this.getShape());
        word.setCet4(this.getCet4());
        word.setCet6(this.getCet6());
        word.setCollins(this.getCollins());
        word.setWordRoot(this.getWordRoot());
        word.setPhrase(this.getPhrase());
        word.setSynonym(this.getSynonym());
        word.setAntonym(this.getAntonym());
        word.setAnalysis(this.getAnalysis());
        word.setExpEn2En(this.getExpEn2En());
        word.setExpEn2Cn(this.getExpEn2Cn());
        word.setBilingual(this.getBilingual());
        word.setAuthority(this.getAuthority());
        return word;
    }

    /**
     * @return 单词名称
     */
    public String getWord() {
        String word = "";
        try {
            word = dict.baesInfo.word_name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return word;
    }

    /**
     * @return 英式注音
     */
    public String getPhoneticUk() {
        String phoneticUk = "";
        try {
            // Only the first symbols entry is used, with spaces stripped and slashes added, e.g.
            // "a b" becomes "/ab/". An empty list or a null field throws, and the method returns
            // "".
            phoneticUk = "/" + dict.baesInfo.symbols.get(0).ph_en.replace(" ", "") + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneticUk;
    }

    /**
     * @return 美式注音
     */
    public String getPhoneticUs() {
        String phoneticUs = "";
        try {
            phoneticUs = "/" + dict.baesInfo.symbols.get(0).ph_am.replace(" ", "") + "/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneticUs;
    }

    /**
     * @return 英式声音链接
     */
    public String getSoundUkUrl() {
        String soundUkUrl = "";
        try {
            // If ph_en_mp3 is absent, the assignment succeeds with null, so this returns null
            // rather than "".
            soundUkUrl = dict.baesInfo.symbols.get(0).ph_en_mp3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return soundUkUrl;
    }

    /**
     * @return 美式声音链接
     */
    public String getSoundUsUrl() {
        String soundUsUrl = "";
        try {
            soundUsUrl = dict.baesInfo.symbols.get(0).ph_am_mp3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return soundUsUrl;
    }

    /**
     * @return 中文解释
     */
    public String getExpCN() {
        String expCn = "";
        try {
            // Example: parts n.[a,b] and v.[c] give "n.a；b\nv.c", with the part label directly
            // followed by its meanings.
            List<Part> parts = dict.baesInfo.symbols.get(0).parts;
            for (int i = 0; i < parts.size(); i++) {
                Part part = parts.get(i);
                String pos = part.part;
                String means = "";
                for (int j = 0; j < part.means.size(); j++) {
                    // Meanings are joined with a full-width semicolon, and no separator follows
                    // the last one.
                    means += part.means.get(j) + (j == part.means.size() - 1 ? "" : "；");
                }
                expCn += pos + means + (i == parts.size() - 1 ? "" : "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expCn;
    }

    /**
     * @return 变形
     */
    public String getShape() {
        String shape = "";
        List<String> list = new ArrayList<String>();
        try {
            // Only the first form in each list is kept. A null list throws before the join loop
            // runs, so even forms already collected are lost and "" is returned.
            if (dict.baesInfo.exchange.word_pl.size() > 0) {
                list.add("复数:" + dict.baesInfo.exchange.word_pl.get(0));
            }
            if (dict.baesInfo.exchange.word_done.size() > 0) {
                list.add("过去分词:" + dict.baesInfo.exchange.word_done.get(0));
            }
            if (dict.baesInfo.exchange.word_past.size() > 0) {
                list.add("过去式:" + dict.baesInfo.exchange.word_past.get(0));
            }
            if (dict.baesInfo.exchange.word_ing.size() > 0) {
                list.add("现在分词:" + dict.baesInfo.exchange.word_ing.get(0));
            }
            if (dict.baesInfo.exchange.word_third.size() > 0) {
                list.add("第三人称单数:" + dict.baesInfo.exchange.word_third.get(0));
            }
            for (int i = 0; i < list.size(); i++) {
                // Entries are joined with two spaces, e.g. only word_pl ["cats"] and word_ing
                // ["catting"] give "复数:cats  现在分词:catting".
                shape += list.get(i) + (i == list.size() - 1 ? "" : "  ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shape;
    }

    /**
     * @return 英语四级
     */
    public String getCet4() {
        String cetFour = "";
        try {
            // A missing key makes get return null, and toString then throws. The exception is
            // swallowed silently, unlike the typed getters, and "" is returned.
            cetFour = jsonObject.get("cetFour").toString();
            // The value is wrapped as a one-key JSON object so the stored string stays valid JSON
            // on its own.
            cetFour = "{\"cetFour\":" + cetFour + "}";
        } catch (Exception e) {
        }
        return cetFour;
    }

    /**
     * @return 英语六级
     */
    public String getCet6() {
        String cetSix = "";
        try {
            cetSix = jsonObject.get("cetSix").toString();
            cetSix = "{\"cetSix\":" + cetSix + "}";
        } catch (Exception e) {
        }
        return cetSix;
    }

    /**
     * @return 柯林斯词典数据
     */
    public String getCollins() {
        String collins = "";
        try {
            collins = jsonObject.get("collins").toString();
            collins = "{\"collins\":" + collins + "}";
        } catch (Exception e) {
        }
        return collins;
    }

    /**
     * @return 词根
     */
    public String getWordRoot() {
        String wordRoot = "";
        try {
            // The wrapper key differs from the source key: stems_affixes is stored under
            // "wordRoots".
            wordRoot = jsonObject.get("stems_affixes").toString();
            wordRoot = "{\"wordRoots\":" + wordRoot + "}";
        } catch (Exception e) {
        }
        return wordRoot;
    }

    /**
     * @return 单词对应的词组
     */
    public String getPhrase() {
        String phrase = "";
        try {
            // The source key phrase becomes the plural wrapper key "phrases", as synonym and
            // antonym do below.
            phrase = jsonObject.get("phrase").toString();
            phrase = "{\"phrases\":" + phrase + "}";
        } catch (Exception e) {
        }
        return phrase;
    }

    /**
     * @return 同义词
     */
    public String getSynonym() {
        String synonym = "";
        try {
            synonym = jsonObject.get("synonym").toString();
            synonym = "{\"synonyms\":" + synonym + "}";
        } catch (Exception e) {
        }
        return synonym;
    }

    /**
     * @return 反义词
     */
    public String getAntonym() {
        String antonym = "";
        try {
            antonym = jsonObject.get("antonym").toString();
            antonym = "{\"antonyms\":" + antonym + "}";
        } catch (Exception e) {
        }
        return antonym;
    }

    /**
     * @return 辨析
     */
    public String getAnalysis() {
        String analysis = "";
        try {
            // The source key sameAnalysis is kept unchanged as the wrapper key.
            analysis = jsonObject.get("sameAnalysis").toString();
            analysis = "{\"sameAnalysis\":" + analysis + "}";
        } catch (Exception e) {
        }
        return analysis;
    }

    /**
     * @return 英英解释
     */
    public String getExpEn2En() {
        String en2en = "";
        try {
            en2en = jsonObject.get("ee_mean").toString();
            en2en = "{\"ee_mean\":" + en2en + "}";
        } catch (Exception e) {
        }
        return en2en;
    }

    /**
     * @return 英汉释义
     */
    public String getExpEn2Cn() {
        String bidec = "";
        try {
            bidec = jsonObject.get("bidec").toString();
            bidec = "{\"bidec\":" + bidec + "}";
        } catch (Exception e) {
        }
        return bidec;
    }

    /**
     * @return 双语例句
     */
    public String getBilingual() {
        String bilingual = "";
        try {
            List<Bilingual> list = new ArrayList<Bilingual>();
            int i = 0;
            // Exactly two pages are fetched, and i keeps counting across them, so the first item
            // on page 2 continues the numbering from page 1.
            for (int page = 1; page <= 2; page++) {
                // Differs from the getAuthority URL only in the "-1-" segment after the word.
                Element body = Jsoup.connect("http://dj.iciba.com/" + word + "-1-" + page + "-%01-0-0-0-0.html").get();
                // Every li element on the page becomes one entry, with empty strings for any
                // missing class.
                Elements elements = body.getElementsByTag("li");
                for (Element element : elements) {
                    i++;
                    String en = element.getElementsByClass("stc_en").text();
                    // Only the leading number prefix is removed.
                    if (en.startsWith(i + ". ")) {
                        en = en.substring((i + ". ").length());
                    }
                    String cn = element.getElementsByClass("stc_cn").text();
                    String from = element.getElementsByClass("stc_ft clear").text();
                    Bilingual bili = new Bilingual();
                    bili.en = en;
                    bili.cn = cn;
                    bili.from = from;
                    list.add(bili);
                }
            }
            // Serialization happens only after both pages are done, so a failure on either page
            // returns "" and discards page 1's results.
            bilingual = new Gson().toJson(list);
            bilingual = "{\"bilinguals\":" + bilingual + "}";
        } catch (Exception e) {
        }
        return bilingual;
    }

    /**
     * @return 权威英语例句
     */
    public String getAuthority() {
        String authority = "";
        try {
            List<Authority> list = new ArrayList<Authority>();
            int i = 0;
            for (int page = 1; page <= 2; page++) {
                // Same page pattern as getBilingual but with "-2-" after the word, and only
                // English text and source are kept.
                Element body = Jsoup.connect("http://dj.iciba.com/" + word + "-2-" + page + "-%01-0-0-0-0.html").get();
                Elements elements = body.getElementsByTag("li");
                for (Element element : elements) {
                    i++;
                    String en = element.getElementsByClass("stc_en").text();
                    // Unlike getBilingual, this removes every occurrence of the counter text, e.g.
                    // "2. " anywhere in item 2, not just at the start.
                    en = en.replace(i + ". ", "");
                    String from = element.getElementsByClass("stc_ft clear").text();
                    Authority auth = new Authority();
                    auth.en = en;
                    auth.from = from;
                    list.add(auth);
                }
            }
            // Wrapped under "authorities" after both pages; any exception returns "" with nothing
            // printed.
            authority = new Gson().toJson(list);
            authority = "{\"authorities\":" + authority + "}";
        } catch (Exception e) {
        }
        return authority;
    }
}
