#!/bin/bash
# The start command: builds, starts the replacement server (stubs/hornserver) on loopback, then
# starts the app under Robolectric as Android does (the manifest's Application, then its LAUNCHER
# activity), prints the visible texts of the screen and writes target/start.png. Ends by itself.
#   tools/start.sh [-Dname=value ...]   each setting goes to the build (-Dhorn.channel=byd builds that
#   flavour), to the server (-Dhorn.operate.img=...) and to the app (-Dhorn.car.vin=..., -Dhorn.usb.dir=...)
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8686}
mvn -B -q test-compile "$@"
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
java "$@" -cp "target/classes:$(cat target/cp.txt)" hornserver.HornServer "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
mvn -B -q surefire:test -Dtest=StartApp -DtrimStackTrace=false \
  -DargLine="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Drobolectric.usePreinstrumentedJars=false -Dhorn.api.base=http://127.0.0.1:$PORT/ $*" \
  -Dsurefire.useFile=false | grep -v '^\[Robolectric\]'
