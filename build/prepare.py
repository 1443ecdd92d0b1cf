#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources); see ../shared/notes/build.md.

usage: prepare.py PROJECT_DIR TARGET_DIR   (SOURCES_LIST in the environment names another list to try)

1. Copies the sources named in build/sources.txt (the one list of what is compiled) into
   TARGET/app-src, where both kotlinc and javac compile them.
2. Puts each AAR (copied to TARGET/aar-files by maven-dependency-plugin) on the class path as an APK
   holds it: its classes.jar and libs/*.jar unzipped into TARGET/classes (test-only AARs into
   TARGET/test-classes).
3. Rewrites the AARs' res/ folders for Debian's aapt 1 (aapt2-only constructs), runs aapt with
   -I Debian's framework-res.apk over the app's res/, assets and manifest and the AAR res/ folders,
   writing the resource package TARGET/app.ap_ and R for events.grip.ngashow and at.intros.api;
   each AAR package gets an R of its own resources (from its R.txt) with the final ids. The R
   classes are compiled into TARGET/classes.
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the package.
5. Compiles the stand-in for the PDF renderer's native libraries (stubs/native) for this host into
   TARGET/native, the tests' java.library.path.
"""
import fnmatch
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

project, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "events.grip.ngashow"
APP_R_PACKAGES = [APP_PACKAGE, "at.intros.api"]
TEST_AARS = ("monitor", "espresso-idling-resource")
MAX_API = 29  # the API level of framework-res.apk: newer -vNN folders name attrs it lacks
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")


def sources():
    """Copies each listed file, or each .java/.kt file under a listed folder, into app-src."""
    out = os.path.join(target, "app-src")
    if os.path.exists(out):
        shutil.rmtree(out)
    roots = ("src/main/java/", "stubs/java/")
    listing = os.environ.get("SOURCES_LIST") or os.path.join(project, "build", "sources.txt")
    entries = [line.split("#", 1)[0].strip() for line in open(listing, encoding="utf-8")]
    # "!path" leaves a file, or every file under a folder, out; one with no folder part is a
    # file-name pattern (e.g. "!*.2.java").
    left_out = [e[1:] for e in entries if e.startswith("!")]

    def kept(rel):
        return not any(rel == x or rel.startswith(x.rstrip("/") + "/") or
                       ("/" not in x and fnmatch.fnmatch(os.path.basename(rel), x)) for x in left_out)

    for entry in entries:
        if not entry or entry.startswith("!"):
            continue
        path = os.path.join(project, entry)
        files = [path] if os.path.isfile(path) else [
            os.path.join(d, f) for d, _, fs in os.walk(path) for f in fs if f.endswith((".java", ".kt"))]
        if not files:
            sys.exit("sources.txt: nothing at " + entry)
        for f in files:
            rel = os.path.relpath(f, project).replace(os.sep, "/")
            if not kept(rel):
                continue
            root = next((r for r in roots if rel.startswith(r)), None)
            if root is None:
                sys.exit("sources.txt: %s is under none of %s" % (entry, roots))
            dst = os.path.join(out, rel[len(root):])
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(f, dst)


def aars():
    """Unzips each AAR that Maven copied to TARGET/aar-files into TARGET/aar/<name>."""
    files, base = os.path.join(target, "aar-files"), os.path.join(target, "aar")
    result = []
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(base, f[:-len(".aar")])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(d)
        result.append(d)
    return result


def unzip_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith(".class") and not n.startswith("META-INF/versions/") and n != "module-info.class":
                z.extract(n, dest)
            elif n.startswith("META-INF/services/") or n.endswith(".kotlin_module"):
                z.extract(n, dest)


def aar_classes():
    for d in aars():
        dest = test_classes if os.path.basename(d).startswith(TEST_AARS) else classes
        stamp = os.path.join(d, ".unzipped-classes")
        if os.path.exists(stamp) and os.path.exists(os.path.join(dest, ".aars-classes")):
            continue
        jars = [os.path.join(d, "classes.jar")] if os.path.exists(os.path.join(d, "classes.jar")) else []
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            unzip_jar(j, dest)
        open(stamp, "w").close()
    for dest in (classes, test_classes):
        os.makedirs(dest, exist_ok=True)
        open(os.path.join(dest, ".aars-classes"), "w").close()


def manifest_package(d):
    m = os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return found.group(1) if found else None


def sanitize(dirs, out):
    """Copies each AAR's res/ into out/<name>/res, rewriting what aapt 1 rejects (res.md section 5):
    <macro> inlined, <id> tags as <item type="id">, duplicate styleable attrs dropped, format removed
    from android: attrs, percentage dimens as fractions, undefined styleable attrs given a format,
    forward @id/ in layouts as @+id/, -vNN folders above MAX_API and android:lStar dropped."""
    macros, defined = {}, set()
    for d in dirs:
        for root, _, files in os.walk(os.path.join(d, "res")):
            if "values" not in os.path.basename(root):
                continue
            for f in files:
                s = open(os.path.join(root, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', s, re.S):
                    macros[m.group(1)] = m.group(2).strip()
                top = re.sub(r"<declare-styleable\b.*?</declare-styleable>", "", s, flags=re.S)
                defined.update(re.findall(r'<attr\b[^>]*name="([^"]+)"', top))
                for m in re.finditer(r"<attr\b([^>]*?)(/?)>", s):
                    name = re.search(r'name="([^"]+)"', m.group(1))
                    if name and ("format=" in m.group(1) or m.group(2) == ""):
                        defined.add(name.group(1))

    def expand(v, depth=0):
        def rep(m):
            val = macros.get(m.group(1))
            if val is None:
                return m.group(0)
            return expand(val, depth + 1) if depth < 10 else val
        return re.sub(r"@macro/([A-Za-z0-9_.]+)", rep, v)

    def dedupe(m):
        seen, kept = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name not in seen:
                seen.add(name)
                kept.append(a.group(0))
        return m.group(1) + "\n" + "\n".join(kept) + "\n" + m.group(3)

    def fix_undefined(m):
        name = m.group(1)
        if name.startswith("android:"):
            return "" if name == "android:lStar" else m.group(0)
        return m.group(0) if name in defined else '<attr name="%s" format="reference"/>' % name

    result = []
    for d in dirs:
        src, dst = os.path.join(d, "res"), os.path.join(out, os.path.basename(d), "res")
        result.append(dst)
        if os.path.exists(dst):
            continue
        shutil.copytree(src, dst)
        for sub in os.listdir(dst):
            level = re.search(r"-v(\d+)$", sub)
            if level and int(level.group(1)) > MAX_API:
                shutil.rmtree(os.path.join(dst, sub))
        for root, _, files in os.walk(dst):
            for f in files:
                if not f.endswith(".xml"):
                    continue
                p = os.path.join(root, f)
                s = o = open(p, encoding="utf-8").read()
                s = expand(s)
                s = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
                s = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", dedupe, s, flags=re.S)
                s = re.sub(r'<dimen name="([^"]+)">\s*([0-9.]+%)\s*</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                if os.path.basename(root).startswith("layout"):
                    s = s.replace('"@id/', '"@+id/')
                s = re.sub(r"<declare-styleable\b.*?</declare-styleable>",
                           lambda b: re.sub(r'<attr name="([^"]+)"\s*/>', fix_undefined, b.group(0)), s, flags=re.S)
                s = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*/>',
                           lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), s)
                if s != o:
                    open(p, "w", encoding="utf-8").write(s)
    return result


def symbols(path):
    """(type, name) -> the R.txt line's value, from an aapt R.txt."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_r(package, lib_txt, final, out):
    """An R for one AAR package: the resources its R.txt names, with the app's final ids."""
    by_type = {}
    for line in open(lib_txt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            by_type.setdefault(parts[1], []).append(parts[2])
    write_r(package, {t: [(n,) + final[(t, n)] for n in names] for t, names in by_type.items()}, out)


def write_r(package, by_type, out):
    lines = ["package %s;" % package, "public final class R {"]
    for t in sorted(by_type):
        lines.append("  public static final class %s {" % t)
        for name, kind, value in by_type[t]:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        names = {n for n, _, _ in by_type[t]}
        if t == "styleable" and "ColorStateListItem_lStar" in names and "ColorStateListItem_android_lStar" not in names:
            value = next(v for n, _, v in by_type[t] if n == "ColorStateListItem_lStar")
            lines.append("    public static final int ColorStateListItem_android_lStar = %s;" % value)
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def resources():
    res_dirs = [d for d in aars() if os.path.isdir(os.path.join(d, "res"))]
    main = os.path.join(project, "src", "main")
    inputs = hashlib.sha1()
    for d in [os.path.join(main, "res"), os.path.join(main, "assets")]:
        for root, _, files in sorted(os.walk(d)):
            for f in sorted(files):
                p = os.path.join(root, f)
                inputs.update(p.encode() + str(os.path.getmtime(p)).encode())
    inputs.update(open(os.path.join(main, "AndroidManifest.xml"), "rb").read())
    inputs.update(" ".join(res_dirs).encode())
    stamp = os.path.join(target, "r.stamp")
    if os.path.exists(stamp) and open(stamp).read() == inputs.hexdigest():
        return
    sane = sanitize(res_dirs, os.path.join(target, "aar-res"))
    gen = os.path.join(target, "r-gen")
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(main, "AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "--output-text-symbols", gen, "-F", os.path.join(target, "app.ap_"),
           "-S", os.path.join(main, "res")]
    if os.path.isdir(os.path.join(main, "assets")):
        cmd += ["-A", os.path.join(main, "assets")]
    for s in sane:
        cmd += ["-S", s]
    subprocess.run(cmd, check=True)
    final = symbols(os.path.join(gen, "R.txt"))
    os.remove(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"))
    every = {}
    for (t, n), (kind, value) in final.items():
        every.setdefault(t, []).append((n, kind, value))
    for package in APP_R_PACKAGES:
        write_r(package, every, gen)
    done = set(APP_R_PACKAGES)
    for d in res_dirs:
        package = manifest_package(d)
        txt = os.path.join(d, "R.txt")
        if package and package not in done and os.path.exists(txt):
            library_r(package, txt, final, gen)
            done.add(package)
    r_files = [os.path.join(r, f) for r, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", classes] + r_files, check=True)
    open(stamp, "w").write(inputs.hexdigest())


def test_config():
    d = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "app.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src", "main", "AndroidManifest.xml"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def native_standins():
    out = os.path.join(target, "native")
    os.makedirs(out, exist_ok=True)
    jdk = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    include = os.path.join(jdk, "include")
    gcc = ["gcc", "-shared", "-fPIC", "-O2", "-I", include, "-I", os.path.join(include, "linux")]
    source = os.path.join(project, "stubs", "native", "pdfium_standin.c")
    subprocess.run(gcc + ["-o", os.path.join(out, "libjniPdfium.so"), source], check=True)
    # the libraries the renderer's loader asks for first; their work is all in libjniPdfium here
    for name in ("c++_shared", "modpng", "modft2", "modpdfium"):
        subprocess.run(gcc + ["-o", os.path.join(out, "lib%s.so" % name), "-x", "c", "/dev/null"], check=True)


os.makedirs(classes, exist_ok=True)
sources()
aar_classes()
resources()
test_config()
native_standins()
