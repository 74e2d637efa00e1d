#!/usr/bin/env bash
# Stops the stand-in server of the dictionary, translation and speech hosts that stubs/start-hosts.sh
# started: the pid in target/stubs/dict-server.pid, or (when target/ was cleaned meanwhile) the process
# running exactly this checkout's stubs/dict-server/server.js. Leaves CA, certificate, trust store and
# host map. `stop-hosts.sh --pid` only prints that pid.
set -u
root="$(cd "$(dirname "$0")/.." && pwd)"
srv="$root/stubs/dict-server/server.js"; pidfile="$root/target/stubs/dict-server.pid"
ours() { [ -n "$1" ] && [ "$(tr '\0' ' ' < "/proc/$1/cmdline" 2>/dev/null)" = "node $srv " ]; }
pid="$(cat "$pidfile" 2>/dev/null || true)"
if ! ours "$pid"; then
  pid=""
  for d in /proc/[0-9]*; do ours "${d#/proc/}" && { pid="${d#/proc/}"; break; }; done
fi
[ "${1:-}" = --pid ] && { echo "$pid"; exit 0; }
if [ -n "$pid" ]; then
  kill "$pid"
  for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
  echo "stand-in server stopped (pid $pid)"
fi
rm -f "$pidfile"
