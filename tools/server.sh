#!/bin/bash
# Starts the replacement server (stubs/hornserver, the app's backend and IM service stand-in) on
# 127.0.0.1: tools/server.sh [port] [-Dname=value ...]   (default 8686, the app's api_base_url; the
# settings go to its JVM, e.g. the operator's banner -Dhorn.operate.img=... -Dhorn.operate.url=...).
# Ctrl-C stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/classes/hornserver/HornServer.class ] || mvn -B -q -Dstyle.color=never compile
mvn -B -q -Dstyle.color=never dependency:build-classpath -Dmdep.outputFile=target/server.cp \
    -Dmdep.includeGroupIds=com.google.code.gson,com.google.zxing
exec java "${@:2}" -cp "target/classes:$(cat target/server.cp)" hornserver.HornServer "${1:-8686}"
