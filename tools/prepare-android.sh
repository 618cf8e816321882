#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, makes the R classes and
# the resource package with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
res=(); pkgs=()
unpack() { # $1: the AAR, $2: where its classes go
  local d=$T/aar/x/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}
for a in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done
res=(); pkgs=()
for a in "$T"/aar/main/*.aar; do unpack "$a" "$T/classes"; done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  -S src/main/res "${res[@]}" -A "$T/assets" \
  --extra-packages "$(printf '%s:' $(printf '%s\n' "${pkgs[@]}" | sort -u))com.garnebex.webview"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.garnebex.android
CFG
