// Stand-in server for the outside dictionary, suggestion, translation and speech hosts the app names.
// Node.js 20, standard library only. It routes on the Host
// header and computes every page, JSON, XML and sound from the request and stubs/words.json (its shape is
// described in that file's "_doc" key). Listens on 127.0.0.1:80 (http) and :443 (https, cert given by
// STUB_CERT / STUB_KEY). A file under $STUB_FILES/<host>/<path> is served as is (downloads: the offline packs
// of stubs/packs/build.py, the book backups). Qiniu: the SDK's form upload stores the file under the
// backup host of stubs/parse/config.js (Values QINIU_USER_BOOK_QZENO_URL); the CDN refresh answers success.
// `node server.js --hosts` prints every host name to map; stubs/start-hosts.sh runs it.
'use strict';
const http = require('http'), https = require('https'), crypto = require('crypto'), fs = require('fs'), path = require('path');

const SERVED = ['cn.bing.com', 'www.iciba.com', 'dj.iciba.com', 'dict.cn', 'audio.dict.cn', 'www.youdao.com', 'dict.youdao.com',
  'dict.hjenglish.com', 'dict.eudic.net', 'www.deepl.com', 'api.interpreter.caiyunai.com', 'fanyi.baidu.com', 'fanyi.sogou.com',
  // translation engines chosen for TranslateRepository
  'fanyi.youdao.com', 'fy.iciba.com', 'fanyi.qq.com', 'translate.googleapis.com'];
// named by the app but served elsewhere, shown in a WebView only, or never fetched: mapped so that nothing leaves the machine
const MAPPED = ['en.wikipedia.org', 'jp.wikipedia.org', 'upload.qiniup.com', 'upload-jjh.qiniup.com', 'upload-xs.qiniup.com', 'up.qiniup.com',
  'up-jjh.qiniup.com', 'up-xs.qiniup.com', 'fusion.qiniuapi.com', 'graph.qq.com', 'apis.dict.cn', 'sound-uk.example', 'sound-us.example',
  'www.japandict.com', 'm.youdao.com', 'fanyi.caiyunapp.com', 'www.coolapk.com', 'img.example', 'www.baidu.com'];
// hosts chosen by data (stubs/parse/config.js): offline packs, book backups and the Pro icons are files here; update and pay links 404
const CFG = require('../parse/config'), BOOK = new URL(CFG.bookUrl);
const DATA_HOSTS = [CFG.packsUrl, CFG.bookUrl, CFG.imagesUrl, CFG.downloadUrl, CFG.payUrl].map(u => new URL(u).hostname);
if (process.argv.includes('--hosts')) { console.log([...new Set(SERVED.concat(MAPPED, DATA_HOSTS))].join('\n')); process.exit(0); }

const DATA = JSON.parse(fs.readFileSync(process.env.STUB_WORDS || path.join(__dirname, '..', 'words.json'), 'utf8'));
const EN = DATA.en, JP = DATA.jp;
const POS_CN = { 'n.': '名词', 'v.': '动词', 'vt.': '及物动词', 'vi.': '不及物动词', 'adj.': '形容词', 'adv.': '副词', 'prep.': '介词', 'pron.': '代词' };
const FORM = { pl: '复数', past: '过去式', done: '过去分词', ing: '现在分词', third: '第三人称单数', er: '比较级', est: '最高级' };

// ---------- helpers ----------
const esc = s => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
const html = (title, body) => `<!DOCTYPE html><html><head><meta charset="utf-8"><title>${esc(title)}</title></head><body>${body}</body></html>`;
const joinMap = (arr, f, sep = '') => (arr || []).map(f).join(sep);
const find = w => { w = String(w || '').trim(); return EN.find(e => e.word === w) || EN.find(e => e.word === w.toLowerCase()); };
const reEsc = s => s.replace(/[.*+?^${}()|[\]\\]/g, '\\$&');
const sound = (scheme, host, voice, text) => `${scheme}://${host}/s/${voice}/${encodeURIComponent(text)}.mp3`;
const senses = e => e.en.flatMap(g => g.senses.map(s => ({ ...s, g })));
const firstMean = (e, pos) => ((e.cn.find(g => g.pos === pos) || e.cn[0]).means[0]);
const formsText = e => joinMap(e.forms, f => `${FORM[f.type]} ${f.word}`, ' ');
// every example sentence of the data that holds the word (the word's own first): the sentence search of dj.iciba / youdao
function pool(w) {
  w = String(w || '').trim(); if (!w) return [];
  const e = find(w), re = new RegExp(`(^|[^A-Za-z])${reEsc(w)}([^A-Za-z]|$)`, 'i'), out = e ? [...e.examples] : [];
  for (const x of EN) for (const s of x.examples) if (!out.includes(s) && re.test(s.en)) out.push(s);
  return out;
}
function lev(a, b) {
  const d = Array.from({ length: a.length + 1 }, (_, i) => [i]);
  for (let j = 1; j <= b.length; j++) d[0][j] = j;
  for (let i = 1; i <= a.length; i++) for (let j = 1; j <= b.length; j++)
    d[i][j] = Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + (a[i - 1] === b[j - 1] ? 0 : 1));
  return d[a.length][b.length];
}
// a headword the spelling tip points to: the word is one of its forms, or 1 (2 beyond 4 letters) edit away
const near = q => { q = q.trim().toLowerCase(); return q && EN.find(e => e.forms.some(f => f.word === q) || lev(q, e.word) <= (q.length > 4 ? 2 : 1)); };

// a short 8 kHz 8-bit mono WAV: one tone per character of the text, pitches from the text and voice
function wav(text, voice) {
  const rate = 8000, seg = 480, h = crypto.createHash('md5').update(`${voice}|${text}`).digest();
  const cps = [...String(text)].slice(0, 24).map(c => c.codePointAt(0)), n = seg * Math.max(cps.length, 1) + 800;
  const b = Buffer.alloc(44 + n);
  b.write('RIFF', 0); b.writeUInt32LE(36 + n, 4); b.write('WAVEfmt ', 8); b.writeUInt32LE(16, 16); b.writeUInt16LE(1, 20);
  b.writeUInt16LE(1, 22); b.writeUInt32LE(rate, 24); b.writeUInt32LE(rate, 28); b.writeUInt16LE(1, 32); b.writeUInt16LE(8, 34);
  b.write('data', 36); b.writeUInt32LE(n, 40);
  for (let i = 0; i < n; i++) {
    const k = Math.floor(i / seg), c = cps[k], f = c === undefined ? 0 : 180 + ((c * 7 + h[k % 16]) % 600), t = (i % seg) / seg;
    b[44 + i] = 128 + Math.round((f ? 90 * Math.sin(Math.PI * t) : 0) * Math.sin(2 * Math.PI * f * i / rate));
  }
  return b;
}

// ---------- Bing ----------
function bing(q) {
  const e = find(q);
  if (e) return html(e.word, bingBody(e));
  const n = near(q);
  if (n) return html(q, `<div class="in_tip">以下是${esc(n.word)}的结果</div>` + bingBody(n));
  return html(q, `<div class="content"><div class="no_results">没有找到与“${esc(q)}”相关的结果。</div></div>`);
}
function bingBody(e) {
  const w = e.word, pr = (cls, lbl, p, v) => `<div class="${cls}">${lbl} [${esc(p)}]</div><div class="hd_tf"><a class="bigaud" onmouseover="BilingualDict.Click(this,'${sound('https', 'cn.bing.com', v, w)}','auto',false)">p</a></div>`;
  const box = (id, gs, title, items) => gs && gs.length ? `<div id="${id}">${joinMap(gs, g => `<div class="df_div2"><div class="de_title1">${esc(title(g))}</div><div class="col_fl">${joinMap(items(g), x => `<a>${esc(x)}</a>`, '; ')}</div></div>`)}</div>` : '';
  const ex = (x, cls = 'def_row') => `<div class="${cls}"><div class="val_ex">${esc(x[0])}</div><div class="bil_ex">${esc(x[1])}</div></div>`;
  const idioms = joinMap(e.idioms, i => `<div class="idm_s"><span class="ids">${esc(i.en)}</span></div><div class="li_ids_co"><span class="bil">${esc(i.cn)}</span><span class="val">${esc(i.def)}</span>${i.ex ? ex(i.ex, 'li_ex') : ''}</div>`);
  return `<div class="qdef"><div class="hd_area"><div class="hd_div"><h1><strong>${esc(w)}</strong></h1></div>`
    + `<div class="hd_p1_1">${pr('hd_prUS', '美', e.us, 'us')}${pr('hd_pr', '英', e.uk, 'uk')}</div></div>`
    + `<ul>${joinMap(e.cn, g => `<li><span class="pos">${esc(g.pos)}</span><span class="def">${esc(g.means.join('；'))}</span></li>`)}`
    + (e.web.length ? `<li><span class="pos web">网络</span><span class="def">${esc(e.web.join('；'))}</span></li>` : '') + '</ul>'
    + (e.forms.length ? `<div class="hd_div1"><div class="hd_if">${joinMap(e.forms, f => `<span>${FORM[f.type]}：</span><a>${esc(f.word)}</a>`, ' ')}</div></div>` : '')
    + box('colid', e.collocations, g => g.pattern, g => g.items.map(i => i[0]))
    + box('synoid', e.synonyms, g => g.pos, g => g.words) + box('antoid', e.antonyms, g => g.pos, g => g.words)
    + `<div id="authid">${joinMap(e.en, (g, k) => `<div class="each_seg"><div class="pos_lin">${esc(g.name)}</div>`
      + joinMap(g.senses, s => `<div class="se_lis"><span class="gra">${esc(g.gram)}</span><span class="bil">${esc(s.cn)}</span><span class="val">${esc(s.def)}</span></div>`
        + (s.ex ? `<div class="li_exs">${ex(s.ex)}</div>` : ''))
      + (k === 0 && idioms ? `<div class="li_id">${idioms}</div>` : '') + '</div>')}</div>`
    + `<div id="crossid"><table>${joinMap(e.cn, g => `<tr><td><div class="pos pos1">${esc(g.pos)}</div></td><td><span class="df_cr_w">${esc(g.means.join(';'))}</span></td></tr>`)}</table></div>`
    + `<div id="homoid"><table>${joinMap(e.en, g => `<tr><td><div class="pos pos1">${esc(g.pos)}</div></td><td>${joinMap(g.senses, s => `<span class="df_cr_w">${esc(s.def)}</span>`)}</td></tr>`)}</table></div>`
    + `<div id="sentenceSeg">${joinMap(pool(w), s => `<div class="se_li"><div class="sen_en">${esc(s.en)}</div><div class="sen_cn">${esc(s.cn)}</div><div class="sen_li">${esc(s.src)}</div></div>`)}</div></div>`;
}

// ---------- Ciba ----------
function ciba(q) {
  const e = find(q);
  if (!e) return { errno: 404, errmsg: 'word not found', query: String(q || '') };
  const w = e.word, fm = t => e.forms.filter(f => f.type === t).map(f => f.word), r = {};
  r.baesInfo = { word_name: w,
    exchange: { word_pl: fm('pl'), word_done: fm('done'), word_past: fm('past'), word_ing: fm('ing'), word_third: fm('third'), word_er: fm('er'), word_est: fm('est') },
    symbols: [{ ph_en: e.uk, ph_am: e.us, ph_en_mp3: sound('http', 'www.iciba.com', 'uk', w), ph_am_mp3: sound('http', 'www.iciba.com', 'us', w),
      parts: e.cn.map(g => ({ part: g.pos, means: g.means })) }] };
  const cet = a => a && a.length ? { word: w, count: a.length, Sentence: a.map(([sentence, come]) => ({ sentence, come })) } : undefined;
  const syn = gs => gs && gs.length ? gs.map(g => ({ part_name: g.pos, means: [{ word_mean: firstMean(e, g.pos), cis: g.words }] })) : undefined;
  Object.assign(r, {
    cetFour: cet(e.cet4), cetSix: cet(e.cet6),
    collins: [{ entry: senses(e).map(s => ({ posp: s.g.label, tran: s.cn, def: s.def, example: s.ex ? [{ ex: s.ex[0], tran: s.ex[1],
      tts_mp3: sound('http', 'www.iciba.com', 'tts', s.ex[0]), tts_size: String(wav(s.ex[0], 'tts').length) }] : [] })) }],
    stems_affixes: e.roots.length ? e.roots.map(x => ({ type: x.type, type_value: x.value, type_exp: x.exp,
      word_parts: [{ word_part: x.value, stems_affixes: x.words.map(y => ({ word_buile: y.word, value_cn: y.cn, value_en: y.en })) }] })) : undefined,
    phrase: e.phrases.concat(e.idioms).map(p => ({ cizu_name: p.en, jx: [{ jx_cn_mean: p.cn, jx_en_mean: p.def, lj: p.ex ? [{ lj_ly: p.ex[0], lj_ls: p.ex[1] }] : [] }] })),
    synonym: syn(e.synonyms), antonym: syn(e.antonyms),
    sameAnalysis: e.discrim.length ? e.discrim.map(d => ({ part_name: d.words.join(', '), means: [d.note].concat(d.items.map(i => i.join(' '))), word_list: d.words.join(',') })) : undefined,
    ee_mean: e.en.map(g => ({ part_name: g.name, means: g.senses.map(s => ({ word_mean: s.def, sentences: s.ex ? [{ sentence: s.ex[0] }] : [] })) })),
    bidec: { word_name: w, parts: e.en.map(g => ({ part_name: g.pos, means: g.senses.map(s => ({ word_mean: s.cn, sentences: s.ex ? [{ en: s.ex[0], cn: s.ex[1] }] : [] })) })) } });
  return r;
}
// dj.iciba.com/{word}-{1 bilingual|2 authority}-{page}-%01-0-0-0-0.html, two sentences a page, numbered across pages
function djIciba(word, type, pg) {
  const size = 2, all = pool(word), items = all.slice((pg - 1) * size, pg * size);
  return html(`${word} 例句`, `<div class="dj_li"><ul>${joinMap(items, (s, i) => `<li><div class="stc_en">${(pg - 1) * size + i + 1}. ${esc(s.en)}</div>`
    + (type === 1 ? `<div class="stc_cn">${esc(s.cn)}</div>` : '') + `<div class="stc_ft clear">${esc(s.src)}</div></li>`)}</ul></div>`);
}

// ---------- dict.cn ----------
function dictcn(q) {
  const e = find(q);
  if (!e) return html(q, `<div class="main"><div class="unfind"><h2>抱歉，没有找到“${esc(q)}”相关的词</h2></div></div>`);
  const w = e.word, au = (a, g) => `s/${a}/${g}/${encodeURIComponent(w)}.mp3`, sec = (cls, body) => body ? `<div class="layout ${cls}">${body}</div>` : '';
  const ph = (lbl, a, p) => `<span>${lbl} <bdo lang="EN-US">[${esc(p)}]</bdo><i class="sound fsound" naudio="${au(a, 'f')}" title="女生版发音"></i><i class="sound" naudio="${au(a, 'm')}" title="男生版发音"></i></span>`;
  const chart = (items, key) => { const o = {}; items.forEach((x, i) => { o[i + 1] = { [key]: x[0], percent: x[1] }; }); return encodeURIComponent(JSON.stringify(o)); };
  const share = ws => { const t = ws.reduce((a, b) => a + b, 0) || 1; return ws.map(x => Math.round(100 * x / t)); };
  const means = e.cn.flatMap(g => g.means).map(m => m.replace(/[\s,，]/g, '')), mw = share(means.map((_, i) => means.length - i));
  const exGroups = e.en.filter(g => g.senses.some(s => s.ex)), ew = share(exGroups.map(g => g.senses.filter(s => s.ex).length));
  const mis = [...new Set(e.mistakes.map(m => m.pos))].map(pos => e.mistakes.filter(m => m.pos === pos));
  const li = x => `<li>${esc(x[0])}<br>${esc(x[1])}</li>`;
  return html(w, `<div class="word"><div class="word-cont"><h1 class="keyword" tip="音节划分：${esc(e.syllable)}">${esc(w)}</h1></div>`
    + `<div class="level-title">词汇等级</div><span class="level_${e.level}"></span>`
    + `<div class="phonetic">${ph('英', 'uk', e.uk)}${ph('美', 'us', e.us)}</div>`
    + `<div class="basic"><ul class="dict-basic-ul">${joinMap(e.cn, g => `<li><span>${esc(g.pos)}</span><strong>${esc(g.means.join('；'))}</strong></li>`)}<li></li></ul></div>`
    + `<div class="shape">${joinMap(e.forms, f => `<label>${FORM[f.type]}:</label><a>${esc(f.word)}</a>`)}</div>`
    + `<div id="dict-chart-basic" data="${chart(means.map((m, i) => [m, mw[i]]), 'sense')}"></div></div>`
    + sec('detail', joinMap(e.cn, g => `<span>${esc(g.pos)} (${POS_CN[g.pos] || g.pos})</span><ol>${joinMap(g.means, m => `<li>${esc(m)}</li>`)}</ol>`))
    + sec('dual', joinMap(e.en, g => `<span>${esc(g.pos)}</span><ol>${joinMap(g.senses, s => `<li><strong>${esc(s.cn)}</strong>${esc(s.def)}</li>`)}</ol>`))
    + sec('en', joinMap(e.en, g => `<span>${esc(g.name)}</span><ol>${joinMap(g.senses, s => `<li>${esc(s.def)}${s.ex ? `<p>${esc(s.ex[0])}</p>` : ''}</li>`)}</ol>`))
    + sec('sort', joinMap(exGroups, g => `<div>${esc(g.pos)} ${esc(g.senses[0].cn)}</div><ol>${joinMap(g.senses.filter(s => s.ex), s => li(s.ex))}</ol>`)
      + (e.examples.length ? `<div>双语例句</div><ol>${joinMap(e.examples, s => li([s.en, s.cn]))}</ol>` : '')
      + `<div id="dict-chart-examples" data="${chart(exGroups.map((g, i) => [g.pos, ew[i]]), 'pos')}"></div>`)
    + sec('patt', joinMap(e.idioms.filter(i => i.ex), i => `<div>习惯用语</div><b>${esc(i.en)}</b><b>${esc(i.cn)}</b><ol>${li(i.ex)}</ol>`))
    + sec('phrase', joinMap(e.phrases, p => `<dl><dt>${esc(p.en)}</dt><dd><ol>${esc(p.cn)}<strong>${esc(p.en)}</strong>${p.ex ? `<p>${esc(p.ex[0])}</p><p>${esc(p.ex[1])}</p>` : ''}</ol></dd></dl>`))
    + sec('coll', joinMap(e.collocations, c => `<div>词汇搭配</div><b>${esc(c.pattern)}</b><ul>${joinMap(c.items, i => `<li><a>${esc(i[0].replace(new RegExp(`\\b${reEsc(w)}\\b`), `〔${w}〕`))}</a> ${esc(i[1])}</li>`)}</ul>`))
    + sec('ess', joinMap(e.usage, u => `<span>${esc(u.pos)}</span><ol>${joinMap(u.notes, n => `<li>${esc(n)}</li>`)}</ol>`))
    + sec('discrim', joinMap(e.discrim, d => `<dl><dt>${esc(d.words.join(', '))}</dt><dd><ul>${joinMap(d.items, i => `<li>${esc(i.join(' '))}</li>`)}</ul></dd></dl>`))
    + sec('comn', joinMap(mis, ms => `<span>${esc(ms[0].pos)}</span><div>${joinMap(ms, m => `${esc(m.cn)} <p><b>误</b>${esc(m.wrong)}</p>${joinMap(m.right, r => `<p><b>正</b>${esc(r)}</p>`)}<p><b>析</b>${esc(m.why)}</p>`)}</div>`))
    + sec('nfo', [['近义词', e.synonyms], ['反义词', e.antonyms]].filter(x => x[1].length)
      .map(([t, gs]) => `<div>【${t}】</div><ul>${joinMap(gs.flatMap(g => g.words), x => `<li><a>${esc(x)}</a></li>`)}</ul>`).join('')));
}

// ---------- Youdao ----------
function youdao(q) {
  const e = find(q);
  if (!e) return html(q, `<div id="results"><div class="error-wrapper"><p>抱歉，没有找到与您查询的“${esc(q)}”相符的字词。</p></div></div>`);
  const w = e.word, flat = gs => gs.flatMap(g => g.words), sec = (id, body) => body ? `<div id="${id}">${body}</div>` : '';
  const wg = (a, b) => `<p class="wordGroup"><span class="contentTitle"><a>${esc(a)}</a></span>${esc(b)}</p>`;
  const synOf = g => { const s = e.synonyms.find(x => x.pos === g.pos); return s ? s.words : []; };
  const sense = (g, s, k) => `<span class="def">${esc(s.def)}</span>` + (s.ex ? `<p><em>${esc(s.ex[0])}</em></p>` : '') + (k === 0 && synOf(g).length ? `<p>${joinMap(synOf(g), x => `<a>${esc(x)}</a>`, ', ')}</p>` : '');
  const pos21 = g => { const eg = e.en.find(x => x.pos === g.pos); return eg ? joinMap(eg.senses, s => `<li><span class="def">${esc(s.cn)}</span>${s.ex ? `<p class="additional">${esc(s.ex[0])}</p><p class="additional">${esc(s.ex[1])}</p>` : ''}</li>`) : joinMap(g.means, m => `<li><span class="def">${esc(m)}</span></li>`); };
  const ph = e.phrases.concat(e.idioms), sy = flat(e.synonyms), an = flat(e.antonyms);
  return html(w, `<div id="phrsListTab" class="trans-wrapper"><h2 class="wordbook-js"><span class="keyword">${esc(w)}</span>`
    + `<div class="baav"><span class="pronounce">英<span class="phonetic">[${esc(e.uk)}]</span></span><span class="pronounce">美<span class="phonetic">[${esc(e.us)}]</span></span></div></h2>`
    + `<div class="trans-container"><ul>${joinMap(e.cn, g => `<li>${esc(g.pos)} ${esc(g.means.join('；'))}</li>`)}</ul>${e.forms.length ? `<p class="additional">[ ${esc(formsText(e))} ]</p>` : ''}</div></div>`
    + `<div id="tEETrans"><div class="trans-container"><ul>${joinMap(e.en, g => `<li><span class="pos">${esc(g.pos)}</span>`
      + (g.senses.length > 1 ? `<ul>${joinMap(g.senses, (s, k) => `<li>${sense(g, s, k)}</li>`)}</ul>` : sense(g, g.senses[0], 0).replace(/<\/?p>/g, '')) + '</li>')}</ul></div></div>`
    + `<div id="authDictTrans"><h4>${esc(w)}</h4><ul>${joinMap(e.cn, g => `<li><span>${esc(g.pos)}</span><ul>${pos21(g)}</ul></li>`)}`
      + (ph.length ? `<li><span>短语</span><ul>${joinMap(ph, p => `<li>${esc(p.en)}<span>${joinMap(p.cn.split('；'), c => `<span>${esc(c)}</span>`)}</span></li>`)}</ul></li>` : '')
      + (sy.length ? `<li><span>近义词</span>${joinMap(sy, x => `<a>${esc(x)}</a>`, ' ')}</li>` : '') + (an.length ? `<li><span>反义词</span>${joinMap(an, x => `<a>${esc(x)}</a>`, ' ')}</li>` : '')
      + (e.forms.length ? `<li><span>变形</span>${joinMap(e.forms, f => `<p>${FORM[f.type]} ${esc(f.word)}</p>`)}</li>` : '') + '</ul></div>'
    + sec('wordGroup', joinMap(e.phrases, p => wg(p.en, p.cn)))
    + sec('relWordTab', e.roots.length ? `<p>词根：${esc(e.roots.map(r => r.value).join(', '))}</p>` + joinMap(e.roots.flatMap(r => r.words), x => `<p><span>${esc(x.pos)}</span><a>${esc(x.word)}</a>${esc(x.cn)}</p>`) : '')
    + sec('discriminate', joinMap(e.discrim, d => `<div class="wordGroup-list"><div class="title"><span>${esc(d.words.join(', '))}</span></div><div class="collapse-content"><p>${esc(d.note)}</p>${joinMap(d.items, i => wg(i[0], i[1]))}</div></div>`))
    + sec('synonyms', e.synonyms.length ? `<ul>${joinMap(e.synonyms, g => `<li>${esc(g.pos)}</li><p class="wordGroup">${joinMap(g.words, (x, i) => `<span class="contentTitle"><a>${esc(x)}</a>${i < g.words.length - 1 ? ' ,' : ''}</span>`)}</p>`)}</ul>` : '')
    + `<div id="collinsResult"><div class="collinsToggle trans-container"><div class="wt-container"><div class="title trans-tip"><span>${esc(w)}</span></div>`
      + `<h4><span class="title">${esc(w)}</span><em class="additional spell phonetic">/${esc(e.us)}/</em><span class="star star${e.level}" title="使用频率"></span>`
      + `<span class="via rank">${esc(e.tags[0] || '')}</span>${e.forms.length ? `<span class="additional pattern">( ${esc(e.forms.map(f => f.word).join(', '))} )</span>` : ''}</h4>`
      + `<ul>${joinMap(senses(e), s => `<li><div class="collinsMajorTrans"><p><span class="additional" title="${esc(s.g.labelCn)}">${esc(s.g.label)}</span> ${esc(s.def)} ${esc(s.cn)}</p></div>`
        + (s.ex ? `<div class="exampleLists"><div class="examples"><p>${esc(s.ex[0])}</p><p>${esc(s.ex[1])}</p></div></div>` : '') + '</li>')}</ul></div></div></div>`);
}
function youdaoExamples(kind, q) {
  const items = pool(q), v = s => `<p class="example-via"><a>${esc(s.src)}</a></p>`;
  if (kind === 'blng') return html(q, `<div id="bilingual"><ul class="ol">${joinMap(items, s => `<li><p>${esc(s.en)}</p><p>${esc(s.cn)}</p>${v(s)}</li>`)}</ul></div>`);
  if (kind === 'auth') return html(q, `<div id="authority"><ul class="ol">${joinMap(items, s => `<li><p>${esc(s.en)}</p><p class="example-via">${esc(s.src)}</p></li>`)}</ul></div>`);
  return html(q, `<div id="originalSound"><ul class="ol">${joinMap(items, (s, i) => i % 2 === 0
    ? `<li><p>${esc(s.en)}</p><p class="example-via"><a class="sp dictvoice" data-rel="${sound('http', 'www.youdao.com', 'media', s.en)}"></a><span class="via">${esc(s.src)}</span></p></li>`
    : `<li><p>${esc(s.en)}</p><p>${esc(s.cn)}</p><div class="video"><a href="http://www.youdao.com/v/${encodeURIComponent(s.en)}.mp4">video</a></div><p class="example-via">${esc(s.src)}</p></li>`)}</ul></div>`);
}
function suggest(q, num) {
  q = String(q || '').trim(); num = Math.max(1, Math.min(+num || 10, 50));
  let items = [];
  if (/^[a-z]/i.test(q)) {
    const l = q.toLowerCase();
    items = EN.filter(e => e.word.startsWith(l)).map(e => [e.word, joinMap(e.cn, g => `${g.pos} ${g.means.join('，')}`, '; ')])
      .concat(EN.flatMap(e => e.phrases.concat(e.idioms)).filter(p => p.en.startsWith(l)).map(p => [p.en, p.cn])).slice(0, num);
  } else if (q) {
    const ws = EN.filter(e => e.cn.some(g => g.means.some(m => m.includes(q))) || e.web.some(m => m.includes(q))).map(e => e.word)
      .concat(EN.flatMap(e => e.phrases.concat(e.idioms)).filter(p => p.cn.includes(q)).map(p => p.en));
    if (ws.length) items = [[q, ws.join('; ')]];
  }
  return `<?xml version="1.0" encoding="utf-8"?><suggest><items>${joinMap(items, ([t, x]) => `<item><title>${esc(t)}</title><explain>${esc(x)}</explain></item>`)}</items></suggest>`;
}

// ---------- HJDict, eudic world pronunciations ----------
function hjdict(q) {
  const e = find(q);
  if (!e) return null;
  const w = e.word, hs = v => sound('https', 'dict.hjenglish.com', v, w), sy = e.synonyms.flatMap(g => g.words), an = e.antonyms.flatMap(g => g.words);
  return html(w, `<div class="word-details-pane-header"><div class="word-info"><div class="word-text"><h2>${esc(w)}</h2></div></div>`
    + `<div class="pronounces"><span class="pronounce-value-en">[${esc(e.uk)}]</span><span class="word-audio" data-src="${hs('uk')}"></span>`
    + `<span class="pronounce-value-us">[${esc(e.us)}]</span><span class="word-audio" data-src="${hs('us')}"></span></div>`
    + `<div class="simple">${joinMap(e.cn, g => `<p>${esc(g.pos)} ${esc(g.means.join('；'))}</p>`)}</div></div>`
    + `<div class="word-details-item detail"><div class="detail-tags-en clearfix">${esc(e.tags.join(' '))}</div>`
    + joinMap(e.en, g => `<dl><dt>${POS_CN[g.pos] || esc(g.pos)} <span class="detail-pron">[${esc(e.uk)}]</span></dt>`
      + joinMap(g.senses, s => `<dd><h3>${esc(s.cn)}</h3><ul>${s.ex ? `<li><p class="def-sentence-from">${esc(s.ex[0])}</p><p class="def-sentence-to">${esc(s.ex[1])}</p><span class="word-audio" data-src="${sound('https', 'dict.hjenglish.com', 'sentence', s.ex[0])}"></span></li>` : ''}</ul></dd>`) + '</dl>') + '</div>'
    + `<ul class="phrase-items">${joinMap(e.phrases.concat(e.idioms), p => `<li><span>${esc(p.en)}</span><span>${esc(p.cn)}</span></li>`)}</ul>`
    + `<div class="enen-groups">${joinMap(e.en, g => `<dl><dt>${esc(g.name)}</dt>${joinMap(g.senses, s => `<dd>${esc(s.def)}</dd>`)}</dl>`)}</div>`
    + `<div class="word-details-item-content synant-content">${sy.length ? `<div class="syn"><table><tr>${joinMap(sy, x => `<td>${esc(x)}</td>`)}</tr></table></div>` : ''}`
    + `${an.length ? `<div class="ant"><table><tr>${joinMap(an, x => `<td>${esc(x)}</td>`)}</tr></table></div>` : ''}</div>`);
}
function eudic(q) {
  const e = find(q);
  if (!e) return html(q, `<div class="no-result">没有找到“${esc(q)}”的发音</div>`);
  return html(e.word, `<div class="gv_details">${joinMap(DATA.voices, (v, i) => `<div class="gv_item"><a data-rel="${sound('https', 'dict.eudic.net', `${v.accent}/${i}`, e.word)}"></a>`
    + `<span class="gv_person">${esc(v.gender)}</span><span class="gv_contury">${esc(v.country)}</span></div>`)}</div>`);
}

// ---------- translation: word by word (longest match) from the data ----------
const lang = c => (c = String(c || '').toLowerCase(), /^(zh|cn|chs|cht)/.test(c) ? 'zh' : /^(ja|jp)/.test(c) ? 'ja' : /^en/.test(c) ? 'en' : '');
const detect = t => /[\u3040-\u30ff]/.test(t) || JP.some(j => j.word === t.trim()) ? 'ja' : /[\u4e00-\u9fff]/.test(t) ? 'zh' : 'en';
const LEX = {};
function lexicon(from, to) {
  const k = from + to;
  if (LEX[k]) return LEX[k];
  const m = new Map(), add = (f, a, t, b) => { if (f === from && t === to && a && b) { const key = f === 'en' ? a.toLowerCase() : a; if (!m.has(key)) m.set(key, b); } };
  const pair = (a, la, b, lb) => { add(la, a, lb, b); add(lb, b, la, a); };
  for (const e of EN) {
    for (const s of e.examples) pair(s.en, 'en', s.cn, 'zh');
    for (const s of senses(e)) { if (s.ex) pair(s.ex[0], 'en', s.ex[1], 'zh'); add('zh', s.cn, 'en', e.word); }
    for (const p of e.phrases.concat(e.idioms)) { pair(p.en, 'en', p.cn, 'zh'); if (p.ex) pair(p.ex[0], 'en', p.ex[1], 'zh'); }
    for (const x of [e.word, ...e.forms.map(f => f.word)]) add('en', x, 'zh', e.cn[0].means[0]);
    for (const g of e.cn) for (const x of g.means) add('zh', x, 'en', e.word);
    for (const x of e.web) add('zh', x, 'en', e.word);
    const j = JP.find(j => j.en.includes(e.word));
    if (j) for (const x of [e.word, ...e.forms.map(f => f.word)]) add('en', x, 'ja', j.word);
  }
  for (const j of JP) {
    for (const x of [j.word, j.kana]) { add('ja', x, 'zh', j.expBase[0]); add('ja', x, 'en', j.en[0]); }
    for (const x of j.expBase) add('zh', x, 'ja', j.word);
    for (const c of j.expCJ) for (const s of c.expCJSentences) pair(s.jp, 'ja', s.cn, 'zh');
    for (const s of j.example) pair(s.example, 'ja', s.trans, 'zh');
  }
  return (LEX[k] = { m, keys: [...m.keys()].sort((a, b) => b.length - a.length) });
}
function translate(text, from, to) {
  text = String(text == null ? '' : text);
  from = lang(from) || detect(text); to = lang(to) || (from === 'zh' ? 'en' : 'zh');
  if (from === to || !text.trim()) return { from, to, text };
  const { m, keys } = lexicon(from, to), low = from === 'en' ? text.toLowerCase() : text, isW = c => /[A-Za-z0-9']/.test(c || ''), toks = [];
  for (let i = 0; i < text.length;) {
    const key = keys.find(k => low.startsWith(k, i) && (from !== 'en' || ((!isW(k[0]) || !isW(low[i - 1])) && (!isW(k[k.length - 1]) || !isW(low[i + k.length])))));
    if (key) { toks.push(m.get(key)); i += key.length; continue; }
    const w = from === 'en' ? (text.slice(i).match(/^[A-Za-z0-9']+/) || [text[i]])[0] : text[i];
    if (!/^\s+$/.test(w)) toks.push(to === 'en' ? w.replace('。', '.').replace('，', ',') : w.replace('.', '。').replace(',', '，'));
    i += w.length;
  }
  return { from, to, text: toks.reduce((o, t) => o + (isW(o[o.length - 1]) && isW(t[0]) ? ' ' : '') + t, '') };
}
const lines = (text, from, to) => String(text || '').split('\n').map(l => ({ src: l, ...translate(l, from, to) }));
const rot13 = s => s.replace(/[A-Za-z]/g, c => String.fromCharCode((c <= 'Z' ? 65 : 97) + (c.toLowerCase().charCodeAt(0) - 97 + 13) % 26));
const caiyunEncode = s => 'abcdef0123456789'[crypto.createHash('md5').update(s).digest()[0] % 16] + rot13(Buffer.from(s, 'utf8').toString('base64'));
const SECRET = crypto.randomBytes(16), b64u = x => Buffer.from(x).toString('base64url');
const sign = p => crypto.createHmac('sha256', SECRET).update(p).digest('base64url');
const jwtOk = t => { const p = String(t || '').split('.'); return p.length === 3 && sign(p[0] + '.' + p[1]) === p[2]; };
const DEEPL = html('Translator', `<div class="lmt__source_textarea"></div><div class="lmt__translations_as_text"></div><script>
function run(){var h=location.hash.slice(1),p;try{h=decodeURIComponent(h)}catch(e){}p=h.split('/');var f=p.shift(),t=p.shift(),s=p.join('/');if(!s)return;
var x=new XMLHttpRequest();x.open('GET','/translator/api?from='+encodeURIComponent(f)+'&to='+encodeURIComponent(t)+'&text='+encodeURIComponent(s));
x.onload=function(){var r=JSON.parse(x.responseText),c=document.querySelector('.lmt__translations_as_text'),d=document.createElement('button');
d.className='lmt__translations_as_text__text_btn';d.textContent=r.text;c.innerHTML='';c.appendChild(d);};x.send();}
window.addEventListener('load',run);window.addEventListener('hashchange',run);</script>`);

// ---------- routing ----------
const firstParam = (q, ...names) => { for (const n of names) if (q[n] != null && q[n] !== '') return String(q[n]); return ''; };
const seg = u => { try { return decodeURIComponent(u.pathname.split('/').pop()); } catch (e) { return u.pathname.split('/').pop(); } };
function route(host, method, u, q, headers) {
  const p = u.pathname, H = 'text/html; charset=utf-8', JS = 'application/json; charset=utf-8', ok = (body, type = H) => [200, type, body];
  const tr = () => translate(firstParam(q, 'q', 'text', 'query', 'i', 'w', 'sourceText'), firstParam(q, 'from', 'f', 'sl', 'fromLang', 'source'), firstParam(q, 'to', 't', 'tl', 'target'));
  const trl = () => lines(firstParam(q, 'q', 'text', 'query', 'i', 'w', 'sourceText'), firstParam(q, 'from', 'f', 'sl', 'fromLang', 'source'), firstParam(q, 'to', 't', 'tl', 'target'));
  switch (host) {
    case 'cn.bing.com':
      if (/^\/dict\/(getIndex|search)$/.test(p)) return ok(bing(firstParam(q, 'q')));
      if (p === '/ttranslatev3') { const r = tr(); return ok(JSON.stringify({ detectedLanguage: { language: r.from }, translations: [{ text: r.text, to: r.to }] }), JS); }
      break;
    case 'www.iciba.com':
      if (p === '/index.php' && q.a === 'getWordMean' && q.c === 'search') return ok(JSON.stringify(ciba(firstParam(q, 'word'))), JS);
      break;
    case 'dj.iciba.com': {
      const m = p.match(/^\/(.+)-([12])-(\d+)-[^/]*-0-0-0-0\.html$/);
      if (m) { let w = m[1]; try { w = decodeURIComponent(w); } catch (e) { } return ok(djIciba(w, +m[2], +m[3])); }
      break;
    }
    case 'dict.cn': if (p.length > 1 && !p.slice(1).includes('/')) return ok(dictcn(seg(u))); break;
    case 'www.youdao.com': {
      if (p.startsWith('/w/eng/') || /^\/w\/[^/]+$/.test(p)) return ok(youdao(seg(u)));
      const m = p.match(/^\/example\/(blng|mdia|auth)\/(?:eng\/)?([^/]+)$/);
      if (m) return ok(youdaoExamples(m[1], seg(u)));
      break;
    }
    case 'dict.youdao.com': if (p === '/suggest') return ok(suggest(firstParam(q, 'q'), q.num), 'text/xml; charset=utf-8'); break;
    case 'dict.hjenglish.com': if (p.startsWith('/w/')) { const b = hjdict(seg(u)); return b ? ok(b) : [404, H, html('404', '<div class="word-notfound">没有找到该单词</div>')]; } break;
    case 'dict.eudic.net': if (p.startsWith('/dicts/en/')) return ok(eudic(seg(u))); break;
    case 'fanyi.youdao.com': if (p === '/translate') { const rs = trl(); return ok(JSON.stringify({ errorCode: 0, type: rs[0].from + '2' + rs[0].to, translateResult: rs.map(r => r.text) }), JS); } break;
    // 金山 (word_mean) and 百度 (dict_result) add a single word's Chinese dictionary meanings for a Chinese target only
    case 'fy.iciba.com': if (p === '/ajax.php') {
      const r = tr(), e = find(firstParam(q, 'w', 'q', 'text'));
      return ok(JSON.stringify({ status: 1, content: { from: r.from, to: r.to, out: r.text, word_mean: e && r.to === 'zh' ? e.cn.map(g => `${g.pos} ${g.means.join('；')}`) : [] } }), JS);
    } break;
    case 'fanyi.qq.com': if (p === '/api/translate') { const rs = trl(); return ok(JSON.stringify({ translate: { errCode: 0, source: rs[0].from, target: rs[0].to, records: rs.map(r => ({ sourceText: r.src, targetText: r.text })) } }), JS); } break;
    case 'fanyi.baidu.com':
      if (p === '/gettts') break;
      if (p === '/transapi') {
        const rs = trl(), e = find(firstParam(q, 'query', 'q', 'text'));
        return ok(JSON.stringify({ from: rs[0].from, to: rs[0].to, trans_result: rs.map(r => ({ src: r.src, dst: r.text })),
          dict_result: e && rs[0].to === 'zh' ? { simple_means: { tags: { core: e.cn.flatMap(g => g.means), other: e.web } } } : {} }), JS);
      }
      break;
    case 'fanyi.sogou.com':
      if (p === '/reventondc/translateV2') { const r = tr(); return ok(JSON.stringify({ translate: { errorCode: '0', from: r.from, to: r.to, text: firstParam(q, 'text', 'q'), dit: r.text }, sgtkn: crypto.createHash('md5').update(r.text).digest('hex') }), JS); }
      break;
    case 'translate.googleapis.com': if (p === '/translate_a/single') { const rs = trl(); return ok(JSON.stringify([rs.map(r => [r.text, r.src, null, null, 1]), null, rs[0].from]), JS); } break;
    case 'www.deepl.com':
      if (p === '/translator') return ok(DEEPL);
      if (p === '/translator/api') return ok(JSON.stringify(tr()), JS);
      break;
    case 'api.interpreter.caiyunai.com':
      if (method === 'POST' && p === '/v1/user/jwt/generate') {
        if (!/^token:\S+/.test(headers['x-authorization'] || '') || !/^[a-z0-9]{32}$/.test(q.browser_id || '')) return [401, JS, JSON.stringify({ rc: 1, msg: 'unauthorized' })];
        const body = b64u(JSON.stringify({ alg: 'HS256', typ: 'JWT' })) + '.' + b64u(JSON.stringify({ browser_id: q.browser_id, iat: Math.floor(Date.now() / 1000) }));
        return ok(JSON.stringify({ rc: 0, jwt: body + '.' + sign(body) }), JS);
      }
      if (method === 'POST' && p === '/v1/translator') {
        if (!jwtOk(headers['t-authorization'] || q.jwt)) return [401, JS, JSON.stringify({ rc: 1, msg: 'invalid jwt' })];
        const [f, t] = String(q.trans_type || 'auto2zh').split('2'), one = s => caiyunEncode(translate(s, f, t).text);
        return ok(JSON.stringify({ rc: 0, confidence: 0.8, target: Array.isArray(q.source) ? q.source.map(one) : one(q.source || '') }), JS);
      }
      break;
  }
  // speech and the sound URLs of the pages: a WAV computed from the text
  const speech = { 'fanyi.baidu.com/gettts': ['text', 'lan'], 'dict.youdao.com/dictvoice': ['audio', 'type'], 'fanyi.sogou.com/reventondc/synthesis': ['text', 'lang'] }[host + p];
  if (speech) return q[speech[0]] ? [200, 'audio/wav', wav(q[speech[0]], q[speech[1]] || '')] : [400, 'text/plain', 'no text'];
  const m = p.match(/^(.*)\/([^/]+)\.(mp3|mp4|wav|ogg)$/i);
  if (m && SERVED.includes(host)) { let t = m[2]; try { t = decodeURIComponent(t); } catch (e) { } return [200, 'audio/wav', wav(t, host + m[1])]; }
  return null;
}

const FILES = process.env.STUB_FILES || path.join(process.cwd(), 'target', 'stubs', 'files');

// ---------- Qiniu: form upload of qiniu-java-sdk 7.2.29 (multipart token, key, file) and CDN refresh ----------
const UP_HOSTS = MAPPED.filter(h => h.endsWith('.qiniup.com')), b64s = b => b.toString('base64').replace(/\+/g, '-').replace(/\//g, '_');
const qnSign = data => `${CFG.qiniuAccessKey}:${b64s(crypto.createHmac('sha1', CFG.qiniuSecretKey).update(data).digest())}`;
const qnJson = (code, o) => [code, 'application/json', JSON.stringify(o), { 'X-Reqid': crypto.randomBytes(8).toString('hex') }];
const sha1 = b => crypto.createHash('sha1').update(b).digest();
function etag(b) { // Qiniu's hash: 0x16 + SHA-1 of a file up to 4 MB, else 0x96 + SHA-1 of its 4 MB blocks' SHA-1s
  const bl = []; for (let i = 0; i < b.length || !bl.length; i += 4 << 20) bl.push(sha1(b.subarray(i, i + (4 << 20))));
  return b64s(bl.length > 1 ? Buffer.concat([Buffer.from([0x96]), sha1(Buffer.concat(bl))]) : Buffer.concat([Buffer.from([0x16]), bl[0]]));
}
function multipart(type, body) {
  const m = /boundary="?([^";]+)"?/.exec(type || ''), parts = {};
  if (!m) return parts;
  const sep = Buffer.from(`--${m[1]}`);
  for (let i = body.indexOf(sep), j; i >= 0 && (j = body.indexOf(sep, i + sep.length)) >= 0; i = j) {
    const part = body.subarray(i + sep.length + 2, j - 2), h = part.indexOf('\r\n\r\n'), name = h >= 0 && /name="([^"]*)"/.exec(part.subarray(0, h).toString());
    if (name) parts[name[1]] = part.subarray(h + 4);
  }
  return parts;
}
// token = AK:sign:policy as Auth.uploadToken makes it with the getQiNiuKey pair; policy {scope: "bucket[:key]", deadline}
function qiniuUpload(req, body) {
  const f = multipart(req.headers['content-type'], body), key = String(f.key || ''), t = String(f.token || '').split(':');
  let policy = {};
  try { policy = JSON.parse(Buffer.from(t[2], 'base64').toString()); } catch (e) { }
  if (t.length !== 3 || qnSign(t[2]) !== `${t[0]}:${t[1]}` || !(policy.deadline * 1000 > Date.now())) return qnJson(401, { error: 'bad token' });
  const dir = path.resolve(FILES, BOOK.hostname, '.' + BOOK.pathname), dest = path.resolve(dir, key);
  if (![CFG.bookBucket, `${CFG.bookBucket}:${key}`].includes(policy.scope) || !dest.startsWith(dir + path.sep) || !f.file) return qnJson(403, { error: 'key doesn\'t match with scope' });
  fs.mkdirSync(path.dirname(dest), { recursive: true }); fs.writeFileSync(dest + '.part', f.file); fs.renameSync(dest + '.part', dest);
  return qnJson(200, { hash: etag(f.file), key });
}
function qiniuRefresh(headers, q) { // CdnManager.refreshUrls: Authorization "Qiniu AK:..." (Auth.authorizationV2)
  if (!new RegExp(`^(Qiniu|QBox) ${CFG.qiniuAccessKey}:`).test(headers.authorization || '')) return qnJson(401, { code: 401, error: 'bad token' });
  const urls = q.urls || [], dirs = q.dirs || [], bad = urls.filter(x => !String(x).startsWith(BOOK.href.replace(/\/?$/, '/')));
  return qnJson(200, { code: 200, error: 'success', requestId: crypto.randomBytes(8).toString('hex'), invalidUrls: bad, invalidDirs: [],
    urlQuotaDay: 500, urlSurplusDay: 500 - urls.length, dirQuotaDay: 10, dirSurplusDay: 10 - dirs.length });
}
function handle(req, res) {
  const host = String(req.headers.host || '').replace(/:\d+$/, '').toLowerCase(), chunks = [];
  req.on('data', c => chunks.push(c));
  req.on('end', () => {
    let r;
    try {
      const u = new URL(req.url, `http://${host || 'localhost'}`), q = Object.fromEntries(u.searchParams), raw = Buffer.concat(chunks).toString('utf8');
      if (raw) {
        if (/json/.test(req.headers['content-type'] || '') || /^\s*[{[]/.test(raw)) { try { Object.assign(q, JSON.parse(raw)); } catch (e) { } }
        else Object.assign(q, Object.fromEntries(new URLSearchParams(raw)));
      }
      const f = path.join(FILES, host, path.normalize(decodeURIComponent(u.pathname)));
      if (req.method === 'POST' && UP_HOSTS.includes(host)) r = qiniuUpload(req, Buffer.concat(chunks));
      else if (req.method === 'POST' && host === 'fusion.qiniuapi.com' && u.pathname === '/v2/tune/refresh') r = qiniuRefresh(req.headers, q);
      else if (req.method === 'GET' && f.startsWith(path.join(FILES, host) + path.sep) && fs.existsSync(f) && fs.statSync(f).isFile()) r = [200, 'application/octet-stream', fs.readFileSync(f)];
      else r = route(host, req.method, u, q, req.headers) || [404, 'text/plain; charset=utf-8', `no stand-in for ${host}${u.pathname}\n`];
    } catch (e) { r = [500, 'text/plain; charset=utf-8', String(e.stack || e)]; }
    const body = Buffer.isBuffer(r[2]) ? r[2] : Buffer.from(r[2], 'utf8');
    res.writeHead(r[0], { 'Content-Type': r[1], 'Content-Length': body.length, 'Cache-Control': 'no-store', ...r[3] });
    res.end(req.method === 'HEAD' ? undefined : body);
    console.log(`${new Date().toISOString()} ${req.socket.encrypted ? 'https' : 'http'} ${req.method} ${host}${req.url} ${r[0]} ${body.length}`);
  });
}

if (require.main === module) {
  const bind = process.env.STUB_BIND || '127.0.0.1';
  http.createServer(handle).listen(+(process.env.STUB_HTTP_PORT || 80), bind);
  if (process.env.STUB_CERT) https.createServer({ cert: fs.readFileSync(process.env.STUB_CERT), key: fs.readFileSync(process.env.STUB_KEY) }, handle)
    .listen(+(process.env.STUB_HTTPS_PORT || 443), bind);
  console.log(`dict stand-in server pid ${process.pid} on ${bind}: ${SERVED.join(' ')}`);
}
module.exports = { route, translate, suggest, wav };
