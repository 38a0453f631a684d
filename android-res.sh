#!/bin/bash
# Android resources + AAR classes for javac and Robolectric, with Debian's aapt2 10
# (apt-get install aapt android-framework-res unzip). Run by Maven (exec-maven-plugin, generate-sources)
# in ${basedir}, after dependency:build-classpath wrote target/aars-main.txt and target/aars-test.txt.
set -euo pipefail
cd "$(dirname "$0")"; T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/flat" "$T/generated-sources/r" "$T/classes/com/android/tools" "$T/test-classes"

unpack() { # unpack AAR $1 to $d and its classes.jar (+ libs/*.jar) into the class directory $2
  d=$T/aar/$(basename "$1" .aar); unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi; done
}
for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do unpack "$aar" "$T/test-classes"; done

LINK=() PKGS=()   # AARs in reverse Maven order: dependencies first, since the last -R wins
for aar in $(awk -F: '{ for (i = NF; i > 0; i--) print $i }' "$T/aars-main.txt"); do
  unpack "$aar" "$T/classes"; n=$(basename "$d")
  if [ -d "$d/res" ]; then
    [ "$T/flat/$n.zip" -nt "$aar" ] || aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
    LINK+=(-R "$T/flat/$n.zip")
  fi
  if [ -d "$d/assets" ]; then LINK+=(-A "$d/assets"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
rm -f "$T/flat/app.zip"; aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
if [ -d src/main/assets ]; then LINK+=(-A src/main/assets); fi

# The manifest Robolectric reads and aapt2 links (it has its own <uses-sdk>: Robolectric's targetSdk).
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"

# Stable ids from the committed R.java, so that the apk carries exactly its ids. A field name is mapped back to the
# resource name ('_' was '.' or '_') via the names declared in src/main/res/values*; otherwise styles get '.'.
{ grep -rhoE 'name="[^"]+"' src/main/res/values* || true; } | cut -d'"' -f2 > "$T/res-names.txt"
awk -v P="$PKG" 'FILENAME == ARGV[1] { k = $0; gsub(/\./, "_", k); real[k] = $0; next }
  /class [A-Za-z_]+/ { t = $0; sub(/.*class /, "", t); sub(/[^A-Za-z_].*/, "", t); next }
  t != "styleable" && /int [A-Za-z0-9_]+ *= *[0-9]/ {
    n = $0; sub(/.*int /, "", n); v = n; sub(/[ =].*/, "", n); sub(/[^=]*= */, "", v); sub(/[ ;].*/, "", v)
    v = (v ~ /^0[xX]/) ? tolower(v) : sprintf("0x%08x", v); y = substr(v, 5, 2)
    if ((t in ty && ty[t] != y) || (y in ts && ts[y] != t)) { print "R.java: type id clash at " t "." n > "/dev/stderr"; exit 1 }
    ty[t] = y; ts[y] = t
    if (n in real) n = real[n]; else if (t == "style") gsub(/_/, ".", n)
    printf "%s:%s/%s = %s\n", P, t, n, v }' "$T/res-names.txt" "src/main/java/${PKG//.//}/R.java" > "$T/stable-ids.txt"

aapt2 link -o "$T/resources.ap_" --manifest "$T/AndroidManifest.xml" -I "$FW" --auto-add-overlay \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  --stable-ids "$T/stable-ids.txt" --output-text-symbols "$T/R.txt" "${LINK[@]}" -R "$T/flat/app.zip"
rm -f "$T/generated-sources/r/${PKG//.//}/"{R,Manifest}.java   # the committed R.java is compiled instead

# Check every id of the committed R.java against the apk.
awk 'NR == FNR { if ($1 == "int") have[$2 "." $3] = $4; next }
  { split($1, a, /[:\/]/); gsub(/\./, "_", a[3]); k = a[2] "." a[3] }
  !(k in have) { gone++; next }
  have[k] != $3 { print "android-res.sh: R." k " = " $3 " but the apk has " have[k] > "/dev/stderr"; bad = 1 }
  END { if (gone) print "android-res.sh: " gone " ids of R.java are not resources any more (kept in R.java)"; exit bad }' "$T/R.txt" "$T/stable-ids.txt"

cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
