#!/usr/bin/env python3
"""Prepares what Maven cannot: the Android libraries, R, BuildConfig and the list of sources.

Run by the module build/prepare in Maven's initialize phase (so a plain `mvn test` works), or by hand.
1. Collects the graph of android-libs.pom.xml, copies every artifact once (highest version wins),
   unpacks the AARs and merges all classes into target/android/android-libs.jar.
2. Links src/main/res and every AAR's res with aapt2 (Debian's), giving the names of the committed
   R classes their fixed ids (build/stable-ids.txt), and compiles the R classes and
   com.mellarix.daikinkmm.BuildConfig (DEBUG_APP_HOST from -Dapp.host, default http://127.0.0.1).
3. Writes target/android/test-config/com/android/tools/test_config.properties for Robolectric.
4. Lays target/src-main: links to every file of src/main/java and stubs/android that
   build/out-of-build.txt does not name (and, when the environment sets ONLY=prefix:prefix…, that lies under
   one of those paths). The compilers read that tree.
Step 1-3 are skipped while the sha256 of their inputs is unchanged.
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'android')
APP_PACKAGE = 'com.peldarel.merchant.android'
# packages whose R is committed in src/main/java, or that get none
NO_R = {'com.dokar.sheets', 'com.dokar.sheets.core', 'com.privinia.videoplayer',
        'io.elvitec.pickerkt', 'io.elvitec.pickerkt.ui'}
EXTRA_R = ['com.mellarix.daikinkmm']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
M2 = os.environ.get('M2_REPO') or os.path.join(os.path.expanduser('~'), '.m2', 'repository')
PIN_FAMILIES = {
    'androidx.lifecycle': ('lifecycle', ['common', 'common-jvm', 'common-java8', 'runtime', 'runtime-android',
                                         'runtime-ktx', 'runtime-ktx-android', 'runtime-compose',
                                         'runtime-compose-android', 'viewmodel', 'viewmodel-android',
                                         'viewmodel-ktx', 'viewmodel-savedstate', 'viewmodel-compose',
                                         'viewmodel-compose-android', 'livedata', 'livedata-core',
                                         'livedata-core-ktx', 'livedata-ktx', 'process', 'service']),
    'androidx.activity': ('activity', ['', 'ktx', 'compose']),
    'androidx.navigation': ('navigation', ['common', 'common-ktx', 'runtime', 'runtime-ktx', 'compose']),
    'androidx.savedstate': ('savedstate', ['', 'ktx']),
    'androidx.core': ('core', ['', 'ktx']),
    'androidx.collection': ('collection', ['', 'ktx', 'jvm']),
}


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode:
        sys.exit('failed: ' + ' '.join(cmd[:6]))
    return r


def props():
    text = open(os.path.join(ROOT, 'android-libs.pom.xml')).read()
    return dict(re.findall(r'<(\w[\w.]*)>([^<]+)</\1>', text.split('</properties>')[0].split('<properties>')[1]))


def libs_pom():
    """android-libs.pom.xml with every artifact of the pinned androidx families managed as jar and aar."""
    text = open(os.path.join(ROOT, 'android-libs.pom.xml')).read()
    p = props()
    pins = []
    for group, (prop, names) in PIN_FAMILIES.items():
        for n in names:
            a = prop + ('-' + n if n else '')
            for t in ('jar', 'aar'):
                pins.append('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                            '<type>%s</type></dependency>' % (group, a, p[prop], t))
    path = os.path.join(OUT, 'libs.pom.xml')
    with open(path, 'w') as f:
        f.write(text.replace('<!--PINS-->', '\n'.join(pins)))
    return path


def mvn(*args):
    run(['mvn', '-B', '-q'] + list(args), cwd=OUT)


def collect():
    tree = os.path.join(OUT, 'tree.txt')
    mvn('-f', libs_pom(), 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-DoutputFile=' + tree)
    best = {}
    for g, a, t, v, s in re.findall(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(compile|runtime|provided|system)',
                                     open(tree).read()):
        if g in ('org.jetbrains.kotlin', 'junit') or a.startswith('kotlinx-serialization-'):
            continue
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
            best[(g, a)] = v
    deps = []
    for (g, a), v in sorted(best.items()):
        pom = os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))
        if not os.path.exists(pom):
            sys.exit('no POM for %s:%s:%s (is the version served?)' % (g, a, v))
        m = re.search(r'<packaging>(\w+)</packaging>', open(pom, errors='replace').read())
        pk = m.group(1) if m else 'jar'
        if pk == 'pom':
            continue
        deps.append((g, a, v, 'aar' if pk == 'aar' else 'jar'))
    flat = os.path.join(OUT, 'flat.pom.xml')
    with open(flat, 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>flat</artifactId><version>1</version><dependencies>')
        for g, a, v, t in deps:
            f.write('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>'
                    '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                    '</dependency>\n' % (g, a, v, t))
        f.write('</dependencies></project>')
    lib = os.path.join(OUT, 'lib')
    shutil.rmtree(lib, ignore_errors=True)
    mvn('-f', flat, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies',
        '-DoutputDirectory=' + lib, '-Dmdep.prependGroupId=true')
    return sorted(glob.glob(os.path.join(lib, '*')))


def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)]


def unpack(files):
    """Unpacks the AARs: returns (jars, [(package, res dir)])."""
    jars, res = [], []
    aars = os.path.join(OUT, 'aar')
    shutil.rmtree(aars, ignore_errors=True)
    for f in files:
        if f.endswith('.jar'):
            jars.append(f)
            continue
        d = os.path.join(aars, os.path.basename(f)[:-4])
        with zipfile.ZipFile(f) as z:
            for n in z.namelist():
                if n in ('classes.jar', 'AndroidManifest.xml') or n.startswith('res/') or \
                        (n.startswith('libs/') and n.endswith('.jar')):
                    z.extract(n, d)
        pkg = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        for j in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
            if os.path.exists(j):
                jars.append(j)
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            res.append((pkg, os.path.join(d, 'res')))
        elif pkg:
            res.append((pkg, None))
    return jars, res


def framework_names():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:\w+/(\w+):', out))


def dedup_attrs(resdir, defined):
    """The first definition of an attr wins: later top-level ones go, later ones in a declare-styleable
    keep only their name (androidx and support 28 define many attrs both)."""
    for path in sorted(glob.glob(os.path.join(resdir, 'values*', '*.xml'))):
        tree = ET.parse(path)
        root = tree.getroot()
        changed = False
        for el in list(root):
            if el.tag == 'attr' and el.get('name') in defined and (el.get('format') or len(el)):
                root.remove(el)
                changed = True
        for st in root.iter('declare-styleable'):
            for el in st.iter('attr'):
                n = el.get('name')
                if n in defined and (el.get('format') or len(el)):
                    el.attrib = {'name': n}
                    for c in list(el):
                        el.remove(c)
                    changed = True
        for el in root.iter('attr'):
            if el.get('format') or len(el):
                defined.add(el.get('name'))
        if changed:
            tree.write(path, encoding='utf-8', xml_declaration=True)


def filter_res(resdir, known):
    """Drops android:X attributes that the API-29 framework-res lacks (aapt2 merges the rest itself), and
    puts the value of each <macro> (unknown to this aapt2) where it is used."""
    for d in glob.glob(os.path.join(resdir, '*-v*')):  # API 30+ folders need a newer framework-res
        m = re.search(r'-v(\d+)(-|$)', os.path.basename(d))
        if m and int(m.group(1)) > 29:
            shutil.rmtree(d)
    paths = glob.glob(os.path.join(resdir, 'values*', '*.xml'))
    macros = {}
    for path in paths:
        for el in ET.parse(path).getroot().iter('macro'):
            macros['@macro/' + el.get('name')] = (el.text or '').strip()
    for path in glob.glob(os.path.join(resdir, '*', '*.xml')) if macros else []:
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'@macro/\w+', lambda m: macros.get(m.group(0), m.group(0)), text)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
    for path in paths:
        tree = ET.parse(path)
        changed = False
        for el in list(tree.getroot()):
            if el.tag == 'macro':
                tree.getroot().remove(el)
                changed = True
        for parent in tree.getroot().iter():
            for el in list(parent):
                name = el.get('name') or ''
                if el.tag in ('attr', 'item') and name.startswith('android:') and name[8:] not in known:
                    parent.remove(el)
                    changed = True
        if changed:
            tree.write(path, encoding='utf-8', xml_declaration=True)


def link(res):
    gen = os.path.join(OUT, 'gen')
    flat = os.path.join(OUT, 'flat')
    for d in (gen, flat):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    known = framework_names()
    zips = []
    defined = set()
    for i, (pkg, d) in enumerate(res):
        if not d:
            continue
        filter_res(d, known)
        dedup_attrs(d, defined)
        z = os.path.join(flat, '%03d.zip' % i)
        run(['aapt2', 'compile', '--dir', d, '-o', z])
        zips.append(z)
    app_res = os.path.join(ROOT, 'src', 'main', 'res')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-o', os.path.join(OUT, 'resources.ap_'), '--java', gen, '--auto-add-overlay', '--no-version-vectors',
           '--stable-ids', os.path.join(ROOT, 'build', 'stable-ids.txt')]
    if os.path.isdir(app_res) and os.listdir(app_res):
        z = os.path.join(flat, 'app.zip')
        run(['aapt2', 'compile', '--dir', app_res, '-o', z])
        cmd += [z]
    for z in zips:
        cmd += ['-R', z]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    pkgs = sorted({p for p, _ in res if p and p not in NO_R} | set(EXTRA_R))
    cmd += ['--extra-packages', ':'.join(pkgs)]
    run(cmd)
    for f in [p.replace('.', '/') + '/R.java' for p in NO_R] + [APP_PACKAGE.replace('.', '/') + '/Manifest.java']:
        if os.path.exists(os.path.join(gen, f)):  # committed sources
            os.remove(os.path.join(gen, f))
    host = os.environ.get('APP_HOST', 'http://127.0.0.1')
    bc = os.path.join(gen, 'com', 'mellarix', 'daikinkmm', 'BuildConfig.java')
    os.makedirs(os.path.dirname(bc), exist_ok=True)
    with open(bc, 'w') as f:
        f.write('package com.mellarix.daikinkmm;\n\n/** Generated by build/prepare-android.py. */\n'
                'public final class BuildConfig {\n    public static final boolean DEBUG = true;\n'
                '    public static final String DEBUG_APP_HOST = "%s";\n}\n' % host)
    classes = os.path.join(OUT, 'r-classes')
    shutil.rmtree(classes, ignore_errors=True)
    sources = glob.glob(os.path.join(gen, '**', '*.java'), recursive=True)
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', classes] + sources)
    return classes


def merge(jars, classes):
    out = os.path.join(OUT, 'android-libs.jar')
    seen, services = set(), {}
    with zipfile.ZipFile(out + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
        for root, _, names in os.walk(classes):
            for n in names:
                p = os.path.join(root, n)
                arc = os.path.relpath(p, classes)
                z.write(p, arc)
                seen.add(arc)
        for j in jars:
            with zipfile.ZipFile(j) as src:
                for n in src.namelist():
                    if n.endswith('/') or n.startswith('META-INF/MANIFEST') or n.endswith('module-info.class') or \
                            re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', n):
                        continue
                    if n.startswith('META-INF/services/'):
                        services.setdefault(n, []).append(src.read(n))
                        continue
                    if n in seen:
                        continue
                    seen.add(n)
                    z.writestr(n, src.read(n))
        for n, parts in services.items():
            z.writestr(n, b'\n'.join(parts))
    os.replace(out + '.tmp', out)


def test_config():
    d = os.path.join(OUT, 'test-config', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
                                                os.path.join(OUT, 'resources.ap_'),
                                                os.path.join(ROOT, 'src', 'main', 'assets'), APP_PACKAGE))


def stamp():
    h = hashlib.sha256()
    files = [os.path.join(ROOT, n) for n in ('android-libs.pom.xml', 'build/prepare-android.py',
                                             'build/stable-ids.txt', 'src/main/AndroidManifest.xml')]
    for top in ('src/main/res', 'src/main/assets'):
        for root, _, names in os.walk(os.path.join(ROOT, top)):
            files += [os.path.join(root, n) for n in names]
    for p in sorted(files):
        if os.path.exists(p):
            h.update(p.encode())
            h.update(open(p, 'rb').read())
    h.update(os.environ.get('APP_HOST', '').encode())
    return h.hexdigest()


def sources():
    """Links every source file that build/out-of-build.txt does not name into target/src-main."""
    out = set()
    for line in open(os.path.join(ROOT, 'build', 'out-of-build.txt')):
        line = line.split('#')[0].strip()
        if line:
            out.add(line)
    tree = os.path.join(ROOT, 'target', 'src-main')
    wanted = {}
    # ONLY=prefix:prefix… (paths from the repo root) narrows the tree for a quick local build
    only = tuple(p for p in os.environ.get('ONLY', '').split(':') if p)
    for top, prefix in (('src/main/java', 'src/main/java/'), ('stubs/android', 'stubs/android/')):
        base = os.path.join(ROOT, top)
        for root, _, names in os.walk(base):
            for n in names:
                if not n.endswith(('.kt', '.java')):
                    continue
                rel = os.path.relpath(os.path.join(root, n), base)
                if prefix + rel in out or (only and not (prefix + rel).startswith(only)):
                    continue
                wanted[rel] = os.path.join(root, n)
    listing = '\n'.join(sorted(wanted)).encode()
    mark = os.path.join(ROOT, 'target', 'src-main.list')
    old = open(mark, 'rb').read() if os.path.exists(mark) else None
    if old != listing:
        shutil.rmtree(tree, ignore_errors=True)
        for rel, src in wanted.items():
            dst = os.path.join(tree, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(src, dst)
        for d in ('classes', 'test-classes', 'kaptStubs'):
            shutil.rmtree(os.path.join(ROOT, 'target', d), ignore_errors=True)
        with open(mark, 'wb') as f:
            f.write(listing)


def main():
    os.makedirs(OUT, exist_ok=True)
    s = stamp()
    mark = os.path.join(OUT, 'stamp')
    if not (os.path.exists(mark) and open(mark).read() == s and os.path.exists(os.path.join(OUT, 'android-libs.jar'))):
        files = collect()
        jars, res = unpack(files)
        res.sort(key=lambda r: (r[0] or '').startswith('androidx.'))  # androidx res over the support library's same-named res
        classes = link(res)
        merge(jars, classes)
        test_config()
        for d in ('classes', 'test-classes'):
            shutil.rmtree(os.path.join(ROOT, 'target', d), ignore_errors=True)
        with open(mark, 'w') as f:
            f.write(s)
    sources()


if __name__ == '__main__':
    main()
