#!/usr/bin/env bash
# Does for the Maven build what Android's build does: puts each AAR's classes on the class path, makes R and the
# resource apk (with the jars' assets) with Debian's aapt, and tells Robolectric where the manifest and that apk are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
gen=$out/generated-sources/r
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$gen"
unpack() { # aar dir, class dir
    local d=${1%.aar}
    [ -d "$d" ] || python3 -m zipfile -e "$1" "$d"
    [ -f "$2/.$(basename "$d")" ] && return 0
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF)
    done
    touch "$2/.$(basename "$d")"
}
res=(-S "$root/001_elnenia/src/main/res")
pkgs=com.elnenia.bianjibao
for aar in "$out"/aar/*.aar; do
    unpack "$aar" "$out/classes"
    d=${aar%.aar}
    [ -d "$d/res" ] && res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs=$pkgs:$p
done
for aar in "$out"/aar-test/*.aar; do unpack "$aar" "$out/test-classes"; done
[ -d "$out/jar-assets/assets" ] && res+=(-A "$out/jar-assets/assets")
aapt package -f -m --auto-add-overlay -M "$root/001_elnenia/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/app.ap_" --extra-packages "$pkgs"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$root/001_elnenia/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
android_custom_package=com.elnenia.bianjibao
END
