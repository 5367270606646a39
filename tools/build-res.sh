#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml, exec-maven-plugin), after the AARs were copied to target/aars.
#  1. puts the classes of every AAR on the class paths (target/classes, target/test-classes);
#  2. compiles src/main/res and the res/ of every AAR with aapt2 and links them into target/res/resources.apk,
#     each resource of the app at the id that the hand-written R.java gives it (--stable-ids);
#  3. writes the R class of every library from its R.txt, with the values of the linked table;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
work=$t/res-work
pkg=com.tornetix.xinghai
framework=/usr/share/android-framework-res/framework-res.apk
rjava=$base/src/main/java/com/tornetix/xinghai/R.java

# 1. AAR classes
rm -rf "$work" && mkdir -p "$work/x" "$work/compiled" "$t/classes" "$t/test-classes" "$t/res"
for kind in main test; do
  dest=$t/classes; [ $kind = test ] && dest=$t/test-classes
  for a in "$t/aars/$kind"/*.aar; do
    [ -f "$a" ] || continue
    d=$work/x/$kind/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
  done
done

# 2. resources
libs=()
for d in "$work"/x/main/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$work/compiled/$n.zip"
    libs+=(-R "$work/compiled/$n.zip")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$work/compiled/app.zip"
# R.java -> "com.tornetix.xinghai:type/name = 0x7f......" (styleable is no resource type)
awk -v p=$pkg '
  /public static final class [a-z]+ /{ type=$5 }
  type!="styleable" && /public static final int [A-Za-z0-9_]+ = 0x/{ n=$5; v=$7; sub(/;/,"",v); print p ":" type "/" n " = " v }
' "$rjava" > "$work/stable-ids.txt"
aapt2 link -o "$t/res/resources.apk" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${libs[@]}" -R "$work/compiled/app.zip" \
  --stable-ids "$work/stable-ids.txt" --output-text-symbols "$work/R.txt"
# every resource that R.java names and the table holds must stand at R.java's id
awk '
  FNR==NR { split($1,a,/[:\/]/); want[a[2] " " a[3]]=$3; next }
  $1=="int" && (($2 " " $3) in want) && want[$2 " " $3]!=$4 { print "id of " $2 "/" $3 " is " $4 ", R.java says " want[$2 " " $3]; bad=1 }
  END { exit bad }
' "$work/stable-ids.txt" "$work/R.txt"

# 3. the libraries' R classes, as the Android Gradle plugin writes them
gen=$t/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
for d in "$work"/x/main/*/; do
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$pkg" ] || continue
  out=$gen/${p//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v p="$p" '
    FNR==NR { k=$2 " " $3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; next }
    { k=$2 " " $3; if (!(k in val)) next
      if (!($2 in seen)) { seen[$2]=1; types[++nt]=$2 }
      body[$2]=body[$2] "    public static " ($1=="int[]" ? "final int[] " : "final int ") $3 " = " val[k] ";\n" }
    END {
      print "package " p ";\n\npublic final class R {"
      for (i=1;i<=nt;i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
    }
  ' "$work/R.txt" "$d/R.txt" | sed 's/= { /= {/; s/ };$/};/' > "$out"
done

# 4. Robolectric's configuration
mkdir -p "$t/test-classes/com/android/tools"
mkdir -p "$base/src/main/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/res/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
EOF
