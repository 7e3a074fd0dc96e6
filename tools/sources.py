#!/usr/bin/env python3
"""Copies src/main/java into .android/src, less the files that README.md's section
"Left out of the build" names (kotlin-maven-plugin has no excludes)."""
import os, re, shutil

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
OUT = os.path.join(ROOT, '.android/src')

readme = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read()
section = re.search(r'^## Left out of the build\n(.*?)(?=^## |\Z)', readme, re.S | re.M).group(1)
left_out = re.findall(r'^- `src/main/java/([^`]+)`', section, re.M)
shutil.rmtree(OUT, ignore_errors=True)
kept = 0
for dp, dn, fns in os.walk(SRC):
    for fn in fns:
        rel = os.path.relpath(os.path.join(dp, fn), SRC)
        if any(rel == x or (x.endswith('/') and rel.startswith(x)) for x in left_out):
            continue
        os.makedirs(os.path.join(OUT, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(dp, fn), os.path.join(OUT, rel))
        kept += 1
print(f'[sources] {kept} files of src/main/java in the build, {len(left_out)} entries left out')
