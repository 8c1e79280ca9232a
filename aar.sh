# Unpacks the support library's AARs into target/classes and makes R with Debian's aapt (run by the build).
cd target
for f in dependency/*.aar;do unzip -qo $f -d $f.d;unzip -qo $f.d/classes.jar -d classes;done
mkdir -p gen
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res `printf ' -S %s' dependency/*/res` --extra-packages `grep -ho 'package="[^"]*' dependency/*/A*|cut -c10-|paste -sd:` -J gen -F r.apk&&javac -d classes `find gen -name R.java`
