#!/usr/bin/env python3
"""Build step: puts the AARs' classes on the class path and links resources with Debian's aapt1.

Usage: resources.py TARGET_DIR FRAMEWORK_RES_APK
- unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes);
- copies each AAR's res, rewritten into the subset aapt1 reads;
- runs aapt once: R.java for the app and every library package, and the binary resources for Robolectric;
- writes com/android/tools/test_config.properties so Robolectric finds them.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

target, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
root = os.path.dirname(target)
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_res = os.path.join(root, "src/main/res")
assets = os.path.join(root, "src/main/assets")
gen = os.path.join(target, "generated-sources/r")
apk = os.path.join(target, "resources.ap_")


def digest():
    h = hashlib.sha1()
    for base in (app_res, assets, os.path.join(target, "aar")):
        for d, _, fs in sorted(os.walk(base)):
            for f in sorted(fs):
                p = os.path.join(d, f)
                h.update(p.encode())
                h.update(str(os.path.getmtime(p)).encode())
    h.update(open(manifest, "rb").read())
    return h.hexdigest()


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                tmp = os.path.join(target, "aar-tmp.jar")
                with open(tmp, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as j:
                    for e in j.namelist():
                        if e.endswith("/") or e.endswith("module-info.class"):
                            continue
                        out = os.path.join(dest, e)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(e))
                os.remove(tmp)


ID = re.compile(r'<id name="([^"]+)"\s*/>')
ID2 = re.compile(r'<id name="([^"]+)"\s*>\s*</id>')
DIMEN_PCT = re.compile(r'<dimen name="([^"]+)">([^<]*%)</dimen>')
ANDROID_ATTR_FMT = re.compile(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")|(<attr name="android:[^"]+")\s+format="[^"]*"')
LSTAR = re.compile(r'<attr name="android:lStar"\s*/>')
MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def version_of(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def copy_res(aar, dest, macros):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        for n in names:
            folder = n.split("/")[1]
            if version_of(folder) >= 30:
                continue
            data = z.read(n)
            if n.endswith(".xml"):
                t = data.decode("utf-8")
                for k, v in MACRO.findall(t):
                    macros[k] = v
                t = MACRO.sub("", t)
                t = ID.sub(r'<item type="id" name="\1"/>', t)
                t = ID2.sub(r'<item type="id" name="\1"/>', t)
                t = DIMEN_PCT.sub(r'<item type="dimen" name="\1">\2</item>', t)
                t = ANDROID_ATTR_FMT.sub(lambda m: "<attr " + m.group(1) if m.group(1) else m.group(2), t)
                t = LSTAR.sub('<attr name="android_lStar" format="float"/>', t)
                t = t.replace("android:lStar", "android_lStar") if folder.startswith("values") else t
                if not folder.startswith("values"):
                    t = t.replace('"@id/', '"@+id/')
                    t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
                data = t.encode("utf-8")
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)
    return True


def package_of(aar):
    """The AAR's package when its classes read their own R, else None."""
    with zipfile.ZipFile(aar) as z:
        m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8"))
        if "classes.jar" not in z.namelist():
            return None
        tmp = os.path.join(target, "aar-tmp.jar")
        with open(tmp, "wb") as f:
            f.write(z.read("classes.jar"))
        needle = (m.group(1).replace(".", "/") + "/R$").encode()
        with zipfile.ZipFile(tmp) as j:
            found = any(needle in j.read(e) for e in j.namelist() if e.endswith(".class"))
        os.remove(tmp)
        return m.group(1) if found else None


def main():
    stamp = os.path.join(target, "resources.stamp")
    d = digest()
    if os.path.exists(stamp) and open(stamp).read() == d and os.path.exists(apk):
        return
    classes = os.path.join(target, "classes")
    test_classes = os.path.join(target, "test-classes")
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_dirs, packages, macros = [], [], {}
    for aar in sorted(glob.glob(os.path.join(target, "aar/main/*.aar"))):
        unpack(aar, classes)
        dest = os.path.join(res_root, os.path.basename(aar)[:-4])
        if copy_res(aar, dest, macros):
            res_dirs.append(os.path.join(dest, "res"))
        packages.append(package_of(aar))
    for aar in sorted(glob.glob(os.path.join(target, "aar/test/*.aar"))):
        unpack(aar, test_classes)
    if macros:
        ref = re.compile(r"@macro/([A-Za-z0-9_.]+)")
        for d2 in res_dirs:
            for dirpath, _, fs in os.walk(d2):
                for f in fs:
                    p = os.path.join(dirpath, f)
                    if not p.endswith(".xml"):
                        continue
                    t = open(p, encoding="utf-8").read()
                    for _ in range(5):
                        t2 = ref.sub(lambda m: macros.get(m.group(1), m.group(0)), t)
                        if t2 == t:
                            break
                        t = t2
                    open(p, "w", encoding="utf-8").write(t)
    extra = sorted(set(p for p in packages if p and p != "com.lanrivik.yorch"))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-S", app_res]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "--extra-packages", ":".join(extra), "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    comment = re.compile(r"/\*.*?\*/", re.S)
    for dirpath, _, fs in os.walk(gen):
        for f in fs:
            p = os.path.join(dirpath, f)
            t = comment.sub("", open(p, encoding="utf-8").read())
            open(p, "w", encoding="utf-8").write(t)
    cfg = os.path.join(test_classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.lanrivik.yorch\n"
                % (manifest, apk))
    open(stamp, "w").write(d)


main()
