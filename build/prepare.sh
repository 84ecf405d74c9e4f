#!/usr/bin/env bash
# Build step run by maven-antrun (generate-sources): unpacks the aars, puts their classes on the classpath,
# makes R and the resource apk with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
cp -r src/main/assets/. $T/assets/ 2>/dev/null || true
res=() pkgs=(com.ixvovex.model com.yunanbaika.dz com.wuhenzhizao.titlebar)
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar); n=${n%-[0-9]*}; d=$T/aar/$n
    unzip -qo "$a" -d "$d"
    case $n in arouter-api|refresh-*) ;; # rewritten by jarjar first
        *) [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes ;; esac
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt1 does not take three aapt2-era forms
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s{<attr\b[^>]*name="android:[^>]*>}{$&=~s/\s+format="[^"]*"//r}ge' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res+=(-S "$d/res")
        pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/res "${res[@]}" -A $T/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_
# one R for all packages: the others' nested classes extend the app's
R=$T/generated-sources/r/com/ixvovex/best/R.java
sed -i 's/public static final class/public static class/' $R
kinds=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' $R)
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    [ "$p" = com.ixvovex.best ] && continue
    f=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"
      for k in $kinds; do echo "    public static class $k extends com.ixvovex.best.R.$k {}"; done; echo "}"; } > "$f"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.ixvovex.best
P
