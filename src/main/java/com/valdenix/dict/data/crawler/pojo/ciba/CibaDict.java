/*
 * Aggregates one word's parsed dictionary data from many sections into a single object, using
 * public fields and no logic. The sections are base info, authorities, phrases, Collins entries,
 * two CET sets, analyses, English and English-to-Chinese explanations, antonyms, synonyms,
 * bilinguals and word roots.
 */
package com.valdenix.dict.data.crawler.pojo.ciba;

import com.valdenix.dict.data.crawler.pojo.ciba.analysis.Analysis;
import com.valdenix.dict.data.crawler.pojo.ciba.antonym.Antonym;
import com.valdenix.dict.data.crawler.pojo.ciba.authority.Authority;
import com.valdenix.dict.data.crawler.pojo.ciba.baseInfo.BaseInfo;
import com.valdenix.dict.data.crawler.pojo.ciba.bilingual.Bilingual;
import com.valdenix.dict.data.crawler.pojo.ciba.cet.CET;
import com.valdenix.dict.data.crawler.pojo.ciba.collins.Collins;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN.ExpEn;
import com.valdenix.dict.data.crawler.pojo.ciba.expEN2CN.ExpEN2CN;
import com.valdenix.dict.data.crawler.pojo.ciba.phrase.Phrase;
import com.valdenix.dict.data.crawler.pojo.ciba.synonym.Synonym;
import com.valdenix.dict.data.crawler.pojo.ciba.wordRoot.WordRoot;

import java.util.List;

public class CibaDict {

    public BaseInfo baesInfo;
    public List<Authority> authorities;
    public List<Phrase> phrases;
    public List<Collins> collins;
    /**
     * cetFour and cetSix share the CET type, so each carries a word, a count and a sentence list.
     * Every reference field stays null until it is assigned.
     */
    public CET cetFour;
    public CET cetSix;
    public List<Analysis> sameAnalysis;
    public ExpEN2CN bidec;
    public List<ExpEn> ee_mean;
    public List<Antonym> antonyms;
    public List<Bilingual> bilinguals;
    public List<WordRoot> wordRoots;
    public List<Synonym> synonyms;

}
