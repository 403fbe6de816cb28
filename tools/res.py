#!/usr/bin/env python3
"""Resources for the build: Debian's aapt (v1) makes R for the app's packages and every AAR's
package, and the resource package that Robolectric loads (target/resources.ap_).

AAR resources are written for aapt2; each is copied to target/aar-res with what aapt v1 can't read
rewritten: <id> and <macro> tags, fraction dimens, formats on android: attributes, forward @id
references in layouts, and the -v30 and later folders and android:lStar that Android 10's
framework-res lacks (R gets ColorStateListItem_android_lStar at lStar's index). The attr and anim types
trade ids after aapt, so that anims stand at 0x7f01, where the app's code reads them."""
import os, re, shutil, struct, subprocess, sys, zipfile, zlib

base = sys.argv[1]
target = sys.argv[2] if len(sys.argv) > 2 else os.path.join(base, 'target')
# the packages that the code imports R from (all share the app's one resource table)
APP_PACKAGES = ['unnamed', 'com.netease.appcommon', 'com.netease.bae.feed.impl', 'com.netease.bae.home.impl',
                'com.netease.bae.message', 'com.netease.bae.profile', 'com.netease.cloudmusic',
                'com.netease.cloudmusic.live', 'com.netease.cloudmusic.live.demo', 'com.netease.live.image.opt',
                'com.netease.play', 'com.appsflyer']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def rewrite(src, dst):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for root, _, files in os.walk(src):
        if re.search(r'-v(3\d|[4-9]\d)\b', os.path.basename(root)):
            continue
        for f in files:
            p = os.path.join(root, f)
            q = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(p, q)
                continue
            t = open(p, encoding='utf-8').read()
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
            t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
            if not os.path.basename(root).startswith('values'):
                t = t.replace('"@id/', '"@+id/')
            open(q, 'w', encoding='utf-8').write(t)


# each AAR unpacked to target/aar/NAME, its classes.jar and libs/*.jar into target/aar-classes
aar_root = os.path.join(target, 'aar')
classes = os.path.join(target, 'aar-classes')
files = os.path.join(target, 'aar-files')
# a new version lands under the same file name, so any change unpacks all of them afresh
stamps = ''.join('%s %d\n' % (f, zlib.crc32(open(os.path.join(files, f), 'rb').read()))
                 for f in sorted(os.listdir(files) if os.path.isdir(files) else []))
stamp_file = os.path.join(aar_root, '.stamps')
if not os.path.isfile(stamp_file) or open(stamp_file).read() != stamps:
    shutil.rmtree(aar_root, ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
    out = os.path.join(aar_root, f[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(os.path.join(files, f)) as z:
        z.extractall(out)
    for root, _, jars in os.walk(out):
        for j in jars:
            if j.endswith('.jar'):
                with zipfile.ZipFile(os.path.join(root, j)) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
os.makedirs(aar_root, exist_ok=True)
open(stamp_file, 'w').write(stamps)
res_dirs, packages = [os.path.join(base, 'src/main/res')], list(APP_PACKAGES)
shutil.rmtree(os.path.join(target, 'aar-res'), ignore_errors=True)
for name in sorted(os.listdir(aar_root)) if os.path.isdir(aar_root) else []:
    aar = os.path.join(aar_root, name)
    rtxt = os.path.join(aar, 'R.txt')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    if os.path.isdir(os.path.join(aar, 'res')):
        out = os.path.join(target, 'aar-res', name)
        rewrite(os.path.join(aar, 'res'), out)
        res_dirs.append(out)

gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen + '.new', ignore_errors=True)
os.makedirs(gen + '.new')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
       '-J', gen + '.new', '-F', os.path.join(target, 'resources.ap_'),
       '--extra-packages', ':'.join(sorted(set(packages)))]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
for d in res_dirs:
    cmd += ['-S', d]
r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
errors = [l for l in r.stdout.splitlines() if 'warning' not in l.lower() and l.strip()]
if r.returncode != 0:
    print('\n'.join(errors))
    sys.exit('aapt failed')
# aapt (v1) gives attr the first type id, while the app's code reads its anims at 0x7f01xxxx (public.xml pins them at
# 0x7f02xxxx): attr and anim trade type ids, in the table, in every compiled XML and in R
def swap_type(ref):
    return ref ^ 0x30000 if ref >> 24 == 0x7f and (ref >> 16) & 0xff in (1, 2) else ref


def swap_value(buf, off):
    # Res_value: size, res0, dataType, data; references and attribute references (plain and dynamic)
    if buf[off + 3] in (1, 2, 7, 8):
        struct.pack_into('<I', buf, off + 4, swap_type(struct.unpack_from('<I', buf, off + 4)[0]))


def pool_string(buf, pool, i):
    _, _, flags, start = struct.unpack_from('<IIII', buf, pool + 8)
    at = pool + start + struct.unpack_from('<I', buf, pool + struct.unpack_from('<H', buf, pool + 2)[0] + 4 * i)[0]
    if flags & 0x100:
        at += 2 if buf[at] & 0x80 else 1
        n = buf[at] & 0x7f if not buf[at] & 0x80 else ((buf[at] & 0x7f) << 8) | buf[at + 1]
        at += 2 if buf[at] & 0x80 else 1
        return bytes(buf[at:at + n]).decode('utf-8')
    n = struct.unpack_from('<H', buf, at)[0]
    return bytes(buf[at + 2:at + 2 + 2 * n]).decode('utf-16-le')


def swap_table(buf):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        kind, head, size = struct.unpack_from('<HHI', buf, off)
        if kind == 0x0200 and struct.unpack_from('<I', buf, off + 8)[0] == 0x7f:
            pool = off + struct.unpack_from('<I', buf, off + 268)[0]
            if [pool_string(buf, pool, 0), pool_string(buf, pool, 1)] != ['attr', 'anim']:
                sys.exit('expected attr and anim as the first two types')
            index = pool + struct.unpack_from('<H', buf, pool + 2)[0]
            first, second = struct.unpack_from('<II', buf, index)
            struct.pack_into('<II', buf, index, second, first)
            chunk = off + head
            while chunk < off + size:
                ckind, chead, csize = struct.unpack_from('<HHI', buf, chunk)
                if ckind in (0x0201, 0x0202) and buf[chunk + 8] in (1, 2):
                    buf[chunk + 8] ^= 3
                if ckind == 0x0201:
                    count, start = struct.unpack_from('<II', buf, chunk + 12)
                    for i in range(count):
                        entry = struct.unpack_from('<I', buf, chunk + chead + 4 * i)[0]
                        if entry == 0xffffffff:
                            continue
                        at = chunk + start + entry
                        esize, eflags = struct.unpack_from('<HH', buf, at)
                        if not eflags & 1:
                            swap_value(buf, at + esize)
                            continue
                        parent, maps = struct.unpack_from('<II', buf, at + 8)
                        struct.pack_into('<I', buf, at + 8, swap_type(parent))
                        for m in range(at + esize, at + esize + 12 * maps, 12):
                            struct.pack_into('<I', buf, m, swap_type(struct.unpack_from('<I', buf, m)[0]))
                            swap_value(buf, m + 4)
                chunk += csize
        off += size


def swap_xml(buf):
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        kind, head, size = struct.unpack_from('<HHI', buf, off)
        if kind == 0x0180:
            for at in range(off + head, off + size, 4):
                struct.pack_into('<I', buf, at, swap_type(struct.unpack_from('<I', buf, at)[0]))
        elif kind == 0x0102:
            start, step, count = struct.unpack_from('<HHH', buf, off + head + 8)
            for i in range(count):
                swap_value(buf, off + head + start + step * i + 12)
        off += size


apk = os.path.join(target, 'resources.ap_')
with zipfile.ZipFile(apk) as z:
    entries = [(i, bytearray(z.read(i))) for i in z.infolist()]
with zipfile.ZipFile(apk + '.new', 'w') as z:
    for info, data in entries:
        if info.filename == 'resources.arsc':
            swap_table(data)
        elif info.filename.endswith('.xml') and data[:4] == b'\x03\x00\x08\x00':
            swap_xml(data)
        z.writestr(info, bytes(data))
os.replace(apk + '.new', apk)
# R takes the traded type ids; and android:lStar is not in that framework: androidx reads its index, which stands
# for the app's lStar
for root, _, rs in os.walk(gen + '.new'):
    for f in rs:
        p = os.path.join(root, f)
        t = re.sub(r'0x7f0([12])([0-9a-f]{4})\b', lambda m: '0x7f0%d%s' % (3 - int(m.group(1)), m.group(2)),
                   open(p, encoding='utf-8').read())
        if 'ColorStateListItem_lStar =' in t and 'ColorStateListItem_android_lStar' not in t:
            t = re.sub(r'(\n(\s*)public static final int ColorStateListItem_lStar = (\d+);)',
                       r'\1\n\2public static final int ColorStateListItem_android_lStar = \3;', t)
        open(p, 'w', encoding='utf-8').write(t)
shutil.rmtree(gen, ignore_errors=True)
os.rename(gen + '.new', gen)

# where Robolectric finds the manifest and the resource package
conf = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
    f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
    if os.path.isdir(assets):
        f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=com.netease.heatup\n')
