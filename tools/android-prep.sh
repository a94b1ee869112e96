#!/usr/bin/env bash
# Compiles app + AAR resources with aapt 1, generating R.java (app + every library package)
# and a binary resources APK, then writes Robolectric's test_config.properties.
# (classes.jar extraction into target/classes is done by the antrun <unzip> that follows.)
# Usage: android-prep.sh <basedir> <buildDir> <framework-res.apk> <appPackage>
set -euo pipefail
base=$1; build=$2; fw=$3; apppkg=$4
aar="$build/aar"; gen="$build/generated-sources/aapt"; out="$build/aapt"
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out" "$aar"

# 1. unzip every AAR copied by maven-dependency-plugin into target/aar/<groupId.artifactId-version>/
#    (target/aar-files is emptied in the validate phase, so dirs without a matching .aar are stale)
for d in "$aar"/*/; do
  [ -d "$d" ] || continue
  d=${d%/}; [ -f "$build/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
done
for f in "$build"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$aar/$(basename "$f" .aar)"
  [ -f "$d/.unpacked" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$d"; else (cd "$d" && jar xf "$f"); fi
  touch "$d/.unpacked"
done

res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for d in "$aar"/*/; do
  d=${d%/}
  m="$d/AndroidManifest.xml"; [ -f "$m" ] || continue
  pkg=$(tr '\n' ' ' < "$m" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    has_res=1
    if [ ! -f "$d/.patched" ]; then
    # aapt 1 (+ API-29 framework-res) compatibility patches, idempotent:
    #  - <id name="x"/> (aapt2-only syntax)                -> <item type="id" name="x"/>
    #  - <attr name="android:foo" format="..."/> in styleables -> drop the format (aapt 1 says "already defined")
    #  - android:lStar (API 31, androidx.core >= 1.7): styleable entry -> app attr "android_lStar"
    #    (same R.styleable field name ColorStateListItem_android_lStar), attribute uses dropped
    find "$d/res" -type f -name '*.xml' -print0 | xargs -0 -r sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#android:lStar="[^"]*"##g'
    touch "$d/.patched"
    fi
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  if [ -n "$pkg" ] && [ "$pkg" != "$apppkg" ] && { [ $has_res = 1 ] || [ -s "$d/R.txt" ]; }; then
    pkgs+=("$pkg")
  fi
done
# the app's own modules' packages share the one resource table
pkgs+=("$apppkg.common" "$apppkg.main" "$apppkg.res")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" \
  --custom-package "$apppkg" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

# drop aapt's javadoc from the generated R.java files (~5x smaller, faster kotlinc/javac)
find "$gen" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$apppkg
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $apppkg + $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
