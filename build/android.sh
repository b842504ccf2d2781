#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun at generate-sources):
# unzips each AAR's classes onto the class path, makes the R classes with Debian's aapt from the
# app's res/ and the AARs' res/, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x $T/aar-classes $T/aar-test-classes

unpack() { # aar, class folder
  local name; name=$(basename "$1" .aar)
  local dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
  done
  return 0
}

pkgs=() ress=()
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -f $T/aar-x/$name/.done-main ] || { unpack "$aar" $T/aar-classes; touch $T/aar-x/$name/.done-main; }
  dir=$T/aar-x/$name
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    ress+=(-S "$dir/res"); pkgs+=("$pkg")
  fi
done
for aar in $T/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -e $T/aars/$name.aar ] && continue
  [ -f $T/aar-x/$name/.done-test ] || { unpack "$aar" $T/aar-test-classes; touch $T/aar-x/$name/.done-test; }
done
cp -rn $T/aar-classes/. $T/classes/
cp -rn $T/aar-test-classes/. $T/test-classes/

own="com.synovo.publicmodel:com.briretor.ui:com.landaria.echatsdk:com.landaria.echatsdk.core"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.synovo.fitter$' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${ress[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$own${extra:+:$extra}" \
  "${assets[@]}" -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.synovo.fitter
PROPS
