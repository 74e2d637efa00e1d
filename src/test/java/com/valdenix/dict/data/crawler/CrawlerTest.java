/*
 * Calls each dictionary crawler directly, with no Android runner, for a known word and for zzxq,
 * which none of them recognises. For known words it pins fields parsed from the fetched page:
 * phonetics, sound URLs, Chinese explanations, and tagged sentence or phrase strings. For the
 * unknown word, each crawler is expected to return an object with an empty word, or, for Forvo, an
 * empty list, rather than failing. DictCn must also leave its star at 0.
 */
package com.valdenix.dict.data.crawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valdenix.dict.data.crawler.dict.en.Bing;
import com.valdenix.dict.data.crawler.dict.en.Ciba;
import com.valdenix.dict.data.crawler.dict.en.DictCn;
import com.valdenix.dict.data.crawler.dict.en.HJDict;
import com.valdenix.dict.data.crawler.dict.en.Youdao;
import com.valdenix.dict.data.crawler.sound.Forvo;
import com.valdenix.dict.data.dictionary.en.local.entity.BingWord;
import com.valdenix.dict.data.dictionary.en.local.entity.CibaWord;
import com.valdenix.dict.data.dictionary.en.local.entity.DictCnWord;
import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;
import com.valdenix.dict.module.dict.en.valdenix.pages.globalPron.adapter.GlobalPronItem;

import org.junit.Test;

import java.util.List;

/** Each crawler against the dictionary hosts' stand-ins (stubs/dict-server, data stubs/words.json). */
public class CrawlerTest {

    @Test
    public void bing() {
        BingWord word = new Bing("apple").getBingWord();
        assertEquals("apple", word.getWord());
        assertEquals("/ˈæpəl/", word.getPhoneticUs());
        assertEquals("https://cn.bing.com/s/us/apple.mp3", word.getSoundUsUrl());
        // Sentences come back as one tagged string built from sentence, item and en elements, so
        // only its opening is pinned.
        assertTrue(word.getSentence().startsWith("<sentence><item><en>An apple a day keeps the doctor away.</en>"));
        assertEquals("", new Bing("zzxq").getBingWord().getWord());
    }

    @Test
    public void ciba() {
        CibaWord word = new Ciba("take").getCibaWord();
        assertEquals("/teɪk/", word.getPhoneticUk());
        // Explanations for different parts of speech are joined with a newline into one string.
        assertEquals("v.拿；带走；花费；乘坐\nn.收入；镜头", word.getExpCN());
        assertTrue(word.getCet4().contains("It takes time to learn."));
        assertTrue(word.getBilingual().contains("Please take a seat."));
        assertEquals("", new Ciba("zzxq").getCibaWord().getWord());
    }

    @Test
    public void dictCn() {
        DictCnWord word = new DictCn("good").getDictWord();
        assertEquals(5, word.getStar());
        assertEquals("/ɡʊd/", word.getPhoneticUk());
        assertEquals("http://audio.dict.cn/s/uk/f/good.mp3", word.getUkSoundUrlWoman());
        assertTrue(word.getMistakes().contains("Her English is good."));
        DictCnWord unknown = new DictCn("zzxq").getDictWord();
        assertEquals("", unknown.getWord());
        // An unknown word must leave star at 0 as well as an empty word, since the word page shows
        // stars from this field.
        assertEquals(0, unknown.getStar());
    }

    @Test
    public void youdao() {
        YoudaoWord word = new Youdao("take").getYoudaoWord();
        assertEquals("/teɪk/", word.getPhoneticUk());
        // Youdao's explanation matches Ciba's text except for a space after each part-of-speech
        // tag.
        assertEquals("v. 拿；带走；花费；乘坐\nn. 收入；镜头", word.getExpCN());
        assertTrue(word.getCollins().contains("<starCount>4</starCount>"));
        assertEquals("", new Youdao("zzxq").getYoudaoWord().getWord());
    }

    @Test
    public void hjDictAndForvoFeedTheValdenixPages() {
        HJDict hj = new HJDict("apple");
        assertEquals("/ˈæpl/", hj.getPhoneticUk());
        assertEquals("n. 苹果；苹果树", hj.getBaseExplain());
        // Phrases arrive as a tagged string whose items carry an index, the English phrase and its
        // Chinese.
        assertTrue(hj.getPhrase().startsWith("<phrase><item><index>1</index><en>apple pie</en><cn>苹果派</cn></item>"));
        assertEquals("", new HJDict("zzxq").getWord());

        List<GlobalPronItem> prons = new Forvo("apple").getGlobalPron();
        // Forvo yields three pronunciations for apple. The first is checked for its audio URL and
        // the second for its country name.
        assertEquals(3, prons.size());
        assertEquals("https://dict.eudic.net/s/us/0/apple.mp3", prons.get(0).getUrl());
        assertEquals("英国", prons.get(1).getCountry());
        assertEquals(0, new Forvo("zzxq").getGlobalPron().size());
    }
}
