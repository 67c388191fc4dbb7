#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path
# (target/classes) and generates R with Debian's aapt from the app's and the AARs' resources,
# compiled into target/classes.
set -e
top=$(pwd)
aar=$top/target/aar
classes=$top/target/classes
gen=$top/target/generated-sources/r
mkdir -p "$classes" "$gen" "$top/target/test-classes/com/android/tools"
packages=""
res_args=""
for f in "$aar"/*.aar; do
    d=${f%.aar}
    [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$f"); }
    mark=$classes/.aar/$(basename "$d")
    if [ ! -f "$mark" ]; then
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && (cd "$classes" && unzip -qo "$j" -x 'META-INF/*' || [ $? -eq 11 ])
        done
        mkdir -p "$classes/.aar" && touch "$mark"
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        packages="$packages${packages:+:}$p"
        res_args="$res_args -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml -S src/main/res $res_args \
    $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$top/target/resources.ap_"
# R is compiled here, apart from the sources, so that the build's leave-out patterns never reach it
find "$gen" -name R.java > "$top/target/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$classes" @"$top/target/r-sources.txt" 2>&1 | grep -v '^warning' || true
cat > "$top/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=ru.fenvavo.basempos
PROPS
