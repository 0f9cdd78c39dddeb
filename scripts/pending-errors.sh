#!/usr/bin/env bash
# Compiles src/main/java and pending/ together (mvn -Pall compile) and prints the errors grouped by
# file, so each issue can see what is left before a pending file moves back to src/main/java.
# BUILD_DIR=/some/dir keeps its build apart from target/. Kotlin errors come first; javac runs (and reports Java errors) only once Kotlin compiles.
cd "$(dirname "$0")/.."
out=${BUILD_DIR:-target}
log=$out/pending-compile.log
mkdir -p "$out"
mvn -q -B -Pall compile -Dbuild.dir="$(realpath "$out")" "$@" > "$log" 2>&1
status=$?
grep -E '^(\[ERROR\] )?(e: )?(file://)?/[^ ]+\.(kt|java)[:\[]' "$log" \
  | sed -E 's#^(\[ERROR\] )?(e: )?(file://)?##; s#'"$(pwd)"'/##' \
  | awk -F'[:[]' '{ f=$1; n[f]++; lines[f]=lines[f] "\n    " $0 } END { for (f in n) printf "%4d %s%s\n", n[f], f, lines[f] }' \
  | sort -k2
echo "files with errors: $(grep -E '^(\[ERROR\] )?(e: )?(file://)?/[^ ]+\.(kt|java)[:\[]' "$log" | sed -E 's#^(\[ERROR\] )?(e: )?(file://)?##' | cut -d: -f1 | cut -d'[' -f1 | sort -u | wc -l)"
exit $status
