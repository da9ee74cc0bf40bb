#!/usr/bin/env bash
# Build step run by Maven (generate-sources / generate-test-resources).
#   resources.sh main TARGET   puts the classes of each AAR on the class path (target/classes),
#                              runs Debian's aapt over the app's and the AARs' resources, writing
#                              R.java for the app and every AAR package and the resource apk.
#   resources.sh test TARGET   puts the test AARs' classes into target/test-classes and writes the
#                              test_config.properties that Robolectric reads.
set -euo pipefail
mode=$1 target=$2
base=$(cd "$(dirname "$0")/.." && pwd)
pkg=com.app.wanhui.changxietong
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1: folder of AAR files (Maven copies them there), $2: where their classes go
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
  rm -rf "$2/META-INF"
}

if [ "$mode" = main ]; then
  unpack_classes "$target/aar" "$target/classes"
  res_args=() packages=()
  for d in "$target"/aar/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      packages+=("$p")
    fi
  done
  mkdir -p "$target/generated-sources/r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
  # aapt also writes the permission class; the tree holds it already (src/main/java/.../Manifest.java).
  rm -f "$target/generated-sources/r/com/app/wanhui/changxietong/Manifest.java"
else
  unpack_classes "$target/aar-test" "$target/test-classes"
  mkdir -p "$target/test-classes/com/android/tools"
  cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
fi
