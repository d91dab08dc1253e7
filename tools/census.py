#!/usr/bin/env python3
"""The census: compiles every source, left-out files included, and writes the errors per file.

Usage (from the project's root, after one `mvn test` or `mvn compile`): python3 tools/census.py
Kotlin: `mvn -Pcensus compile` over all of src/main/java (less the R files) and stubs/.
Java: javac over all Java files, against target/classes (the last green build) and the libraries.
Writes target/census/errors-by-file.txt (each file, its error count and messages, most errors first),
target/census/unresolved.txt (unresolved names, how often, and one file each) and prints a summary.
"""
import collections, os, re, subprocess, sys

OUT = 'target/census'
os.makedirs(OUT, exist_ok=True)
SRC = re.compile(r'(?:file://)?/\S*?/target/src-census/(\S+?\.(?:kt|java))')


def original(rel):
    """src/main/java/... or stubs/... for a path inside target/src-census."""
    p = os.path.realpath(os.path.join('target/src-census', rel))
    return os.path.relpath(p)


log = subprocess.run(['mvn', '-B', '-o', '-Pcensus', 'compile'], stdout=subprocess.PIPE,
                     stderr=subprocess.STDOUT, text=True).stdout
open(f'{OUT}/kotlin.log', 'w').write(log)
errors = collections.defaultdict(list)
for line in log.splitlines():
    m = re.match(r'\[ERROR\] file://(\S+?\.kt):(\d+):(\d+) (.*)', line)
    if m and '/target/src-census/' in m.group(1):
        e = f'{m.group(2)}:{m.group(3)} {m.group(4)}'
        f = original(m.group(1).split('/target/src-census/', 1)[1])
        if e not in errors[f]:  # Maven prints each Kotlin error twice
            errors[f].append(e)

# Java: javac against the green build's classes
cp = subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', f'-Dmdep.outputFile={OUT}/cp.txt'],
                    stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
javas = [os.path.join(d, f) for d, _, fs in os.walk('target/src-census') for f in fs if f.endswith('.java')]
javas += [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs]
open(f'{OUT}/javac-files.txt', 'w').write('\n'.join(javas) + '\n')
classpath = 'target/classes:' + open(f'{OUT}/cp.txt').read().strip()
r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', f'{OUT}/javac-out',
                    '-cp', classpath, f'@{OUT}/javac-files.txt'], stdout=subprocess.PIPE,
                   stderr=subprocess.STDOUT, text=True)
open(f'{OUT}/javac.log', 'w').write(r.stdout)
for line in r.stdout.splitlines():
    m = re.match(r'target/src-census/(\S+?\.java):(\d+): error: (.*)', line)
    if m:
        errors[original(m.group(1))].append(f'{m.group(2)} {m.group(3)}')

names = collections.Counter()
where = {}
for f, es in errors.items():
    for e in es:
        m = re.search(r"Unresolved reference '([^']+)'|cannot find symbol|package (\S+) does not exist", e)
        if m and (m.group(1) or m.group(2)):
            n = m.group(1) or m.group(2)
            names[n] += 1
            where.setdefault(n, f)
with open(f'{OUT}/errors-by-file.txt', 'w') as out:
    for f, es in sorted(errors.items(), key=lambda x: -len(x[1])):
        out.write(f'{f}\t{len(es)}\n' + ''.join(f'    {e}\n' for e in es))
with open(f'{OUT}/unresolved.txt', 'w') as out:
    for n, c in names.most_common():
        out.write(f'{c}\t{n}\t{where[n]}\n')
total = sum(len(e) for e in errors.values())
print(f'census: {total} errors in {len(errors)} files; {len(names)} unresolved names')
print(f'see {OUT}/errors-by-file.txt and {OUT}/unresolved.txt')
