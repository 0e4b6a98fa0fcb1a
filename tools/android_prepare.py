#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin at generate-sources).

- Unpacks the AARs that maven-dependency-plugin copied into target/aar/{main,test}: their classes go
  into target/classes (main) or target/test-classes (test only), where kotlinc, javac and Robolectric
  read them.
- Compiles src/main/res with every AAR's res/ using Debian's aapt (aapt 1, API 29) into R.java for the
  app's package, every module package the code takes R from, and each AAR's package, plus
  target/resources.ap_ for Robolectric.
- Copies src/main/java, less the files the README lists as out of the build, to target/build-src.
- Writes com/android/tools/test_config.properties so that Robolectric reads that apk and the manifest.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(ROOT, "target")
APP_PACKAGE = "com.garsaria.greenflag"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
ASSETS = os.path.join(ROOT, "src/main/assets")
SOURCES = os.path.join(ROOT, "src/main/java")
SOURCE_DIRS = [SOURCES, os.path.join(ROOT, "stubs")]
README = os.path.join(ROOT, "README.md")


def unzip_classes(aar, dest, marker_dir):
    """Unzips classes.jar and libs/*.jar of one AAR into dest, once."""
    marker = os.path.join(marker_dir, os.path.basename(aar) + ".done")
    if os.path.exists(marker):
        return
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(marker_dir, os.path.basename(aar) + "-" + name.replace("/", "_"))
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/versions/"):
                            j.extract(entry, dest)
                        elif entry.startswith("META-INF/") and entry.endswith(".kotlin_module"):
                            j.extract(entry, dest)
                os.remove(jar)
    open(marker, "w").close()


def library_res(aar, work):
    """Extracts an AAR's res/ (made readable by aapt 1) and returns (res dir or None, package)."""
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(work, name)
    package = None
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        match = re.search(r'package="([^"]+)"', manifest)
        package = match.group(1) if match else None
        res_entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not res_entries:
            return None, package
        if not os.path.isdir(out):
            for entry in res_entries:
                # aapt 1 knows API 29: leave out folders for later versions (-v30 and up)
                qualifiers = entry.split("/")[1].split("-")
                if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > 29 for q in qualifiers):
                    continue
                z.extract(entry, out)
            paths = [os.path.join(folder, file) for folder, _, files in os.walk(os.path.join(out, "res"))
                     for file in files if file.endswith(".xml")]
            macros = {}
            for path in paths:
                text = open(path, encoding="utf-8").read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
            for path in paths:
                text = open(path, encoding="utf-8").read()
                fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                fixed = re.sub(r'\s+android:lStar="[^"]*"', "", fixed)
                fixed = re.sub(r"<id name=", '<item type="id" name=', fixed)
                fixed = re.sub(r"</id>", "</item>", fixed)
                fixed = re.sub(r'"@id/', '"@+id/', fixed)
                fixed = re.sub(r'(<dimen name="[^"]+">)[\d.]+%(</dimen>)', r"\g<1>16dp\2", fixed)  # no fractions in aapt 1
                fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", fixed)
                fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], fixed)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)
    return os.path.join(out, "res"), package


def out_of_build():
    """The README's list of source files still out of the build: lines "- `pattern` reason" between
    its out-of-build markers, each pattern a path under src/main/java (* within a folder, ** across)."""
    patterns, inside = [], False
    for line in open(README, encoding="utf-8"):
        if "out-of-build:start" in line:
            inside = True
        elif "out-of-build:end" in line:
            inside = False
        elif inside:
            match = re.match(r"\s*-\s*`([^`]+)`", line)
            if match:
                patterns.append(match.group(1))
    return patterns


def glob_regex(pattern):
    """A pattern of the list as a regular expression: ** spans folders, * and ? stay within one."""
    out = ""
    for part in re.split(r"(\*\*|\*|\?)", pattern):
        out += {"**": ".*", "*": "[^/]*", "?": "[^/]"}.get(part, re.escape(part))
    return out


def copy_sources(dest):
    """Copies src/main/java, less the files out of the build, to the folder Maven compiles."""
    patterns = [re.compile(glob_regex(p)) for p in out_of_build()]
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    for folder, _, files in os.walk(SOURCES):
        for file in files:
            path = os.path.join(folder, file)
            rel = os.path.relpath(path, SOURCES)
            if any(p.fullmatch(rel) for p in patterns):
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(path, os.path.join(dest, rel))


def module_packages():
    """Every package the code takes R from (import x.y.R or x.y.R.type.name)."""
    found = set()
    pattern = re.compile(r"(?:^import\s+([\w.]+)\.R\s*$)|\b((?:[a-z]\w*\.)+[a-z]\w*)\.R\.[a-z]+\b", re.M)
    for base in SOURCE_DIRS:
        for folder, _, files in os.walk(base):
            for file in files:
                if file.endswith((".kt", ".java")):
                    text = open(os.path.join(folder, file), encoding="utf-8", errors="replace").read()
                    for a, b in pattern.findall(text):
                        package = a or b
                        if not package.startswith(("android.", "java.")) and package != "android":
                            found.add(package)
    return found


def stage_app_res(work):
    """aapt 1 has no navigation resource type: stages src/main/res with res/navigation/*.xml moved to
    res/xml/ and returns (staged res dir, navigation graph names) for R.navigation (see add_navigation)."""
    nav_dir = os.path.join(APP_RES, "navigation")
    if not os.path.isdir(nav_dir):
        return APP_RES, []
    staged = os.path.join(work, "res")
    if os.path.isdir(staged):
        shutil.rmtree(staged)
    shutil.copytree(APP_RES, staged, ignore=lambda folder, names: ["navigation"] if folder == APP_RES else [])
    os.makedirs(os.path.join(staged, "xml"), exist_ok=True)
    names = []
    for file in sorted(os.listdir(nav_dir)):
        if file.endswith(".xml"):
            text = open(os.path.join(nav_dir, file), encoding="utf-8").read()
            open(os.path.join(staged, "xml", file), "w", encoding="utf-8").write(re.sub(r'"@id/', '"@+id/', text))
            names.append(file[:-4])
    return staged, names


def add_navigation(gen, names):
    """Gives every generated R class a navigation class naming the graphs' ids (compiled as xml)."""
    for folder, _, files in os.walk(gen):
        for file in files:
            if file != "R.java":
                continue
            path = os.path.join(folder, file)
            text = open(path, encoding="utf-8").read()
            xml = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
            lines = []
            for name in names:
                match = xml and re.search(r"public static (final )?int %s=(0x[0-9a-f]+);" % name, xml.group(1))
                if match:
                    lines.append("        public static %sint %s=%s;" % (match.group(1) or "", name, match.group(2)))
            if lines:
                cls = "    public static final class navigation {\n%s\n    }\n" % "\n".join(lines)
                text = text[:text.rindex("}")] + cls + "}\n"
                open(path, "w", encoding="utf-8").write(text)


def add_android_lstar(gen):
    """android:lStar (API 31) is left out of the library styleables for aapt 1, but androidx.core's
    ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar. It gets the
    index of the library's own lStar attribute, which stands for it on older versions."""
    for folder, _, files in os.walk(gen):
        if "R.java" not in files:
            continue
        path = os.path.join(folder, "R.java")
        text = open(path, encoding="utf-8").read()
        match = re.search(r"( *)public static (final )?int ColorStateListItem_lStar ?= ?(\w+);", text)
        if match and "ColorStateListItem_android_lStar" not in text:
            line = "%spublic static %sint ColorStateListItem_android_lStar = %s;\n" % (match.group(1), match.group(2) or "", match.group(3))
            text = text[:match.start()] + line + text[match.start():]
            open(path, "w", encoding="utf-8").write(text)


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    unpacked = os.path.join(TARGET, "aar-unpacked")
    res_work = os.path.join(TARGET, "aar-res")
    for d in (classes, test_classes, unpacked, res_work):
        os.makedirs(d, exist_ok=True)

    main_dir = os.path.join(TARGET, "aar/main")
    test_dir = os.path.join(TARGET, "aar/test")
    main_aars = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    test_aars = sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else []

    res_dirs, packages = [], set()
    for name in main_aars:
        aar = os.path.join(main_dir, name)
        unzip_classes(aar, classes, unpacked)
        res, package = library_res(aar, res_work)
        if res:
            res_dirs.append(res)
        if package:
            packages.add(package)
    for name in test_aars:
        if name not in main_aars:
            unzip_classes(os.path.join(test_dir, name), test_classes, unpacked)

    copy_sources(os.path.join(TARGET, "build-src"))
    gen = os.path.join(TARGET, "generated-sources/r")
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    packages |= module_packages()
    packages.discard(APP_PACKAGE)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST]
    app_res, navigation = stage_app_res(os.path.join(TARGET, "app-res"))
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-I", FRAMEWORK_RES, "-J", gen, "--extra-packages", ":".join(sorted(packages)), "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    add_navigation(gen, navigation)
    add_android_lstar(gen)

    config_dir = os.path.join(test_classes, "com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)
        if os.path.isdir(ASSETS):
            f.write("android_merged_assets=%s\n" % ASSETS)


if __name__ == "__main__":
    main()
