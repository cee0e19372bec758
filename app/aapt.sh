#!/bin/bash
# Makes the R classes (the app's, each library package's and each AAR's), ttzclib's R2 and
# BuildConfig, and the resource package that Robolectric reads (target/resources.ap_).
set -e
cd "$(dirname "$0")"
TOP=$PWD/..
A=$TOP/target/aar
G=target/generated-sources/r
S=""; for d in $A/*/res; do S="$S -S $d"; done
P=$( (for m in $A/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $m; done; echo com.talviren.commonlib; echo com.talviren.ssczlib; echo com.talviren.ttzclib) | sort -u | paste -sd:)
rm -rf $G; mkdir -p $G target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M $TOP/src/main/AndroidManifest.xml -S $TOP/src/main/res $S -A $TOP/src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ -J $G --extra-packages $P
sed 's/public final class R /public final class R2 /' $G/com/talviren/ttzclib/R.java > $G/com/talviren/ttzclib/R2.java
printf 'package com.talviren.ttzclib;\n\npublic final class BuildConfig {\n  public static final boolean DEBUG = false;\n}\n' > $G/com/talviren/ttzclib/BuildConfig.java
printf 'android_resource_apk=%s/target/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.talviren.ttzc\n' $PWD $TOP > target/test-classes/com/android/tools/test_config.properties
