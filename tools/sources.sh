#!/bin/bash
# Run by exec-maven-plugin at generate-sources: src/main/java and stubs/ (the stand-ins) are
# hard-linked into target/src-main, the one source root both compilers read, less the files
# named in the pom's <excluded.sources> (globs relative to either root; $1, whitespace-separated).
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/src-main
rm -rf "$OUT" && mkdir -p "$OUT"
cp -al src/main/java/. "$OUT/"
[ -d stubs ] && cp -al stubs/. "$OUT/"
find "$OUT" -maxdepth 1 -type f -delete   # stubs' own README etc.
set -f
n=0
for pat in ${1:-}; do
  set +f
  for f in $OUT/$pat; do
    [ -e "$f" ] && { rm -rf "$f"; n=$((n+1)); }
  done
  set -f
done
echo "sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files, $n excluded"
