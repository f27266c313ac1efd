#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar into target/classes, then has Debian's aapt make
# R.java (target/gen) and the resource apk that Robolectric reads (target/app.apk).
set -e
cd target
rm -rf aars gen && mkdir -p aars gen classes/com/android/tools
res=() packages=()
for aar in aar/*.aar; do
  d=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -d "$d/res" ]; then
    # forms that Debian's aapt (v1) does not read
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id ([^>]*)/>#<item type="id" \1/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J gen -F app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$(cd ..; pwd)/src/main/AndroidManifest.xml" "$PWD/app.apk" \
  com.valvovan.live.videowallpaper.hd.videowall.livewallpaper > classes/com/android/tools/test_config.properties
