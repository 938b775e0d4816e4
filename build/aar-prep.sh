#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs into target/aar/{main,test}/
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd); FW=/usr/share/android-framework-res/framework-res.apk; PKG=app.novalink.mobile
# 1. explode each AAR; merge its classes.jar into the class dirs Maven already puts on the class paths
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes; mkdir -p $dest
  for a in $T/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    x=${a%.aar}; rm -rf $x; unzip -qo $a -d $x
    [ -f $x/classes.jar ] && unzip -qo $x/classes.jar -d $dest
  done
done
# 2. One resource table for the app's and all AAR res/ + R classes for the app and every library package
S=(); P=()
[ -d $B/src/main/res ] && S+=(-S $B/src/main/res)
for d in $T/aar/*/*/; do
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && S+=(-S $d/res) &&
    sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g; s#<attr name="android:lStar"\s*/>##; s#android:lStar="[^"]*"##' $(find $d/res -name '*.xml')
    # ^ aapt v1 fixes: aapt2-only <id/> shorthand; android:lStar is API 31, unknown to framework-res 29
  P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
rm -rf $T/r-gen; mkdir -p $T/r-gen
aapt package -f --auto-add-overlay -M $B/src/main/AndroidManifest.xml -I $FW "${S[@]}" -J $T/r-gen -F $T/resources.ap_
R=$(find $T/r-gen -name R.java)   # one R with every id; clone it into each library package
for p in $(printf '%s\n' "${P[@]}" | sort -u); do
  mkdir -p $T/r-gen/${p//.//}; sed "s/^package .*;/package $p;/" $R > $T/r-gen/${p//.//}/R.java
done
# 3. Point Robolectric (binary resources mode) at that table, the way AGP does
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  $T/resources.ap_ $B/src/main/AndroidManifest.xml $PKG > $T/test-classes/com/android/tools/test_config.properties
