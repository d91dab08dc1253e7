#!/usr/bin/env python3
"""Brings into the build every file that compiles: the tool that keeps left-out.txt.

Usage (from the project's root): python3 tools/fixpoint.py [--keep]
Clears the group of left-out.txt headed AUTO (files that wait on missing names; --keep: keeps it), then compiles
(`mvn -o compile`) and moves each file with an error back into that group, until the build is green.
The other groups of left-out.txt (written by hand, with their reasons) stay as they are.
A file of stubs/ with an error stops it: the replacements must compile.
"""
import os, re, subprocess, sys

AUTO = ('# Not compiled yet: each of these uses a class, member or resource that is still missing, or a file '
        'listed here (tools/census.py prints what; the issue of its package writes it)')


def read():
    head, auto = [], []
    cur = head
    for line in open('left-out.txt', encoding='utf-8').read().splitlines():
        if line == AUTO:
            cur = auto
            continue
        cur.append(line)
    return head, [l for l in auto if l.strip()]


def write(head, auto):
    while head and not head[-1].strip():
        head.pop()
    text = '\n'.join(head) + '\n\n' + AUTO + '\n' + ''.join(p + '\n' for p in sorted(set(auto)))
    open('left-out.txt', 'w', encoding='utf-8').write(text)


head, auto = read()
if '--keep' not in sys.argv:
    auto = []
for round_ in range(1, 40):
    write(head, auto)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    open('target/fixpoint.log', 'w').write(r.stdout)
    if r.returncode == 0:
        print(f'round {round_}: green; {len(auto)} files wait')
        break
    bad = set()
    for line in r.stdout.splitlines():
        m = (re.match(r'\[ERROR\] file://\S*?/target/src-main/(\S+?\.kt):\d+:\d+ ', line)
             or re.match(r'\[ERROR\] \S*?/target/src-main/(\S+?\.java):\[\d+,\d+\] ', line))
        if m:
            bad.add(os.path.relpath(os.path.realpath(os.path.join('target/src-main', m.group(1)))))
    stubs = sorted(p for p in bad if p.startswith('stubs/'))
    if stubs or not bad:
        print('\n'.join(l for l in r.stdout.splitlines() if 'ERROR' in l)[:5000])
        sys.exit(f'round {round_}: cannot go on: ' + (', '.join(stubs) or 'an error outside the sources'))
    auto += sorted(bad)
    print(f'round {round_}: {len(bad)} files out')
else:
    sys.exit('no fixpoint')
