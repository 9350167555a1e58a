#!/usr/bin/env bash
# Prepares the Android side of the Maven build: the AARs' classes and resources, and R classes and a resource table
# from Debian's aapt. Called by the pom at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

resdirs=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        python3 build/aapt_res.py "$dir/res"
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    "${assets[@]}" -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_

# aapt writes one flat R.java; its inner classes are opened so that each library's R can inherit the same ids.
app_r=$T/generated-sources/r/com/camera/edit/mtwo/R.java
mkdir -p "$(dirname $app_r)"
sed 's/public static final class/public static class/' $T/generated-sources/r/R.java > $app_r
rm $T/generated-sources/r/R.java
kinds=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' $app_r)
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
    out=$T/generated-sources/r/${pkg//.//}
    mkdir -p "$out"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for kind in $kinds; do
            echo "    public static final class $kind extends com.camera.edit.mtwo.R.$kind {}"
        done
        echo "}"
    } > "$out/R.java"
done

base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.camera.edit.mtwo
PROPS
