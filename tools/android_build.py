#!/usr/bin/env python3
"""Android build steps Maven has no plugin for (run by the pom in generate-sources).

- Unpacks the classes of every AAR that Maven copied to target/aars/ into target/classes (test-only AARs
  into target/test-classes), keeping META-INF/*.kotlin_module so Kotlin sees top-level functions.
- Compiles src/main/res with every AAR's res through Debian's aapt into target/resources.ap_; the ids that
  the committed R.java files hold are pinned by res/values/public.xml. Library R classes go to
  target/generated-sources/r; the app's own R goes to a throw-away package.
- Writes Robolectric's test_config.properties, and the trigger that makes the Dagger pass run each build.
usage: android_build.py <project dir>
"""
import os
import re
import shutil
import subprocess
import sys
import time
import zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aars_main = os.path.join(target, 'aars', 'main')
aars_all = os.path.join(target, 'aars', 'all')
unpacked = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
resource_apk = os.path.join(target, 'resources.ap_')
throwaway_package = 'com.drarerio.aapt'


def extract_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for entry in jar.namelist():
            if entry.endswith('/') or entry.upper().startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                continue
            if entry == 'module-info.class':
                continue
            jar.extract(entry, dest)


def fix_res(src, dest):
    """Copies an AAR's res, rewriting what API 29's aapt cannot read."""
    for folder in os.listdir(src):
        if re.search(r'-v3\d', folder):
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if name.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
                text = re.sub(r'\s+android:lStar="[^"]*"|<attr name="android:lStar"\s*/>', '', text)
                open(os.path.join(dest, folder, name), 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(path, os.path.join(dest, folder, name))


def unpack(aar, classes_dir):
    stem = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(unpacked, stem)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out + '.tmp')
        if os.path.isdir(os.path.join(out + '.tmp', 'res')):
            fix_res(os.path.join(out + '.tmp', 'res'), os.path.join(out + '.tmp', 'res-fixed'))
        os.rename(out + '.tmp', out)
    libs = os.path.join(out, 'libs')
    jars = [os.path.join(out, 'classes.jar')] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else [])
    for jar in jars:
        if os.path.exists(jar):
            extract_jar(jar, classes_dir)
    return out


main = sorted(os.listdir(aars_main))
test_only = sorted(set(os.listdir(aars_all)) - set(main))
res_dirs, packages = [], []
for name in main:
    out = unpack(os.path.join(aars_main, name), os.path.join(target, 'classes'))
    if os.path.isdir(os.path.join(out, 'res-fixed')):
        res_dirs.append(os.path.join(out, 'res-fixed'))
    r_txt = os.path.join(out, 'R.txt')
    if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        packages.append(package)
for name in test_only:
    unpack(os.path.join(aars_all, name), os.path.join(target, 'test-classes'))

os.makedirs(gen, exist_ok=True)
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-S', os.path.join(base, 'src', 'main', 'res')]
for res in res_dirs:
    command += ['-S', res]
command += ['-J', gen, '--custom-package', throwaway_package, '--extra-packages', ':'.join(sorted(set(packages))),
            '-F', resource_apk]
subprocess.run(command, check=True)

config_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, 'test_config.properties'), 'w') as config:
    config.write(f'android_merged_manifest={manifest}\n')
    config.write(f'android_resource_apk={resource_apk}\n')
    config.write('android_custom_package=com.drarerio.app\n')

# A comment-only source that changes every build, so the Dagger pass never counts as up to date.
with open(os.path.join(gen, 'DaggerTrigger.java'), 'w') as trigger:
    trigger.write(f'// Dagger pass of {time.time()}\n')
