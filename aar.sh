#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# every compile-scope AAR to target/aar/<groupId>.<artifactId>.aar and every test-scope
# AAR to target/test-aar/<groupId>.<artifactId>.aar. It
#  1. unpacks each AAR next to itself (target/aar/<groupId>.<artifactId>/);
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (test-scope AARs, e.g. androidx.test:monitor: target/test-classes);
#  3. links the app's res with every AAR's res using aapt (v1) into target/resources.ap_
#     (assets included) and writes R.java for the app and for each AAR's package
#     (only AARs with a non-empty R.txt reference an R class).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for a in $T/aar/*.aar $T/test-aar/*.aar; do
  if [ -f "$a" ]; then rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; fi
done
res=() pkgs=()
for d in $T/aar/*/; do
  d=${d%/}
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then  # its classes use an R of their own package
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for j in $T/test-aar/*/classes.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d $T/test-classes; fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I $FRAMEWORK \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
