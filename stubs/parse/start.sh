#!/usr/bin/env bash
# Starts the stand-in for the app's Parse backend: PostgreSQL from Debian (installed when missing),
# the real parse-server (npm ci from package-lock.json) with the app's cloud code on
# http://127.0.0.1:1336/dict, then the seed. Idempotent: a running backend is left running and re-seeded.
# Run as root. Log: target/stubs/parse.log; pid: target/stubs/parse.pid. Stop with stop.sh.
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
root="$(cd "$here/../.." && pwd)"
state="$root/target/stubs"
mkdir -p "$state"
log="$state/parse.log" pidfile="$state/parse.pid"
port="${PARSE_PORT:-1336}"

# Node 20.18+ (parse-server 8 needs it) and npm.
if ! command -v node >/dev/null || ! node -e 'const [a,b]=process.versions.node.split(".").map(Number);process.exit(a>20||(a===20&&b>=18)?0:1)'; then
  echo "start.sh: Node.js >= 20.18 is required (found: $(node -v 2>/dev/null || echo none))" >&2; exit 1
fi

# PostgreSQL from Debian.
if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
pgver="$(ls /usr/lib/postgresql | sort -n | tail -1)"
if ! pg_lsclusters -h | awk -v v="$pgver" '$1==v && $2=="main"' | grep -q .; then
  pg_createcluster "$pgver" main >/dev/null
fi
if ! pg_lsclusters -h | awk -v v="$pgver" '$1==v && $2=="main" && $4=="online"' | grep -q .; then
  pg_ctlcluster "$pgver" main start
  touch "$state/parse-pg.started"   # stop.sh stops only a cluster that this script started
fi
pgport="$(pg_lsclusters -h | awk -v v="$pgver" '$1==v && $2=="main" {print $3}')"
psql_su() { runuser -u postgres -- psql -p "$pgport" -v ON_ERROR_STOP=1 -qtA "$@"; }
for i in $(seq 1 30); do psql_su -c 'select 1' >/dev/null 2>&1 && break; sleep 1; done
[ "$(psql_su -c "select 1 from pg_roles where rolname='parse'")" = 1 ] ||
  psql_su -c "create role parse login password 'parse'"
[ "$(psql_su -c "select 1 from pg_database where datname='parse_dict'")" = 1 ] ||
  psql_su -c "create database parse_dict owner parse"
export PARSE_DATABASE_URI="${PARSE_DATABASE_URI:-postgres://parse:parse@127.0.0.1:$pgport/parse_dict}"

# parse-server from the lock file (again whenever the lock file changes).
if ! cmp -s "$here/package-lock.json" "$here/node_modules/.installed-lock.json"; then
  (cd "$here" && npm ci --no-audit --no-fund --loglevel=error)
  cp "$here/package-lock.json" "$here/node_modules/.installed-lock.json"
fi

# parse-server in the background (one only: also found when the pid file was lost, e.g. to a clean of target/).
pid="$(bash "$here/stop.sh" --pid || true)"
if [ -n "$pid" ] && [ -f "$pidfile" ] && [ -n "$(find "$here" -maxdepth 2 -newer "$pidfile" \
     \( -name '*.js' -o -name package-lock.json \) -not -path '*/node_modules/*' -print -quit)" ]; then
  echo "parse-server stand-in code changed: restarting (pid $pid)"
  kill "$pid"; while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done; pid=""
fi
if [ -n "$pid" ]; then
  echo "$pid" > "$pidfile"
  echo "parse-server stand-in already running (pid $pid)"
else
  echo "--- $(date -Is) start" >>"$log"
  (cd "$here" && exec setsid node server.js >>"$log" 2>&1 < /dev/null) &
  echo $! > "$pidfile"
  echo "parse-server stand-in started (pid $(cat "$pidfile")), log $log"
fi

# Wait for it (seed.js waits for /health) and seed.
if ! (cd "$here" && node seed.js); then
  echo "start.sh: the Parse stand-in did not come up; last lines of $log:" >&2
  tail -n 40 "$log" >&2
  exit 1
fi
echo "Parse backend stand-in ready at http://127.0.0.1:$port/dict/"
