#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt, as Maven's generate-sources step.

Maven puts no AAR on a class path, so this unzips each AAR that maven-dependency-plugin copied to
target/aar: its classes.jar and libs/*.jar go into target/classes, its res/ and assets/ are linked
with src/main/res. aapt 1 cannot read three things in those AARs, so the unzipped copies are fixed
first. Out: R.java for com.mivazo, com.mivazo.activity and every library package under
target/generated-sources/r, and target/resources.ap_ for Robolectric.

Usage: python3 tools/link_resources.py <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = 'target'
UNPACKED = os.path.join(TARGET, 'aar-unpacked')
CLASSES = os.path.join(TARGET, 'classes')
ASSETS = os.path.join(TARGET, 'assets')


def unzip_jar(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                z.extract(name, into)


def fix_res(res):
    """Rewrites what aapt 1 cannot read in an AAR's res folder."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = text.replace('<id name=', '<item type="id" name=')
            new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def main():
    framework = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar', '*.aar'))):
        out = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')):
                fix_res(os.path.join(out, 'res'))
            if os.path.isdir(os.path.join(out, 'assets')):
                shutil.copytree(os.path.join(out, 'assets'), ASSETS, dirs_exist_ok=True)
        # Every run, as the compiler may have cleared target/classes since.
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.isfile(jar):
                unzip_jar(jar, CLASSES)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    extra = ['com.mivazo.activity'] + sorted(set(packages) - {'com.mivazo'})
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', 'src/main/AndroidManifest.xml', '-I', framework, '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    command += ['-A', ASSETS, '-J', os.path.join(TARGET, 'generated-sources', 'r'),
                '--extra-packages', ':'.join(extra), '-F', os.path.join(TARGET, 'resources.ap_')]
    os.makedirs(os.path.join(TARGET, 'generated-sources', 'r'), exist_ok=True)
    subprocess.run(command, check=True)


if __name__ == '__main__':
    main()
