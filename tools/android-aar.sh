#!/usr/bin/env bash
# Android step of a Maven build that has no Gradle and no Android SDK.
# maven-antrun-plugin runs it in generate-sources, after maven-dependency-plugin
# has copied the AARs to target/aar/main (compile+runtime) and target/aar/test
# (all scopes); antrun then compiles target/android/r-src into target/classes.
#
#  1. unzips every main AAR; its classes.jar (and libs/*.jar) go into
#     target/classes, where kotlinc, javac and surefire all see them;
#  2. unzips the classes of test-only AARs (androidx.test:monitor, ...) into
#     target/test-classes;
#  3. runs Debian's aapt (v1) over a patched copy of src/main/res plus the
#     patched res/ of every AAR, against framework-res.apk (API 29), giving the
#     resource apk target/android/resources.ap_ and the merged R.txt;
#  4. writes R.java for the app package (all symbols) and for every library
#     package whose R.txt is not empty (its own symbols, with the merged ids)
#     into target/android/r-src;
#  5. writes com/android/tools/test_config.properties into target/test-classes
#     so that Robolectric loads the resources from that apk.
#
# usage: android-aar.sh BASEDIR BUILD_DIR APP_PACKAGE [EXTRA_PACKAGES]
#   EXTRA_PACKAGES: comma-separated packages that get an R with all the app's symbols
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
TARGET=$2
APP_PKG=$3
EXTRA_PKGS=${4:-}
mkdir -p "$TARGET"
TARGET=$(cd "$TARGET" && pwd)

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES_SRC=$BASEDIR/src/main/res

MAIN_AARS=$TARGET/aar/main
TEST_AARS=$TARGET/aar/test
WORK=$TARGET/android
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

command -v "$AAPT" >/dev/null || {
  echo "android-aar.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || {
  echo "android-aar.sh: $FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# Every run starts from empty class folders: javac and kotlinc inline the R
# ids, which move whenever a resource or an AAR changes, and Maven's stale
# check does not see that (seen: an app class compiled against the ids of the
# previous run read "Function+" for R.string.hello_text). AAR classes are
# unzipped afresh below anyway; this also drops those of old versions.
rm -rf "$CLASSES" "$TEST_CLASSES"
rm -rf "$WORK"
mkdir -p "$WORK/unpacked" "$WORK/unpacked-test" "$WORK/r-src" "$WORK/aapt-gen" "$CLASSES" "$TEST_CLASSES"
shopt -s nullglob

# unzip_classes AAR_DIR DEST: classes.jar and libs/*.jar of one unpacked AAR
unzip_classes() {
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # keep META-INF/*.kotlin_module: kotlinc needs it to find top-level functions
    # (no unzip -x: unzip exits 11 when an excluded name is absent)
    unzip -q -o "$jar" -d "$dest"
  done
  rm -f "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
}

# AARs are built with aapt2, whose syntax aapt (v1) partly lacks:
#  - <id name="x"/> in values       -> <item type="id" name="x"/>
#  - <attr format="f" name="android:y"/> in a declare-styleable: aapt reads a
#    format on a framework attribute as a second definition -> drop the format
#  - @id/x used before the @+id/x that defines it (aapt2 allows it; aapt wants
#    the first use to be @+id/x): "@id/ -> "@+id/ outside values*
fix_res_for_aapt1() {
  local res=$1 f
  for f in "$res"/values*/*.xml; do
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  find "$res" -mindepth 2 -maxdepth 2 -name '*.xml' -not -path '*/values*/*' -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' -e 's#>@id/#>@+id/#g'
}

# aapt (v1) knows no res/navigation (an aapt2 type): navigation/*.xml become
# xml/*.xml and @navigation/ refs @xml/; the names moved go to nav_names
move_navigation() {
  local res=$1 f n
  [ -d "$res/navigation" ] || return 0
  mkdir -p "$res/xml"
  for f in "$res"/navigation/*.xml; do
    n=$(basename "$f" .xml)
    if [ -e "$res/xml/$n.xml" ]; then
      echo "android-aar.sh: $res: xml/$n.xml and navigation/$n.xml clash" >&2; exit 1
    fi
    mv "$f" "$res/xml/$n.xml"
    nav_names+=("$n")
  done
  rm -rf "$res/navigation"
  { grep -rl '@navigation/' "$res" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
}

# --- 1. main AARs ---------------------------------------------------------
res_args=()
nav_names=()
lib_pkgs=()   # "package<TAB>R.txt" of libraries whose classes read their own R
n_main=0
for aar in "$MAIN_AARS"/*.aar; do
  n_main=$((n_main + 1))
  name=$(basename "$aar" .aar)
  dir=$WORK/unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  unzip_classes "$dir" "$CLASSES"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_res_for_aapt1 "$dir/res"
    move_navigation "$dir/res"
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then
      lib_pkgs+=("$pkg"$'\t'"$dir/R.txt")
    fi
  fi
done

# --- 2. test-only AARs: in aar/test and not in aar/main ---------------------
n_test=0
for aar in "$TEST_AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$MAIN_AARS/$name.aar" ] && continue
  n_test=$((n_test + 1))
  dir=$WORK/unpacked-test/$name
  unzip -q -o "$aar" -d "$dir"
  unzip_classes "$dir" "$TEST_CLASSES"
done

# --- 3. aapt -----------------------------------------------------------------
# The app's res/ is patched on a copy; R.navigation is put back into the app's
# R class in step 4.
APP_RES=$WORK/app-res
mkdir -p "$APP_RES"
[ -d "$APP_RES_SRC" ] && cp -r "$APP_RES_SRC"/. "$APP_RES"/
fix_res_for_aapt1 "$APP_RES"
move_navigation "$APP_RES"

# With several -S the first match wins and the later ones are overlays (hence
# --auto-add-overlay): the app's res/ first.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$WORK/aapt-gen" \
  --output-text-symbols "$WORK" \
  -F "$WORK/resources.ap_"

# --- 4. R classes ------------------------------------------------------------
# gen_r PACKAGE SYMBOLS_TXT: R.java for PACKAGE with the symbols named in
# SYMBOLS_TXT and the ids of the merged R.txt.
gen_r() {
  local pkg=$1 symbols=$2 out
  out=$WORK/r-src/$(echo "$pkg" | tr . /)
  mkdir -p "$out"
  awk -v pkg="$pkg" -v missing_log="$WORK/r-missing.txt" '
    FNR == NR {
      key = $1 " " $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next
    }
    {
      key = $1 " " $2 " " $3
      if (!(key in val)) { print pkg ": " $0 >> missing_log; next }
      if (seen[key]++) next
      if (!($2 in ntype)) { types[++nt] = $2 }
      i = ++ntype[$2]
      entry[$2, i] = "public static final " $1 " " $3 " = " val[key] ";"
    }
    END {
      print "package " pkg ";"
      print "public final class R {"
      print "  private R() {}"
      for (t = 1; t <= nt; t++) {
        print "  public static final class " types[t] " {"
        print "    private " types[t] "() {}"
        for (i = 1; i <= ntype[types[t]]; i++) print "    " entry[types[t], i]
        print "  }"
      }
      print "}"
    }' "$WORK/R.txt" "$symbols" > "$out/R.java"
}

# the app: every merged symbol, plus R.navigation as aliases of the moved xml
for n in "${nav_names[@]}"; do
  awk -v n="$n" '$1 == "int" && $2 == "xml" && $3 == n { print "int navigation " n " " $4 }' \
    "$WORK/R.txt" > "$WORK/R-nav.txt"
  cat "$WORK/R-nav.txt" >> "$WORK/R.txt"
done
gen_r "$APP_PKG" "$WORK/R.txt"
for pkg in ${EXTRA_PKGS//,/ }; do
  gen_r "$pkg" "$WORK/R.txt"
done
# each library: its own symbols
for entry in "${lib_pkgs[@]}"; do
  gen_r "${entry%%$'\t'*}" "${entry#*$'\t'}"
done

# --- 5. Robolectric binary resources ------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$APP_PKG
EOF

# Symbols in a library's R.txt that no res/ here defines come from other
# versions of its dependencies; a NoSuchFieldError at run time would name one.
[ -s "$WORK/r-missing.txt" ] && echo "android-aar.sh: $(grep -c ': ' "$WORK/r-missing.txt") library R.txt symbols left out (no such resource here): target/android/r-missing.txt"
echo "android-aar.sh: $n_main AARs ($((${#res_args[@]} / 2)) with res/) + $n_test test-only AARs;" \
  "R for $APP_PKG and ${#lib_pkgs[@]} library packages"
