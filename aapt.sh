#!/usr/bin/env bash
# Run by Maven: unpacks the AARs it copied onto the main or test class path, makes R and the
# resources apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
shopt -s nullglob
res=() pkgs=()
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  if [[ $aar == */test/* ]]; then
    [ -e target/aar/main/${aar##*/} ] || unzip -qo $d/classes.jar -d target/test-classes
    continue
  fi
  unzip -qo $d/classes.jar -d target/classes
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] || continue
  sed -i 's/<id name=/<item type="id" name=/g' $d/res/values*/*.xml
  res+=(-S $d/res)
done
mkdir -p target/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -A src/main/assets -J target/r -F target/resources.apk
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.melnolin.mesogjuhet
END
