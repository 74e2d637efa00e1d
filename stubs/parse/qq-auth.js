// Stand-in for the QQ sign-in check of the app's Parse backend (auth provider "qq" of parse-server).
// parse-server's own qq adapter asks graph.qq.com; this one never leaves the machine. It accepts the
// authData {id: <openid>, access_token} that the app's plain QQ sign-in stand-in hands over (any
// non-empty pair of strings) and rejects anything else, as parse-server's adapters do (code 101).
// parse-server starts from its built-in qq adapter and overlays these members; its built-in
// beforeFind (which would call graph.qq.com) is replaced in validateOptions.
const Parse = require('parse/node').Parse;

function check(authData) {
  const ok = authData && typeof authData.id === 'string' && authData.id !== '' &&
    typeof authData.access_token === 'string' && authData.access_token !== '';
  if (!ok) {
    throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'qq auth is invalid for this user.');
  }
}

module.exports = {
  validateOptions() {
    this.beforeFind = async authData => check(authData);
  },
  validateAppId: async () => {},
  validateAuthData: async authData => check(authData),
};
