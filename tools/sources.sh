#!/usr/bin/env bash
# Builds the main source tree that kapt, kotlinc and javac compile: src/main/java less the
# first-commit files listed in not-built.txt (they don't compile yet), plus the stand-ins in
# stubs/ (less stubs/server, which joins the test sources).
# usage: sources.sh <basedir> <output dir>
set -euo pipefail
BASEDIR=$1
OUT=$2
rm -rf "$OUT"
mkdir -p "$OUT"
cp -a "$BASEDIR/src/main/java/." "$OUT/"
if [ -f "$BASEDIR/not-built.txt" ]; then
  sed -n 's#^src/main/java/##p' "$BASEDIR/not-built.txt" | (cd "$OUT" && xargs -r rm -f --)
fi
if [ -d "$BASEDIR/stubs" ]; then
  (cd "$BASEDIR/stubs" && find . -type f \( -name '*.java' -o -name '*.kt' \) ! -path './server/*' -print0 \
    | xargs -0 -r cp --parents -t "$OUT")
fi
