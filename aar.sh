#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and makes R and the
# resource package (target/resources.ap_) that Robolectric reads, with Debian's aapt.
set -e
cd "$(dirname "$0")"
ap=target/resources.ap_
[ -f $ap ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml pom.xml aar.sh -newer $ap)" ] && exit 0
rm -rf target/aar/x target/r
res=() pkgs=()
for kind in main test; do
  out=target/classes; [ $kind = test ] && out=target/test-classes
  mkdir -p $out
  for aar in target/aar/$kind/*.aar; do
    d=target/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    if [ $kind = main ] && [ -d "$d/res" ]; then
      sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values*/*.xml 2>/dev/null || true
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p target/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J target/r -F $ap
javac -nowarn -d target/classes $(find target/r -name R.java)
