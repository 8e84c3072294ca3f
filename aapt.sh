#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes onto the class paths; the
# test ones into test-libs, which surefire adds, so that its scan for tests passes them by), then
# links the app's resources with theirs: R for the app and each library, and the resources.apk
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes test-libs generated-sources/r android
res=() pkgs=()
unpack() { # AAR, classes folder
  d=aar-x/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
for a in aar/main/*.aar; do
  unpack "$a" classes
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for a in aar/test/*.aar; do
  [ -f "aar/main/$(basename "$a")" ] || unpack "$a" test-libs
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F android/resources.apk
