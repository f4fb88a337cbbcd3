#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar/{main,test} and puts their classes on the
# compile and test class paths (target/classes, target/test-classes); compiles the app's and the
# libraries' resources with Debian's aapt into target/app.ap_ and writes the libraries' R classes;
# writes the test_config.properties through which Robolectric finds the resources.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
APP_PKG=$(pkg_of $MANIFEST)
GEN=$T/generated-sources/aapt

rm -rf $T/aars $GEN
mkdir -p $T/aars $GEN $T/classes $T/test-classes/com/android/tools
RES=(); PKGS=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    # the test scope also lists the main AARs, already unpacked
    [ $scope = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
    d=$T/aars/$(basename "$aar" .aar); mkdir -p "$d"
    (cd "$d" && jar xf "$OLDPWD/$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
    done
    rm -f $out/module-info.class
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        # aapt 1 does not know aapt2's <id name="x"/> shorthand
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
        RES+=(-S "$d/res")
      fi
      PKGS+=("$(pkg_of "$d/AndroidManifest.xml")")
    fi
  done
done

aapt package -f -m --auto-add-overlay \
  -M $MANIFEST -S src/main/res "${RES[@]}" \
  -I $FRAMEWORK -F $T/app.ap_ -J $GEN \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

# The app's R.java is committed: aapt's copy is dropped.
rm "$GEN/${APP_PKG//.//}/R.java"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$APP_PKG
PROPS
