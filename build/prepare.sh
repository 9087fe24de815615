#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, phase initialize):
#  1. copies src/main/java to target/app-src, leaving out the files listed in build/excluded.txt
#  2. unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
#     target/classes (javac and surefire both read it), their res/ dirs feed aapt
#  3. runs Debian's aapt: R.java for the app and for the libraries that read their own R,
#     and the resource apk that Robolectric reads (named in test_config.properties)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/app-src $T/classes $T/generated-sources/r $T/aars/x
rsync -a --delete --delete-excluded --exclude-from=build/excluded.txt src/main/java/ $T/app-src/

resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    # Debian's aapt does not know the <id name="x"/> shorthand
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
done

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets --auto-add-overlay -I $FRAMEWORK -F $T/resources.ap_ \
  --extra-packages androidx.core:androidx.fragment:androidx.lifecycle:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.activity:androidx.drawerlayout:com.google.android.gms.base:com.google.android.gms.common:com.google.android.gms.maps

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lannobex.in
PROPS
