#!/usr/bin/env bash
# Runs a command with the online-services stand-in (stubs/server/OnlineStandIn.java) up, then stops it.
#   bash stubs/standin.sh <command...>      e.g. bash stubs/standin.sh mvn -B test
# Env: STANDIN_PORT (default 18443), STANDIN_DIR (default <repo>/target/standin: classes, log, trust.p12).
# Exits with the command's exit code; 1 when the stand-in cannot be built or started.
set -u
[ $# -gt 0 ] || { echo "usage: bash stubs/standin.sh <command...>" >&2; exit 2; }
root=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
port=${STANDIN_PORT:-18443}
dir=${STANDIN_DIR:-$root/target/standin}
bin=${JAVA_HOME:+$JAVA_HOME/bin/}
mkdir -p "$dir/classes" && dir=$(cd "$dir" && pwd)
"${bin}javac" -nowarn -d "$dir/classes" "$root/stubs/server/OnlineStandIn.java" || { echo "standin: javac failed" >&2; exit 1; }
cp "$root/stubs/server/gazetteer.csv" "$dir/classes/" || exit 1
log=$dir/standin.log
"${bin}java" -cp "$dir/classes" OnlineStandIn "$port" "$dir" >"$log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
trap 'exit 130' INT
trap 'exit 143' TERM
for _ in $(seq 600); do
  grep -q '^READY' "$log" && break
  kill -0 $pid 2>/dev/null || { echo "standin: the server stopped before it was ready:" >&2; cat "$log" >&2; exit 1; }
  sleep 0.1
done
grep -q '^READY' "$log" || { echo "standin: not ready after 60 s:" >&2; cat "$log" >&2; exit 1; }
echo "standin: $(grep '^READY' "$log") log=$log"
"$@"
