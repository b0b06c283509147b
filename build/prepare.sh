#!/usr/bin/env bash
# Resolves deps.txt into target/deps, unpacks the Android libraries' classes onto the class paths,
# links the app's and the libraries' resources with Debian's aapt into target/resources.ap_ and
# compiles every R class. Run by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
offline=false; [ "${1:-}" = offline=true ] && offline=true
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T
if [ ! -f $T/deps.stamp ] || [ deps.txt -nt $T/deps.stamp ] || [ build/prepare.sh -nt $T/deps.stamp ]; then
  rm -rf $T/deps $T/aar $T/classes $T/test-classes
  for scope in compile test fonts; do
    { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
      grep -v '^#' deps.txt | awk -F: -v s=$scope 'NF>=4 && (s == ($5 == "" ? "compile" : $5)) {
        printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n", $1, $2, $3, $4 }'
      echo '</dependencies></project>'; } > $T/deps-$scope.xml
    mvn -B -q $($offline && echo -o) -f $T/deps-$scope.xml dependency:copy-dependencies -DoutputDirectory=$PWD/$T/deps/$scope
  done
  # Robolectric's native graphics copies the first "fonts/" folder on the class path; the app's own
  # package "fonts" is one, so the runtime's fonts go first, into test-classes.
  unzip -qo $T/deps/fonts/*.jar 'fonts/*' -d $T/test-classes
  for scope in compile test; do
    out=$T/classes; [ $scope = test ] && out=$T/test-classes
    mkdir -p $out
    for f in $T/deps/$scope/*; do
      n=$(basename "$f"); n=${n%.*}
      if [[ $f == *.aar ]]; then
        d=$T/aar/$scope/$n; mkdir -p $d; unzip -qo "$f" -d $d
        [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
        for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
        # Old aapt knows neither <id name=.../> nor android:lStar (API 31).
        [ -d $d/res ] && find $d/res -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\s*\/>/d' {} +
      else
        unzip -qo "$f" -d $out -x 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true
      fi
    done
  done
  touch $T/deps.stamp
fi
# Resources: the app's, then every library's; R classes for the app and every library with symbols.
res=(-S src/main/res); pkgs=()
for d in $T/aar/compile/*; do
  grep -q '^' $d/R.txt 2>/dev/null || continue
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -J $T/generated-sources/r -F $T/resources.ap_
# androidx.core reads this index, which aapt drops with the API 31 attribute.
for r in $(grep -l 'int ColorStateListItem_lStar' -r $T/generated-sources/r); do
  sed -i -E 's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' $r
done
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name '*.java')
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.vdugnist.timezoneconverter\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
