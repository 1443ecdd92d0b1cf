#!/usr/bin/env bash
# The start: runs the replacement back end from stubs/ as a process, then the app as Android starts
# it (App, then LauncherActivity) under Robolectric, the host, with the setting grip.backend pointed
# at that back end; prints the texts of the screen the app reaches once it is idle.
set -euo pipefail
cd "$(dirname "$0")/.."
build/install.sh
mvn -B -q test-compile
GSON=$(find ~/.m2/repository/com/google/code/gson/gson/2.10.1 -name 'gson-2.10.1.jar' | head -1)
OUT=target/backend.out
java -cp "target/classes:$GSON" backend.BackendServer 0 > "$OUT" 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for _ in $(seq 1 100); do
  URL=$(grep -o 'http://[^ ]*' "$OUT" | head -1 || true)
  [ -n "$URL" ] && break
  sleep 0.1
done
echo "Back end: $URL"
mvn -B -q surefire:test -Dtest=start.StartAppTest -Dgrip.backend="$URL" -DtrimStackTrace=false \
  -Dsurefire.failIfNoSpecifiedTests=false | grep -v '^\[Robolectric\]' || true
