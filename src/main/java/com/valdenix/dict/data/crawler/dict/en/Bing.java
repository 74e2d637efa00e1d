/*
 * Fetches the dictionary web page for one English word and turns its sections into a BingWord. The
 * constructor does all of the network work: it loads the page, loads it again once if the page
 * suggests a different word, and caches one Element per page section. Each getter reads only its
 * cached element, so the getters do no I/O and can be called in any order. Errors are swallowed: a
 * page or section that cannot be found leaves a null element, and the matching getter catches the
 * resulting exception. Most sections come back as tag-wrapped strings rather than objects.
 */
package com.valdenix.dict.data.crawler.dict.en;

import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Bing {
    /**
     * The looked-up word is appended directly after q= with no further processing.
     */
    private static final String URL = "http://cn.bing.com/dict/getIndex?q=";
    private Document rootDocument = null;
    private Element wordInfoElement = null;
    private Element baseExpCNElement = null;
    private Element shapeElement = null;
    private Element collocationElement = null;
    private Element synonymElement = null;
    private Element antonymElement = null;
    private Element oxfordElement = null;
    private Element expCNElement = null;
    private Element expENElement = null;
    private Element sentenceElement = null;

    public Bing(String word){
        try {
            // Jsoup's get() blocks on the network. Constructing this class on Android's main
            // thread therefore throws NetworkOnMainThreadException, which the catch below
            // swallows, leaving rootDocument null.
            rootDocument = Jsoup.connect(URL + word).get();
            // 页面给出拼写提示时，改为查询提示中的单词
            if(rootDocument.getElementsByClass("in_tip").size()>0){
                String tipContent = rootDocument.getElementsByClass("in_tip").text();
                // Takes the text between the first "是" and the first "的" of the tip; for example,
                // "X是abc的Y" gives "abc". If "的" is missing, substring receives -1 and throws, and
                // the first page is kept.
                word = tipContent.substring(tipContent.indexOf("是")+1,tipContent.indexOf("的"));
                rootDocument = Jsoup.connect(URL + word).get();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each section lookup has its own try, so one missing section does not stop the others.
        // When rootDocument is null, every lookup throws and every field stays null.
        try {
            wordInfoElement = rootDocument.getElementsByClass("hd_area").first();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // The basic Chinese meanings are taken from the element right after the header area.
            // If there is no header, first() returns null and the resulting exception leaves this
            // field null.
            baseExpCNElement = rootDocument.getElementsByClass("hd_area").first().nextElementSibling();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            shapeElement = rootDocument.getElementsByClass("hd_div1").first();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // getElementById returns null rather than throwing when the id is absent. These fields
            // can therefore be null, and the getters rely on their own catch blocks to handle
            // that.
            collocationElement = rootDocument.getElementById("colid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            synonymElement = rootDocument.getElementById("synoid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            antonymElement = rootDocument.getElementById("antoid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            oxfordElement = rootDocument.getElementById("authid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            expCNElement = rootDocument.getElementById("crossid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            expENElement = rootDocument.getElementById("homoid");
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            sentenceElement = rootDocument.getElementById("sentenceSeg");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Calls every getter and copies each result into the matching setter. The base Chinese
     * meanings come from getExpCN, the crossid table from getExpEN2CN, and the homoid table from
     * getExpEN. A section that failed to parse arrives as an empty string.
     */
    public BingWord getBingWord(){
        BingWord bingWord = new BingWord();
        bingWord.setWord         (getWord());
        bingWord.setPhoneticUs   (getPhoneticUs());
        bingWord.setPhoneticUk   (getPhoneticUk());
        bingWord.setSoundUkUrl   (getUkUrl());
        bingWord.setSoundUsUrl   (getUsUrl());
        bingWord.setBaseExpCN    (getExpCN());
        bingWord.setExpEN        (getExpEN());
        bingWord.setShape        (getShape());
        bingWord.setExpEN2CN     (getExpEN2CN());
        bingWord.setOxford       (getOxford());
        bingWord.setCollocation  (getCollocation());
        bingWord.setAntonym      (getAntonym());
        bingWord.setSynonym      (getSynonym());
        bingWord.setSentence     (getSentence());
        return bingWord;
    }

    public String getWord(){
        String word = "";
        try {
            // text() joins the text of every h1 in the header with spaces.
            word = wordInfoElement.getElementsByTag("h1").text();
        }catch (Exception e){}
        return word;
    }
    public String getPhoneticUk(){
        String phoneticUk = "";
        try {
            phoneticUk = wordInfoElement.getElementsByClass("hd_pr").text();
            // Removes the "英 " label and turns brackets into slashes, so "英 [abc]" becomes
            // "/abc/". The US version below does the same with "美 ".
            phoneticUk = phoneticUk.replace("英 ","").replace("[","/").replace("]","/");
        }catch (Exception e){}
        return phoneticUk;
    }
    public String getPhoneticUs(){
        String phoneticUs = "";
        try {
            phoneticUs = wordInfoElement.getElementsByClass("hd_prUS").text();
            phoneticUs = phoneticUs.replace("美 ","").replace("[","/").replace("]","/");
        }catch (Exception e){}
        return phoneticUs;
    }
    public String getUkUrl(){
        String ukUrl = "";
        try {
            String soundUkElement = wordInfoElement.getElementsByClass("hd_pr").first().nextElementSibling().getElementsByTag("a").first().attr("onmouseover");
            ukUrl = soundUkElement.substring(soundUkElement.indexOf("https:"),soundUkElement.indexOf(".mp3")+4);
        }catch (Exception e){}
        return ukUrl;
    }
    public String getUsUrl(){
        String usUrl = "";
        try {
            // Same extraction as getUkUrl, but anchored on the US pronunciation label.
            String soundUsElement = wordInfoElement.getElementsByClass("hd_prUS").first().nextElementSibling().getElementsByTag("a").first().attr("onmouseover");
            usUrl = soundUsElement.substring(soundUsElement.indexOf("https:"),soundUsElement.indexOf(".mp3")+4);
        }catch (Exception e) { }
        return usUrl;
    }
    public String getExpCN(){
        String expCN = "";
        try {
            Elements baseExpCNChildren = baseExpCNElement.children();
            for (int i = 0; i < baseExpCNChildren.size(); i++) {
                Element child = baseExpCNChildren.get(i);
                // In each row, the first child holds the part-of-speech label and the last child
                // holds the meaning. A label of "网络" is rewritten as "web.".
                String type = child.children().first().text().replace("网络","web.");
                String meaning = child.children().last().text();
                // Rows are joined with "\n" and no trailing newline; two rows give "n. a\nweb. b".
                // Because expCN grows inside the loop, an exception on a later row returns the
                // rows already built.
                expCN += type + " " + meaning + (i==baseExpCNChildren.size()-1 ? "" : "\n");
            }
        }catch (Exception e){
        }
        return expCN;
    }
    public String getShape(){
        String shape = "";
        try {
            Elements shapeTypeElements = shapeElement.getElementsByTag("span");
            Elements shapeTextElements = shapeElement.getElementsByTag("a");
            // Pairs the i-th span label with the i-th link. If there are fewer links than spans,
            // get(i) throws and the lines built so far are returned.
            for (int i = 0; i < shapeTypeElements.size(); i++) {
                String type = shapeTypeElements.get(i).text();
                String text = shapeTextElements.get(i).text();
                shape += type + text + (i==shapeTypeElements.size()-1 ? "" : "\n");
            }
        }catch (Exception e){}
        return shape;
    }
    public String getCollocation(){
        String collocation = "";
        try {
            // The result has the form
            // <collocation><item><title>…</title><phrase>…</phrase></item>…</collocation>. A null
            // section gives "", while a section with no children gives an empty
            // <collocation></collocation>.
            Elements collocationChildren = collocationElement.children();
            String items = "";
            for (int i = 0; i < collocationChildren.size(); i++) {
                Element child = collocationChildren.get(i);
                String title = "<title>" + child.children().first().text() + "</title>";
                String phrase = "<phrase>" + child.children().last().text() + "</phrase>";
                String item = "<item>" + title + phrase + "</item>";
                items += item;
            }
            // The result is assigned only after the loop, so any exception inside the loop returns
            // "" rather than partial output.
            collocation = "<collocation>" + items + "</collocation>";
        }catch (Exception e){}
        return collocation;
    }
    public String getSynonym(){
        String synonym = "";
        try {
            // Same item format as getCollocation, wrapped in <synonym> instead.
            Elements synonymChildren = synonymElement.children();
            String items = "";
            for (int i = 0; i < synonymChildren.size(); i++) {
                Element child = synonymChildren.get(i);
                String title = "<title>" + child.children().first().text() + "</title>";
                String phrase = "<phrase>" + child.children().last().text() + "</phrase>";
                String item = "<item>" + title + phrase + "</item>";
                items += item;
            }
            synonym = "<synonym>" + items + "</synonym>";
        }catch (Exception e){}
        return synonym;
    }
    public String getAntonym(){
        String antonym = "";
        try {
            // Same item format as getCollocation, wrapped in <antonym> instead.
            Elements antonymChildren = antonymElement.children();
            String items = "";
            for (int i = 0; i < antonymChildren.size(); i++) {
                Element child = antonymChildren.get(i);
                String title = "<title>" + child.children().first().text() + "</title>";
                String phrase = "<phrase>" + child.children().last().text() + "</phrase>";
                String item = "<item>" + title + phrase + "</item>";
                items += item;
            }
            antonym = "<antonym>" + items + "</antonym>";
        }catch (Exception e){}
        return antonym;
    }
    public String getOxford(){
        String oxford = "";
        try {
            // Each each_seg block becomes one <item> holding a <wordClass>, an <explain> list of
            // <expItem>s, and an optional <idm> phrase list.
            Elements wordClasses = oxfordElement.getElementsByClass("each_seg");
            String items = "";
            for (int i = 0; i < wordClasses.size(); i++) {
                Element wordClass = wordClasses.get(i);
                String item = "<item>";
                //词性
                String wordClassString = wordClass.getElementsByClass("pos_lin").text();
                wordClassString = "<wordClass>"+wordClassString+"</wordClass>";
                item += wordClassString;
                //释义
                Elements expItems = wordClass.getElementsByClass("se_lis");
                String expString = "";
                for (int i1 = 0; i1 < expItems.size(); i1++) {
                    Element expItem = expItems.get(i1);
                    String expFlag     = "<flag>"+expItem.getElementsByClass("gra").text()+"</flag>";
                    String expCNString = "<expCN>"+expItem.getElementsByClass("bil").text()+"</expCN>";
                    String expENString = "<expEN>"+expItem.getElementsByClass("val").text()+"</expEN>";
                    //示例句子
                    Element sentenceElement = expItem.nextElementSibling();
                    String sentenceString = "";
                    if(sentenceElement != null && sentenceElement.attr("class").equals("li_exs")){
                        Elements sentenceElements = sentenceElement.getElementsByClass("def_row");
                        for (Element sentence : sentenceElements) {
                            String en = "<en>"+sentence.getElementsByClass("val_ex").text()+"</en>";
                            String cn = "<cn>"+sentence.getElementsByClass("bil_ex").text()+"</cn>";
                            String s  = "<sentenceItem>"+en+cn+"</sentenceItem>";
                            sentenceString+=s;
                        }
                        sentenceString = "<sentence>"+sentenceString+"</sentence>";
                    }
                    String expItemString = "<expItem>"+
                            expFlag+
                            expCNString+
                            expENString+
                            sentenceString+
                            "</expItem>";
                    expString += expItemString;
                }
                expString = "<explain>"+expString+"</explain>";
                item+=expString;
                //词组
                String idmString = "";
                // When there is no li_id block, idmString stays "" and no <idm> tag is added.
                Element idmElements = wordClass.getElementsByClass("li_id").first();
                if(idmElements!=null){
                    Elements idmItems = idmElements.getElementsByClass("idm_s");
                    for (Element phrase : idmItems) {
                        String phraseString = "<phrase>"+phrase.getElementsByClass("ids").text()+"</phrase>";
                        Element phraseItems = phrase.nextElementSibling();
                        // 只有带释义的词组才加入
                        if(phraseItems!=null){
                            // A phrase is kept only when its next sibling's class is exactly
                            // "li_ids_co". Others are dropped, but <idm></idm> is still emitted,
                            // even if it ends up empty.
                            if(phraseItems.attr("class").equals("li_ids_co")){
                                //释义
                                String exp_cn = "<expCN>"+phraseItems.getElementsByClass("bil").text()+"</expCN>";
                                String exp_en =  "<expEN>"+phraseItems.getElementsByClass("val").text()+"</expEN>";
                                String sentences = "";
                                Elements sentenceItems = phraseItems.getElementsByClass("li_ex");
                                for (Element sentence : sentenceItems) {
                                    String en = "<en>"+sentence.getElementsByClass("val_ex").text()+"</en>";
                                    String cn = "<cn>"+sentence.getElementsByClass("bil_ex").text()+"</cn>";
                                    String s  = "<sentenceItem>"+en+cn+"</sentenceItem>";
                                    sentences+=s;
                                }
                                // For kept phrases, the <sentence> wrapper is always added, even
                                // when empty. This differs from the definition examples above,
                                // where it is added only when sentences exist.
                                sentences = "<sentence>"+sentences+"</sentence>";
                                idmString += "<idmItem>"+phraseString+exp_cn+exp_en+sentences+"</idmItem>";
                            }
                        }
                    }
                    idmString = "<idm>"+idmString+"</idm>";
                }
                item += idmString;
                item += "</item>";
                items +=item;
            }
            oxford = "<oxford>"+items+"</oxford>";
        }catch (Exception e){
            // Any exception discards everything built so far, so partial Oxford data is never
            // returned.
            oxford = "";
        }
        return oxford;
    }
    public String getExpEN2CN(){
        String expENCN = "";
        try {
            // Each table row becomes one <item> with a <wordClass> and an <exp> list of
            // <expItem>s, wrapped in <expCN>.
            Elements expENCNItems = expCNElement.getElementsByTag("tr");
            String items = "";
            for (int i = 0; i < expENCNItems.size(); i++) {
                Element expENCNItem = expENCNItems.get(i);
                String title = "<wordClass>" + expENCNItem.getElementsByClass("pos pos1").text() + "</wordClass>";
                Elements exps = expENCNItem.getElementsByClass("df_cr_w");
                String expItems = "";
                for (int i1 = 0; i1 < exps.size(); i1++) {
                    // Turns ASCII semicolons and commas into full-width ones, so "a;b,c" becomes
                    // "a；b，c".
                    String expItem = exps.get(i1).text().replace(";","；").replace(",","，");
                    expItems+="<expItem>" + expItem + "</expItem>";
                }
                String exp = "<exp>"+expItems+"</exp>";
                String item = "<item>" + title + exp + "</item>";
                items += item;
            }
            expENCN = "<expCN>" + items + "</expCN>";
        }catch (Exception e){}
        return expENCN;
    }
    public String getExpEN(){
        String expEN = "";
        try {
            Elements expENItems = expENElement.getElementsByTag("tr");
            String items = "";
            for (int i = 0; i < expENItems.size(); i++) {
                Element expENItem = expENItems.get(i);
                String title = "<wordClass>" + expENItem.getElementsByClass("pos pos1").text() + "</wordClass>";
                Elements exps = expENItem.getElementsByClass("df_cr_w");
                String expItems = "";
                for (int i1 = 0; i1 < exps.size(); i1++) {
                    // Unlike getExpEN2CN, the definition text is kept without any punctuation
                    // change.
                    String expItem = exps.get(i1).text();
                    expItems+="<expItem>" + expItem + "</expItem>";
                }
                String exp = "<exp>"+expItems+"</exp>";
                String item = "<item>" + title + exp + "</item>";
                items += item;
            }
            expEN = "<expEN>" + items + "</expEN>";
        }catch (Exception e){}
        return expEN;
    }
    public String getSentence(){
        String sentence = "";
        try {
            // Each se_li entry becomes an <item> holding the English sentence, its Chinese
            // translation and its source in <from>. A missing section gives "".
            Elements sentenceItems = sentenceElement.getElementsByClass("se_li");
            String items = "";
            for (Element sentenceItem : sentenceItems) {
                String en     = "<en>"   + sentenceItem.getElementsByClass("sen_en").text() +"</en>";
                String cn     = "<cn>"   + sentenceItem.getElementsByClass("sen_cn").text() +"</cn>";
                String source = "<from>" + sentenceItem.getElementsByClass("sen_li").text() + "</from>";
                String item   = "<item>" + en + cn + source + "</item>";
                items += item;
            }
            sentence = "<sentence>" + items + "</sentence>";
        }catch (Exception e){}
        return sentence;
    }

}
