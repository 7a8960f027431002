#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# maven-dependency-plugin:build-classpath has just written the resolved AAR files as
# ':'-separated lists: target/aar/main.path (compile/runtime scope) and target/aar/test.path
# (test scope, e.g. androidx.test:monitor that Robolectric brings), and the jetifier's class path.
# This script:
#   1. jetifies the AARs built on the old support library (JETIFY below), then unzips each AAR into
#      target/aar/{main,test}/<name>/ and puts its classes.jar (and libs/*.jar) on the class path by
#      unzipping it into target/classes (main) or target/test-classes (test);
#   2. compiles the res/ of every main AAR and of the app with aapt2 and links them into
#      target/aapt/resources.ap_ (resources.arsc, compiled XML, the app's assets): the file
#      Robolectric loads (android_resource_apk in test_config.properties);
#   3. writes R.java for the app's package, for com.telderen and for every AAR package that
#      declares resources into target/generated-sources/aapt;
#   4. makes the stand-in back end's key pair and a trust store holding its certificate.
set -euo pipefail

base=$1
out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt2=${AAPT2:-aapt2}
manifest=$base/src/main/AndroidManifest.xml
res=$base/src/main/res
assets=$base/src/main/assets
JETIFY="core-0.9.6.0|expandablerecyclerview-3.0.0-RC1|library-1.4.2"

die() { echo "android-resources.sh: $*" >&2; exit 1; }
[ -f "$fw" ] || die "missing $fw"
[ -f "$manifest" ] || die "missing $manifest"
command -v "$aapt2" >/dev/null || die "$aapt2 not found (apt-get install aapt)"
command -v unzip >/dev/null || die "unzip not found (apt-get install unzip)"

work=$out/aapt
gen=$out/generated-sources/aapt
rm -rf "$work" "$gen" "$out/aar/main" "$out/aar/test" "$out/aar/jetified"
mkdir -p "$work/flat" "$gen" "$out/classes" "$out/test-classes" "$out/aar/jetified"

# 1. unzip the AARs, classes onto the class paths
unpack() { # $1 = list file written by build-classpath, $2 = unzip root, $3 = class folder
  local list aar dir j rc name
  mkdir -p "$2"
  [ -s "$1" ] || return 0
  IFS=: read -r -a list < "$1" || true   # the file has no final newline
  for aar in "${list[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [[ "$name" =~ ^($JETIFY)$ ]]; then
      java -cp "$(cat "$out/aar/jetifier.path")" "$base/src/build/Jetify.java" "$aar" "$out/aar/jetified/$name.aar"
      aar=$out/aar/jetified/$name.aar
    fi
    dir=$2/$name
    mkdir -p "$dir"
    # exit code 11 = some of the names are absent from this AAR (no libs/, no res/...): fine
    rc=0; unzip -qqo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || rc=$?
    [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || die "unzip $aar failed ($rc)"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -d "$3"
    done
  done
  return 0
}
shopt -s nullglob
unpack "$out/aar/main.path" "$out/aar/main" "$out/classes"
unpack "$out/aar/test.path" "$out/aar/test" "$out/test-classes"

# 2. compile every non-empty res/ folder to a zip of .flat files
overlays=()
packages=(com.telderen)
for d in "$out"/aar/main/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    "$aapt2" compile --dir "$d/res" -o "$work/flat/$name.zip"
    overlays+=(-R "$work/flat/$name.zip")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
"$aapt2" compile --dir "$res" -o "$work/flat/app.zip"

asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
extra=$(IFS=:; echo "${packages[*]}")

# 3. link: the libraries as overlays, the app last so that it wins any conflict
"$aapt2" link \
  -o "$work/resources.ap_" \
  -I "$fw" \
  --manifest "$manifest" \
  "${asset_args[@]}" \
  --java "$gen" \
  --extra-packages "$extra" \
  --output-text-symbols "$work/R.txt" \
  --auto-add-overlay \
  "${overlays[@]}" \
  -R "$work/flat/app.zip" > "$work/link.log" 2>&1 || { cat "$work/link.log"; die "aapt2 link failed"; }
grep -v "Unknown chunk type" "$work/link.log" || true

# 4. the stand-in back end's hosts file (127.0.0.1; another loopback address for a build in another
#    folder, so that two builds' test runs can each have their server), and its certificate
address=127.0.0.1
[ "$out" = "$base/target" ] || address=127.0.$(( $(echo "$out" | cksum | cut -d' ' -f1) % 200 + 2 )).1
sed "s/^127.0.0.1 /$address /" "$base/stubs/hosts" > "$out/stub-hosts"
if [ ! -f "$out/stub-truststore.jks" ]; then
  hosts=$(awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}' "$base/stubs/hosts")
  keytool -genkeypair -keystore "$out/stub-keystore.jks" -storepass changeit -keypass changeit -alias stub \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub -ext "SAN=${hosts%,}" >/dev/null 2>&1
  keytool -exportcert -keystore "$out/stub-keystore.jks" -storepass changeit -alias stub -file "$out/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$out/stub-truststore.jks" -storepass changeit -alias stub -file "$out/stub.cer" >/dev/null 2>&1
fi

echo "android-resources.sh: linked the app + $(( ${#overlays[@]} / 2 )) AAR res folders; R classes for ${#packages[@]} packages"
