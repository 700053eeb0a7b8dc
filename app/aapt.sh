#!/bin/sh
# Makes the R classes and target/resources.ap_ with Debian's aapt, from src/main/res, the assets,
# and the res/ of every unzipped AAR (each AAR's package gets its own R).
# Arguments: project root, the app module's target folder, the folder of unzipped AARs.
set -e
root=$1; target=$2; aars=$3
out=$target/generated-sources/aapt
mkdir -p "$out"
res_args=""
packages="com.gardenor.cmp:com.gardenor.core:com.lorrolio.sdk"
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
  dir=$(dirname "$manifest")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args="$res_args -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
  fi
done
assets=""
[ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res_args $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out" --extra-packages "$packages" -F "$target/resources.ap_"
