#!/bin/sh
# Usage: aar-aapt.sh [build dir, default target]. Run by the pom (generate-sources) after dependency:copy-dependencies put the AARs in target/aars/
# (runtime) and target/test-aars/ (test-only, e.g. androidx.test:monitor pulled in by Robolectric).
# 1) unpack each AAR into target/aars/<name>/, its classes.jar (+ libs/*.jar) into target/classes
#    (test-only AARs: classes into target/test-classes)
# 2) aapt v1: app res + the res of every AAR -> target/generated-sources/r (R.java for the app and
#    for each library package that has resources) + target/resources.ap_ (loaded by Robolectric)
set -e
B=$(cd "$(dirname "$0")" && pwd)
mkdir -p "${1:-$B/target}" && cd "${1:-$B/target}"
if [ -f resources.ap_ ] && [ -d classes/androidx ] && \
   [ -z "$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" aars test-aars -newer resources.ap_ 2>/dev/null | head -n1)" ]; then
  echo "android resources up to date"; exit 0
fi
S=; P=
for f in aars/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects a format on a framework attr inside <declare-styleable> (constraintlayout 2.x)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
for f in test-aars/*.aar; do
  [ -f "$f" ] && unzip -qo "$f" classes.jar -d "${f%.aar}" && unzip -qo "${f%.aar}/classes.jar" -d test-classes
done
A=; [ -d "$B/src/main/assets" ] && A="-A $B/src/main/assets"
rm -rf generated-sources/r; mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$B/src/main/res" $S $A \
  --extra-packages "${P#:}" -J generated-sources/r -F resources.ap_
