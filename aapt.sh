#!/bin/sh
# Unpacks the Android libraries (aar) that Maven copied to target/aar and target/test-aar: their
# classes go into target/classes (test ones into target/test-classes), and aapt compiles the
# resources of the app and of its libraries into target/resources.ap_, writing R for the app and
# for each library package.
set -e
cd target
mkdir -p classes test-classes generated-sources/r
res="" pkgs=""
for aar in aar/*.aar test-aar/*.aar; do
  [ -f "$aar" ] || continue
  case $aar in test-aar/*) [ -f "aar/$(basename "$aar")" ] && continue;; esac
  dir=${aar%.aar}
  out=classes; case $aar in test-aar/*) out=test-classes;; esac
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
  (cd $out && jar xf "../$dir/classes.jar")
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd $out && jar xf "../$lib"); done
  if [ $out = classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res="$res -S $dir/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
rm -rf classes/META-INF/*.SF classes/META-INF/*.RSA
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res ${pkgs:+--extra-packages ${pkgs#:}} \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
