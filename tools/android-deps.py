#!/usr/bin/env python3
"""Resolve Android (AAR) dependencies for a plain-Maven build, Gradle-style.

  python3 android-deps.py        full: resolve + fetch + install classes jars + aapt
  python3 android-deps.py res    only re-run aapt (after editing src/main/res)

Reads the <dependencies> of profile "android-deps" in ./pom.xml (activated by -DandroidDeps),
resolves them with maven-dependency-plugin's tree (collection only, so POMs that name AARs
without <type>aar</type> don't break), picks the HIGHEST version of every groupId:artifactId
(Gradle semantics; repeated until stable), then:
  * downloads every artifact (AARs as .aar),
  * installs each AAR's classes.jar (+ libs/*.jar) into the local repo as aar.<groupId>:<artifactId>:<version>,
  * installs local.android:android-deps:1.0 (a pom listing every artifact, exclusions *, with its scope),
    which pom.xml depends on outside that profile,
  * runs Debian's aapt over the app's res + every AAR's res -> target-independent .android/ dir:
    .android/gen/**/R.java (app + every library package), .android/resources.ap_,
    .android/test-resources/com/android/tools/test_config.properties (read by Robolectric).
"""
import os, re, subprocess, sys, shutil, zipfile, hashlib
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, '.android')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MVN = ['mvn', '-B', '-q', '-Dstyle.color=never']
SCOPE_RANK = {'compile': 4, 'provided': 3, 'runtime': 2, 'test': 1, 'system': 0}
# resource directories of these configurations use API>29 framework attributes/colours that
# Debian's API-29 framework-res.apk lacks; they are dropped (see fix_res)
MAX_RES_API = 29
ANDROID_ALL = '15-robolectric-14663667-2'


def log(*a):
    print('[android-deps]', *a, flush=True)


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-6000:] + r.stderr[-6000:])
        raise SystemExit('command failed: ' + ' '.join(cmd))
    return r.stdout


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:  # alpha/beta/rc < release
            out.append((1, 0, p))
    return out + [(1.5, 0, '')]  # '1.0' > '1.0-rc01'


def ensure_aapt():
    if shutil.which('aapt') and os.path.exists(FRAMEWORK):
        return
    log('installing Debian aapt + android-framework-res')
    pre = [] if os.geteuid() == 0 else ['sudo']
    subprocess.run(pre + ['apt-get', 'update', '-q'], check=True)
    subprocess.run(pre + ['apt-get', 'install', '-y', '-q', 'aapt', 'android-framework-res'], check=True)


def local_repo():
    r = os.environ.get('MAVEN_LOCAL_REPO')
    if r:
        return r
    out = run(MVN + ['help:evaluate', '-Dexpression=settings.localRepository', '-DforceStdout'], cwd=ROOT)
    return re.sub(r'\x1b\[[0-9;]*m', '', out).strip().splitlines()[-1].strip()


NODE = re.compile(r'([A-Za-z0-9_.\-]+):([A-Za-z0-9_.\-]+):([a-z\-]+):(?:([A-Za-z0-9_.\-]+):)?([A-Za-z0-9_.\-\[\],]+):(compile|runtime|test|provided|system)')


def resolve_pom(mgmt):
    """a standalone pom: the main pom's properties + profile android-deps, with generated pins appended"""
    pom = open(os.path.join(ROOT, 'pom.xml'), encoding='utf-8').read()
    props = re.search(r'<properties>.*?</properties>', pom, re.S).group(0)
    prof = [p for p in re.findall(r'<profile>.*?</profile>', pom, re.S) if '<id>android-deps</id>' in p][0]
    um = re.search(r'<dependencyManagement>\s*<dependencies>(.*?)</dependencies>\s*</dependencyManagement>', prof, re.S)
    user_mgmt = um.group(1) if um else ''
    deps = re.search(r'</dependencyManagement>\s*(<dependencies>.*?</dependencies>)', prof, re.S) if um else \
        re.search(r'(<dependencies>.*?</dependencies>)', prof, re.S)
    USER_PINS.clear()
    for d in re.findall(r'<dependency>(.*?)</dependency>', user_mgmt, re.S):
        f = dict(re.findall(r'<(\w+)>([^<]*)</\1>', d))
        USER_PINS.add((f['groupId'], f['artifactId'], f.get('type', 'jar')))
    return f'''<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion>
<groupId>local.android</groupId><artifactId>resolve</artifactId><version>1</version><packaging>pom</packaging>
{props}
<build><pluginManagement><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version></plugin></plugins></pluginManagement></build>
<dependencyManagement><dependencies>
{user_mgmt}
{mgmt}</dependencies></dependencyManagement>
{deps.group(1)}
</project>
'''


USER_PINS = set()


def resolve():
    """returns {(g,a): [version, scope]} with highest versions (fixpoint)."""
    pins = {}
    rdir = os.path.join(OUT, 'resolve')
    os.makedirs(rdir, exist_ok=True)
    for it in range(40):
        mgmt = ''.join(
            f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
            f'<type>{t}</type></dependency>\n'
            for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar') if (g, a, t) not in USER_PINS)
        open(os.path.join(rdir, 'pom.xml'), 'w').write(resolve_pom(mgmt))
        tree = os.path.join(rdir, 'tree.txt')
        r = subprocess.run(MVN + ['-f', os.path.join(rdir, 'pom.xml'), 'dependency:tree', '-Dverbose',
                                  '-DoutputFile=' + tree], cwd=ROOT, capture_output=True, text=True)
        if r.returncode != 0:
            # androidx pins sibling artifacts with exact ranges ([1.7.0]); Maven then fails instead of
            # upgrading. Pin the highest version named in the conflict and try again.
            m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout + r.stderr)
            nv = re.search(r'No versions available for ([^:\s]+):([^:\s]+):[a-z]+:\[([^\],]+)', r.stdout + r.stderr)
            if not m and nv and (nv.group(1), nv.group(2)) not in pins:
                pins[(nv.group(1), nv.group(2))] = nv.group(3)
                log('range without versions, pinned', ':'.join(nv.groups()))
                continue
            if not m:
                sys.stderr.write(r.stdout[-6000:] + r.stderr[-6000:])
                raise SystemExit('dependency:tree failed')
            for chain in m.group(1).split(', '):
                g, a, t, v = chain.split(' -> ')[-1].split(':')[:4]
                v = v.strip('[]').split(',')[0]
                if (g, a) not in pins or vkey(v) > vkey(pins[(g, a)]):
                    pins[(g, a)] = v
            log('range conflict, pinned', g + ':' + a, pins[(g, a)])
            continue
        best = {}
        lines = open(tree).read().splitlines()[1:]
        for line in lines:
            m = NODE.search(line)
            if not m:
                continue
            g, a, t, cl, v, sc = m.groups()
            if cl:  # classified artifacts (none expected); keep simple
                log('warning: ignoring classifier', line.strip())
                continue
            v = v.strip('[]').split(',')[0]
            omitted = line.strip().startswith('(')
            cur = best.get((g, a))
            if cur is None:
                cur = best[(g, a)] = [v, None]
            cands = [v]
            mf = re.search(r'version managed from ([^;)\s]+)', line)
            if mf and (g, a, t) not in USER_PINS:
                cands.append(mf.group(1).strip('[]').split(',')[0])
            for c in cands:
                if vkey(c) > vkey(cur[0]):
                    cur[0] = c
            if not omitted and (cur[1] is None or SCOPE_RANK[sc] > SCOPE_RANK[cur[1]]):
                cur[1] = sc
        new = {k: v[0] for k, v in best.items()}
        if new == pins:
            for k, v in best.items():
                if v[1] is None:
                    v[1] = 'compile'
            return best
        changed = [f'{k[0]}:{k[1]} {pins.get(k)}->{v}' for k, v in new.items() if pins.get(k) != v]
        log(f'resolve pass {it + 1}: {len(changed)} version(s) raised')
        pins = new
    raise SystemExit('version resolution did not converge')


def packaging(repo, g, a, v):
    pom = os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom')
    try:
        s = open(pom, encoding='utf-8', errors='replace').read()
    except FileNotFoundError:
        return 'jar'
    m = re.search(r'<packaging>\s*([^<\s]+)\s*</packaging>', s)
    return m.group(1) if m else 'jar'


def fetch(deps, repo):
    fdir = os.path.join(OUT, 'fetch')
    os.makedirs(fdir, exist_ok=True)
    body = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}</type>'
        f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n'
        for (g, a), (v, sc, t) in sorted(deps.items()) if t in ('aar', 'jar'))
    open(os.path.join(fdir, 'pom.xml'), 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0">
<modelVersion>4.0.0</modelVersion><groupId>local.android</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>
<dependencies>
{body}</dependencies></project>
''')
    run(MVN + ['-f', os.path.join(fdir, 'pom.xml'), 'dependency:resolve'], cwd=ROOT)


def write_pom(path, g, a, v, packaging='jar', deps=''):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><packaging>{packaging}</packaging>
<dependencies>
{deps}</dependencies></project>
''')


# Gradle's Jetifier, for the few pre-AndroidX libraries in the graph (SmartRefreshLayout 2.x):
# android.support class names in their class files are rewritten to the AndroidX ones.
JETIFY = [('android/support/annotation/', 'androidx/annotation/'),
          ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
          ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
          ('android/support/v4/app/', 'androidx/fragment/app/'),
          ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
          ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
          ('android/support/v4/view/', 'androidx/core/view/'),
          ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
          ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView')]


def jetify_class(data):
    import struct
    out, i = bytearray(data[:10]), 10
    n = struct.unpack('>H', data[8:10])[0]
    k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            t = data[i + 3:i + 3 + ln]
            for a, b in JETIFY:
                t = t.replace(a.encode(), b.encode())
            out += bytes([1]) + struct.pack('>H', len(t)) + t
            i += 3 + ln
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[i:i + size]
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def jetify(jar):
    with zipfile.ZipFile(jar) as z:
        if any(e.startswith('android/support/') for e in z.namelist()) or \
                not any(b'android/support/' in z.read(e) for e in z.namelist() if e.endswith('.class')):
            return  # AndroidX's own android.support.* classes (AIDL) stay as they are
        items = [(e, z.read(e.filename)) for e in z.infolist()]
    with zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as z:
        for e, data in items:
            z.writestr(e.filename, jetify_class(data) if e.filename.endswith('.class') else data)
    log('jetified', os.path.basename(jar))


def install(deps, repo):
    """explode AARs, install classes jars + the aggregate pom into the local repo."""
    exploded = os.path.join(OUT, 'aar')
    shutil.rmtree(exploded, ignore_errors=True)
    shutil.rmtree(os.path.join(repo, 'aar'), ignore_errors=True)
    entries = []
    aars = []  # (g, a, v, dir) in resolve order
    for (g, a), (v, sc, t) in deps.items():
        excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
        if t == 'jar':
            entries.append(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                           f'<scope>{sc}</scope>{excl}</dependency>')
            continue
        if t != 'aar':
            continue
        f = os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.aar')
        d = os.path.join(exploded, f'{g}__{a}')
        with zipfile.ZipFile(f) as z:
            z.extractall(d)
        aars.append((g, a, v, d, sc))
        jars = []
        if os.path.exists(os.path.join(d, 'classes.jar')):
            jars.append((a, os.path.join(d, 'classes.jar')))
        libs = os.path.join(d, 'libs')
        if os.path.isdir(libs):
            for j in sorted(os.listdir(libs)):
                if j.endswith('.jar'):
                    jars.append((a + '--' + j[:-4], os.path.join(libs, j)))
        for (aa, src) in jars:
            gg = 'aar.' + g
            base = os.path.join(repo, gg.replace('.', '/'), aa, v)
            os.makedirs(base, exist_ok=True)
            shutil.copyfile(src, os.path.join(base, f'{aa}-{v}.jar'))
            jetify(os.path.join(base, f'{aa}-{v}.jar'))
            write_pom(os.path.join(base, f'{aa}-{v}.pom'), gg, aa, v)
            entries.append(f'<dependency><groupId>{gg}</groupId><artifactId>{aa}</artifactId><version>{v}</version>'
                           f'<scope>{sc}</scope></dependency>')
    # provided/test deps are not transitive in Maven: one aggregate pom per scope, each declared by
    # pom.xml with that scope (entries inside are compile, or runtime)
    for suffix, scopes in (('', ('compile', 'runtime')), ('-provided', ('provided',)), ('-test', ('test',))):
        art = 'android-deps' + suffix
        base = os.path.join(repo, 'local/android', art, '1.0')
        shutil.rmtree(base, ignore_errors=True)
        sel = [re.sub(r'<scope>(provided|test)</scope>', '<scope>compile</scope>', e)
               for e in entries if re.search(r'<scope>(%s)</scope>' % '|'.join(scopes), e)]
        write_pom(os.path.join(base, art + '-1.0.pom'), 'local.android', art, '1.0', 'pom', '\n'.join(sel) + '\n')
    # remember the AAR list for the "res" mode
    with open(os.path.join(OUT, 'aars.txt'), 'w') as fh:
        for g, a, v, d, sc in aars:
            fh.write(f'{g}\t{a}\t{v}\t{sc}\t{d}\n')
    log(f'installed {len(aars)} AARs and {sum(1 for e in entries if "<scope>" in e)} class path entries')


RES_QUAL_API = re.compile(r'-v(\d+)$')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_IN = re.compile(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def fix_res(src, dst, macros):
    """Copy a library res dir, making AAPT2-era resources digestible for Debian's aapt (aapt1, API 29):
    drop qualifier dirs for API > MAX_RES_API (values-v31 ...: they use framework resources that the
    API-29 framework-res.apk lacks), <id name=".."/> -> <item type="id" ..>, collect <macro>s (expanded
    later), and drop duplicate <attr>s inside a <declare-styleable>."""
    for name in os.listdir(src):
        m = RES_QUAL_API.search(name)
        if m and int(m.group(1)) > MAX_RES_API:
            continue
        shutil.copytree(os.path.join(src, name), os.path.join(dst, name))
        if not name.startswith('values'):
            continue
        for fn in os.listdir(os.path.join(dst, name)):
            p = os.path.join(dst, name, fn)
            t = open(p, encoding='utf-8').read()
            t0 = t
            for mm in MACRO.finditer(t):
                macros[mm.group(1)] = mm.group(2).strip()
            t = MACRO.sub('', t)
            t = ID_TAG.sub(r'<item type="id" name="\1"/>', t)
            # aapt1 accepts a fraction as dimen only in <item type="dimen">
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>', r'<item name="\1" type="dimen">\2</item>', t)

            def dedupe(ms):
                seen, body = set(), ms.group(2)

                def one(am):
                    if am.group(1) in seen:
                        return ''
                    seen.add(am.group(1))
                    return am.group(0)
                body = ATTR_IN.sub(one, body)
                sname = re.search(r'name="([^"]+)"', ms.group(1)).group(1)

                def unknown(am):
                    n = am.group(1)
                    if n.startswith('android:') and n[8:] not in FW_ATTRS:
                        MISSING.append((sname, n[8:]))
                        return ''
                    return am.group(0)
                body = ATTR_IN.sub(unknown, body)
                # aapt1: an android: attr with a format inside a styleable counts as a redefinition
                body = re.sub(r'(<attr\b[^>]*?)\sformat="[^"]*"([^>]*?name="android:)', r'\1\2', body)
                body = re.sub(r'(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\sformat="[^"]*"', r'\1', body)
                return ms.group(1) + body + ms.group(3)
            t = STYLEABLE.sub(dedupe, t)
            t = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                       lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', t, flags=re.S)
            if t != t0:
                open(p, 'w', encoding='utf-8').write(t)


FW_ATTRS = set()
MISSING = []  # (styleable, android attr) removed because API-29 framework-res lacks the attr


def load_framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    FW_ATTRS.update(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+)', out))


def android_attr_ids(names):
    """real ids of newer framework attrs, from android.R$attr in the provided android-all jar"""
    repo = local_repo()
    aj = None
    for dp, dn, fns in os.walk(os.path.join(repo, 'org/robolectric/android-all')):
        for fn in fns:
            if fn.endswith('.jar') and ANDROID_ALL in fn:
                aj = os.path.join(dp, fn)
    out = run(['javap', '-constants', '-cp', aj, 'android.R$attr'])
    ids = dict(re.findall(r'int (\w+) = (-?\d+);', out))
    return {n: int(ids[n]) for n in names}


def patch_styleables(gen):
    """put the removed framework attrs back into the generated R.styleable arrays (sorted by id),
    renumbering the index fields, so library code (e.g. R.styleable.ColorStateListItem_android_lStar)
    links and reads the real attribute at run time (SDK 35 has it)."""
    if not MISSING:
        return
    ids = android_attr_ids({a for _, a in MISSING})
    for dp, dn, fns in os.walk(gen):
        for fn in fns:
            if fn != 'R.java':
                continue
            p = os.path.join(dp, fn)
            t = open(p).read()
            for sname, attr in sorted(set(MISSING)):
                m = re.search(r'(public static final int\[\] ' + sname + r' = \{)(.*?)(\};)', t, re.S)
                if not m:
                    continue
                vals = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
                new = ids[attr]
                pos = sum(1 for v in vals if v < new)
                vals.insert(pos, new)
                t = t[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % v for v in vals) + '\n        ' + t[m.end(2):]

                def shift(fm):
                    n = int(fm.group(2))
                    return fm.group(1) + str(n + 1 if n >= pos else n) + ';'
                t = re.sub(r'(public static final int ' + sname + r'_\w+ = )(\d+);', shift, t)
                t = t.replace('public static final int[] ' + sname + ' = {',
                              f'public static final int {sname}_android_{attr} = {pos};\n'
                              f'        public static final int[] {sname} = {{', 1)
            open(p, 'w').write(t)
    log('framework attrs missing from API 29, restored in R.styleable:', sorted(set(MISSING)))


def shrink_r(gen, app_pkg, rtxt_by_pkg):
    """aapt writes the full R (all ~10k fields + javadoc) for every --extra-packages package; keep only
    what each library's R.txt lists and drop comments, so javac/kotlinc stay fast."""
    for pkg, allowed in rtxt_by_pkg.items():
        p = os.path.join(gen, *pkg.split('.'), 'R.java')
        if pkg == app_pkg or not os.path.exists(p):
            continue
        t = re.sub(r'/\*.*?\*/', '', open(p).read(), flags=re.S)
        out, typ, skip = [], None, False
        for line in t.splitlines():
            m = re.match(r'\s*public static final class (\w+) \{', line)
            if m:
                typ = m.group(1)
            m = re.match(r'\s*public static final int(\[\])? (\w+) =', line)
            if m:
                skip = (typ, m.group(2)) not in allowed
            if not skip and line.strip():
                out.append(line)
            if skip and line.rstrip().endswith(';'):
                skip = False
        open(p, 'w').write('\n'.join(out) + '\n')
    p = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    t = re.sub(r'\n\s*/\*.*?\*/', '', open(p).read(), flags=re.S)
    open(p, 'w').write(t)


def declare_ids(roots, out):
    """aapt1 rejects @id/x when x is only created (@+id/x) in another file; declare every id up front"""
    ids = set()
    pat = re.compile(r'@\+?id/([A-Za-z0-9_.]+)')
    for root in roots:
        for dp, dn, fns in os.walk(root):
            for fn in fns:
                if fn.endswith('.xml'):
                    ids.update(pat.findall(open(os.path.join(dp, fn), encoding='utf-8', errors='replace').read()))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values', 'ids.xml'), 'w') as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            fh.write(f'  <item type="id" name="{i}"/>\n')
        fh.write('</resources>\n')


def expand_macros(root, macros):
    """replace @macro/NAME references (AAPT2 only) with the macro's value"""
    if not macros:
        return
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for _ in range(5):  # macros may name macros
        for k, v in macros.items():
            macros[k] = ref.sub(lambda m: macros.get(m.group(1), m.group(0)), v)
    for dp, dn, fns in os.walk(root):
        for fn in fns:
            if fn.endswith('.xml'):
                p = os.path.join(dp, fn)
                t = open(p, encoding='utf-8').read()
                if '@macro/' in t:
                    open(p, 'w', encoding='utf-8').write(ref.sub(lambda m: macros[m.group(1)], t))


def aapt():
    ensure_aapt()
    aars = [l.rstrip('\n').split('\t') for l in open(os.path.join(OUT, 'aars.txt'))]
    gen = os.path.join(OUT, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    resdirs, pkgs, assets = [], [], []
    fixed_root = os.path.join(OUT, 'res')
    shutil.rmtree(fixed_root, ignore_errors=True)
    macros = {}
    rtxt_by_pkg = {}
    load_framework_attrs()
    MISSING.clear()
    app_pkg = ET.parse(os.path.join(ROOT, 'src/main/AndroidManifest.xml')).getroot().get('package')
    for g, a, v, sc, d in aars:
        man = os.path.join(d, 'AndroidManifest.xml')
        pkg = ET.parse(man).getroot().get('package') if os.path.exists(man) else None
        res = os.path.join(d, 'res')
        has_res = os.path.isdir(res) and os.listdir(res)
        rtxt = os.path.join(d, 'R.txt')
        has_r = os.path.exists(rtxt) and os.path.getsize(rtxt) > 0
        if has_res:
            fr = os.path.join(fixed_root, f'{g}__{a}')
            os.makedirs(fr)
            fix_res(res, fr, macros)
            resdirs.append(fr)
        # an AAR with an empty R.txt has no resources and needs no R class
        needs_r = has_r or (has_res and not os.path.exists(rtxt))
        if pkg and needs_r and pkg != app_pkg and pkg not in pkgs:
            pkgs.append(pkg)
        if pkg and has_r:
            allowed = rtxt_by_pkg.setdefault(pkg, set())
            for l in open(rtxt):
                f = l.split()
                if len(f) >= 3:
                    allowed.add((f[1], f[2]))
        if os.path.isdir(os.path.join(d, 'assets')):
            assets.append(os.path.join(d, 'assets'))
    expand_macros(fixed_root, macros)
    app_res = os.path.join(ROOT, 'src/main/res')
    ids_dir = os.path.join(fixed_root, '_ids')
    declare_ids(([app_res] if os.path.isdir(app_res) else []) + resdirs, ids_dir)
    resdirs.append(ids_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(OUT, 'resources.ap_')]
    app_res = os.path.join(ROOT, 'src/main/res')
    for r in ([app_res] if os.path.isdir(app_res) else []) + resdirs:
        cmd += ['-S', r]
    app_assets = os.path.join(ROOT, 'src/main/assets')
    for a_ in ([app_assets] if os.path.isdir(app_assets) else []) + assets:
        cmd += ['-A', a_]
    if pkgs:
        cmd += ['--extra-packages', ':'.join(pkgs)]
    log(f'aapt: {len(resdirs)} library res dirs, {len(pkgs)} extra R packages')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout[-8000:] + r.stderr[-8000:])
        raise SystemExit('aapt failed')
    patch_styleables(gen)
    shrink_r(gen, app_pkg, rtxt_by_pkg)
    tc = os.path.join(OUT, 'test-resources/com/android/tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as fh:
        fh.write(f'android_resource_apk={os.path.join(OUT, "resources.ap_")}\n'
                 f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
                 f'android_custom_package={app_pkg}\n')


def main():
    global PG, PA, PV
    os.makedirs(OUT, exist_ok=True)
    if sys.argv[1:] == ['res']:
        aapt()
        return
    ns = {'m': 'http://maven.apache.org/POM/4.0.0'}
    root = ET.parse(os.path.join(ROOT, 'pom.xml')).getroot()
    PG, PA, PV = (root.find('m:' + t, ns).text for t in ('groupId', 'artifactId', 'version'))
    ensure_aapt()
    repo = local_repo()
    best = resolve()
    deps = {}
    for (g, a), (v, sc) in best.items():
        p = packaging(repo, g, a, v)
        deps[(g, a)] = (v, sc, 'aar' if p == 'aar' else ('pom' if p == 'pom' else 'jar'))
    missing = [f'{g}:{a}:{v}' for (g, a), (v, sc, t) in deps.items()
               if not os.path.exists(os.path.join(repo, g.replace('.', '/'), a, v, f'{a}-{v}.pom'))]
    if missing:
        raise SystemExit('POM not found in any repository (version does not exist?): ' + ', '.join(missing))
    log(f'{len(deps)} artifacts, {sum(1 for x in deps.values() if x[2] == "aar")} AARs')
    fetch(deps, repo)
    install(deps, repo)
    aapt()


if __name__ == '__main__':
    main()
