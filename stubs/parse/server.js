// Stand-in for the app's Parse backend: the real parse-server (npm) on local PostgreSQL, mounted at
// http://127.0.0.1:1336/dict, with the app's cloud code (cloud/main.js) and, in front of it, the check
// of the request signature that base/ParseInterceptor.java adds (headers Sign, s, t), but for the
// password-reset pages under /dict/apps/.
// A wrong signature is answered with HTTP 404 (the client's "signature failed" path); parse-server's own
// 404 answers (code 101, object not found) are passed on as 400 with the same body, so that 404 keeps
// that single meaning.
// Log to stdout only (start.sh sends it to target/stubs/parse.log); read when parse-server is loaded.
process.env.PARSE_SERVER_LOGS_FOLDER = process.env.PARSE_SERVER_LOGS_FOLDER || 'null';
const express = require('express');
const { ParseServer } = require('parse-server');
const cfg = require('./config');

function checkSignature(req, res, next) {
  // The password-reset pages are opened from the mail in a browser, which sends no signature.
  if (req.path.startsWith('/apps/')) return next();
  const t = req.get('t') || '';
  const s = (req.get('s') || '').toLowerCase();
  if (req.get('Sign') !== cfg.signSecret || !/^\d+$/.test(t) || s !== cfg.signature(t)) {
    return res.status(404).json({ error: 'request signature mismatch' });
  }
  const writeHead = res.writeHead;
  res.writeHead = function (status, ...rest) {
    return writeHead.call(this, status === 404 ? 400 : status, ...rest);
  };
  next();
}

async function main() {
  const options = {
    appId: cfg.appId,
    clientKey: cfg.clientKey,
    masterKey: cfg.masterKey,
    databaseURI: cfg.databaseURI,
    serverURL: cfg.serverURL,
    cloud: require.resolve('./cloud/main.js'),
    allowClientClassCreation: false,
    // E-mail login looks a user up by e-mail without a session and reads its username; the e-mail
    // checks of the personal page query by e-mail too.
    enforcePrivateUsers: false,
    protectedFields: { _User: { '*': [] } },
    databaseOptions: { allowPublicExplain: false },
    // Password reset: parse-server's own mail link and choose-password page (the legacy pages, which its
    // package ships); the mails are written to files by mail.js.
    appName: 'dict',
    publicServerURL: cfg.serverURL,
    emailAdapter: require('./mail'),
    auth: { qq: require('./qq-auth') },
    enableInsecureAuthAdapters: false,
    encodeParseObjectInCloudFunction: true,
    directAccess: true,
    logLevel: process.env.PARSE_LOG_LEVEL || 'info',
  };
  const server = new ParseServer(options);
  // parse-server merges its default {_User: {'*': ['email']}} into protectedFields; its config keeps
  // this same object, so taking 'email' out here leaves e-mail queryable as the app needs.
  options.protectedFields._User['*'] = options.protectedFields._User['*'].filter(f => f !== 'email');
  await server.start();
  const app = express();
  app.use(cfg.mount, checkSignature, server.app);
  app.listen(cfg.port, cfg.host, () =>
    console.log(`parse-server stand-in listening on http://${cfg.host}:${cfg.port}${cfg.mount}`));
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});
