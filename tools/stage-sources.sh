#!/usr/bin/env bash
# Stages src/main/java less the sources named in out-of-build.txt (one repo-relative path a line)
# into $1, the source root both compilers read. Nothing in src/main/java is changed.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$1
rm -rf "$out"; mkdir -p "$out"
cp -r src/main/java/. "$out/"
sed -e "s/[[:space:]]*$//" -e "/^$/d" -e "/^#/d" "${OUT_OF_BUILD:-out-of-build.txt}" | while read -r path; do
  rm -f "$out/${path#src/main/java/}"
done
echo "stage-sources.sh: $(find "$out" -type f | wc -l) sources staged"
