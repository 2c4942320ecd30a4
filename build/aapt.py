#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt, as Android's build would.

Usage: aapt.py <unpacked-aars-dir> <target-dir>
The libraries' res/ are copied to <target>/aar-res/<name>/ with the small rewrites that aapt 1
needs (it knows the framework up to API 29 and the aapt 1 syntax): <id name=".."/> becomes an
<item type="id">, <macro> entries go, an attribute declared twice in one styleable goes once,
framework attributes that API 29 lacks go, and so do folders for API levels above 29. Then aapt
writes R for the app and each library (target/generated-sources/r) and target/resources.ap_.
"""
import glob, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
aars, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, 'aar-res')
known_attrs_file = os.path.join(target, 'framework-attrs.txt')


def framework_attrs():
    if not os.path.exists(known_attrs_file):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], check=True,
                              stdout=subprocess.PIPE).stdout.decode('utf-8', 'replace')
        names = sorted(set(re.findall(r'android:attr/(\w+)', dump)))
        os.makedirs(target, exist_ok=True)
        open(known_attrs_file, 'w').write('\n'.join(names))
    return set(open(known_attrs_file).read().split())


KNOWN = framework_attrs()


def too_new(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return m and int(m.group(1)) > 29


def unknown(name):
    return name.startswith('android:') and name[8:] not in KNOWN


def attr_tag(m):
    name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
    if not name.startswith('android:'):
        return m.group(0)
    if unknown(name):
        return ''
    return re.sub(r'\sformat="[^"]*"', '', m.group(0))


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
    text = re.sub(r'<item\s+name="(android:\w+)"[^>]*?(/>|>.*?</item>)',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*?name="[^"]+"[^>]*?(/>|>.*?</attr>)', attr_tag, text, flags=re.S)

    def dedupe(m):
        seen = set()

        def once(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', once, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)


def rewrite_xml(text):
    return re.sub(r'\s(android:\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r'@macro/(\w+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text


def copy_res(src, dst):
    ids = set()
    for folder in sorted(os.listdir(src)):
        if too_new(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if f.endswith('.xml'):
                text = expand_macros(open(s, encoding='utf-8').read())
                ids.update(re.findall(r'"@id/(\w+)"', text))
                text = rewrite_values(text) if folder.startswith('values') else rewrite_xml(text)
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)
    # aapt 1 wants an id declared before a layout refers to it with @id/.
    items = ''.join(f'<item type="id" name="{i}"/>' for i in sorted(ids))
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    open(os.path.join(dst, 'values', 'aapt_ids.xml'), 'w').write(f'<resources>{items}</resources>')


MACROS = {}
for values in glob.glob(os.path.join(aars, '*', 'res', 'values', '*.xml')):
    MACROS.update(re.findall(r'<macro\s+name="(\w+)">([^<]*)</macro>', open(values, encoding='utf-8').read()))

shutil.rmtree(out, ignore_errors=True)
packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    lib = os.path.join(aars, name)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not pkg:
        continue
    has_res = os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res'))
    if has_res:
        copy_res(os.path.join(lib, 'res'), os.path.join(out, name))
        res_dirs.append(os.path.join(out, name))
    if has_res or os.path.isfile(os.path.join(lib, 'R.txt')) and os.path.getsize(os.path.join(lib, 'R.txt')):
        if pkg.group(1) not in packages and pkg.group(1) != 'fitness.online.app':
            packages.append(pkg.group(1))

r_dir = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
for d in res_dirs:
    cmd += ['-S', d]
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
cmd += ['-I', FRAMEWORK, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_')]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
rc = subprocess.run(cmd).returncode
if rc:
    sys.exit(rc)


def framework_ids():
    """Ids of the framework attributes that aapt's API 29 lacks, from the SDK the app runs on."""
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[0]
    dump = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], check=True,
                          stdout=subprocess.PIPE).stdout.decode()
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', dump)}


# The libraries' code reads styleable indexes of newer framework attributes (android:lStar...),
# which went from the resources above: put them back into each styleable of the R classes, with
# the framework's ids, keeping each array sorted as obtainStyledAttributes needs.
missing = {}
for rtxt in glob.glob(os.path.join(aars, '*', 'R.txt')):
    for m in re.finditer(r'^int styleable (\w+?)_android_(\w+) \d+$', open(rtxt).read(), re.M):
        if m.group(2) not in KNOWN:
            missing.setdefault(m.group(1), set()).add(m.group(2))
ids = framework_ids() if missing else {}
for rjava in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
    src = open(rjava).read()
    changed = False
    for styleable, attrs in missing.items():
        arr = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, src)
        if not arr:
            continue
        values = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', arr.group(1))]
        fields = dict((int(i), n) for n, i in re.findall(r'public static (?:final )?int (%s_\w+) ?= ?(\d+);' % styleable, src))
        entries = [(values[i], fields.get(i)) for i in range(len(values))]
        entries += [(ids[a], '%s_android_%s' % (styleable, a)) for a in sorted(attrs) if a in ids]
        entries.sort(key=lambda e: e[0])
        src = src.replace(arr.group(0), 'public static final int[] %s = {%s};' % (
            styleable, ', '.join('0x%08x' % v for v, _ in entries)))
        for i, (_, name) in enumerate(entries):
            if not name:
                continue
            line = re.search(r'public static (final )?int %s ?= ?\d+;' % name, src)
            new = 'public static %sint %s = %d;' % ('final ' if 'final' in src[arr.start():arr.start() + 30] else '', name, i)
            src = src.replace(line.group(0), new) if line else src.replace(
                'public static final int[] %s = {' % styleable, new + '\n        public static final int[] %s = {' % styleable, 1)
        changed = True
    if changed:
        open(rjava, 'w').write(src)
