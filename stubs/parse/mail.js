// Stand-in for the mail service of the app's Parse backend (parse-server's emailAdapter): there is no mail
// server here, so each mail parse-server sends (the password reset, with its link) is written to a file
// <time>-<to>.txt under cfg.mailDir (target/stubs/mail/): To and Subject lines, a blank line, the text.
const fs = require('fs');
const path = require('path');
const cfg = require('./config');

module.exports = {
  sendMail({ to, subject, text }) {
    fs.mkdirSync(cfg.mailDir, { recursive: true });
    fs.writeFileSync(path.join(cfg.mailDir, `${Date.now()}-${String(to).replace(/[^\w@.+-]/g, '_')}.txt`), `To: ${to}\nSubject: ${subject}\n\n${text}\n`);
  },
};
