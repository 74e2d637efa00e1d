#!/usr/bin/env bash
# Starts the stand-in server for the outside dictionary, translation and speech hosts
# (stubs/dict-server/server.js, data stubs/words.json) on 127.0.0.1:80 and :443. Makes, when missing,
# under target/stubs/: a local CA (ca.crt/ca.key), one server certificate for every host name, the Java
# trust store truststore.jks (password changeit, the CA only) and the host map `hosts` for
# -Djdk.net.hosts.file. Extra names to map and certify: STUB_EXTRA_HOSTS="a.example b.example".
# Builds the offline packs (stubs/packs/build.py) into files/<host>/<path> of the packs URL of stubs/parse/config.js,
# and puts the Pro privilege icons (stubs/dict-server/pro/<n>.png, a coloured circle each) under its images URL.
# Idempotent: a running server is kept unless its code, data or certificate changed. Run as root.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$root/target/stubs"; srv="$root/stubs/dict-server/server.js"; data="$root/stubs/words.json"
mkdir -p "$out/files"; cd "$out"

names="$(node "$srv" --hosts) ${STUB_EXTRA_HOSTS:-}"
{ echo "127.0.0.1 localhost"; for h in $names; do echo "127.0.0.1 $h"; done; } > hosts.new

if [ ! -s ca.key ] || [ ! -s ca.crt ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 3650 -keyout ca.key -out ca.crt -subj "/CN=Local stand-in CA" \
    -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign" 2>/dev/null
  rm -f server.crt truststore.jks
fi
if [ ! -s server.crt ] || [ ! -s server.key ] || ! cmp -s hosts.new hosts; then
  san=$(for h in $names; do printf 'DNS:%s,' "$h"; done)
  openssl req -newkey rsa:2048 -nodes -sha256 -keyout server.key -out server.csr -subj "/CN=stand-in hosts" 2>/dev/null
  printf 'subjectAltName=%s\nbasicConstraints=CA:FALSE\nkeyUsage=critical,digitalSignature,keyEncipherment\nextendedKeyUsage=serverAuth\n' \
    "${san}DNS:localhost,IP:127.0.0.1" > server.ext
  openssl x509 -req -sha256 -days 825 -in server.csr -CA ca.crt -CAkey ca.key -CAcreateserial -extfile server.ext -out server.crt 2>/dev/null
  rm -f server.csr server.ext
fi
mv hosts.new hosts
if [ ! -s truststore.jks ] || [ ca.crt -nt truststore.jks ]; then
  rm -f truststore.jks
  keytool -importcert -noprompt -alias stand-in-ca -file ca.crt -keystore truststore.jks -storetype JKS -storepass changeit >/dev/null 2>&1
fi

python3 "$root/stubs/packs/build.py" "$data" "$out/files" "$(node -p "require(process.argv[1]).packsUrl" "$root/stubs/parse/config.js")"
img="$out/files/$(node -p "const u = new URL(require(process.argv[1]).imagesUrl); u.hostname + u.pathname" "$root/stubs/parse/config.js")"
mkdir -p "$img" && cp "$root"/stubs/dict-server/pro/*.png "$img/"

probe() { local a b; a=$(curl -s -o /dev/null -m 2 -w '%{http_code}' --resolve dict.cn:80:127.0.0.1 http://dict.cn/apple) || true
  b=$(curl -s -o /dev/null -m 2 -w '%{http_code}' --cacert ca.crt --resolve dict.eudic.net:443:127.0.0.1 https://dict.eudic.net/dicts/en/apple) || true
  [ "$a$b" = 200200 ]; }
pid="$("$root/stubs/stop-hosts.sh" --pid)"
if [ -n "$pid" ]; then
  if [ -f dict-server.pid ] && [ dict-server.pid -nt "$srv" ] && [ dict-server.pid -nt "$data" ] && [ dict-server.pid -nt server.crt ] && probe; then
    echo "stand-in server already running (pid $pid)"; exit 0
  fi
  "$root/stubs/stop-hosts.sh"
fi

STUB_CERT="$out/server.crt" STUB_KEY="$out/server.key" STUB_FILES="$out/files" nohup node "$srv" >> dict-server.log 2>&1 &
echo $! > dict-server.pid
for _ in $(seq 1 50); do
  probe && { echo "stand-in server started (pid $(cat dict-server.pid)), hosts map $out/hosts"; exit 0; }
  kill -0 "$(cat dict-server.pid)" 2>/dev/null || break
  sleep 0.2
done
echo "stand-in server did not start; see $out/dict-server.log" >&2; tail -n 20 dict-server.log >&2; exit 1
