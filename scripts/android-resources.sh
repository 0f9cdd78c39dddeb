#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run in generate-sources):
#  - unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
#    in target/classes, so Kotlin, javac and the tests see them;
#  - runs Debian's aapt2 over the app's and the libraries' resources: an R class for the app and
#    for each library package (target/generated-sources/r) and the resource package that
#    Robolectric loads (target/resources.ap_), described in test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=${1:-$ROOT/target}
FW=/usr/share/android-framework-res/framework-res.apk
STAMP=$T/resources.ap_

inputs() { find pom.xml scripts src/main/AndroidManifest.xml src/main/res src/main/assets -newer "$STAMP" 2>/dev/null | head -1; }
if [ -f "$STAMP" ] && [ -z "$(inputs)" ]; then exit 0; fi

rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aapt" "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
PKGS=()
LIBS=()
: > "$T/aapt/ids.txt"
# Dependency order is kept by the copy order (Maven's resolution order) only loosely, so libraries
# are linked as overlays: a later one may redefine what an earlier one declares.
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -x 'META-INF/*' -d "$T/classes" >/dev/null && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
  done
  [ -f "$d/R.txt" ] && awk '$2=="id"{print $3}' "$d/R.txt" >> "$T/aapt/ids.txt"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2 2.19 knows framework attributes up to API 29 only
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i \
      -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="float" name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#name="android:lStar"#name="android_lStar"#g' {} +
    aapt2 compile --dir "$d/res" -o "$T/aapt/$name.zip"
    LIBS+=(-R "$T/aapt/$name.zip")
    PKGS+=("$pkg")
  fi
done

# AARs that only the tests use (androidx.test): their classes go to target/test-classes
mkdir -p "$T/test-classes"
for aar in "$T"/aars-test/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  d=$T/aar/test-$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d "$T/test-classes" >/dev/null || true
done

# every id that a library's code may read, declared once
mkdir -p "$T/aapt/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  sort -u "$T/aapt/ids.txt" | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/aapt/ids/values/ids.xml"
aapt2 compile --dir "$T/aapt/ids" -o "$T/aapt/lib-ids.zip"
aapt2 compile --dir src/main/res -o "$T/aapt/app.zip"

extra=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.prilano.flix$' | paste -sd: -)
aapt2 link -o "$STAMP.tmp" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay -R "$T/aapt/lib-ids.zip" "${LIBS[@]}" -R "$T/aapt/app.zip" \
  -A src/main/assets --java "$T/generated-sources/r" --extra-packages "$extra"
mv "$STAMP.tmp" "$STAMP"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$STAMP
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.prilano.flix
PROPS
