#!/usr/bin/env bash
# AARs (copied to target/aar-files, unpacked to target/aars) -> their classes in target/classes, R classes for the
# app and every library package, the resource apk and the merged assets, made with Debian's aapt.
set -euo pipefail
out=target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/assets" "$out/aars"
res=() pkgs=()
for file in "$out"/aar-files/*.aar; do
  dir="$out/aars/$(basename "$file" .aar)"
  [ -d "$dir" ] || python3 -m zipfile -e "$file" "$dir"
done
for aar in "$out"/aars/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$out/classes"
  done
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  [ -d "$aar"assets ] && cp -r "$aar"assets/. "$out/assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
cp -r src/main/assets/. "$out/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$out/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"
