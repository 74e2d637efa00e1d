#!/usr/bin/env bash
# Stops the stand-in for the app's Parse backend started by start.sh: its parse-server process (pid in
# target/stubs/parse.pid, or found as "node server.js" running in this folder when that file is gone),
# and the PostgreSQL cluster when start.sh was the one that started it. The database is kept (start.sh
# re-seeds it). Idempotent. "stop.sh --pid" only prints the pid of the running server.
set -uo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
state="$(cd "$here/../.." && pwd)/target/stubs"
pidfile="$state/parse.pid"

server_pid() {
  local p
  if [ -f "$pidfile" ] && p="$(cat "$pidfile")" && [ -n "$p" ] && kill -0 "$p" 2>/dev/null; then
    echo "$p"; return 0
  fi
  for p in /proc/[0-9]*; do
    if [ "$(tr '\0' ' ' < "$p/cmdline" 2>/dev/null)" = "node server.js " ] &&
       [ "$(readlink "$p/cwd" 2>/dev/null)" = "$here" ]; then
      echo "${p#/proc/}"; return 0
    fi
  done
  return 1
}

if [ "${1:-}" = "--pid" ]; then server_pid; exit; fi

if pid="$(server_pid)"; then
  kill "$pid"
  for i in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  echo "parse-server stand-in stopped (pid $pid)"
fi
rm -f "$pidfile"

if [ -f "$state/parse-pg.started" ]; then
  pgver="$(ls /usr/lib/postgresql 2>/dev/null | sort -n | tail -1)"
  [ -n "$pgver" ] && pg_ctlcluster "$pgver" main stop 2>/dev/null && echo "PostgreSQL $pgver/main stopped"
  rm -f "$state/parse-pg.started"
fi
exit 0
