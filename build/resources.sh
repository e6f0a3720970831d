#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied,
# puts their classes on the class path and links the app's resources with theirs through aapt,
# which writes the R classes and the linked resources file that Robolectric reads.
# Usage: build/resources.sh <target dir>
set -euo pipefail
target=$1
aars=$target/aars
rdir=$target/generated-sources/r
framework_res=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$rdir" "$target/classes"

res=()
packages=com.torsalix.x_token:com.torsalix.framework
for f in $(find "$target/aar-files" -name '*.aar' | sort); do
  rel=${f#"$target/aar-files/"}
  d=$aars/${rel%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
    done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework_res" -J "$rdir" -F "$target/resources.ap_" \
  --extra-packages "$packages"
# The manifest's permission constants are the first commit's own com.torsalix.x_token.Manifest.
find "$rdir" -name Manifest.java -delete
