#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks target/aar-files/*.aar (copied there by maven-dependency-plugin) into
   target/aars/<artifactId> and puts each AAR's classes.jar and libs/*.jar into target/classes.
2. Copies each AAR's res to target/aar-res/<artifactId>, mended for Debian's aapt.
3. Writes target/generated-res/values/public.xml: the ids of the first commit's R.java
   files, for every entry whose resource is defined.
4. Runs one `aapt package` over the app's res and every AAR's res into
   target/resources.ap_ (the apk Robolectric reads), swaps the type ids 0x01/0x02 there (this
   aapt wants attr first, R.java has anim first), copies the generated R.java once per library
   package into target/generated-sources/r and compiles those into target/r-classes (copied
   into target/classes on every run).

Steps 3-4 run only when a res file (the app's or an AAR's), the manifest, an R.java or this
script is newer than the apk (or with --force).
Usage: python3 tools/android_res.py [basedir] [--force] [--lenient]
--lenient (or -Dres.lenient=true in Maven): a failing aapt is reported, not fatal.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

args = [a for a in sys.argv[1:] if not a.startswith('--')]
FORCE = '--force' in sys.argv
LENIENT = '--lenient' in sys.argv or os.environ.get('RES_LENIENT') == 'true'
BASE = os.path.abspath(args[0] if args else os.path.join(os.path.dirname(__file__), '..'))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
AAR_RES = os.path.join(TARGET, 'aar-res')
GEN_RES = os.path.join(TARGET, 'generated-res')
GEN_R = os.path.join(TARGET, 'generated-sources', 'r')
APK = os.path.join(TARGET, 'resources.ap_')
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_FILES = [os.path.join(BASE, 'src/main/java/com/dalridex/android/music/song/garageringtones/R.java'),
           os.path.join(BASE, 'src/main/java/com/example/ratingdialog/R.java')]
APP_PACKAGE = 'com.dalridex.android.music.song.garageringtones'
OWN_R_PACKAGES = {APP_PACKAGE, 'com.example.ratingdialog'}

ATTR_TYPE = 0x01   # R.java's anim type, aapt's attr type
SWAP_TYPE = 0x02   # no type of R.java; aapt's anim type before the swap
PIN_ATTR = 'actionBarSize'  # an attr of appcompat, pinned to keep attr at 0x01

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'bool': 'bool', 'integer': 'integer', 'plurals': 'plurals', 'attr': 'attr',
              'fraction': 'fraction', 'drawable': 'drawable'}


def unpack_aars():
    """target/aar-files/<artifactId>.aar (maven-dependency-plugin) to target/aars/<artifactId>."""
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aar-files', '*.aar'))):
        d = os.path.join(AARS, os.path.basename(aar)[:-4])
        if os.path.isdir(d) and os.path.getmtime(d) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(d, ignore_errors=True)
        shutil.rmtree(os.path.join(AAR_RES, os.path.basename(d)), ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        os.utime(d)


def aar_dirs():
    return sorted(d for d in glob.glob(os.path.join(AARS, '*')) if os.path.isdir(d))


def unpack_classes():
    os.makedirs(CLASSES, exist_ok=True)
    for d in aar_dirs():
        stamp = os.path.join(CLASSES, '.aar-' + os.path.basename(d))
        jars = [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar')))
        jars = [j for j in jars if os.path.exists(j)]
        if os.path.exists(stamp) and all(os.path.getmtime(j) <= os.path.getmtime(stamp) for j in jars):
            continue
        for j in jars:
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith('/') or n.upper() == 'META-INF/MANIFEST.MF':
                        continue
                    z.extract(n, CLASSES)
        open(stamp, 'w').close()


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def android_attr(m):
        tag = m.group(0)
        if re.search(r'name="android:', tag):
            tag = re.sub(r'\s+format="[^"]*"', '', tag)
        return tag
    text = re.sub(r'<attr\b[^>]*>', android_attr, text)

    def styleable(m):
        seen = set()

        def once(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        return re.sub(r'[ \t]*<attr\b[^>]*/>[ \t]*\n?', once, m.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    return text


def copy_aar_res():
    """AAR res dirs, mended; returns [(package, res dir or None)]."""
    out = []
    for d in aar_dirs():
        name = os.path.basename(d)
        m = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', m).group(1)
        src = os.path.join(d, 'res')
        dst = os.path.join(AAR_RES, name)
        if not os.path.isdir(src) or not os.listdir(src):
            out.append((pkg, None))
            continue
        if not os.path.isdir(dst):
            tmp = dst + '.tmp'
            shutil.rmtree(tmp, ignore_errors=True)
            shutil.copytree(src, tmp)
            for f in glob.glob(os.path.join(tmp, 'values*', '*.xml')):
                t = open(f, encoding='utf-8').read()
                open(f, 'w', encoding='utf-8').write(fix_values(t))
            for f in glob.glob(os.path.join(tmp, 'layout*', '*.xml')):
                t = open(f, encoding='utf-8').read()
                open(f, 'w', encoding='utf-8').write(t.replace('"@id/', '"@+id/'))
            os.rename(tmp, dst)
        out.append((pkg, dst))
    return out


def parse_r(path):
    text = open(path, encoding='utf-8').read()
    entries = {}
    for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for name, value in re.findall(r'int (\w+) = (-?\d+);', m.group(2)):
            entries[(m.group(1), name)] = int(value)
    return entries


def defined_resources(res_dirs):
    """{(type, java_name): real name} of every resource the res dirs define."""
    found = {}

    def add(rtype, name):
        found.setdefault((rtype, name.replace('.', '_').replace('-', '_')), name)
    for res in res_dirs:
        for sub in sorted(os.listdir(res)):
            path = os.path.join(res, sub)
            if not os.path.isdir(path):
                continue
            rtype = sub.split('-')[0]
            for f in sorted(os.listdir(path)):
                fp = os.path.join(path, f)
                if rtype == 'values':
                    if not f.endswith('.xml'):
                        continue
                    t = open(fp, encoding='utf-8', errors='replace').read()
                    t = re.sub(r'<!--.*?-->', '', t, flags=re.S)
                    for tag, attrs in re.findall(r'<([\w-]+)\b([^>]*)>', t):
                        nm = re.search(r'\bname="([^"]+)"', attrs)
                        if not nm:
                            continue
                        if tag == 'item':
                            ty = re.search(r'\btype="([^"]+)"', attrs)
                            if ty:
                                add(ty.group(1), nm.group(1))
                        elif tag in VALUE_TAGS:
                            if tag == 'attr' and nm.group(1).startswith('android:'):
                                continue
                            add(VALUE_TAGS[tag], nm.group(1))
                        elif tag in ('enum', 'flag'):
                            add('id', nm.group(1))  # this aapt makes an id of each enum/flag name
                    for ident in re.findall(r'"@\+id/([\w.]+)"', t):
                        add('id', ident)
                else:
                    add(rtype, f.split('.')[0])
                    if f.endswith('.xml'):
                        t = open(fp, encoding='utf-8', errors='replace').read()
                        for ident in re.findall(r'"@\+id/([\w.]+)"', t):
                            add('id', ident)
    return found


def write_public(res_dirs):
    ids = {}
    for rf in R_FILES:
        for key, value in parse_r(rf).items():
            ids.setdefault(key, value)
    found = defined_resources(res_dirs)
    # Debian's aapt insists on attr as type 0x01, where R.java has anim: aapt gets attr
    # pinned to 0x01 and anim to 0x02, and swap_apk() swaps the two afterwards.
    lines = ['    <public type="attr" name="%s" id="0x%08x"/>' % (PIN_ATTR, 0x7f000000 | (ATTR_TYPE << 16))]
    missing = []
    for (rtype, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        real = found.get((rtype, name))
        if real is None:
            missing.append('%s/%s' % (rtype, name))
            continue
        if (value >> 16) & 0xff == ATTR_TYPE:
            value = (value & 0xff00ffff) | (SWAP_TYPE << 16)
        if rtype == 'id':
            # this aapt counts no "@+id/" of a layout as a definition for <public>
            lines.append('    <item type="id" name="%s"/>' % real)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (rtype, real, value))
    os.makedirs(os.path.join(GEN_RES, 'values'), exist_ok=True)
    with open(os.path.join(GEN_RES, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        f.write('\n'.join(lines))
        f.write('\n</resources>\n')
    with open(os.path.join(TARGET, 'r-missing.txt'), 'w') as f:
        f.write(''.join(m + '\n' for m in missing))
    if missing:
        print('android_res: %d R.java entries have no resource yet (see target/r-missing.txt)' % len(missing))


def newest(paths):
    t = 0
    for p in paths:
        if os.path.isdir(p):
            for root, _, files in os.walk(p):
                for f in files:
                    t = max(t, os.path.getmtime(os.path.join(root, f)))
                t = max(t, os.path.getmtime(root))
        elif os.path.exists(p):
            t = max(t, os.path.getmtime(p))
    return t


def run_aapt(aar_res, app=True):
    """app=False: the AARs' res alone (R classes for compiling while the app's res is broken)."""
    libs = [(p, d) for p, d in aar_res]
    res_dirs = [d for _, d in libs if d]
    manifest = MANIFEST
    if app:
        write_public([APP_RES] + res_dirs)
    else:
        manifest = os.path.join(TARGET, 'libs-only', 'AndroidManifest.xml')
        os.makedirs(os.path.dirname(manifest), exist_ok=True)
        with open(manifest, 'w') as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" '
                    'package="%s"><application/></manifest>\n' % APP_PACKAGE)
    packages = []
    for p, _ in libs:
        if p not in packages and p not in OWN_R_PACKAGES:
            packages.append(p)
    gen = os.path.join(TARGET, 'aapt-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-M', manifest, '--auto-add-overlay',
           '-I', FRAMEWORK, '-F', APK + '.tmp', '-J', gen, '--non-constant-id',
           '--extra-packages', ':'.join(packages + ['com.example.ratingdialog']),
           ] + (['-S', GEN_RES, '-S', APP_RES] if app else [])
    if not app:
        cmd[cmd.index('-F') + 1] = os.path.join(TARGET, 'libs-only', 'libs.ap_')
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    log = r.stdout
    with open(os.path.join(TARGET, 'aapt.log'), 'w') as f:
        f.write(' '.join(cmd) + '\n' + log)
    if r.returncode != 0:
        sys.stderr.write(log)
        sys.stderr.write('android_res: aapt failed (target/aapt.log)\n')
        return False
    flat = None
    for root, _, files in os.walk(gen):
        for f in files:
            if f == 'R.java':  # one flat file, named after whichever package aapt wrote last
                flat = open(os.path.join(root, f), encoding='utf-8').read()
    if flat is None:
        sys.stderr.write('android_res: aapt wrote no R.java\n')
        sys.exit(1)
    if app:
        swap_apk(APK + '.tmp')
        flat = swap_r_java(flat)
    shutil.rmtree(GEN_R, ignore_errors=True)
    for p in packages:
        if not [1 for q, d in libs if q == p and d]:
            continue  # a library without resources has no R class
        out = os.path.join(GEN_R, *p.split('.'))
        os.makedirs(out, exist_ok=True)
        with open(os.path.join(out, 'R.java'), 'w', encoding='utf-8') as f:
            f.write(re.sub(r'^package [\w.]+;', 'package %s;' % p, flat, count=1, flags=re.M))
    compile_r()
    if app:
        os.replace(APK + '.tmp', APK)
    return True


# ---- type id swap (attr 0x01 <-> anim 0x02) in the apk's binary resources -------------------

def swap_id(v):
    if (v >> 24) == 0x7f and ((v >> 16) & 0xff) in (ATTR_TYPE, SWAP_TYPE):
        t = (v >> 16) & 0xff
        return (v & 0xff00ffff) | ((SWAP_TYPE if t == ATTR_TYPE else ATTR_TYPE) << 16)
    return v


def swap_u32(buf, off):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(v))


def swap_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):  # reference, attribute, dynamic ref/attr
        swap_u32(buf, off + 4)


def swap_table(buf):
    ttype, hsize, size = struct.unpack_from('<HHI', buf, 0)
    assert ttype == 0x0002
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            swap_package(buf, off, chsize, csize)
        off += csize


def swap_package(buf, start, hsize, size):
    if struct.unpack_from('<I', buf, start + 8)[0] != 0x7f:
        return
    type_strings = start + struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    # type names: index = type id - 1; swap the two offsets of the type string pool
    flags = struct.unpack_from('<I', buf, type_strings + 16)[0]
    struct.pack_into('<I', buf, type_strings + 16, flags & ~1)  # no longer sorted
    pool_hsize = struct.unpack_from('<H', buf, type_strings + 2)[0]
    a = type_strings + pool_hsize + 4 * (ATTR_TYPE - 1)
    b = type_strings + pool_hsize + 4 * (SWAP_TYPE - 1)
    va, vb = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, vb)
    struct.pack_into('<I', buf, b, va)
    off = start + hsize
    end = start + size
    while off < end:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):
            tid = buf[off + 8]
            if tid == ATTR_TYPE:
                buf[off + 8] = SWAP_TYPE
            elif tid == SWAP_TYPE:
                buf[off + 8] = ATTR_TYPE
        if ctype == 0x0201:
            count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # map entry: parent, count, maps
                    swap_u32(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        swap_u32(buf, m)
                        swap_value(buf, m + 4)
                        m += 12
                else:
                    swap_value(buf, e + esize)
        off += csize


def swap_xml(buf):
    off = struct.unpack_from('<H', buf, 2)[0]
    size = struct.unpack_from('<I', buf, 4)[0]
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for p in range(off + chsize, off + csize, 4):
                swap_u32(buf, p)
        elif ctype == 0x0102:  # start element
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                swap_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # cdata
            swap_value(buf, off + chsize + 4)
        off += csize


def swap_apk(path):
    out = path + '.swap'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(out, 'w') as zout:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename == 'resources.arsc':
                data = bytearray(data)
                swap_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = bytearray(data)
                swap_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(out, path)


def swap_r_java(text):
    def one(m):
        return '0x%08x' % swap_id(int(m.group(0), 16))
    return re.sub(r'0x7f0[12][0-9a-fA-F]{4}', one, text)


def compile_r():
    """The library R classes are big (2 MB of source each): javac compiles them here, once per
    resource change, into target/r-classes, instead of kotlinc and javac on every compile."""
    out = os.path.join(TARGET, 'r-classes')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    srcs = [os.path.join(root, f) for root, _, files in os.walk(GEN_R) for f in files if f == 'R.java']
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-d', out] + srcs, check=True)


def copy_r_classes():
    src = os.path.join(TARGET, 'r-classes')
    if os.path.isdir(src):
        shutil.copytree(src, CLASSES, dirs_exist_ok=True)


def main():
    unpack_aars()
    unpack_classes()
    aar_res = copy_aar_res()
    inputs = [APP_RES, MANIFEST, __file__, AAR_RES] + R_FILES
    if FORCE or not os.path.exists(APK) or not os.path.isdir(GEN_R) or newest(inputs) > os.path.getmtime(APK):
        if run_aapt(aar_res):
            print('android_res: resources linked into %s' % APK)
        elif LENIENT:
            if not os.path.isdir(GEN_R):
                run_aapt(aar_res, app=False)
            print('android_res: LENIENT: app resources failed to link; compiling with the last library R classes')
        else:
            sys.exit(1)
    else:
        print('android_res: resources up to date')
    copy_r_classes()


if __name__ == '__main__':
    main()
