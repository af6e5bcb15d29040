#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): explodes the AAR dependencies, puts their classes
# on the class path, and makes R and the resource apk with Debian's aapt from src/main/res and the AARs' res.
# Argument: the framework-res.apk that aapt links against.
set -euo pipefail
framework=$1
t=target
for kind in main test; do
  dest=$t/classes; [[ $kind == test ]] && dest=$t/test-classes
  mkdir -p "$dest"
  for aar in "$t"/aar/$kind/*.aar; do
    [[ -e $aar ]] || continue
    dir=${aar%.aar}
    if [[ ! -d $dir ]]; then
      unzip -qo "$aar" -d "$dir"
      # aapt v1 knows <item type="id"/>, not aapt2's <id/>.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    done
  done
done
res=(-S src/main/res)
pkgs=()
for dir in $(ls -d "$t"/aar/main/*/ | sort); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  pkgs+=("$pkg")
  # The old support library's res repeats androidx's under other formats; its R is made from androidx's.
  [[ -d $dir/res && $pkg != android.support.* ]] && res+=(-S "$dir/res")
done
assets=(); [[ -d src/main/assets ]] && assets=(-A src/main/assets)
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lorberex.express
PROPS
