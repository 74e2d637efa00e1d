// Seed of the stand-in for the app's Parse backend: waits until the server answers, creates the schema
// (fields and class-level permissions) of every class the app reads or writes, and replaces the rows of
// the read-only classes with rows computed from the word data file (stubs/words.json) and this file.
// Run by start.sh after the server is up; safe to run again (seeded classes are purged and refilled,
// users, devices, invites and orders are kept).
//
// words.json (written with the dictionary stand-ins; its "_doc" describes it). Read here:
//   en[]: {word, syllable, level, uk, us, origin, cn[] {pos, means[]}, en[] {pos, senses[] {def}},
//          forms[] {type, word}, examples[] {en, cn}, synonyms[]/antonyms[] {pos, words[]},
//          roots[] {type, value, exp, words[] {word, pos, cn}}}   -> WORD_EN_VALDENIX
//   jp[]: {wordId, word, kana, romaji, accent, wordClass, expBase[], expJP[], expCJ[], example[]}
//                                                                -> WORD_JP_VALDENIX_INDEX / _CONTENT
const fs = require('fs');
const path = require('path');
const cfg = require('./config');

async function api(method, route, body) {
  const t = String(Date.now());
  const res = await fetch(cfg.serverURL + route, {
    method,
    headers: {
      'X-Parse-Application-Id': cfg.appId, 'X-Parse-Master-Key': cfg.masterKey,
      'Content-Type': 'application/json', Sign: cfg.signSecret, s: cfg.signature(t), t,
    },
    body: body === undefined ? undefined : JSON.stringify(body),
  });
  const json = await res.json().catch(() => ({}));
  return { status: res.status, json };
}

async function must(promise, what) {
  const r = await promise;
  if (r.status >= 300) throw new Error(`${what}: HTTP ${r.status} ${JSON.stringify(r.json)}`);
  return r.json;
}

async function waitForServer(seconds) {
  for (let i = 0; i < seconds * 2; i++) {
    const r = await api('GET', '/health').catch(() => null);
    if (r && r.status === 200) return;
    await new Promise(ok => setTimeout(ok, 500));
  }
  throw new Error(`no answer from ${cfg.serverURL}/health within ${seconds} s`);
}

// ---- schema ----
const PUBLIC = { '*': true };
const READ_ONLY = { find: PUBLIC, get: PUBLIC, count: PUBLIC, create: {}, update: {}, delete: {}, addField: {} };
const CLIENT_WRITTEN = { find: PUBLIC, get: PUBLIC, count: PUBLIC, create: PUBLIC, update: PUBLIC, delete: {}, addField: PUBLIC };
const MASTER_ONLY = { find: {}, get: {}, count: {}, create: {}, update: {}, delete: {}, addField: {} };

const types = spec => Object.fromEntries(Object.entries(spec).flatMap(([type, names]) =>
  names.split(' ').map(name => [name, { type }])));

const EN_COMMON = 'word phoneticUs phoneticUk';
const SCHEMA = {
  _User: [undefined, types({ Date: 'proTime', Number: 'gender', String: 'openId' })],
  Values: [READ_ONLY, types({ String: 'key value' })],
  Version: [READ_ONLY, types({ Number: 'versionCode', String: 'versionName content downloadUrl', Boolean: 'isRelease isPush isForce' })],
  Notification: [READ_ONLY, types({ Boolean: 'isPush', String: 'remark content', Number: 'index target' })],
  OfflineData: [READ_ONLY, types({ String: 'type title subTitle fileName flag key', Boolean: 'usable', Number: 'position' })],
  ProFunction: [READ_ONLY, types({ Number: 'position', String: 'title imgUrl' })],
  ProPrice: [READ_ONLY, types({ Number: 'day price off' })],
  DeviceInfo: [CLIENT_WRITTEN, types({
    String: 'userId screenSize deviceName deviceModel systemName systemVersion dictLanguage installationId lastUpdateAt uuid',
    Number: 'appVersion' })],
  InviteByQRCode: [CLIENT_WRITTEN, types({ String: 'userA uuidA userB uuidB', Boolean: 'isValidated' })],
  PriceReservation: [MASTER_ONLY, types({ String: 'userId payType priceId orderId', Number: 'days cents', Date: 'expiresAt' })],
  PayOrder: [MASTER_ONLY, types({ String: 'userId payType priceId', Number: 'days cents', Boolean: 'isPay credited' })],
  WORD_EN_VALDENIX: [READ_ONLY, types({
    String: `${EN_COMMON} expCN expEN syllable shape sentence synonym antonym wordRoot wordOrigin`, Number: 'wordLevel' })],
  WORD_EN_BING: [READ_ONLY, types({ String: `${EN_COMMON} usUrl ukUrl baseExpCN shape collocation synonym antonym oxford expEN2CN expEN sentence` })],
  WORD_EN_CIBA: [READ_ONLY, types({ String: `${EN_COMMON} soundUsUrl soundUkUrl expCN shape cet4 cet6 collins wordRoot phrase synonym antonym analysis expEn2En expEn2Cn bilingual authority` })],
  WORD_EN_DICT_CN: [READ_ONLY, types({ Number: 'star', String: `${EN_COMMON} syllable ukSoundUrlWoman ukSoundUrlMan usSoundUrlWoman usSoundUrlMan expCN expEN shape frequency expDetail expDouble sentence sentenceFrequency oftenSentence oftenPhrase collocation usage discriminate mistakes synonAndAnton` })],
  WORD_EN_YOUDAO: [READ_ONLY, types({ String: `${EN_COMMON} expCN shape expEN wordGroup synonyms relatWord discriminate bilingual originalSound authority the21stDict collins` })],
  WORD_JP_VALDENIX_INDEX: [READ_ONLY, types({ String: 'wordId word kana romaji accent wordClass expBase expJP' })],
  WORD_JP_VALDENIX_CONTENT: [READ_ONLY, types({ String: 'wordId expCJ example' })],
};

async function ensureClass(className, [clp, fields], existing) {
  const body = { className, ...(clp ? { classLevelPermissions: clp } : {}) };
  const current = existing.find(c => c.className === className);
  if (current) {
    body.fields = Object.fromEntries(Object.entries(fields).filter(([name]) => !(name in current.fields)));
    if (Object.keys(body.fields).length || clp) await must(api('PUT', `/schemas/${className}`, body), `schema ${className}`);
  } else {
    await must(api('POST', `/schemas/${className}`, { ...body, fields }), `schema ${className}`);
  }
}

// ---- rows ----
const lines = (list, fn) => (list || []).map(fn).filter(Boolean).join('\n');
const FORM_NAMES = { pl: '复数', past: '过去式', done: '过去分词', ing: '现在分词', third: '第三人称单数', er: '比较级', est: '最高级' };

function englishRow(w) {
  return {
    word: w.word,
    phoneticUk: w.uk ? `[${w.uk}]` : '',
    phoneticUs: w.us ? `[${w.us}]` : '',
    expCN: lines(w.cn, c => `${c.pos} ${(c.means || []).join('；')}`),
    expEN: lines(w.en, e => lines(e.senses, s => `${e.pos} ${s.def}`)),
    syllable: w.syllable || '',
    shape: (w.forms || []).map(f => `${FORM_NAMES[f.type] || f.type} ${f.word}`).join('；'),
    wordLevel: Number(w.level) || 0,
    sentence: lines(w.examples, x => `${x.en}\n${x.cn}`),
    synonym: lines(w.synonyms, s => (s.words || []).length && `${s.pos} ${s.words.join(', ')}`),
    antonym: lines(w.antonyms, s => (s.words || []).length && `${s.pos} ${s.words.join(', ')}`),
    wordRoot: lines(w.roots, r => `${r.type} ${r.value}: ${r.exp}` +
      ((r.words || []).length ? ` (${r.words.map(x => `${x.word} ${x.pos}${x.cn}`).join('；')})` : '')),
    wordOrigin: w.origin || '',
  };
}

const japaneseIndex = j => ({
  wordId: j.wordId, word: j.word, kana: j.kana || '', romaji: j.romaji || '', accent: j.accent || '',
  wordClass: j.wordClass || '', expBase: JSON.stringify(j.expBase || []), expJP: JSON.stringify(j.expJP || []),
});
const japaneseContent = j => ({ wordId: j.wordId, expCJ: JSON.stringify(j.expCJ || []), example: JSON.stringify(j.example || []) });

// The release the app carries (android:versionCode of its manifest): the stored release is that one,
// so the update check finds nothing newer.
function appVersionCode() {
  const manifest = path.join(__dirname, '..', '..', 'src', 'main', 'AndroidManifest.xml');
  const m = fs.existsSync(manifest) && /android:versionCode="(\d+)"/.exec(fs.readFileSync(manifest, 'utf8'));
  return m ? Number(m[1]) : 1;
}

function rows(words) {
  const en = words.en || [], jp = words.jp || [];
  const notice = (title, content, ok, cancel, url, highlights) =>
    JSON.stringify({ title, content, btnOkText: ok, btnCancelText: cancel, url, highlights });
  const pack = (position, type, flag, title, subTitle, fileName) =>
    ({ position, type, flag, title, subTitle, fileName, key: '', usable: true });
  const versionCode = appVersionCode();
  return {
    Values: [
      { key: 'QINIU_USER_BOOK_QZENO_NAME', value: cfg.bookBucket },
      { key: 'QINIU_USER_BOOK_QZENO_URL', value: cfg.bookUrl.replace(/\/+$/, '') },
      { key: 'DISCOUNT_INFO', value: JSON.stringify({ state: true, content: '限时特惠：半年Pro会员', price: 9.9, total: 100, remainder: 100, days: 180 }) },
      { key: 'INVITE_QRCODE_TIME', value: '300' },
    ],
    Version: [{ versionCode, versionName: `${versionCode}.0`, content: '当前发布的版本。', downloadUrl: cfg.downloadUrl,
      isRelease: true, isPush: true, isForce: false }],
    Notification: [
      { isPush: true, remark: '', index: 1, target: 0, content: notice('离线词典', `离线词典已收录 ${en.length} 个英语单词和 ${jp.length} 个日语单词，Pro会员可下载使用。`,
        '了解Pro', '知道了', 'pro', [{ isBold: true, text: 'Pro会员', color: '#FF5722' }]) },
      { isPush: true, remark: '好评', index: 0, target: 0, content: notice('喜欢这个词典吗？', '如果觉得好用，请到应用商店给个好评吧！',
        '去评价', '下次吧', '', []) },
    ],
    OfflineData: [ // the zips stubs/packs/build.py writes under cfg.packsUrl (same file names)
      pack(1, 'dict', 'DICT_EN_VALDENIX', '英汉词典', `${en.length} 个单词，释义、例句、词根`, 'dict_en_valdenix_encrypted.zip'),
      pack(2, 'dict', 'DICT_EN_YOUDAO', '有道词典', `${en.length} 个单词`, 'dict_en_youdao_encrypted.zip'),
      pack(3, 'dict', 'DICT_EN_CIBA', '金山词霸', `${en.length} 个单词`, 'dict_en_ciba_encrypted.zip'),
      pack(4, 'dict', 'DICT_EN_BING', '必应词典', `${en.length} 个单词`, 'dict_en_bing_encrypted.zip'),
      pack(5, 'dict', 'DICT_EN_DICTCN', '海词词典', `${en.length} 个单词`, 'dict_en_dictCn_encrypted.zip'),
      pack(6, 'dict', 'DICT_JP_VALDENIX', '日汉词典', `${jp.length} 个单词`, 'dict_jp_valdenix_encrypted.zip'),
      pack(7, 'sound', 'SOUND_US', '美式发音', `${en.length} 个单词的美式发音`, 'sound_us.zip'),
      pack(8, 'sound', 'SOUND_UK', '英式发音', `${en.length} 个单词的英式发音`, 'sound_uk.zip'),
    ],
    ProFunction: ['离线词典', '离线发音', '日语词典', '云端同步', '单词本备份', '无广告']
      .map((title, i) => ({ position: i + 1, title, imgUrl: `${cfg.imagesUrl}/${i + 1}.png` })),
    ProPrice: [
      { day: 30, price: 6, off: 1 },
      { day: 90, price: 15, off: 0.83 },
      { day: 365, price: 45, off: 0.62 },
      { day: 36500, price: 98, off: 0.5 },
    ],
    WORD_EN_VALDENIX: en.map(englishRow),
    WORD_JP_VALDENIX_INDEX: jp.map(japaneseIndex),
    WORD_JP_VALDENIX_CONTENT: jp.map(japaneseContent),
  };
}

async function fill(className, list) {
  await must(api('DELETE', `/purge/${className}`), `purge ${className}`);
  for (let i = 0; i < list.length; i += 50) {
    const requests = list.slice(i, i + 50).map(body => ({ method: 'POST', path: `/dict/classes/${className}`, body }));
    const answers = await must(api('POST', '/batch', { requests }), `rows ${className}`);
    const failed = answers.filter(a => a.error);
    if (failed.length) throw new Error(`rows ${className}: ${JSON.stringify(failed[0].error)}`);
  }
}

async function main() {
  const words = JSON.parse(fs.readFileSync(cfg.wordsFile, 'utf8'));
  await waitForServer(Number(process.env.SEED_WAIT_SECONDS || 90));
  const existing = (await must(api('GET', '/schemas'), 'schemas')).results;
  for (const [className, spec] of Object.entries(SCHEMA)) await ensureClass(className, spec, existing);
  const all = rows(words);
  for (const [className, list] of Object.entries(all)) await fill(className, list);
  console.log('seeded ' + Object.entries(all).map(([c, l]) => `${c}:${l.length}`).join(' '));
}

main().catch(e => {
  console.error('seed failed:', e.message);
  process.exit(1);
});
