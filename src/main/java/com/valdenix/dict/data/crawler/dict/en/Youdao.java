/*
 * Scrapes one English word's entry pages from an online dictionary site with jsoup and flattens
 * each section into a string of ad hoc XML-like tags. The constructor fetches the main entry page
 * once and caches its section elements in fields. Most getters then read from those cached
 * elements. The bilingual, original-sound and authority getters each fetch their own page, using
 * the word passed to the constructor. getYoudaoWord calls every getter once and copies the results
 * into a YoudaoWord. Every getter catches its own exceptions and falls back to an empty or partial
 * string, so a missing section never stops the others from being read.
 */
package com.valdenix.dict.data.crawler.dict.en;

import com.valdenix.dict.data.dictionary.en.local.entity.YoudaoWord;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Youdao {
	private static final String EXPLAIN_URL = "http://www.youdao.com/w/eng/";
	private static final String BILINGUAL_URL = "http://www.youdao.com/example/blng/eng/";
	private static final String ORIGINAL_URL = "http://www.youdao.com/example/mdia/";
	private static final String AUTHORITY_URL = "http://www.youdao.com/example/auth/";

	/**
	 * Set only by the constructor. If the fetch fails, this and every section element below stay
	 * null, and each getter that reads one hits a NullPointerException, catches it and returns "".
	 */
	private Document document;
	/**
	 * The raw lookup word as given to the constructor. The three example getters build their URLs
	 * from it, not from the keyword parsed by getWord.
	 */
	private String word;
	private Element baseExplainElement;
	private Element explainEnElement;
	private Element the21stDictElement;
	private Element wordGroupElement;
	private Element relatWordElement;
	private Element discriminateElement;
	private Element synonymsElement;
	private Element collinsElement;
	/**
	 * The three example-section fields are assigned by their getters from separately fetched
	 * pages, not by the constructor.
	 */
	private Element bilingualElement;
	private Element originalSoundElement;
	private Element authorityElement;

	/**
	 * jsoup's getElementById returns null for an absent id, so a page lacking a section leaves
	 * just that field null.
	 */
	public Youdao(String word) {
		this.word = word;
		try {
			document = Jsoup.connect(EXPLAIN_URL + word).get();
			baseExplainElement = document.getElementById("phrsListTab");
			explainEnElement = document.getElementById("tEETrans");
			the21stDictElement = document.getElementById("authDictTrans");
			wordGroupElement = document.getElementById("wordGroup");
			relatWordElement = document.getElementById("relWordTab");
			discriminateElement = document.getElementById("discriminate");
			synonymsElement = document.getElementById("synonyms");
			collinsElement = document.getElementById("collinsResult");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This triggers three more network fetches, from getBilingual, getOriginalSound and
	 * getAuthority. Each section string is built independently, so one failing section still
	 * leaves the others filled.
	 */
	public YoudaoWord getYoudaoWord() {
		YoudaoWord youdaoWord = new YoudaoWord();
		youdaoWord.setWord(getWord());
		youdaoWord.setPhoneticUs(getPhoneticUs());
		youdaoWord.setPhoneticUk(getPhoneticUk());
		youdaoWord.setExpCN(getExpCN());
		youdaoWord.setShape(getShape());
		youdaoWord.setExpEN(getExpEN());
		youdaoWord.setWordGroup(getWordGroup());
		youdaoWord.setSynonyms(getSynonyms());
		youdaoWord.setRelatWord(getRelatWord());
		youdaoWord.setDiscriminate(getDiscriminate());
		youdaoWord.setBilingual(getBilingual());
		youdaoWord.setOriginalSound(getOriginalSound());
		youdaoWord.setAuthority(getAuthority());
		youdaoWord.setThe21stDict(getThe21stDict());
		youdaoWord.setCollins(getCollins());
		return youdaoWord;
	}

	// 1 单词
	public String getWord() {
		String word = "";
		try {
			// first() returns null when no element has this class; the NullPointerException is
			// caught and "" is returned.
			word = baseExplainElement.getElementsByClass("keyword").first().text();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return word;
	}

	// 2 英式音标
	public String getPhoneticUk() {
		String phoneticUk = "";
		try {
			// The UK value is the first phonetic element and the US value the last, so a page with
			// only one phonetic gives the same text for both.
			phoneticUk = baseExplainElement.getElementsByClass("phonetic").first().text();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneticUk;
	}

	// 3 美式音标
	public String getPhoneticUs() {
		String phoneticUs = "";
		try {
			phoneticUs = baseExplainElement.getElementsByClass("phonetic").last().text();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneticUs;
	}

	// 4 简要词义
	public String getExpCN() {
		String expCN = "";
		try {
			// On an exception partway through the loop, expCN still holds the lines appended so
			// far, so a partial result can be returned.
			Element transElement = baseExplainElement.getElementsByClass("trans-container").first();
			Elements expSubCNElements = transElement.getElementsByTag("li");
			for (int i = 0; i < expSubCNElements.size(); i++) {
				Element expSubCNElement = expSubCNElements.get(i);
				// Joins the list items with newlines and adds none after the last one. Two items
				// "n. a" and "v. b" give "n. a\nv. b".
				expCN += expSubCNElement.text() + (i == expSubCNElements.size() - 1 ? "" : "\n");
			}
		} catch (Exception e) {
		}
		return expCN;
	}

	// 5 词形变化
	public String getShape() {
		String shape = "";
		try {
			// Unlike first(), text() on an empty Elements gives "", so a missing "additional"
			// class yields "" without an exception.
			shape = baseExplainElement.getElementsByClass("additional").text();
		} catch (Exception e) {
		}
		return shape;
	}

	// 6 英文解释
	public String getExpEN() {
		// result is assigned only after the whole loop finishes, so any exception inside yields ""
		// rather than a half-built string.
		String result = "";
		try {
			Element bodyElement = explainEnElement.getElementsByTag("ul").first();
			Elements wrapElements = bodyElement.children();
			String expCN = "";
			for (int i = 0; i < wrapElements.size(); i++) {
				Element wrapElement = wrapElements.get(i);
				// 获取词性
				String wordClass = "<wordClass>" + wrapElement.getElementsByClass("pos").text() + "</wordClass>";
				// 词义内容
				String exp = "";
				// A part-of-speech block with no nested list holds a single sense, so def, example
				// and synonyms are read straight from the block itself.
				if (wrapElement.getElementsByTag("ul").size() == 0) {
					// 只有一个义项
					String explain = "<explain>" + wrapElement.getElementsByClass("def").first().text() + "</explain>";
					// 只有一个义项的例句
					String sentence = wrapElement.getElementsByTag("em").text();
					// The sentence and synonyms tags are added only when there is text, so an
					// empty example produces no empty sentence element.
					if (!sentence.equals("") && sentence.length() > 0) {
						sentence = "<sentence>" + sentence + "</sentence>";
					}
					// 只有一个义项的近义词
					Elements synonymElements = wrapElement.getElementsByTag("a");
					String synonyms = "";
					for (int j = 0; j < synonymElements.size(); j++) {
						Element synonymElement = synonymElements.get(j);
						// Synonym link texts are comma-joined with no trailing comma. Links "big"
						// and "large" give "big,large".
						synonyms += synonymElement.text() + (j == synonymElements.size() - 1 ? "" : ",");
					}
					if (!synonyms.equals("") && synonyms.length() > 0) {
						synonyms = "<synonyms>" + synonyms + "</synonyms>";
					}
					exp = "<item>" + explain + sentence + synonyms + "</item>";
				} else {
					// 多个义项
					Element expBoxElement = wrapElement.getElementsByTag("ul").first();
					Elements expSubENElements = expBoxElement.children();
					for (int j = 0; j < expSubENElements.size(); j++) {
						Element expSubENElement = expSubENElements.get(j);
						// 每个义项
						String explain = expSubENElement.getElementsByClass("def").text();
						// 英文解释例句
						String sentence = expSubENElement.getElementsByTag("em").text();
						// 获取近义词，以","为分隔符
						Elements synonymElements = expSubENElement.getElementsByTag("a");
						String synonyms = "";
						for (int k = 0; k < synonymElements.size(); k++) {
							Element synonymElement = synonymElements.get(k);
							synonyms += synonymElement.text() + (k == synonymElements.size() - 1 ? "" : ",");
						}
						explain = "<explain>" + explain + "</explain>";
						if (!sentence.equals("") && sentence.length() > 0) {
							sentence = "<sentence>" + sentence + "</sentence>";
						}
						if (!synonyms.equals("") && synonyms.length() > 0) {
							synonyms = "<synonyms>" + synonyms + "</synonyms>";
						}
						exp += "<item>" + explain + sentence + synonyms + "</item>";
					}
				}
				// Each part of speech becomes one list element holding its wordClass followed by
				// one item per sense.
				expCN += "<list>" + wordClass + exp + "</list>";
			}
			result = "<expEN>" + expCN + "</expEN>";
		} catch (Exception e) {
		}
		return result;
	}

	// 7 短语
	public String getWordGroup() {
		String result = "";
		try {
			Elements elements = wordGroupElement.getElementsByTag("p");
			String group = "";
			for (int i = 0; i < elements.size(); i++) {
				Element element = elements.get(i);
				// 短语
				String en = element.getElementsByTag("span").first().text();
				// 短语翻译
				String cn = element.ownText();
				en = "<en>" + en + "</en>";
				cn = "<cn>" + cn + "</cn>";
				group += "<item>" + en + cn + "</item>";
			}
			// If the section exists but has no paragraphs, this still returns the empty wrapper
			// "<wordGroup></wordGroup>", unlike the example getters below.
			result = "<wordGroup>" + group + "</wordGroup>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 8 同近义词
	public String getSynonyms() {
		String result = "";
		try {
			Elements elements = synonymsElement.getElementsByTag("li");
			String synonym = "";
			for (int i = 0; i < elements.size(); i++) {
				// 同义词性质
				Element element = elements.get(i);
				// 词性
				String explain = "<explain>" + element.text() + "</explain>";
				// 同义词
				Element titleElement = element.nextElementSibling();
				Elements words = titleElement.getElementsByClass("contentTitle");
				String word = "";
				for (int j = 0; j < words.size(); j++) {
					Element wordElement = words.get(j);
					// Strips each word's own " ," and rejoins with " , ", so the separators come
					// out uniform.
					String wordText = wordElement.text().replace(" ,", "");
					word += wordText + (j == words.size() - 1 ? "" : " , ");
				}
				word = "<synonym>" + word + "</synonym>";
				synonym += "<item>" + explain + word + "</item>";
			}
			result = "<synonyms>" + synonym + "</synonyms>";
		} catch (Exception e) {
		}
		return result;
	}

	// 9 同根词
	public String getRelatWord() {
		String result = "";
		try {
			Elements elements = relatWordElement.getElementsByTag("p");
			String relate = "";
			// 跳过第一个段落
			for (int i = 0; i < elements.size(); i++) {
				// Index 0 is skipped, so only paragraphs from the second one onward become items.
				if (i != 0) {
					Element element = elements.get(i);
					String word = element.getElementsByTag("a").first().ownText();
					String explain = element.ownText();
					word = "<word>" + word + "</word>";
					explain = "<explain>" + explain + "</explain>";
					relate += "<item>" + word + explain + "</item>";
				}
			}
			result = "<relatWord>" + relate + "</relatWord>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 10 词语辨析
	public String getDiscriminate() {
		String discr = "";
		try {
			Elements elements = discriminateElement.children();
			String list = "";
			for (Element element : elements) {
				// 形近词
				String title = element.getElementsByClass("title").first().getElementsByTag("span").text();
				// Collapses ", " to "," so the similar-word list in the title has no spaces.
				title = "<title>" + title.replace(", ", ",") + "</title>";
				// 解释
				String subTitle = "";
				// The optional explanation is taken only when the first child of the collapse
				// content is a p element. Otherwise subTitle stays empty and is left out.
				if (element.getElementsByClass("collapse-content").first().children().first().tagName().equals("p")) {
					subTitle = element.getElementsByClass("collapse-content").first().children().first().text();
					subTitle = "<subTitle>" + subTitle + "</subTitle>";
				}
				// 形近词集合
				Elements wordElems = element.getElementsByClass("wordGroup");
				String item = "";
				for (Element wordElem : wordElems) {
					String word = wordElem.getElementsByTag("a").text();
					String explain = wordElem.getElementsByTag("p").first().ownText();
					word = "<word>" + word + "</word>";
					explain = "<explain>" + explain + "</explain>";
					item += "<item>" + word + explain + "</item>";
				}
				list += "<list>" + title + subTitle + item + "</list>";
			}
			discr = "<discriminate>" + list + "</discriminate>";
		} catch (Exception e) {
		}
		return discr;
	}

	// 11 双语例句
	public String getBilingual() {
		String result = "";
		try {
			String bilingualUrl = BILINGUAL_URL + word;
			Document bilingualDoc = Jsoup.connect(bilingualUrl).get();
			bilingualElement = bilingualDoc.getElementById("bilingual");
			Elements elements = bilingualElement.getElementsByTag("li");
			String item = "";
			for (Element element : elements) {
				// Each example li needs at least two p elements, English first and Chinese second.
				// With fewer, get(1) throws and the whole section becomes "".
				String en = element.getElementsByTag("p").get(0).text();
				String cn = element.getElementsByTag("p").get(1).text();
				String from = element.getElementsByClass("example-via").text();
				en = "<en>" + en + "</en>";
				cn = "<cn>" + cn + "</cn>";
				from = "<from>" + from + "</from>";
				item += "<item>" + en + cn + from + "</item>";
			}
			// A page with no example items gives "" instead of an empty bilingual wrapper.
			if (!item.equals("")) {
				result = "<bilingual>" + item + "</bilingual>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 12 原声例句
	public String getOriginalSound() {
		String result = "";
		try {
			String originalSoundUrl = ORIGINAL_URL + word;
			Document originalSoundDoc = Jsoup.connect(originalSoundUrl).get();
			originalSoundElement = originalSoundDoc.getElementById("originalSound");
			Elements elements = originalSoundElement.getElementsByTag("li");
			String item = "";
			for (Element element : elements) {
				String en = element.children().get(0).text();
				String cn = "";
				String from = "";
				String soundUrl = "";
				String videoUrl = "";
				// More than two children marks a video example, which has a Chinese line and a
				// video link. Otherwise the entry is audio only, with the sound URL in the
				// anchor's data-rel attribute and its source under a different class.
				if (element.children().size() > 2) {
					// 有视频的话
					cn = element.children().get(1).text();
					cn = "<cn>" + cn + "</cn>";
					videoUrl = element.getElementsByClass("video").first().getElementsByTag("a").first().attr("href");
					videoUrl = videoUrl.substring(Math.max(videoUrl.indexOf("http://"), 0), videoUrl.length()).replace("&", "&amp;");
					videoUrl = "<videoUrl>" + videoUrl + "</videoUrl>";
					from = element.getElementsByClass("example-via").text();
				} else {
					soundUrl = element.getElementsByTag("a").first().attr("data-rel");
					soundUrl = "<soundUrl>" + soundUrl + "</soundUrl>";
					from = element.getElementsByClass("via").text();
				}
				en = "<en>" + en + "</en>";
				from = "<from>" + from + "</from>";
				// Fields not filled for this kind of example stay "", so an item holds cn and
				// videoUrl or soundUrl, never both.
				item += "<item>" + en + cn + soundUrl + videoUrl + from + "</item>";
			}
			if (!item.equals("")) {
				result = "<originalSound>" + item + "</originalSound>";
			}
		} catch (Exception e) {
		}
		return result;
	}

	// 13 权威例句
	public String getAuthority() {
		String result = "";
		try {
			String authorityUrl = AUTHORITY_URL + word;
			Document authorityDoc = Jsoup.connect(authorityUrl).get();
			authorityElement = authorityDoc.getElementById("authority");
			Elements elements = authorityElement.getElementsByTag("li");
			String item = "";
			for (Element element : elements) {
				String en = element.getElementsByTag("p").first().text();
				String from = element.getElementsByClass("example-via").text();
				en = "<en>" + en + "</en>";
				from = "<from>" + from + "</from>";
				item += "<item>" + en + from + "</item>";
			}
			if (!item.equals("")) {
				result = "<authority>" + item + "</authority>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 14 21世纪大词典
	public String getThe21stDict() {
		String result = "";
		try {
			// Each h4 is a group heading, and its next sibling element holds that group's items.
			Elements elements = the21stDictElement.getElementsByTag("h4");
			String list = "";
			for (Element element : elements) {
				String listTitle = "<listTitle>" + element.text() + "</listTitle>";
				Element itemsElement = element.nextElementSibling();
				Elements item = itemsElement.children();
				String itemsStr = "";
				for (Element itemTitle : item) {
					String itemTitleStr = itemTitle.getElementsByTag("span").first().text();
					itemTitleStr = "<itemTitle>" + itemTitleStr + "</itemTitle>";
					// 词性条目，标题包含点"."
					String happy = "";
					// The branches are tested in order, so a title with a "." takes the
					// part-of-speech path even if it also contains a later keyword. A title
					// matching no branch yields an item with only its title.
					if (itemTitleStr.contains(".")) {
						if (itemTitle.getElementsByTag("ul").size() > 0) {
							Elements exp = itemTitle.getElementsByTag("ul").first().children();
							String expCN = "";
							for (Element expCNSub : exp) {
								String def = expCNSub.getElementsByClass("def").first().text();
								String additional = "";
								if (expCNSub.getElementsByClass("additional").size() > 0) {
									Elements additionalElements = expCNSub.getElementsByClass("additional");
									for (int i = 0; i < additionalElements.size(); i++) {
										Element additionalElement = additionalElements.get(i);
										// Additional elements are read as pairs, with even indexes
										// as English and odd indexes as Chinese. Four elements
										// give en, cn, en, cn.
										if (i % 2 == 0) {
											additional += "<en>" + additionalElement.text() + "</en>";
										} else {
											additional += "<cn>" + additionalElement.text() + "</cn>";
										}
									}
								}
								expCN += "<explain>" + def + additional + "</explain>";
							}
							happy = expCN;
						} else {
							// With no nested list, the sense is the second span's text. A single
							// span throws here, and the whole dictionary section becomes "".
							happy = "<explain>" + itemTitle.getElementsByTag("span").get(1).text() + "</explain>";
						}
					} else if (itemTitleStr.contains("短语")) {
						// 短语
						Elements exp = itemTitle.getElementsByTag("ul").first().children();
						String expCN = "";
						for (Element expCNSub : exp) {
							String phrase = expCNSub.getElementsByTag("li").first().ownText();
							String explain = "";
							if (expCNSub.getElementsByTag("li").first().children().size() > 0) {
								// Each child of the li's first child becomes one exp. A phrase li
								// with no children keeps only its own text.
								for (Element slices : expCNSub.getElementsByTag("li").first().children().first().children()) {
									explain += "<exp>" + slices.text() + "</exp>";
								}
							}
							expCN += "<phrase>" + phrase + explain + "</phrase>";
						}
						happy = expCN;
					} else if (itemTitleStr.contains("近义词")) {
						Elements exp = itemTitle.getElementsByTag("a");
						String expCN = "";
						for (Element expCNSub : exp) {
							expCN += "<synonyms>" + expCNSub.text() + "</synonyms>";
						}
						happy = expCN;
					} else if (itemTitleStr.contains("反义词")) {
						Elements exp = itemTitle.getElementsByTag("a");
						String expCN = "";
						for (Element expCNSub : exp) {
							expCN += "<antonyms>" + expCNSub.text() + "</antonyms>";
						}
						happy = expCN;
					} else if (itemTitleStr.contains("变形")) {
						Elements exp = itemTitle.getElementsByTag("p");
						String expCN = "";
						for (Element expCNSub : exp) {
							expCN += "<shape>" + expCNSub.text() + "</shape>";
						}
						happy = expCN;
					}
					itemsStr += "<item>" + itemTitleStr + happy + "</item>";
				}
				list += "<list>" + listTitle + itemsStr + "</list>";
			}
			result = "<the21stDict>" + list + "</the21stDict>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 15 柯林斯词典
	public String getCollins() {
		String result = "";
		try {
			// The children of the first matching container are the entries, and each one becomes a
			// list element.
			Elements elements = collinsElement.getElementsByClass("collinsToggle trans-container").first().children();
			String list = "";
			for (Element element : elements) {
				String title = "";
				String phrase = "";
				String word = "";
				// The title block is optional, and when it is absent no title tag is written for
				// the entry.
				if (element.getElementsByClass("title trans-tip").size() > 0) {
					title = element.getElementsByClass("title trans-tip").first().getElementsByTag("span").text();
					title = "<title>" + title + "</title>";
				}
				Element elementSub = element.getElementsByTag("h4").first();
				phrase = elementSub.getElementsByClass("title").text();
				String phonetic = elementSub.getElementsByClass("additional spell phonetic").text();
				String starCount = "";
				if (elementSub.getElementsByAttributeValue("title", "使用频率").size() > 0) {
					// Keeps the class attribute text from index 9 onward. A class shorter than 9
					// characters throws, and the outer catch then empties the whole Collins
					// section.
					starCount = elementSub.getElementsByAttributeValue("title", "使用频率").first().attr("class").substring(9);
				}
				String exam = elementSub.getElementsByClass("via rank").text();
				// Removes the padding inside parentheses, so "( of )" becomes "(of)".
				String shape = elementSub.getElementsByClass("additional pattern").text().replace("( ", "(").replace(" )", ")");
				if (!phrase.equals("")) {
					phrase = "<word>" + phrase + "</word>";
				}
				if (!phonetic.equals("")) {
					phonetic = "<phonetic>" + phonetic + "</phonetic>";
				}
				if (!starCount.equals("")) {
					starCount = "<starCount>" + starCount + "</starCount>";
				}
				if (!exam.equals("")) {
					exam = "<exam>" + exam + "</exam>";
				}
				if (!shape.equals("")) {
					shape = "<shape>" + shape + "</shape>";
				}
				// The senses are the children of the last ul in the entry.
				Elements wrapsElements = element.getElementsByTag("ul").last().children();
				String explain = "";
				for (Element wrapsElement : wrapsElements) {
					String wordClass = "";
					Element wordClassElement = wrapsElement.getElementsByClass("additional").first();
					String[] wordClassSplit = null;
					if (wordClassElement != null) {
						// Joins the label text and its title attribute with "~" so that split can
						// separate them again. For example, label "N-COUNT" with title "可数名词"
						// gives "N-COUNT~(可数名词)", which splits into "N-COUNT" and "(可数名词)".
						String wordClassText = wordClassElement.text() + "~(" + wordClassElement.attr("title") + ")";
						wordClassSplit = wordClassText.split("~");
						wordClass += "<wordClass>" + wordClassText + "</wordClass>";
					}
					String exp = wrapsElement.getElementsByTag("p").first().text();
					// Replaces the short label inside the sense text with its parenthesised title.
					// When no label element exists, wordClassSplit is null, and this inner catch
					// keeps exp unchanged without ending the section.
					try {
						exp = exp.replace(wordClassSplit[0], wordClassSplit[1]);
					} catch (Exception e) {
					}
					exp = "<exp>" + exp + "</exp>";
					// 每个词义的例句
					Elements examples = wrapsElement.getElementsByClass("examples");
					String sentence = "";
					for (Element exampleElem : examples) {
						String en = exampleElem.getElementsByTag("p").first().text();
						// The first p is the English text and the last p the Chinese. A single p
						// makes both the same text.
						String cn = exampleElem.getElementsByTag("p").last().text();
						en = "<en>" + en + "</en>";
						cn = "<cn>" + cn + "</cn>";
						sentence += "<sentence>" + en + cn + "</sentence>";
					}
					explain += "<explain>" + wordClass + exp + sentence + "</explain>";
				}
				word = "<item>" + phrase + phonetic + starCount + exam + shape + explain + "</item>";
				list += "<list>" + title + word + "</list>";
			}
			result = "<collins>" + list + "</collins>";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
