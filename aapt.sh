#!/bin/sh
# Unpacks the AAR dependencies listed in target/aars.properties into target/classes and makes R
# from src/main/res and the AARs' res with Debian's aapt (target/r, target/res.apk).
set -e
t=target
mkdir -p $t/aar $t/r $t/classes
res=""
packages=com.zenlano.android.ui.controls
for aar in $(sed -n 's/^.*:aar=//p' $t/aars.properties); do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res="$res -S $d/res"
    fi
    [ -s "$d/R.txt" ] && packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m -J $t/r -M src/main/AndroidManifest.xml -S src/main/res $res --auto-add-overlay \
    --extra-packages $packages -I /usr/share/android-framework-res/framework-res.apk -F $t/res.apk
