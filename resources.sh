#!/bin/bash
# Unpacks the libraries' AARs (classes onto the class path, resources beside ours), then links all resources:
# R.java for every package and the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
mkdir -p $T/generated-sources/r $T/classes/com/android/tools $T/flat
R=()
PKGS=()
for f in $T/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$f" classes.jar AndroidManifest.xml res 2>/dev/null || true)
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$T/flat/$(basename $d).zip"; R+=(-R "$T/flat/$(basename $d).zip"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p")
done
find $T/classes/META-INF -type f ! -name "*.kotlin_module" -delete 2>/dev/null || true
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${R[@]}" -R $T/flat/app.zip \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  --java $T/generated-sources/r --stable-ids ids.txt --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -o $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.sistema.rumberoextremoapp\n' "$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
