#!/bin/bash
# Puts each unpacked AAR's classes on the class path and links all resources with Debian's aapt,
# generating the R classes of the app's packages and of the AARs, and hands the linked resources to Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
APP=$1
T=$2; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=()
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aar/$n ] || { mkdir -p $T/aar/$n; unzip -qo $f -d $T/aar/$n; }; done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x 'META-INF/*' -d $T/classes
  # Kotlin finds a library's top-level functions through its module file.
  [ -f $d/classes.jar ] && { unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  for l in $d/libs/*.jar; do [ -f "$l" ] && unzip -qo $l -x 'META-INF/*' -d $T/classes; done
  if [ -d $d/res ]; then
    S+=(-S $d/res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    # androidx.cardview's R is part of the tree (src/main/java/androidx/cardview/R.java), with fixed ids.
    [ "$p" = androidx.cardview ] || P+=($p)
  fi
done
# The app's own R packages, one for each package that the code imports R from.
P+=(com.talronor.clm.mobile.bp com.talronor.clm.mobileapp.core com.talronor.clm.mobileapp.member
    com.talronor.clm.mobileapp.transaction com.talronor.clm.mobileapp.location com.talronor.clm.mobileapp.login
    com.talronor.clm.mobileapp.enroll com.talronor.clm.mobileapp.media com.talronor.clm.mobileapp.fulfillment
    com.talronor.clm.mobileapp.communication com.example.sebo.social_google)
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
P
