#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml). Does what Gradle/AGP would do for an Android library's unit tests:
#  0. fetches the artifacts pinned in android-deps.lock (one nested mvn on a throwaway pom);
#  1. puts their classes on the classpath: every jar, and every AAR's classes.jar + libs/*.jar, is extracted
#     into target/classes (main) or target/test-classes (test), merging META-INF/services;
#  2. runs Debian's aapt over src/main/res + every AAR's res/ to make R.java for com.zalvitro.siren.androidsdk and
#     every AAR package (--extra-packages), and the resource APK resources.ap_;
#  3. writes com/android/tools/test_config.properties so Robolectric finds manifest + resources.
set -euo pipefail
BASEDIR=${1:?basedir}; FRAMEWORK_RES=${2:-/usr/share/android-framework-res/framework-res.apk}; M2REPO=${3:-}
TEST_MANIFEST=${4:-$BASEDIR/src/test/AndroidManifest.xml}  # the example profile passes its own
T=$BASEDIR/target; LOCK=$BASEDIR/android-deps.lock; DEPS=$T/android-deps
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 0. android-deps.lock -> throwaway pom -> $DEPS/{compile,test}/ (skipped if the lock is unchanged) ---
if ! cmp -s "$LOCK" "$DEPS/android-deps.lock"; then
  rm -rf "$DEPS"; mkdir -p "$DEPS"
  { echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId>'
    echo '<artifactId>android-deps</artifactId><version>1</version><packaging>pom</packaging><dependencies>'
    X='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    grep -E '^(main|test) ' "$LOCK" | while read -r scope type gav; do
      IFS=: read -r g a v <<< "$gav"
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$type</type><scope>${scope/main/compile}</scope>$X</dependency>"
    done
    echo '</dependencies></project>'; } > "$DEPS/pom.xml"
  mvn -q -B -f "$DEPS/pom.xml" ${M2REPO:+"-Dmaven.repo.local=$M2REPO"} \
    org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -DoutputDirectory="$DEPS" -Dmdep.useSubDirectoryPerScope=true -Dmdep.prependGroupId=true
  cp "$LOCK" "$DEPS/android-deps.lock"
fi

# --- 1. classes -> output dirs; AARs unpacked to target/aar/<scope>/<name>/ -------------------
extract() {  # extract <jar> <destdir>
  local jar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -qo "$jar" -d "$tmp"
  rm -f "$tmp/META-INF/MANIFEST.MF" "$tmp/module-info.class"
  if [ -d "$tmp/META-INF/services" ]; then      # merge service files instead of overwriting
    mkdir -p "$dest/META-INF/services"
    for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$dest/META-INF/services/$(basename "$s")"; echo >> "$dest/META-INF/services/$(basename "$s")"; done
    rm -rf "$tmp/META-INF/services"
  fi
  for m in "$tmp"/META-INF/*.kotlin_module; do   # a name clash here would hide top-level functions
    [ -e "$m" ] || continue
    grep -qxF "$(basename "$m")" "$SEEN" && echo "WARNING: kotlin_module clash $(basename "$m") from $jar" >&2
    basename "$m" >> "$SEEN"
  done
  cp -r "$tmp"/. "$dest"/
  rm -rf "$tmp"
}
SEEN=$(mktemp); rm -rf "$T/aar"
for scope in compile test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  mkdir -p "$dest"
  rm -rf "$dest/META-INF/services"
  for f in "$DEPS"/$scope/*; do
    case $f in
      *.jar) extract "$f" "$dest" ;;
      *.aar) d=$T/aar/$scope/$(basename "${f%.aar}"); mkdir -p "$d"
             unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
             for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done ;;
    esac
  done
done

# --- 2. aapt: R.java for all packages + resources.ap_ -----------------------------------------
STAGE=$T/aar-res; GEN=$T/generated-sources/r; OUT=$T/android
rm -rf "$STAGE" "$GEN" "$OUT"; mkdir -p "$STAGE" "$GEN" "$OUT"
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for d in "$T"/aar/compile/*/ "$T"/aar/test/*/; do
  name=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$STAGE/$name"
    # aapt 10 (API 29) does not know android:lStar (API 31), used by androidx.core >= 1.6
    { grep -rl 'android:lStar' "$STAGE/$name" || true; } | xargs -r sed -i '/android:lStar/d'
    # aapt 1 does not know the aapt2 shorthand <id name="x"/>; spell it <item name="x" type="id"/>
    { grep -rl '<id name=' "$STAGE/$name" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g'
    RES_ARGS+=(-S "$STAGE/$name")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com\.zalvitro\.siren\.androidsdk$' | paste -sd: -)
AAPT_ARGS=(package -f --auto-add-overlay --no-version-vectors -I "$FRAMEWORK_RES" "${RES_ARGS[@]}")
# R.java from the library's manifest. resources.ap_ from the test manifest: Robolectric (binary resources)
# finds activities (ComponentActivity for createComposeRule) in the apk's manifest, not android_merged_manifest.
"$AAPT" "${AAPT_ARGS[@]}" -m -J "$GEN" --extra-packages "$EXTRA" -M "$BASEDIR/src/main/AndroidManifest.xml"
"$AAPT" "${AAPT_ARGS[@]}" -F "$OUT/resources.ap_" -M "$TEST_MANIFEST"

# --- 3. Robolectric test config ----------------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$TEST_MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.zalvitro.siren.androidsdk
PROPS
echo "android-prep: $(ls "$DEPS"/compile | wc -l) main + $(ls "$DEPS"/test | wc -l) test artifacts from android-deps.lock, $(echo "$EXTRA" | tr ':' '\n' | wc -l) extra R packages"
