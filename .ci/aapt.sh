#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path, res/ for aapt) and runs aapt once to make R
# and target/resources.ap_. Called by the pom in generate-sources.
set -euo pipefail
T=target
rm -rf $T/aar; rm -f $T/aar.jar; mkdir -p $T/aar $T/classes $T/generated-sources/r
S=(-S src/main/res); P=(com.sollatro.im.common com.like.view com.dorsano.demo)
for a in $T/aars/*.aar; do
  case "$(basename "$a")" in androidx.test.*) # Robolectric's own AARs: classes for the tests only
    mkdir -p $T/test-classes; unzip -p "$a" classes.jar > $T/aar.jar; unzip -qo $T/aar.jar -d $T/test-classes -x 'META-INF/*'; continue;; esac
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res")
    P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  fi
done
X=$(IFS=:; echo "${P[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml "${S[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$X" -F $T/resources.ap_
