// Stand-in cloud code for the app's Parse backend (loaded by stubs/parse/server.js into parse-server):
// the cloud functions the app calls (ParseCloud.callFunction*) and the triggers it needs (_User, InviteByQRCode).
// Every answer is computed from the request and the stored rows. Payment is never confirmed here
// (orders stay unpaid unless their stored isPay is set with the master key), redeem codes are refused,
// and nothing grants Pro but a paid order or the app's invite rule (30 days for each side).
const cfg = require('../config');

const MASTER = { useMasterKey: true };
const DAY_MS = 24 * 3600 * 1000;
const RESERVATION_MS = 15 * 60 * 1000;
const fail = message => new Parse.Error(Parse.Error.SCRIPT_FAILED, message);

// The caller's _User row as stored now (the session cache may hold an older proTime).
async function currentUser(request) {
  if (!request.user) throw fail('请先登录！');
  return new Parse.Query(Parse.User).get(request.user.id, MASTER);
}

const isPro = user => user.get('proTime') instanceof Date && user.get('proTime') > new Date();

// New users start with proTime = their creation time, i.e. not Pro (the client formats it unchecked).
Parse.Cloud.beforeSave(Parse.User, request => {
  const user = request.object;
  if (!user.get('proTime') && !(request.original && request.original.get('proTime'))) {
    user.set('proTime', new Date());
  }
});

// Moves proTime on by whole days: from proTime while that is still in the future, else from now.
async function addProDays(user, days) {
  const from = isPro(user) ? user.get('proTime').getTime() : Date.now();
  user.set('proTime', new Date(from + days * DAY_MS));
  await user.save(null, MASTER);
}

// A new invite row is saved by the scanner (userA), who credits itself; the code's owner (userB) gets its
// 30 days here, and the row is validated. An owner that doesn't exist gets nothing.
Parse.Cloud.beforeSave('InviteByQRCode', async request => {
  if (request.original) return;
  const owner = await new Parse.Query(Parse.User).get(String(request.object.get('userB') || ''), MASTER).catch(() => null);
  if (!owner) return;
  await addProDays(owner, 30);
  request.object.set('isValidated', true);
});

Parse.Cloud.define('getDate', () => new Date());

// Prefix match on word/kana/romaji, substring match on the meaning arrays; * = any run, ? = one character.
Parse.Cloud.define('searchJapanese', async request => {
  const keywords = String(request.params.keywords || '').trim();
  if (!keywords) return [];
  const pattern = Array.from(keywords).map(c => {
    if (c === '*') return '.*';
    if (c === '?') return '.';
    return /[\p{L}\p{N}]/u.test(c) ? c : '\\' + c;
  }).join('');
  const query = (field, regex) => new Parse.Query('WORD_JP_VALDENIX_INDEX').matches(field, regex, 'i');
  return Parse.Query.or(
    query('word', '^' + pattern), query('kana', '^' + pattern), query('romaji', '^' + pattern),
    query('expBase', pattern), query('expJP', pattern),
  ).ascending('wordId').limit(30).find(MASTER);
});

Parse.Cloud.define('getOfflineDataUrl', async request => {
  const user = await currentUser(request);
  if (!isPro(user)) throw fail('离线数据包仅Pro用户可用，请先获取Pro会员！');
  const id = String(request.params.offlineDataId || '');
  const row = await new Parse.Query('OfflineData').equalTo('usable', true).get(id, MASTER);
  return `${cfg.packsUrl}/${encodeURIComponent(row.get('fileName'))}`;
});

Parse.Cloud.define('getQiNiuKey', async request => {
  const user = await currentUser(request);
  if (!isPro(user)) throw fail('云同步仅Pro用户可用！');
  return `${cfg.qiniuAccessKey}&${cfg.qiniuSecretKey}`;
});

Parse.Cloud.define('linkingQQ', async request => {
  const user = await currentUser(request);
  const openId = String(request.params.openId || '');
  const accessToken = String(request.params.accessToken || '');
  if (!openId || !accessToken) throw fail('关联失败，QQ授权信息不完整！');
  const taken = await new Parse.Query(Parse.User).equalTo('openId', openId)
    .notEqualTo('objectId', user.id).first(MASTER);
  if (taken) throw fail('关联失败，该QQ可能已被其他用户绑定！');
  user.set('openId', openId);
  try {
    // parse-server refuses authData that another user already holds (code 208).
    await user._linkWith('qq', { authData: { id: openId, access_token: accessToken } }, MASTER);
  } catch (e) {
    throw fail('关联失败，该QQ可能已被其他用户绑定！');
  }
  return { objectId: user.id, openId };
});

// ---- Prices and orders. PriceReservation and PayOrder are readable with the master key only. ----

// The plan behind a number of days: a ProPrice row, else the running discount of Values DISCOUNT_INFO.
async function planFor(days) {
  const row = await new Parse.Query('ProPrice').equalTo('day', days).first(MASTER);
  if (row) return { days, price: row.get('price'), priceId: row.id };
  const value = await new Parse.Query('Values').equalTo('key', 'DISCOUNT_INFO').first(MASTER);
  const discount = value ? JSON.parse(value.get('value')) : null;
  if (discount && discount.state && discount.remainder > 0 && discount.days === days) {
    return { days, price: discount.price, priceId: null };
  }
  throw fail('该价格方案不存在！');
}

function checkPayType(payType) {
  if (payType !== 'aliPay' && payType !== 'wechatPay') throw fail('不支持的支付方式！');
  return payType;
}

const liveReservations = payType => new Parse.Query('PriceReservation')
  .equalTo('payType', payType).greaterThan('expiresAt', new Date());

// A unique amount a few cents below the plan's price (so a payment identifies its order), always with
// a non-zero fraction so that the client receives a Double; held for 15 minutes.
Parse.Cloud.define('getCurrentPrice', async request => {
  const user = await currentUser(request);
  const payType = checkPayType(request.params.payType);
  const plan = await planFor(Number(request.params.days));
  const mine = await liveReservations(payType).equalTo('userId', user.id).equalTo('days', plan.days)
    .doesNotExist('orderId').find(MASTER);
  await Parse.Object.destroyAll(mine, MASTER);
  const held = new Set((await liveReservations(payType).limit(1000).find(MASTER)).map(r => r.get('cents')));
  let cents = Math.round(plan.price * 100) - 1;
  while (cents > 0 && (cents % 100 === 0 || held.has(cents))) cents--;
  if (cents <= 0) throw fail('服务器繁忙，请稍后再试！');
  const reservation = new Parse.Object('PriceReservation', {
    userId: user.id, payType, days: plan.days, priceId: plan.priceId, cents,
    expiresAt: new Date(Date.now() + RESERVATION_MS),
  });
  reservation.setACL(new Parse.ACL());
  await reservation.save(null, MASTER);
  return cents / 100;
});

Parse.Cloud.define('enableCurrentPrice', async request => {
  const user = await currentUser(request);
  const payType = checkPayType(request.params.payType);
  const cents = Math.round(Number(request.params.currentPrice) * 100);
  const rows = await new Parse.Query('PriceReservation').equalTo('userId', user.id)
    .equalTo('payType', payType).equalTo('cents', cents).find(MASTER);
  await Parse.Object.destroyAll(rows, MASTER);
  return { released: rows.length };
});

Parse.Cloud.define('createOrder', async request => {
  const user = await currentUser(request);
  const payType = checkPayType(request.params.payType);
  const cents = Math.round(Number(request.params.currentPrice) * 100);
  const priceId = request.params.priceId || null;
  const reservation = await liveReservations(payType).equalTo('userId', user.id).equalTo('cents', cents)
    .doesNotExist('orderId').first(MASTER);
  if (!reservation || (priceId && reservation.get('priceId') !== priceId)) {
    throw fail('当前售价已失效，请重新选择！');
  }
  const order = new Parse.Object('PayOrder', {
    userId: user.id, payType, priceId: reservation.get('priceId'), days: reservation.get('days'),
    cents, isPay: false, credited: false,
  });
  order.setACL(new Parse.ACL());
  await order.save(null, MASTER);
  reservation.set('orderId', order.id);
  await reservation.save(null, MASTER);
  return { orderId: order.id, qrCodeUrl: `${cfg.payUrl}/${order.id}?amount=${(cents / 100).toFixed(2)}` };
});

// A paid discount order uses up one of the copies that Values DISCOUNT_INFO offers.
async function takeDiscountCopy() {
  const value = await new Parse.Query('Values').equalTo('key', 'DISCOUNT_INFO').first(MASTER);
  if (!value) return;
  const discount = JSON.parse(value.get('value'));
  discount.remainder = Math.max(0, (discount.remainder || 0) - 1);
  value.set('value', JSON.stringify(discount));
  await value.save(null, MASTER);
}

// Answers the stored state of the caller's order; a paid order extends proTime once by its days.
Parse.Cloud.define('validatePayResult', async request => {
  const user = await currentUser(request);
  const order = await new Parse.Query('PayOrder').equalTo('userId', user.id)
    .get(String(request.params.orderId || ''), MASTER);
  const isPay = order.get('isPay') === true;
  if (isPay && !order.get('credited')) {
    await addProDays(user, order.get('days'));
    order.set('credited', true);
    await order.save(null, MASTER);
    if (!order.get('priceId')) await takeDiscountCopy();
  }
  return { days: isPay ? order.get('days') : 0, isPay };
});

// Redeem codes are not honoured by this backend: every code is refused.
Parse.Cloud.define('validateCdkey', async request => {
  await currentUser(request);
  const cdkey = String(request.params.cdkey || '').trim();
  throw fail(cdkey ? '兑换码无效！' : '兑换码不能为空！');
});
