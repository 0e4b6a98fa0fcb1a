#!/usr/bin/env python3
"""Kotlin step of the Maven build (run by exec-maven-plugin before javac).

Runs the embeddable Kotlin compiler that maven-dependency-plugin copied into target/kotlinc, with the
Compose and Parcelize compiler plugins (both built for the embeddable compiler, which is why
kotlin-maven-plugin is not used). Usage: kotlinc.py main|test <project dir> <class path>.
"""
import glob
import os
import subprocess
import sys

mode, root, classpath = sys.argv[1], os.path.abspath(sys.argv[2]), sys.argv[3]
target = os.path.join(root, "target")
lib = os.path.join(target, "kotlinc/lib")
plugins = os.path.join(target, "kotlinc/plugins")

if mode == "main":
    out = os.path.join(target, "classes")
    sources = [os.path.join(target, "build-src"), os.path.join(root, "stubs"),
               os.path.join(target, "generated-sources/r")]
else:
    out = os.path.join(target, "test-classes")
    sources = [os.path.join(root, "src/test/java"), os.path.join(root, "src/test/kotlin")]
sources = [s for s in sources if os.path.isdir(s)]
if not any(f.endswith(".kt") for s in sources for _, _, files in os.walk(s) for f in files):
    sys.exit(0)

args = ["java", "-Xmx4g", "-Xss8m", "-cp", os.pathsep.join(sorted(glob.glob(os.path.join(lib, "*.jar")))),
        "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
        "-d", out, "-classpath", classpath, "-no-stdlib", "-no-reflect", "-jvm-target", "17",
        "-Xnullability-annotations=@android.annotation:warn", "-nowarn", "-Xskip-prerelease-check",
        "-module-name", "app" if mode == "main" else "app-test"]
if mode == "test":
    # Classes of an earlier test compile sit on the class path and would win over changed sources.
    for source in sources:
        for folder, _, files in os.walk(source):
            compiled = os.path.join(out, os.path.relpath(folder, source))
            if any(f.endswith(".kt") for f in files) and os.path.isdir(compiled):
                for name in os.listdir(compiled):
                    if name.endswith(".class"):
                        os.remove(os.path.join(compiled, name))
    args.append("-Xfriend-paths=" + os.path.join(target, "classes"))
for plugin in sorted(glob.glob(os.path.join(plugins, "*.jar"))):
    args.append("-Xplugin=" + plugin)
sys.exit(subprocess.run(args + sources).returncode)
