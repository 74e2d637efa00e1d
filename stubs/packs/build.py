#!/usr/bin/env python3
# Builds the offline packs of the stand-in download host from stubs/words.json, standard
# library only; run by stubs/start-hosts.sh:  build.py <words.json> <files dir> <packs URL (config.js packsUrl)>.
# Writes <files dir>/<host>/<path>/<fileName> for every OfflineData row of stubs/parse/seed.js: each dictionary zip
# holds the Room 2.1 database file the committed *_Impl expect (table, room_master_table row 42, user_version 1),
# each sound zip us/ or uk/<md5(word)>.mp3 (short WAV bodies as the speech stand-in answers). Column values are
# the strings the app's crawlers build from the stand-in pages (stubs/dict-server/server.js) or the Parse seed
# rows, stored as the app's decoders read them: SecretUtil (English) and per-character RC4 (Japanese).
# Output is deterministic; files are replaced atomically.
import hashlib, json, math, os, re, sqlite3, sys, tempfile, zipfile
from urllib.parse import quote, urlsplit

FORM = {'pl': '复数', 'past': '过去式', 'done': '过去分词', 'ing': '现在分词', 'third': '第三人称单数', 'er': '比较级', 'est': '最高级'}
POS_CN = {'n.': '名词', 'v.': '动词', 'vt.': '及物动词', 'vi.': '不及物动词', 'adj.': '形容词', 'adv.': '副词', 'prep.': '介词', 'pron.': '代词'}
J = ''.join
js = lambda o: json.dumps(o, ensure_ascii=False, separators=(',', ':'))  # JSON.stringify / Gson JsonElement.toString
gson = lambda o: J({'<': '\\u003c', '>': '\\u003e', '&': '\\u0026', '=': '\\u003d', "'": '\\u0027'}.get(c, c) for c in js(o))
uri = lambda s: quote(s, safe="-_.!~*'()")  # encodeURIComponent
jsround = lambda x: math.floor(x + 0.5)


# ---------- the app's encodings ----------
def units(s): b = s.encode('utf-16-le', 'surrogatepass'); return [b[i:i + 2] for i in range(0, len(b), 2)]


def secret(plain, key):
    """Inverse of utils/SecretUtil.decrypt: pad to even length with '#', reverse, undo its permutation |key| times."""
    u = units(plain + ('#' if len(units(plain)) % 2 else ''))[::-1]
    m = len(u) // 2
    for _ in range(len(units(key))):  # decrypt maps c -> c[2m-2], c[2m-4] .. c[0], c[1], c[3] .. c[2m-1]
        u = [x for k in range(m) for x in (u[m - 1 - k], u[m + k])]
    return b''.join(u).decode('utf-16-le', 'surrogatepass')


def rc4(data, key):
    s, j, k = list(range(256)), 0, key.encode()
    for i in range(256): j = (j + s[i] + k[i % len(k)]) & 255; s[i], s[j] = s[j], s[i]
    out, i, j = bytearray(), 0, 0
    for c in data:
        i = (i + 1) & 255; j = (j + s[i]) & 255; s[i], s[j] = s[j], s[i]; out.append(c ^ s[(s[i] + s[j]) & 255])
    return out.hex()


def rc4chars(text):  # RC4Util.encryString per Java char, joined with '-' (jp/local/*LocalDateSource.encryptChars)
    return '-'.join(rc4(chr(c).encode() if not 0xD800 <= c < 0xE000 else b'?', 'RC4_KEY_PLACEHOLDER')
                    for c in (int.from_bytes(u, 'little') for u in units(text)))


# ---------- data helpers as server.js has them ----------
def wav(text, voice):
    rate, seg, h = 8000, 480, hashlib.md5(f'{voice}|{text}'.encode()).digest()
    cps = [ord(c) for c in text][:24]; n = seg * max(len(cps), 1) + 800
    b = bytearray(b'RIFF' + (36 + n).to_bytes(4, 'little') + b'WAVEfmt ' + bytes.fromhex('1000000001000100401f0000401f000001000800') + b'data' + n.to_bytes(4, 'little'))
    for i in range(n):
        k = i // seg; c = cps[k] if k < len(cps) else None; f = 0 if c is None else 180 + (c * 7 + h[k % 16]) % 600
        b.append(128 + jsround((90 * math.sin(math.pi * (i % seg) / seg) if f else 0) * math.sin(2 * math.pi * f * i / rate)))
    return bytes(b)


def pool(e, EN):  # example sentences holding the word, the word's own first
    r = re.compile(rf'(^|[^A-Za-z]){re.escape(e["word"])}([^A-Za-z]|$)', re.I); out = list(e['examples'])
    for x in EN:
        out += [s for s in x['examples'] if all(s is not o for o in out) and r.search(s['en'])]
    return out


senses = lambda e: [(s, g) for g in e['en'] for s in g['senses']]
first_mean = lambda e, pos: next((g for g in e['cn'] if g['pos'] == pos), e['cn'][0])['means'][0]
forms_of = lambda e, t: [f['word'] for f in e['forms'] if f['type'] == t]
sound = lambda scheme, host, voice, text: f'{scheme}://{host}/s/{voice}/{uri(text)}.mp3'
wrap = lambda tag, body: f'<{tag}>{body}</{tag}>'
se = lambda ex: f'<sentenceItem><en>{ex[0]}</en><cn>{ex[1]}</cn></sentenceItem>'
share = lambda ws: [jsround(100 * x / (sum(ws) or 1)) for x in ws]


# ---------- what each crawler (data/crawler/dict/en) builds from its stand-in page ----------
def bing(e, EN):
    w = e['word']
    box = lambda tag, gs, title, items: wrap(tag, J(f'<item><title>{title(g)}</title><phrase>{"; ".join(items(g))}</phrase></item>' for g in gs)) if gs else ''
    idm = lambda: wrap('idm', J(f'<idmItem><phrase>{i["en"]}</phrase><expCN>{i["cn"]}</expCN><expEN>{i["def"]}</expEN><sentence>{se(i["ex"]) if i.get("ex") else ""}</sentence></idmItem>' for i in e['idioms']))
    return {'word': w, 'phoneticUs': f'/{e["us"]}/', 'phoneticUk': f'/{e["uk"]}/',
            'baseExpCN': '\n'.join([f'{g["pos"]} {"；".join(g["means"])}' for g in e['cn']] + (['web. ' + '；'.join(e['web'])] if e['web'] else [])),
            'expEN': wrap('expEN', J(f'<item><wordClass>{g["pos"]}</wordClass><exp>{J(wrap("expItem", s["def"]) for s in g["senses"])}</exp></item>' for g in e['en'])),
            'usUrl': sound('https', 'cn.bing.com', 'us', w), 'ukUrl': sound('https', 'cn.bing.com', 'uk', w),
            'expEN2CN': wrap('expCN', J(f'<item><wordClass>{g["pos"]}</wordClass><exp><expItem>{";".join(g["means"]).replace(";", "；").replace(",", "，")}</expItem></exp></item>' for g in e['cn'])),
            'shape': '\n'.join(f'{FORM[f["type"]]}：{f["word"]}' for f in e['forms']),
            'oxford': wrap('oxford', J(f'<item><wordClass>{g["name"]}</wordClass><explain>' + J(
                f'<expItem><flag>{g["gram"]}</flag><expCN>{s["cn"]}</expCN><expEN>{s["def"]}</expEN>{wrap("sentence", se(s["ex"])) if s.get("ex") else ""}</expItem>'
                for s in g['senses']) + '</explain>' + (idm() if k == 0 and e['idioms'] else '') + '</item>' for k, g in enumerate(e['en']))),
            'collocation': box('collocation', e['collocations'], lambda g: g['pattern'], lambda g: [i[0] for i in g['items']]),
            'synonym': box('synonym', e['synonyms'], lambda g: g['pos'], lambda g: g['words']),
            'antonym': box('antonym', e['antonyms'], lambda g: g['pos'], lambda g: g['words']),
            'sentence': wrap('sentence', J(f'<item><en>{s["en"]}</en><cn>{s["cn"]}</cn><from>{s["src"]}</from></item>' for s in pool(e, EN)))}


def ciba(e, EN):
    w = e['word']
    cet = lambda a: {'word': w, 'count': len(a), 'Sentence': [{'sentence': s, 'come': c} for s, c in a]} if a else None
    syn = lambda gs: [{'part_name': g['pos'], 'means': [{'word_mean': first_mean(e, g['pos']), 'cis': g['words']}]} for g in gs] or None
    tts = lambda x: {'ex': x[0], 'tran': x[1], 'tts_mp3': sound('http', 'www.iciba.com', 'tts', x[0]), 'tts_size': str(844 + 480 * max(min(len(x[0]), 24), 1))}
    r = {'cetFour': cet(e.get('cet4')), 'cetSix': cet(e.get('cet6')),
         'collins': [{'entry': [{'posp': g['label'], 'tran': s['cn'], 'def': s['def'], 'example': [tts(s['ex'])] if s.get('ex') else []} for s, g in senses(e)]}],
         'stems_affixes': [{'type': x['type'], 'type_value': x['value'], 'type_exp': x['exp'], 'word_parts': [{'word_part': x['value'], 'stems_affixes': [
             {'word_buile': y['word'], 'value_cn': y['cn'], 'value_en': y['en']} for y in x['words']]}]} for x in e['roots']] or None,
         'phrase': [{'cizu_name': p['en'], 'jx': [{'jx_cn_mean': p['cn'], 'jx_en_mean': p['def'], 'lj': [{'lj_ly': p['ex'][0], 'lj_ls': p['ex'][1]}] if p.get('ex') else []}]}
                    for p in e['phrases'] + e['idioms']],
         'synonym': syn(e['synonyms']), 'antonym': syn(e['antonyms']),
         'sameAnalysis': [{'part_name': ', '.join(d['words']), 'means': [d['note']] + [' '.join(i) for i in d['items']], 'word_list': ','.join(d['words'])} for d in e['discrim']] or None,
         'ee_mean': [{'part_name': g['name'], 'means': [{'word_mean': s['def'], 'sentences': [{'sentence': s['ex'][0]}] if s.get('ex') else []} for s in g['senses']]} for g in e['en']],
         'bidec': {'word_name': w, 'parts': [{'part_name': g['pos'], 'means': [{'word_mean': s['cn'], 'sentences': [{'en': s['ex'][0], 'cn': s['ex'][1]}] if s.get('ex') else []}
                                                                                for s in g['senses']]} for g in e['en']]}}
    sec = lambda k, name: '' if r[k] is None else f'{{"{name}":{js(r[k])}}}'
    ex = pool(e, EN)[:4]  # dj.iciba.com pages 1 and 2, two sentences a page
    shape = [f'{t}:{fs[0]}' for t, fs in (('复数', forms_of(e, 'pl')), ('过去式', forms_of(e, 'past')), ('过去分词', forms_of(e, 'done')),
                                          ('现在分词', forms_of(e, 'ing')), ('第三人称单数', forms_of(e, 'third'))) if fs]
    return {'word': w, 'phoneticUs': f'/{e["us"].replace(" ", "")}/', 'phoneticUk': f'/{e["uk"].replace(" ", "")}/',
            'soundUsUrl': sound('http', 'www.iciba.com', 'us', w), 'soundUkUrl': sound('http', 'www.iciba.com', 'uk', w),
            'expCN': '\n'.join(g['pos'] + '；'.join(g['means']) for g in e['cn']), 'shape': '  '.join(shape),
            'cet4': sec('cetFour', 'cetFour'), 'cet6': sec('cetSix', 'cetSix'), 'collins': sec('collins', 'collins'), 'wordRoot': sec('stems_affixes', 'wordRoots'),
            'phrase': sec('phrase', 'phrases'), 'synonym': sec('synonym', 'synonyms'), 'antonym': sec('antonym', 'antonyms'), 'analysis': sec('sameAnalysis', 'sameAnalysis'),
            'expEn2En': sec('ee_mean', 'ee_mean'), 'expEn2Cn': sec('bidec', 'bidec'),
            'bilingual': '{"bilinguals":' + gson([{'en': f'{n}. {s["en"]}'.replace(f'{n}. ', ''), 'cn': s['cn'], 'from': s['src']} for n, s in enumerate(ex, 1)]) + '}',
            'authority': '{"authorities":' + gson([{'en': f'{n}. {s["en"]}'.replace(f'{n}. ', ''), 'from': s['src']} for n, s in enumerate(ex, 1)]) + '}'}


def safe(f):
    try: return f()
    except IndexError: return ''


def dictcn(e, EN):
    w = e['word']; au = lambda a, g: f'http://audio.dict.cn/s/{a}/{g}/{uri(w)}.mp3'
    means = [re.sub(r'[\s,，]', '', m) for g in e['cn'] for m in g['means']]
    ex_groups = [g for g in e['en'] if any(s.get('ex') for s in g['senses'])]
    sort = [(f'{g["pos"]} {g["senses"][0]["cn"]}', [s['ex'] for s in g['senses'] if s.get('ex')]) for g in ex_groups]
    sort += [('双语例句', [[s['en'], s['cn']] for s in e['examples']])] if e['examples'] else []
    def mistakes():  # per word class: the cn texts split on '。 ', then the 误/正(/正)/析 lines; a short block empties all (as the crawler)
        out = ''
        for pos in dict.fromkeys(m['pos'] for m in e['mistakes']):
            ms = [m for m in e['mistakes'] if m['pos'] == pos]; cns = ' '.join(m['cn'] for m in ms).split('。 ')
            ps = [(b, t) for m in ms for b, t in [('误', m['wrong'])] + [('正', x) for x in m['right']] + [('析', m['why'])]]
            out += f'<item><wordClass>{pos}</wordClass>'
            for n, i in enumerate([i for i, p in enumerate(ps) if p[0] == '误']):
                two = ps[i + 2][0] == '正'
                out += (f'<mistakeItem><cn>{cns[n]}</cn><error>{ps[i][1]}</error><proper01>{ps[i + 1][1]}</proper01>' + (f'<proper02>{ps[i + 2][1]}</proper02>' if two else '')
                        + f'<analyze>{ps[i + 3 if two else i + 2][1]}</analyze></mistakeItem>')
            out += '</item>'
        return wrap('mistakes', out) if out else ''
    nfo = [(t, [x for g in gs for x in g['words']]) for t, gs in (('近义词', e['synonyms']), ('反义词', e['antonyms'])) if gs]
    coll = lambda s: re.sub(rf'\b{re.escape(w)}\b', f'({w})', s, count=1)
    return {'word': w, 'syllable': e['syllable'], 'star': int(e['level']), 'phoneticUk': f'/{e["uk"]}/', 'phoneticUs': f'/{e["us"]}/',
            'ukSoundUrlWoman': au('uk', 'f'), 'ukSoundUrlMan': au('uk', 'm'), 'usSoundUrlWoman': au('us', 'f'), 'usSoundUrlMan': au('us', 'm'),
            'expCN': '\n'.join(g['pos'] + '；'.join(g['means']) for g in e['cn']), 'shape': '\n'.join(f'{FORM[f["type"]]}: {f["word"]}' for f in e['forms']),
            'frequency': gson([{'sense': m, 'percent': p} for m, p in zip(means, share([len(means) - i for i in range(len(means))]))]),
            'expDetail': wrap('expDetail', J(f'<item><wordClass>{g["pos"]} </wordClass>{J(wrap("expItem", m) for m in g["means"])}</item>' for g in e['cn'])),
            'expDouble': wrap('expDouble', J(f'<item><wordClass>{g["pos"]}</wordClass>' + J(f'<expItem><expCN>{s["cn"]}</expCN><expEN>{s["def"]}</expEN></expItem>' for s in g['senses']) + '</item>' for g in e['en'])),
            'expEN': wrap('expEN', J(f'<item><wordClass>{g["name"]}</wordClass>' + J(f'<expItem><exp>{s["def"].replace(";", ".")}</exp><sentence>{s["ex"][0] if s.get("ex") else ""}</sentence></expItem>' for s in g['senses']) + '</item>' for g in e['en'])),
            'sentence': wrap('sentence', J(f'<item><title>{t}</title>{J(se(x) for x in xs)}</item>' for t, xs in sort)),
            'sentenceFrequency': gson([{'pos': g['pos'], 'percent': p} for g, p in zip(ex_groups, share([sum(1 for s in g['senses'] if s.get('ex')) for g in ex_groups]))]),
            'oftenSentence': wrap('oftenSentence', J(f'<item><itemTitle>习惯用语</itemTitle><sentenceTitle>{i["en"]}</sentenceTitle><sentenceSubTitle>{i["cn"]}</sentenceSubTitle><index>1</index><en>{i["ex"][0]}</en><cn>{i["ex"][1]}</cn></item>' for i in e['idioms'] if i.get('ex'))) if any(i.get('ex') for i in e['idioms']) else '',
            'oftenPhrase': wrap('OftenPhrase', J(f'<item><title>{p["en"]}</title><explain>{p["cn"]}</explain><phrase>{p["en"]}</phrase>{se(p["ex"]) if p.get("ex") else ""}</item>' for p in e['phrases'])) if e['phrases'] else '',
            'collocation': wrap('collocation', J(f'<item><itemTitle>词汇搭配</itemTitle><itemSubTitle>{c["pattern"]}</itemSubTitle>{J(f"<phraseItem><phrase>{coll(i[0])}</phrase><explain>{i[1]}</explain></phraseItem>" for i in c["items"])}</item>' for c in e['collocations'])) if e['collocations'] else '',
            'usage': wrap('usage', J(f'<item><wordClass>{u["pos"]}</wordClass>{J(wrap("usageContent", n) for n in u["notes"])}</item>' for u in e['usage'])) if e['usage'] else '',
            'discriminate': wrap('discriminate', J(f'<item><title>{", ".join(d["words"])}</title><content>{"||".join(" ".join(i) for i in d["items"])}</content></item>' for d in e['discrim'])) if e['discrim'] else '',
            'mistakes': safe(mistakes),
            'synonAndAnton': wrap('synonAndAnton', J(f'<item><title>{t}</title><content>{" ".join(ws)}</content></item>' for t, ws in nfo)) if nfo else ''}


def youdao(e, EN):
    w = e['word']; ph = e['phrases'] + e['idioms']; flat = lambda gs: [x for g in gs for x in g['words']]; sy, an = flat(e['synonyms']), flat(e['antonyms'])
    syn_of = lambda g: next((x['words'] for x in e['synonyms'] if x['pos'] == g['pos']), [])
    sense = lambda g, s, k: wrap('item', wrap('explain', s['def']) + (wrap('sentence', s['ex'][0]) if s.get('ex') else '') + (wrap('synonyms', ','.join(syn_of(g))) if k == 0 and syn_of(g) else ''))

    def t21(g):  # 21st century dictionary, one word class
        eg = next((x for x in e['en'] if x['pos'] == g['pos']), None)
        if not eg: return J(wrap('explain', m) for m in g['means'])
        return J(wrap('explain', s['cn'] + (f'<en>{s["ex"][0]}</en><cn>{s["ex"][1]}</cn>' if s.get('ex') else '')) for s in eg['senses'])
    items = [(g['pos'], t21(g)) for g in e['cn']] + ([('短语', J(f'<phrase>{p["en"]}{J(wrap("exp", c) for c in p["cn"].split("；"))}</phrase>' for p in ph))] if ph else [])
    items += ([('近义词', J(wrap('synonyms', x) for x in sy))] if sy else []) + ([('反义词', J(wrap('antonyms', x) for x in an))] if an else [])
    items += [('变形', J(wrap('shape', f'{FORM[f["type"]]} {f["word"]}') for f in e['forms']))] if e['forms'] else []
    ex = pool(e, EN)
    orig = J(f'<item><en>{s["en"]}</en><soundUrl>{sound("http", "www.youdao.com", "media", s["en"])}</soundUrl><from>{s["src"]}</from></item>' if n % 2 == 0 else
             f'<item><en>{s["en"]}</en><cn>{s["cn"]}</cn><videoUrl>http://www.youdao.com/v/{uri(s["en"])}.mp4</videoUrl><from>{s["src"]}</from></item>' for n, s in enumerate(ex))
    col = J(f'<explain><wordClass>{g["label"]}~({g["labelCn"]})</wordClass><exp>{(g["label"] + " " + s["def"] + " " + s["cn"]).replace(g["label"], "(" + g["labelCn"] + ")")}</exp>'
            + (f'<sentence><en>{s["ex"][0]}</en><cn>{s["ex"][1]}</cn></sentence>' if s.get('ex') else '') + '</explain>' for s, g in senses(e))
    tag = lambda t, v: wrap(t, v) if v else ''
    return {'word': w, 'phoneticUs': f'[{e["us"]}]', 'phoneticUk': f'[{e["uk"]}]', 'expCN': '\n'.join(f'{g["pos"]} {"；".join(g["means"])}' for g in e['cn']),
            'expEN': wrap('expEN', J(f'<list><wordClass>{g["pos"]}</wordClass>{J(sense(g, s, k) for k, s in enumerate(g["senses"]))}</list>' for g in e['en'])),
            'shape': '[ ' + ' '.join(f'{FORM[f["type"]]} {f["word"]}' for f in e['forms']) + ' ]' if e['forms'] else '',
            'wordGroup': wrap('wordGroup', J(f'<item><en>{p["en"]}</en><cn>{p["cn"]}</cn></item>' for p in e['phrases'])) if e['phrases'] else '',
            'synonyms': wrap('synonyms', J(f'<item><explain>{g["pos"]}</explain><synonym>{" , ".join(g["words"])}</synonym></item>' for g in e['synonyms'])) if e['synonyms'] else '',
            'relatWord': wrap('relatWord', J(f'<item><word>{x["word"]}</word><explain>{x["cn"]}</explain></item>' for r in e['roots'] for x in r['words'])) if e['roots'] else '',
            'discriminate': wrap('discriminate', J(f'<list><title>{",".join(d["words"])}</title><subTitle>{d["note"]}</subTitle>{J(f"<item><word>{i[0]}</word><explain>{i[1]}</explain></item>" for i in d["items"])}</list>' for d in e['discrim'])) if e['discrim'] else '',
            'bilingual': tag('bilingual', J(f'<item><en>{s["en"]}</en><cn>{s["cn"]}</cn><from>{s["src"]}</from></item>' for s in ex)),
            'originalSound': tag('originalSound', orig), 'authority': tag('authority', J(f'<item><en>{s["en"]}</en><from>{s["src"]}</from></item>' for s in ex)),
            'the21stDict': wrap('the21stDict', f'<list><listTitle>{w}</listTitle>{J(f"<item><itemTitle>{t}</itemTitle>{v}</item>" for t, v in items)}</list>'),
            'collins': wrap('collins', f'<list><title>{w}</title><item><word>{w}</word><phonetic>/{e["us"]}/</phonetic><starCount>{e["level"]}</starCount>'
                            + tag('exam', (e['tags'] or [''])[0]) + (wrap('shape', '(' + ', '.join(f['word'] for f in e['forms']) + ')') if e['forms'] else '') + col + '</item></list>')}


def valdenix(e, EN):  # the WORD_EN_VALDENIX row of stubs/parse/seed.js (englishRow)
    lines = lambda xs: '\n'.join(x for x in xs if x)
    return {'word': e['word'], 'phoneticUs': f'[{e["us"]}]' if e.get('us') else '', 'phoneticUk': f'[{e["uk"]}]' if e.get('uk') else '',
            'expCN': lines(f'{c["pos"]} {"；".join(c["means"])}' for c in e['cn']), 'expEN': lines(lines(f'{g["pos"]} {s["def"]}' for s in g['senses']) for g in e['en']),
            'syllable': e.get('syllable') or '', 'wordLevel': int(e.get('level') or 0), 'shape': '；'.join(f'{FORM.get(f["type"], f["type"])} {f["word"]}' for f in e['forms']),
            'sentence': lines(f'{x["en"]}\n{x["cn"]}' for x in e['examples']),
            'synonym': lines(f'{s["pos"]} {", ".join(s["words"])}' for s in e['synonyms'] if s['words']),
            'antonym': lines(f'{s["pos"]} {", ".join(s["words"])}' for s in e['antonyms'] if s['words']),
            'wordRoot': lines(f'{r["type"]} {r["value"]}: {r["exp"]}' + (f' ({"；".join(x["word"] + " " + x["pos"] + x["cn"] for x in r["words"])})' if r['words'] else '') for r in e['roots']),
            'wordOrigin': e.get('origin') or ''}


# flag: (file name as the OfflineData rows of stubs/parse/seed.js, database, builder, identity hash, SecretUtil columns)
DICTS = {
    'DICT_EN_VALDENIX': ('dict_en_valdenix_encrypted', valdenix, '0f9d170c31b1122320c098b759cfff63', 'phoneticUk phoneticUs expEN shape syllable sentence synonym antonym wordRoot wordOrigin'),
    'DICT_EN_YOUDAO': ('dict_en_youdao_encrypted', youdao, '5433535ddeec2f45f573167a2fb0a159', 'phoneticUk phoneticUs expEN collins the21stDict'),
    'DICT_EN_CIBA': ('dict_en_ciba_encrypted', ciba, 'ab980a0ce727135dc191ecd930d683e3', 'phoneticUs phoneticUk soundUsUrl soundUkUrl collins expEn2Cn'),
    'DICT_EN_BING': ('dict_en_bing_encrypted', bing, '2fc2aedbbf473463e9087e730fdca57d', 'phoneticUk phoneticUs ukUrl usUrl shape expEN oxford collocation synonym antonym expEN2CN sentence'),
    'DICT_EN_DICTCN': ('dict_en_dictCn_encrypted', dictcn, '7d39adff3e0d209f034551d42e756e99', 'phoneticUs phoneticUk ukSoundUrlMan ukSoundUrlWoman usSoundUrlMan usSoundUrlWoman expDetail expDouble oftenSentence oftenPhrase collocation usage mistakes'),
}
SOUNDS = {'SOUND_US': ('sound_us.zip', 'us'), 'SOUND_UK': ('sound_uk.zip', 'uk')}


def ddl(table, row, pk):  # the CREATE TABLE text of the Room *_Impl
    cols = ', '.join(f'`{c}` ' + ('INTEGER NOT NULL' if isinstance(v, int) else 'TEXT NOT NULL' if c == pk else 'TEXT') for c, v in row.items())
    return f'CREATE TABLE IF NOT EXISTS `{table}` ({cols}, PRIMARY KEY(`{pk}`))'


def database(path, identity, tables):  # tables: {name: (primary key, [rows])}
    con = sqlite3.connect(path)
    for name, (pk, rows) in tables.items():
        con.execute(ddl(name, rows[0], pk))
        con.executemany(f'INSERT INTO `{name}` ({", ".join(rows[0])}) VALUES ({", ".join("?" * len(rows[0]))})', [list(r.values()) for r in rows])
    con.execute('CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)')
    con.execute('INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)', (identity,))
    con.execute('PRAGMA user_version = 1'); con.commit(); con.close()


def write_zip(dest, entries):  # entries: [(name, bytes)]; fixed dates, atomic replace
    fd, tmp = tempfile.mkstemp(dir=os.path.dirname(dest), suffix='.part'); os.close(fd)
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as z:
        for name, data in entries: z.writestr(zipfile.ZipInfo(name, (1980, 1, 1, 0, 0, 0)), data, zipfile.ZIP_DEFLATED)
    os.chmod(tmp, 0o644); os.replace(tmp, dest)


def main(words_file, files_dir, packs_url):
    D = json.load(open(words_file, encoding='utf-8')); EN, JP = D['en'], D['jp']
    u = urlsplit(packs_url); out = os.path.join(files_dir, u.hostname, u.path.strip('/')); os.makedirs(out, exist_ok=True)
    with tempfile.TemporaryDirectory() as tmp:
        def pack(name, identity, tables):
            db = os.path.join(tmp, name + '.db'); database(db, identity, tables)
            write_zip(os.path.join(out, name + '.zip'), [(name + '.db', open(db, 'rb').read())])
        for flag, (name, build, identity, coded) in DICTS.items():
            rows = [{'id': n, **{c: secret(v, e['word']) if c in coded.split() else v for c, v in build(e, EN).items()}} for n, e in enumerate(EN, 1)]
            pack(name, identity, {'dict': ('id', rows)})
        index = [{'wordId': j['wordId'], 'word': rc4chars(j['word']), 'kana': rc4chars(j.get('kana', '')), 'romaji': rc4chars(j.get('romaji', '')),
                  'accent': j.get('accent', ''), 'wordClass': j.get('wordClass', ''), 'expBase': rc4chars(js(j['expBase'])), 'expJP': rc4chars(js(j['expJP'])),
                  'indexExpBase': js(j['expBase']), 'indexExpJP': js(j['expJP'])} for j in JP]
        content = [{'wordId': j['wordId'], 'expCJ': rc4chars(js(j['expCJ'])), 'example': rc4chars(js(j['example']))} for j in JP]
        pack('dict_jp_valdenix_encrypted', 'af07d859aa0ea4198015b536aa8c9bf2', {'Index_': ('wordId', index), 'Content': ('wordId', content)})
    for flag, (name, voice) in SOUNDS.items():
        write_zip(os.path.join(out, name), [(f'{voice}/{hashlib.md5(e["word"].encode()).hexdigest()}.mp3', wav(e['word'], voice)) for e in EN])
    print(f'offline packs: {len(DICTS) + 1 + len(SOUNDS)} zips ({len(EN)} English, {len(JP)} Japanese words) in {out}')


if __name__ == '__main__':
    main(*sys.argv[1:4])
