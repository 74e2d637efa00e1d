// Settings of the stand-in for the app's Parse backend (parse-server on local PostgreSQL), shared by
// server.js, cloud/main.js and seed.js. Every value can be overridden from the environment.
const crypto = require('crypto');

const env = process.env;
const port = Number(env.PARSE_PORT || 1336);

module.exports = {
  port,
  host: env.PARSE_HOST || '127.0.0.1',
  mount: '/dict',
  serverURL: `http://127.0.0.1:${port}/dict`,
  // As src/main/java/com/valdenix/dict/base/AppConstant.java has them.
  appId: 'YOUR_APP_ID',
  clientKey: 'YOUR_CLIENT_KEY',
  // Only accepted from this machine (parse-server's masterKeyIps default).
  masterKey: env.PARSE_MASTER_KEY || 'stand-in-master-key',
  databaseURI: env.PARSE_DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse_dict',
  // Where the offline packs are served (getOfflineDataUrl answers <packsUrl>/<fileName>).
  packsUrl: env.STUB_PACKS_URL || 'http://packs.dict.test/offline',
  // Base URL of the book backups (Values QINIU_USER_BOOK_QZENO_URL), bucket and key pair (getQiNiuKey).
  bookUrl: env.STUB_BOOK_URL || 'http://book.dict.test',
  bookBucket: env.STUB_BOOK_BUCKET || 'user-book',
  qiniuAccessKey: env.STUB_QINIU_ACCESS_KEY || 'stand-in-access-key',
  qiniuSecretKey: env.STUB_QINIU_SECRET_KEY || 'stand-in-secret-key',
  // Images of the Pro privileges and the update link of the Version rows.
  imagesUrl: env.STUB_IMAGES_URL || 'http://img.dict.test/pro',
  downloadUrl: env.STUB_DOWNLOAD_URL || 'http://download.dict.test/app.apk',
  // Payment code link handed to the payment app (never fetched).
  payUrl: env.STUB_PAY_URL || 'http://pay.dict.test/qr',
  wordsFile: env.STUB_WORDS_FILE || require('path').join(__dirname, '..', 'words.json'),
  // Where mail.js writes the mails parse-server sends (password reset), one file each.
  mailDir: env.STUB_MAIL_DIR || require('path').join(__dirname, '..', '..', 'target', 'stubs', 'mail'),
  // The request signature, one definition with stubs/core-lib/core-lib.c:
  // s = lower-case hex MD5 of the timestamp string t (epoch milliseconds, decimal).
  signature: t => crypto.createHash('md5').update(String(t), 'utf8').digest('hex'),
  signSecret: '1234567', // the fixed "Sign" header of base/ParseInterceptor.java
};
