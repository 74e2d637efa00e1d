#!/usr/bin/env bash
# Builds the stand-in for the app's native library core-lib (ParseInterceptor.getMDS, see core-lib.c)
# with gcc for this machine: <repo>/target/native/libcore-lib.so, or the directory given as $1.
# Put that directory on java.library.path (-Djava.library.path=...).
set -euo pipefail
here="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
out="${1:-$here/../../target/native}"

find_jdk() {
  local c
  for c in "${JAVA_HOME:-}" \
           "$(dirname "$(dirname "$(readlink -f "$(command -v javac || true)" 2>/dev/null || true)")")" \
           "$(dirname "$(dirname "$(readlink -f "$(command -v java || true)" 2>/dev/null || true)")")" \
           /usr/lib/jvm/*; do
    [ -n "$c" ] && [ -f "$c/include/jni.h" ] && { echo "$c"; return 0; }
  done
  return 1
}
jdk="$(find_jdk)" || { echo "build.sh: no jni.h under \$JAVA_HOME or /usr/lib/jvm" >&2; exit 1; }
command -v gcc >/dev/null || { echo "build.sh: gcc is missing (apt-get install -y gcc)" >&2; exit 1; }

mkdir -p "$out"
gcc -O2 -Wall -fPIC -shared -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$out/libcore-lib.so" "$here/core-lib.c"
echo "built $(cd "$out" && pwd)/libcore-lib.so (jni.h from $jdk)"
