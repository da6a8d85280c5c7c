#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the app's and the AARs' resources with
# Debian's aapt into R (target/generated-sources/r) and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/test-aar-classes" "$t/generated-sources/r"
res=() pkgs=()
unpack() { # $1: the AAR, $2: where its classes go
  local dir="$t/aar/$(basename "$1" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
}
main=$(cat "$t/aar/main-aars.txt")
IFS=: read -ra mains <<< "$main"
IFS=: read -ra tests <<< "$(cat "$t/aar/test-aars.txt")"
for aar in "${mains[@]}"; do unpack "$aar" "$t/classes"; done
for aar in "${tests[@]}"; do
  case ":$main:" in *":$aar:"*) ;; *) unpack "$aar" "$t/test-aar-classes" ;; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/internetspeedtest.ap_"
