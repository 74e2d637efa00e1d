/*
 * Scrapes the per-speaker pronunciation entries for one word from a dictionary web page into
 * GlobalPronItem objects. The constructor does a blocking Jsoup fetch and keeps the parsed
 * Document, so getGlobalPron must be called after it and only reads that stored page. Exceptions
 * in either step are printed, not thrown.
 */
package com.valdenix.dict.data.crawler.sound;

import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Forvo {

    public static final String URL = "https://dict.eudic.net/dicts/en/";

    Document document;

    public Forvo(String word) {
        try {
            // The word is appended to URL as is, so the request path is the base URL followed by
            // the raw word.
            document = Jsoup.connect(URL + word).get();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public List<GlobalPronItem> getGlobalPron() {

        List<GlobalPronItem> lst = new ArrayList<>();
        try {
            // Only the first gv_details block is read. If the fetch failed, document is null and
            // this line throws at once, so an empty list is returned; a missing element later
            // returns only the items parsed before it.
            Elements contents = document.getElementsByClass("gv_details").first().getElementsByClass("gv_item");
            for (Element item : contents) {

                String url = item.getElementsByTag("a").first().attr("data-rel");
                String gender = item.getElementsByClass("gv_person").first().text();
                String label = item.getElementsByClass("gv_contury").first().text();
                GlobalPronItem globalPronItem = new GlobalPronItem();
                globalPronItem.setUrl(url);
                globalPronItem.setGender(gender);
                globalPronItem.setCountry(label);
                lst.add(globalPronItem);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return lst;

    }
}
