#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here. Run by pom.xml in generate-sources with
# the target folder as its argument, after the AARs are copied to target/aar-files:
#  - each AAR's classes.jar (and libs/*.jar) goes into target/classes, so it is on every class path;
#  - Debian's aapt builds R for the app and for every AAR package, and the resource package;
#    R is compiled into target/classes;
#  - Robolectric's test_config.properties points at that package, the manifest and the assets.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars"
mkdir -p "$target/classes" "$target/generated-sources/r"

for file in "$target"/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ "$dir" -nt "$file" ] || { rm -rf "$dir"; unzip -qo "$file" -d "$dir"; }
done

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$aars"/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' -d "$target/classes"
  done
  if [ -d "$aar/res" ]; then
    # aapt reads an id declared as <id name="x"/> only in the <item type="id"/> form.
    find "$aar/res" -name '*.xml' -path '*values*' -exec \
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra:com.revenuecat.purchases"

# R is compiled here, before Kotlin and Java, which see it as classes.
find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$target/classes" @"$target/r-sources.txt"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=telrolia.stickers.creator.telegram.whatsapp
PROPS
