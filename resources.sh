#!/bin/bash
# Run by Maven at generate-sources, after copy-dependencies has put the AARs in target/aar: puts
# their classes in target/classes, builds R and target/resources.ap_ with aapt, and tells
# Robolectric where the manifest and resources are.
set -e
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir" classes
  (cd "$dir" && jar xf "../$(basename "$aar")" classes.jar res)
  (cd classes && jar xf "../$dir/classes.jar")
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages androidx.core:androidx.recyclerview:androidx.cardview \
  -J generated-sources/r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.syletix.wallpapersforgamers
END
