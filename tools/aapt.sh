#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class paths and runs aapt over the app's and the libraries' resources: R classes for dk.raltevo
# and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() pkgs=()
for scope in main test; do
  [[ $scope == main ]] && out=$t/classes || out=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [[ -e $aar ]] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [[ -e $j ]] && (cd "$out" && jar xf "$OLDPWD/$j")
    done
    rm -rf "$out/META-INF"
    if [[ $scope == main && -d $d/res && -n $(ls -A "$d/res") ]]; then res+=(-S "$d/res"); fi
    if [[ $scope == main && -s $d/R.txt ]]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
