#!/usr/bin/env python3
"""Writes the dependency lists of aars/pom.xml and app/pom.xml from build/deps.txt.

Each line of deps.txt is group:artifact:version:type (aar or jar); '#' starts a comment.
Every artifact is listed by name with its own dependencies excluded, so the list is closed.
The poms hold the lists between the markers <!-- deps:begin --> and <!-- deps:end -->.
"""
import os, re
here = os.path.dirname(os.path.abspath(__file__))
root = os.path.dirname(here)
deps = [l.split('#')[0].strip() for l in open(os.path.join(here, 'deps.txt'))]
deps = [d.split(':') for d in deps if d]
def entry(g, a, v, t):
    typ = '<type>aar</type>' if t == 'aar' else ''
    return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
for module, kind in (('aars', 'aar'), ('app', 'jar')):
    path = os.path.join(root, module, 'pom.xml')
    text = open(path).read()
    block = '\n'.join(entry(*d) for d in deps if d[3] == kind)
    text = re.sub(r'(<!-- deps:begin -->).*?(\n\s*<!-- deps:end -->)', lambda m: m.group(1) + "\n" + block + m.group(2), text, flags=re.S)
    open(path, 'w').write(text)
