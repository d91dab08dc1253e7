#!/usr/bin/env python3
"""generate-sources step of the Maven build (run from the project's root by exec-maven-plugin).

Usage: tools/build.py <android-all jar> <main|census>
Input : target/aars.txt (every AAR of the build, from maven-dependency-plugin), src/main/AndroidManifest.xml,
        src/main/res, the R*.java files of src/main/java (their ids), left-out.txt, src/main/java, stubs/.
Output: target/classes/...            classes of every AAR's classes.jar (+ libs/*.jar)
        target/android/res/<aar>/     AAR res/ fixed up for Debian's aapt (v1)
        target/android/fw-supplement.apk  public android: attrs/colors newer than API 29 (ids from android-all)
        target/android/public/values/public.xml  the R files' ids, for the resources that exist
        target/generated-sources/r/   R.java for the app package and every other R package
        target/android/resources.ap_  compiled resources + manifest (read by Robolectric)
        target/src-<mode>/            links to the sources compiled: src/main/java less left-out.txt
                                      (census: all of it) and less the R files, plus stubs/
        target/test-classes/com/android/tools/test_config.properties  (read by Robolectric)
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
T = 'target'
AAR = f'{T}/aar'
OUT = f'{T}/android'
GEN = f'{T}/generated-sources/r'
android_all, mode = sys.argv[1], sys.argv[2]
# R packages the project's code imports that no AAR brings (R is generated, their R*.java files only give ids)
OWN_R = ['com.dorridor.npc.common.view', 'com.dorridor.biometric', 'com.welranex.language', 'com.luck.picture.lib',
         'com.tamsiree.rxui', 'com.tbruyelle.rxpermissions2']
R_FILE = re.compile(r'/R(\$\w+)?\.java$')


def run(cmd, **kw):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout)
        sys.exit(f'failed: {" ".join(cmd)}')
    return r.stdout


os.makedirs(OUT, exist_ok=True)
aar_list = open(f'{T}/aars.txt').read().strip()
stamp = f'{AAR}/.stamp'
# the stamp names the AARs extracted and that their assets were taken too
stamp_text = aar_list + '\nassets'
fresh = not (os.path.exists(stamp) and open(stamp).read() == stamp_text)
if fresh:
    shutil.rmtree(AAR, ignore_errors=True)
aars = []
for f in aar_list.split(os.pathsep):
    d = f'{AAR}/' + os.path.basename(f)[:-len('.aar')]
    if fresh:
        with zipfile.ZipFile(f) as z:
            z.extractall(d, [n for n in z.namelist() if n in ('classes.jar', 'AndroidManifest.xml', 'R.txt')
                             or n.startswith(('res/', 'assets/')) or (n.startswith('libs/') and n.endswith('.jar'))])
    aars.append(d)

# 1. AAR classes onto the class path: merge them into target/classes. The project's classes of an earlier
#    build are removed (in main mode), so that a file taken out of the build can't be used through its old class.
listed = f'{AAR}/classes.txt'
if fresh:
    names = set()
    for d in aars:
        for jar in [f'{d}/classes.jar'] + sorted(glob.glob(f'{d}/libs/*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('.class') or n.endswith('.kotlin_module') or n.startswith('META-INF/services/'):
                            z.extract(n, f'{T}/classes')
                            names.add(os.path.normpath(n))
    open(listed, 'w').write('\n'.join(sorted(names)) + '\n')
if mode == 'main':
    names = set(open(listed).read().split('\n'))
    for d, _, fs in os.walk(f'{T}/classes'):
        for n in fs:
            p = os.path.join(d, n)
            if os.path.relpath(p, f'{T}/classes') not in names:
                os.remove(p)

# 2. AAR resources fixed up for aapt v1 (aapt2-only syntax):
#    <attr format=".." name="android:x"/> in declare-styleable; <id name="x"/>; "@id/x" defined later;
#    <dimen>30%</dimen>; <font> in values; <macro> (inlined).
FMT = re.compile(r'<attr\s+format="[^"]*"\s+name="android:')
ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
PCT = re.compile(r'<dimen\s+name="([^"]+)"\s*>([-0-9.]+%p?)</dimen>')
FONT = re.compile(r'<font\s+name="([^"]+)"\s*>([^<]*)</font>')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
libs = []  # (res dir, package)
for d in aars:
    if not os.path.isdir(f'{d}/res'):
        continue
    dst = f'{OUT}/res/{os.path.basename(d)}'
    pkg = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read()).group(1)
    libs.append((dst, pkg))
    if not fresh and os.path.isdir(dst):
        continue
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(f'{d}/res', dst)
    files = [os.path.join(r, f) for r, _, fs in os.walk(dst) for f in fs if f.endswith('.xml')]
    macros = {}
    for p in files:
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(open(p, encoding='utf-8').read()))

    def expand(s):
        return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: expand(macros[m.group(1)]), s)

    for p in files:
        t = open(p, encoding='utf-8').read()
        n = ID.sub(r'<item type="id" name="\1"/>', FMT.sub('<attr name="android:', t))
        n = PCT.sub(r'<item type="dimen" format="fraction" name="\1">\2</item>', n)
        n = FONT.sub(r'<item type="font" name="\1">\2</item>', n) if 'values' in p else n
        if not os.path.basename(os.path.dirname(p)).startswith('values'):
            n = n.replace('"@id/', '"@+id/')
        if macros:
            n = expand(MACRO.sub('', n))
        if n != t:
            open(p, 'w', encoding='utf-8').write(n)
if fresh:
    open(stamp, 'w').write(stamp_text)

# 3. Framework supplement: Debian's framework-res is API 29; libraries use newer public android: attrs and
#    colors. A tiny package "android" (aapt -x: id 0x01) declares just those, pinned to their ids in android-all.
sup = f'{OUT}/fw-supplement.apk'
if not os.path.exists(sup):
    dump = run(['aapt', 'dump', 'resources', FRAMEWORK])
    have = set(re.findall(r'spec resource 0x01[0-9a-f]{6} android:(\w+/\w+): flags=0x40000000', dump))
    entries = []
    for typ in ('attr', 'color'):
        jp = run(['javap', '-constants', '-cp', android_all, f'android.R${typ}'])
        for name, val in re.findall(r'int (\w+) = (-?\d+);', jp):
            if f'{typ}/{name}' not in have:
                entries.append((typ, name, int(val) & 0xffffffff))
    sd = f'{OUT}/fw-supplement'
    shutil.rmtree(sd, ignore_errors=True)
    os.makedirs(f'{sd}/res/values')
    with open(f'{sd}/res/values/values.xml', 'w') as f:
        f.write('<resources>\n')
        for typ, name, _ in entries:
            f.write(f'  <attr name="{name}"/>\n' if typ == 'attr' else f'  <color name="{name}">#00000000</color>\n')
        f.write('</resources>\n')
    with open(f'{sd}/res/values/public.xml', 'w') as f:
        f.write('<resources>\n')
        for typ, name, rid in entries:
            f.write(f'  <public type="{typ}" name="{name}" id="0x{rid:08x}"/>\n')
        f.write('</resources>\n')
    with open(f'{sd}/AndroidManifest.xml', 'w') as f:
        f.write('<manifest package="android"/>\n')
    run(['aapt', 'package', '-f', '-x', '-M', f'{sd}/AndroidManifest.xml', '-S', f'{sd}/res', '-F', sup])

# 4. The ids of the R files of src/main/java, pinned with a generated public.xml for the resources that exist
#    (aapt v1 rejects a public entry for an undefined resource): a first aapt pass lists them.
pins = {}
UNPINNED = {'attr', 'anim'}  # aapt v1 needs attr as type 1, where the R files have anim: these two can't keep theirs
for f in sorted(glob.glob('src/main/java/**/R*.java', recursive=True)):
    if not R_FILE.search(f):
        continue
    m = re.search(r'/R\$(\w+)\.java$', f)
    typ = m.group(1) if m else None
    for line in open(f, encoding='utf-8'):
        mc = re.search(r'class (\w+)\s*\{', line)
        if mc and mc.group(1) != 'R' and not mc.group(1).startswith('R$'):
            typ = mc.group(1)
        mv = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if mv:
            pins.setdefault((typ, mv.group(1)), int(mv.group(2), 0))

base = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
        '-I', FRAMEWORK, '-I', sup] + [a for d in ['src/main/assets'] + [f'{aar}/assets' for aar in aars] if os.path.isdir(d) for a in ('-A', d)]
res = ['-S', 'src/main/res'] + [a for dst, _ in libs for a in ('-S', dst)]
packages = ':'.join(sorted({p for _, p in libs} | set(OWN_R)))
sym = f'{OUT}/symbols'
shutil.rmtree(sym, ignore_errors=True)
os.makedirs(sym)
log = run(base + ['-m', '-J', sym, '--output-text-symbols', sym] + res)
exist = set(re.findall(r'^int (\w+) (\w+) ', open(f'{sym}/R.txt').read(), re.M))
styles = {}  # R names flatten a style's dots
for d in ['src/main/res'] + [dst for dst, _ in libs]:
    for v in glob.glob(f'{d}/values*/*.xml'):
        for s in re.findall(r'<style\s+name="([^"]+)"', open(v, encoding='utf-8').read()):
            styles[s.replace('.', '_')] = s
pub = f'{OUT}/public/values'
os.makedirs(pub, exist_ok=True)
with open(f'{pub}/public.xml', 'w') as f:
    f.write('<resources>\n')
    for (typ, name), rid in sorted(pins.items(), key=lambda x: x[1]):
        if (typ, name) in exist and typ not in UNPINNED:
            if typ == 'id':  # an id made by "@+id/" in a layout needs a definition of its own to be public
                f.write(f'  <item type="id" name="{name}"/>\n')
            f.write(f'  <public type="{typ}" name="{styles.get(name, name) if typ == "style" else name}" id="0x{rid:08x}"/>\n')
    f.write('</resources>\n')
shutil.rmtree(GEN, ignore_errors=True)
os.makedirs(GEN)
cmd = base + ['-m', '-S', f'{OUT}/public'] + res + ['--extra-packages', packages, '-J', GEN,
                                                   '-F', f'{OUT}/resources.ap_']
log += run(cmd + ['--output-text-symbols', OUT])
with open(f'{OUT}/aapt.log', 'w') as f:
    f.write(' '.join(cmd) + '\n' + log)
# A library's R holds only the names of its own R.txt (as AGP makes it), with the app's ids: far less to compile.
final = {}
for line in open(f'{OUT}/R.txt'):
    kind, typ, name, val = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = (kind, val)
for d in aars:
    if not os.path.exists(f'{d}/R.txt') or not os.path.isdir(f'{d}/res'):
        continue
    pkg = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml', encoding='utf-8').read()).group(1)
    if pkg in OWN_R:  # the project's own code in that package uses more names than the library's
        continue
    types = {}
    for line in open(f'{d}/R.txt'):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], set()).add(parts[2])
    out = [f'package {pkg};', 'public final class R {']
    for typ in sorted(types):
        out.append(f'  public static final class {typ} {{')
        for name in sorted(types[typ]):
            kind, val = final[(typ, name)]
            out.append(f'    public static final {kind} {name} = {val};' if kind == 'int'
                       else f'    public static final int[] {name} = {val};')
        out.append('  }')
    out.append('}')
    with open(f'{GEN}/{pkg.replace(".", "/")}/R.java', 'w') as f:
        f.write('\n'.join(out) + '\n')

# 5. The source tree compiled: links to src/main/java less the R files and left-out.txt (census: all), plus stubs/.
left = []
for line in open('left-out.txt', encoding='utf-8'):
    p = line.split('#', 1)[0].strip()
    if p:
        left.append(p)
exact = set(left)
folders = tuple(p for p in left if p.endswith('/'))
src = f'{T}/src-{mode}'
shutil.rmtree(src, ignore_errors=True)
for root in ('src/main/java', 'stubs'):
    for d, _, fs in os.walk(root):
        for n in fs:
            p = os.path.join(d, n)
            if not n.endswith(('.kt', '.java')) or R_FILE.search(p):
                continue
            if mode == 'main' and (p in exact or p.startswith(folders)):
                continue
            dst = os.path.join(src, os.path.relpath(p, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(p), dst)

# 6. Point Robolectric (binary resources mode) at the outputs.
app_pkg = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml', encoding='utf-8').read()).group(1)
os.makedirs(f'{T}/test-classes/com/android/tools', exist_ok=True)
with open(f'{T}/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n')
    f.write(f'android_resource_apk={os.path.abspath(OUT + "/resources.ap_")}\n')
    f.write(f'android_custom_package={app_pkg}\n')
