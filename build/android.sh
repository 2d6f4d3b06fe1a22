#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unzips the AARs that Maven copied into
# target/aars, puts their classes on the class path (target/classes, test AARs in
# target/test-classes), then runs Debian's aapt once to write R.java for the app and every
# library package, and the resource APK that Robolectric reads (target/resources.ap_).
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aars/unpacked

unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$1" != $T/aars/main ] && [ -e $T/aars/main/$name.aar ] && continue
    out=$T/aars/unpacked/$name
    if [ ! -f "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -qo "$aar" -d "$out"
      touch "$out/.done"
    fi
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }
    done
    echo "$out"
  done
}
main_aars=$(unpack $T/aars/main $T/classes)
unpack $T/aars/test $T/test-classes >/dev/null

res_args=(-S src/main/res)
packages=(com.dv com.meiqia.meiqiasdk)
for d in $main_aars; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.calmenex.duoji$' | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
# the committed com.pribevia.statelayout.R keeps its numeric ids
rm -rf $T/generated-sources/r/com/pribevia
# the committed com.calmenex.duoji.Manifest names the custom permission
rm -f $T/generated-sources/r/com/calmenex/duoji/Manifest.java
