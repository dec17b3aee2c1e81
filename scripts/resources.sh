#!/usr/bin/env bash
# Build step run by Maven (generate-sources), after the AARs are copied to target/aars:
# unpacks their classes into target/classes, makes their res/ readable for Debian's aapt v1,
# compiles the app's and the libraries' resources into target/resources.ap_, writes the
# libraries' R classes (the app keeps its own R.java) and Robolectric's test_config.properties.
# Usage: resources.sh PROJECT_DIR FRAMEWORK_RES_APK
set -euo pipefail
root=$1
framework=$2
target=$root/target
work=$target/aar
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# aapt v1 needs android:lStar (API 31), which androidx.core's styleable reads: a small extending
# package declares it at its framework id.
lstar=$work/lstar
mkdir -p "$lstar/res/values"
echo '<manifest package="android"/>' > "$lstar/AndroidManifest.xml"
cat > "$lstar/res/values/public.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" \
    -F "$work/lstar.apk" 2>/dev/null

sources=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$work/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
    done
    [ -d "$dir/res" ] || continue
    # Folders for API 31 and later use attributes and colours that aapt v1 does not know.
    find "$dir/res" -maxdepth 1 -type d \( -name '*-v31' -o -name '*-v34' -o -name '*-v35' \) \
        -exec rm -rf {} +
    # <macro> values become their text where they are referenced.
    find "$dir/res" -path '*/values*/*.xml' -exec perl -0777 -ne '
        while (/<macro name="([^"]+)">(.*?)<\/macro>/g) { print "$1\t$2\n" }' {} + \
        > "$dir/macros.tsv"
    if [ -s "$dir/macros.tsv" ]; then
        find "$dir/res" -name '*.xml' -exec perl -i -pe '
            BEGIN { open my $f, "<", "'"$dir/macros.tsv"'"; while (<$f>) { chomp;
                    my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
            s/^\s*<macro name="[^"]+">.*?<\/macro>\s*\n//;
            s/\@macro\/([\w.]+)/$m{$1}/g' {} +
    fi
    find "$dir/res" -path '*/values*/*.xml' -exec perl -i -pe '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;
        s/(<attr\b[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"/$1/g;
        s/<attr\b([^>]*?)\s+format="[^"]*"([^>]*name="android:)/<attr$1$2/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec perl -i -pe 's/"\@id\//"\@+id\//g' {} +
    sources+=(-S "$dir/res")
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${sources[@]}" -I "$framework" -I "$work/lstar.apk" \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_" 2> "$work/aapt.log" \
    || { grep -v 'ResourceType' "$work/aapt.log" >&2; exit 1; }
# The app's R is the hand-written one in src/main/java.
rm "$gen/cloud/tellevel/salon/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cloud.tellevel.salon
EOF
