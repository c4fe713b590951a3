#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with aapt (run by Maven in generate-sources).
# $1: the other R packages that share the app's ids, colon-separated.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/aapt $t/aapt
res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
pkgs="$1"
for f in $t/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    d=$t/aar/$n
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"; mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            # an empty jar (22 bytes) holds nothing to unzip
            if [ -f "$j" ] && [ "$(stat -c%s "$j")" -gt 22 ]; then unzip -qo "$j" -d $t/classes; fi
        done
        rm -f $t/classes/META-INF/MANIFEST.MF
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && assets+=(-A "$d/assets")
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        pkgs="$pkgs:$p"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/aapt -F $t/aapt/resources.ap_ \
    "${res[@]}" "${assets[@]}" --extra-packages "$pkgs"
