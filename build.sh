#!/bin/sh
# Links the resources under R.java's ids, compiles R.java, then checks each job.
set -e
R=src/main/java/com/vellatro/mymobi_apps/R.java A=target/app.ap_ T=target
rm -rf $T; mkdir -p $T/p/values $T/classes
awk 'BEGIN{print "<resources>"} / class /{t=$5} / int /{n=$4; i=substr($6,1,10)
if(t=="id"){print "<item type=\"id\" name=\""n"\"/>"; print "=@"i > "target/ids"}
print "<public type=\""t"\" name=\""n"\" id=\""i"\"/>"
print "resource "i" com.vellatro.mymobi_apps:"t"/"n":" > "target/want"} END{print "</resources>"}' $R >$T/p/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S $T/p --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F $A
javac -d $T/classes $R
set +e; p=0 f=0
r() { if [ $? = 0 ]; then p=$((p+1)); else f=$((f+1)); echo "FAIL: $1"; fi; }
all() { [ "$(grep -oF -f $1 | sort -u | wc -l)" = "$(wc -l <$1)" ]; }
aapt dump --values resources $A >$T/dump
all $T/want <$T/dump; r "each R.java entry linked under its type, name and id"
aapt dump xmltree $A res/layout/native_ad.xml | all $T/ids; r "native_ad holds a view under each R.id"
grep -A1 'string/package_name: t' $T/dump | grep -q '"com.vellatro.mymobi_apps"'; r "package_name value"
grep -A2 'LaunchTheme: <bag' $T/dump | grep -q '0x01010054): (reference) 0x7f08012a'; r "LaunchTheme background"
grep -A1 'NormalTheme: <bag' $T/dump | grep -q 'Parent=0x01'; r "NormalTheme parent is a framework theme"
echo "$p passed, $f failed"; [ $f = 0 ]
