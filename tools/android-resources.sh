#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs' classes (test-only ones into test-classes),
# links the app's and the libraries' resources with Debian's aapt v1 into R classes and an .ap_,
# and writes the properties that tell Robolectric where they are.
set -euo pipefail
base=$1 target=$2
aars=$target/aars stage=$target/android
rm -rf "$stage" "$target/generated-sources/r"
mkdir -p "$stage/aar" "$stage/res" "$stage/ids/values" "$stage/assets" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Stages a res folder for aapt v1: navigation graphs become xml, <id> tags become items, and
# android: attributes inside declare-styleable lose the format that the framework already gave them.
stage_res() {
    cp -r "$1" "$2"
    if [ -d "$2/navigation" ]; then mkdir -p "$2/xml"; mv "$2/navigation/"* "$2/xml/"; rmdir "$2/navigation"; fi
    find "$2" -name '*.xml' -exec sed -i -E 's#@navigation/#@xml/#g' {} +
    find "$2" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
}

stage_res "$base/src/main/res" "$stage/res/app"
libs=() packages=()
for aar in "$aars/all"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$stage/aar/$name
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$aars/runtime/$name.aar" ]; then out=$target/classes; else out=$target/test-classes; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        stage_res "$dir/res" "$stage/res/$name"
        libs+=(-S "$stage/res/$name")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# aapt v1 links an @id/x only when some values file declares it.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$stage/res" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$stage/ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$stage/res/app" -S "$stage/ids" "${libs[@]}" -A "$stage/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$stage/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$stage/assets
android_resource_apk=$stage/resources.ap_
android_custom_package=id.jalrilio.growtopiamarket
PROPS
