#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AAR dependencies,
compiles the app's resources with every AAR's resources through Debian's aapt, writes the R classes
(the app's, one per library package from its R.txt, and the app.databinding copy) and Robolectric's
test_config.properties.

usage: resources.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.wdaa.whatsdog'
EXTRA_R_PACKAGES = ['app.databinding']


def read_paths(path):
    if not os.path.exists(path):
        return []
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, out_dir, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(out_dir, name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')]
    libs = os.path.join(dest, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                        continue
                    z.extract(entry, classes_dir)
    return dest


def manifest_package(aar_dir):
    with open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { a, b }'."""
    symbols = []
    if os.path.exists(path):
        with open(path) as f:
            for line in f:
                parts = line.split(None, 3)
                if len(parts) == 4:
                    symbols.append(tuple(p.strip() for p in parts))
    return symbols


def write_r(gen_dir, package, symbols, values):
    by_type = {}
    for kind, rtype, name, _ in symbols:
        value = values.get((rtype, name))
        if value is None:
            continue
        by_type.setdefault(rtype, {})[name] = (kind, value)
    lines = ['package %s;' % package, '', 'public final class R {']
    for rtype in sorted(by_type):
        lines.append('  public static final class %s {' % rtype)
        for name, (kind, value) in sorted(by_type[rtype].items()):
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main(project, target):
    main_aars = read_paths(os.path.join(target, 'aars-main.txt'))
    test_aars = [a for a in read_paths(os.path.join(target, 'aars-test.txt')) if a not in main_aars]
    aar_root = os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    for d in (aar_root, classes, test_classes):
        os.makedirs(d, exist_ok=True)
    main_dirs = [unpack(a, aar_root, classes) for a in main_aars]
    for a in test_aars:
        unpack(a, aar_root, test_classes)

    manifest = os.path.join(project, 'src/main/AndroidManifest.xml')
    assets = os.path.join(project, 'src/main/assets')
    if not os.path.isdir(assets):
        assets = os.path.join(target, 'assets')
        os.makedirs(assets, exist_ok=True)
    gen = os.path.join(target, 'generated-sources/r')
    symbols_dir = os.path.join(target, 'symbols')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(project, 'src/main/res')]
    for d in main_dirs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', symbols_dir, '-F', apk]
    subprocess.run(cmd, check=True)

    app_symbols = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    values = {(t, n): v for _, t, n, v in app_symbols}
    packages = {}
    for d in main_dirs:
        package = manifest_package(d)
        if package != APP_PACKAGE:
            packages.setdefault(package, []).extend(read_symbols(os.path.join(d, 'R.txt')))
    for package, symbols in packages.items():
        write_r(gen, package, symbols, values)
    for package in EXTRA_R_PACKAGES:
        write_r(gen, package, app_symbols, values)

    config_dir = os.path.join(test_classes, 'com/android/tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
