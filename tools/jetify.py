#!/usr/bin/env python3
"""Rewrites an AAR's classes.jar in place from the old support library names to AndroidX.

Some served AARs (SmartRefreshLayout v2 on Maven Central) are compiled against the support library;
a Gradle build runs Jetifier over them, which is what this does for the classes that the project's
AARs use: every class name in the constant pool (internal names, descriptors, signatures and the
dotted form in strings) of the table below is replaced. A jar without such names is left untouched.
usage: jetify.py <classes.jar>
"""
import re
import struct
import sys
import zipfile

MAP = {
    'android/support/annotation/RestrictTo': 'androidx/annotation/RestrictTo',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/animation/FastOutSlowInInterpolator':
        'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}
PAIRS = []
for old, new in MAP.items():
    PAIRS.append((old.encode(), new.encode()))
    PAIRS.append((old.replace('/', '.').encode(), new.replace('/', '.').encode()))
# longest first, and a name only where no identifier character follows (ViewPager, not ViewPagerX)
PAIRS.sort(key=lambda p: -len(p[0]))
PATTERN = re.compile(b'(' + b'|'.join(re.escape(o) for o, _ in PAIRS) + rb')(?![A-Za-z0-9_])')
TABLE = dict(PAIRS)


def rewrite_class(data):
    """Returns the class file with its UTF8 constants remapped (None if nothing changes)."""
    count = struct.unpack('>H', data[8:10])[0]
    out = [data[:10]]
    i, k, changed = 10, 1, False
    while k < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            value = data[i + 3:i + 3 + length]
            new = PATTERN.sub(lambda m: TABLE[m.group(1)], value)
            if new != value:
                changed = True
            out.append(b'\x01' + struct.pack('>H', len(new)) + new)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                    18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out.append(data[i:])
    return b''.join(out) if changed else None


def main(jar):
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    result, changed = [], 0
    for info, data in entries:
        if info.filename.endswith('.class') and b'android' in data and PATTERN.search(data):
            new = rewrite_class(data)
            if new is not None:
                data, changed = new, changed + 1
        result.append((info, data))
    if changed:
        with zipfile.ZipFile(jar, 'w', zipfile.ZIP_DEFLATED) as z:
            for info, data in result:
                z.writestr(info, data)
        print('jetify: %s: %d classes rewritten' % (jar, changed))


if __name__ == '__main__':
    main(sys.argv[1])
