#!/usr/bin/env python3
"""View binding generator for Maven builds (a stand-in for AGP's `viewBinding = true`).

Usage: python3 build/viewbinding.py <res-dir> <out-java-dir> <package> [<built-sources-dir>]

For every res/layout*/<name>.xml generates <package>.databinding.<Name>Binding.java
(a class implementing androidx.viewbinding.ViewBinding) with one field per view id,
merging all configuration folders like AGP does: an id missing from some configuration
becomes @Nullable, and differing types fall back to android.view.View. Layouts with
tools:viewBindingIgnore="true" and data binding <layout> files are skipped. Stale files
in <out>/<package>/databinding are deleted; unchanged files are not rewritten.
With <built-sources-dir>, a view of the app's own package whose class is not among the built
sources is typed android.view.View, so a layout never holds back the classes that are built.
Standard library only.
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
VIEW = 'android.view.View'
APP_PACKAGE = ''
ANDROID_VIEW_PKG = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}
NON_VIEW_TAGS = {'requestFocus', 'tag', 'fragment', 'blink'}  # produce no field
JAVA_KEYWORDS = set('''abstract assert boolean break byte case catch char class const continue
    default do double else enum extends final finally float for goto if implements import
    instanceof int interface long native new package private protected public return short
    static strictfp super switch synchronized this throw throws transient try void volatile
    while true false null var record yield'''.split())


BUILT = None  # the built sources' folder, when given


def is_built(fqn):
    outer = fqn.split('$')[0]
    base = os.path.join(BUILT, *outer.split('.'))
    return os.path.exists(base + '.kt') or os.path.exists(base + '.java')


def view_type(tag):
    """XML tag / class name -> fully qualified Java type."""
    if BUILT and tag.startswith(APP_PACKAGE + '.') and not is_built(tag):
        return VIEW
    tag = tag.replace('$', '.')
    if '.' in tag:
        return tag
    if tag in ANDROID_VIEW_PKG:
        return 'android.view.' + tag
    return 'android.webkit.WebView' if tag == 'WebView' else 'android.widget.' + tag


def parse_id(value):
    """'@+id/foo' -> ('foo', False); '@android:id/foo' -> ('foo', True); else None."""
    m = re.fullmatch(r'@\+?(android:)?id/([\w.]+)', (value or '').strip())
    return (m.group(2), bool(m.group(1))) if m else None


def field_name(res_name):
    parts = [p for p in re.split(r'[_.]', res_name) if p]
    name = parts[0][:1].lower() + parts[0][1:] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])
    return name + '_' if name in JAVA_KEYWORDS else name


def class_name(layout):
    return ''.join(p[:1].upper() + p[1:] for p in re.split(r'[_.]', layout) if p) + 'Binding'


def parse_layout(path):
    """Returns {'merge', 'root', 'fields': {field: (type, include, id_ref, is_root)}} or None."""
    root = ET.parse(path).getroot()
    if root.tag == 'layout' or root.get(TOOLS + 'viewBindingIgnore') == 'true':
        return None
    merge = root.tag == 'merge'
    info = {'merge': merge, 'fields': {}}
    info['root'] = VIEW if merge or root.tag in NON_VIEW_TAGS else element_type(root)
    for el in root.iter():
        if el is root and merge or not isinstance(el.tag, str) or el.tag in NON_VIEW_TAGS:
            continue
        rid = parse_id(el.get(ANDROID + 'id'))
        if not rid:
            continue
        name = field_name(rid[0])
        id_ref = ('android.R.id.' if rid[1] else 'R.id.') + rid[0].replace('.', '_')
        include = None
        if el.tag == 'include':
            m = re.fullmatch(r'@layout/(\w+)', el.get('layout', '').strip())
            include = m and m.group(1)
        info['fields'].setdefault(name, (element_type(el), include, id_ref, el is root))
    return info


def element_type(el):
    override = el.get(TOOLS + 'viewBindingType')
    if override:
        return view_type(override)
    if el.tag == 'include':
        return VIEW  # resolved later to the included layout's binding class
    return view_type(el.get('class') or 'View') if el.tag == 'view' else view_type(el.tag)


def collect(res_dir):
    """{layout name: [info per configuration]} for all res/layout*/ folders, in stable order."""
    layouts = {}
    folders = sorted(d for d in os.listdir(res_dir)
                     if re.fullmatch(r'layout(-.*)?', d) and os.path.isdir(os.path.join(res_dir, d)))
    for folder in folders:
        for fn in sorted(os.listdir(os.path.join(res_dir, folder))):
            if fn.endswith('.xml'):
                path = os.path.join(res_dir, folder, fn)
                try:
                    layouts.setdefault(fn[:-4], []).append(parse_layout(path))
                except ET.ParseError as e:
                    sys.exit(f'viewbinding: cannot parse {path}: {e}')
    # A layout ignored (or data binding) in any configuration gets no binding class.
    return {name: infos for name, infos in layouts.items() if all(infos)}


def merge_configs(name, infos, layouts):
    """Combine configurations into (root type, is merge, [(field, type, nonnull, lookup, id_ref)])."""
    roots = {i['root'] for i in infos}
    binding = {'root': roots.pop() if len(roots) == 1 else VIEW, 'merge': infos[0]['merge']}
    fields = []
    for fname in dict.fromkeys(f for i in infos for f in i['fields']):
        entries = [i['fields'].get(fname) for i in infos]
        present = [e for e in entries if e]
        kinds = set()
        for jtype, include, id_ref, is_root in present:
            if include in layouts:  # an included layout with a binding class
                merged = layouts[include][0]['merge']
                kinds.add((class_name(include), 'merge' if merged else 'include'))
            else:
                kinds.add((jtype, 'view'))
        jtype, kind = kinds.pop() if len(kinds) == 1 else (VIEW, 'view')
        roots_flags = {e[3] for e in present}
        lookup = 'root' if roots_flags == {True} else 'find' if True in roots_flags else 'child'
        nonnull = len(present) == len(infos) and len({e[2] for e in present}) == 1
        fields.append((fname, jtype, kind, nonnull, lookup, present[0][2]))
    binding['fields'] = fields
    return binding


def jt(t):
    return 'View' if t == VIEW else t


def render(package, name, b):
    cls, root, fields = class_name(name), jt(b['root']), b['fields']
    ann = lambda nn: '@NonNull' if nn else '@Nullable'
    out = ['// Generated by build/viewbinding.py. Do not edit!', f'package {package}.databinding;', '',
           'import android.view.LayoutInflater;', 'import android.view.View;',
           'import android.view.ViewGroup;', 'import androidx.annotation.NonNull;',
           'import androidx.annotation.Nullable;', 'import androidx.viewbinding.ViewBindings;',
           f'import {package}.R;', '',
           f'public final class {cls} implements androidx.viewbinding.ViewBinding {{',
           '  @NonNull', f'  private final {root} rootView;', '']
    for f, t, kind, nn, lookup, ref in fields:
        out += [f'  {ann(nn)}', f'  public final {jt(t)} {f};', '']
    params = ''.join(f', {ann(nn)} {jt(t)} {f}' for f, t, kind, nn, lookup, ref in fields)
    out += [f'  private {cls}(@NonNull {root} rootView{params}) {{', '    this.rootView = rootView;']
    out += [f'    this.{f} = {f};' for f, *_ in fields]
    out += ['  }', '', '  @Override', '  @NonNull', f'  public {root} getRoot() {{', '    return rootView;',
            '  }', '']
    layout_ref = f'R.layout.{name}'
    if b['merge']:
        out += ['  @NonNull', f'  public static {cls} inflate(@NonNull LayoutInflater inflater, '
                '@NonNull ViewGroup parent) {', '    if (parent == null) {',
                '      throw new NullPointerException("parent");', '    }',
                f'    inflater.inflate({layout_ref}, parent);', '    return bind(parent);', '  }', '']
    else:
        out += ['  @NonNull', f'  public static {cls} inflate(@NonNull LayoutInflater inflater) {{',
                '    return inflate(inflater, null, false);', '  }', '', '  @NonNull',
                f'  public static {cls} inflate(@NonNull LayoutInflater inflater, '
                '@Nullable ViewGroup parent,', '      boolean attachToParent) {',
                f'    View root = inflater.inflate({layout_ref}, parent, false);',
                '    if (attachToParent) {', '      parent.addView(root);', '    }',
                '    return bind(root);', '  }', '']
    checked = any(nn and kind != 'merge' and lookup != 'root' for _, _, kind, nn, lookup, _ in fields)
    ind = '      ' if checked else '    '
    body, args = [], []
    for f, t, kind, nn, lookup, ref in fields:
        local = f + '_' if f in ('id', 'rootView', 'missingId') else f
        if kind == 'merge':
            body.append(f'{t} {local} = {t}.bind(rootView);')
            args.append(local)
            continue
        vtype = jt(t) if kind == 'view' else 'View'
        if lookup == 'root':
            body.append(f'{vtype} {local} = ' + ('rootView;' if vtype == 'View' else f'({vtype}) rootView;'))
        else:
            idx = 'id' if nn else ref
            if nn:
                body.append(f'id = {ref};')
            find = f'rootView.findViewById({idx})' if lookup == 'find' else \
                f'ViewBindings.findChildViewById(rootView, {idx})'
            body.append(f'{vtype} {local} = {find};')
            if nn:
                body += [f'if ({local} == null) {{', '  break missingId;', '}']
        if kind == 'include':
            bind = f'{t}.bind({local})'
            body.append(f'{t} binding_{f} = ' + (f'{bind};' if nn else f'{local} == null ? null : {bind};'))
            args.append(f'binding_{f}')
        else:
            args.append(local)
    cast = 'rootView' if root == 'View' else f'({root}) rootView'
    body.append(f'return new {cls}({", ".join([cast] + args)});')
    out += ['  @NonNull', f'  public static {cls} bind(@NonNull View rootView) {{']
    if checked:
        out += ['    // The body of this method is generated in a way you would not otherwise write.',
                '    // This is done to optimize the compiled bytecode for size and performance.',
                '    int id;', '    missingId: {']
        out += [ind + line for line in body]
        out += ['    }', '    String missingId = rootView.getResources().getResourceName(id);',
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    else:
        out += ['    if (rootView == null) {', '      throw new NullPointerException("rootView");', '    }']
        out += [ind + line for line in body]
    out += ['  }', '}', '']
    return '\n'.join(out)


def main(argv):
    global BUILT, APP_PACKAGE
    if len(argv) not in (4, 5):
        sys.exit('usage: viewbinding.py <res-dir> <out-java-dir> <package> [<built-sources-dir>]')
    res_dir, out_dir, package = argv[1:4]
    APP_PACKAGE = package
    BUILT = argv[4] if len(argv) == 5 else None
    layouts = collect(res_dir)
    pkg_dir = os.path.join(out_dir, *package.split('.'), 'databinding')
    files = {class_name(n) + '.java': render(package, n, merge_configs(n, infos, layouts))
             for n, infos in sorted(layouts.items())}
    os.makedirs(pkg_dir, exist_ok=True)
    for stale in set(os.listdir(pkg_dir)) - set(files):
        path = os.path.join(pkg_dir, stale)
        if os.path.isfile(path):
            os.remove(path)
    written = 0
    for fn, text in files.items():
        path = os.path.join(pkg_dir, fn)
        if os.path.isfile(path):
            with open(path, encoding='utf-8') as fh:
                if fh.read() == text:
                    continue
        with open(path, 'w', encoding='utf-8') as fh:
            fh.write(text)
        written += 1
    print(f'viewbinding: {len(files)} binding classes ({written} written) in {pkg_dir}')


if __name__ == '__main__':
    main(sys.argv)
