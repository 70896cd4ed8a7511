#!/usr/bin/env python3
"""Compiles the first commit's files whatever build-sources.txt says, and reports the errors.

  python3 tools/compile_all.py                 every file of src/main/java, with stubs/ and R: each failing
                                               file with its first error, and the whole log
  python3 tools/compile_all.py --readme        the same, and rewrites README.md's list of the files out
  python3 tools/compile_all.py --fit FILE...   from the files named (or listed in @list files), the largest
                                               set that compiles, found by dropping failing files until none
                                               fails; prints it, for build-sources.txt
Run `mvn -q compile` once before, so that R, the AAR classes and the class path are there.
"""
import glob, os, re, shutil, subprocess, sys, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
OUT = os.path.join(ROOT, os.environ.get("COMPILE_ALL_OUT", "target/compile-all"))
M2 = os.path.expanduser("~/.m2/repository")


def classpath():
    os.makedirs(OUT, exist_ok=True)
    f = os.path.join(OUT, "cp.txt")
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + f,
                    "-Dmdep.includeScope=test"], cwd=ROOT, check=True, stdout=subprocess.DEVNULL)
    return open(f).read().strip() + ":" + os.path.join(ROOT, "target/classes")


def kotlin_version():
    return re.search(r"<kotlin.version>(.*?)<", open(os.path.join(ROOT, "pom.xml")).read()).group(1)


def kotlinc_cp():
    v = kotlin_version()
    names = ["kotlin-compiler-embeddable/%s/*.jar" % v, "kotlin-stdlib/%s/kotlin-stdlib-%s.jar" % (v, v),
             "kotlin-script-runtime/%s/*.jar" % v, "kotlin-daemon-embeddable/%s/*.jar" % v,
             "kotlin-reflect/1.6.10/*.jar"]
    jars = [j for n in names for j in glob.glob(os.path.join(M2, "org/jetbrains/kotlin", n))]
    jars += glob.glob(os.path.join(M2, "org/jetbrains/intellij/deps/trove4j/*/*.jar"))
    jars += glob.glob(os.path.join(M2, "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/*.jar"))
    jars += glob.glob(os.path.join(M2, "org/jetbrains/annotations/13.0/*.jar"))
    return ":".join(jars)


def stage(files, where):
    shutil.rmtree(where, ignore_errors=True)
    for f in files:
        d = os.path.join(where, os.path.dirname(f))
        os.makedirs(d, exist_ok=True)
        shutil.copy(os.path.join(SRC, f), d)


def err_files(text, staged):
    """relative file -> error lines (a javac error with the symbol that it names)"""
    errs = collections.defaultdict(list)
    last = None
    for line in text.splitlines():
        m = re.search(r"(?:file://)?([^:\s]+\.(?:java|kt)):(\d+)", line)
        if m and ("error" in line.lower()):
            p = os.path.join(ROOT, m.group(1))
            rel = os.path.relpath(p, staged) if p.startswith(staged) else os.path.relpath(p, ROOT)
            errs[rel].append(line.strip())
            last = errs[rel]
        elif last is not None and line.strip().startswith("symbol:"):
            last[-1] += " (" + " ".join(line.split()) + ")"
            last = None
    return errs


def compile_set(files, cp, log=None):
    staged = os.path.join(OUT, "src")
    stage(files, staged)
    roots = [staged, os.path.join(ROOT, "stubs"), os.path.join(ROOT, "target/generated-sources/r")]
    kdir, jdir = os.path.join(OUT, "kotlin"), os.path.join(OUT, "java")
    shutil.rmtree(kdir, ignore_errors=True); shutil.rmtree(jdir, ignore_errors=True)
    os.makedirs(kdir); os.makedirs(jdir)
    errors = {}
    kt = [f for f in files if f.endswith(".kt")] + glob.glob(os.path.join(ROOT, "stubs/**/*.kt"), recursive=True)
    while kt:
        r = subprocess.run(["java", "-Xmx2g", "-cp", kotlinc_cp(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                            "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "17", "-cp", cp, "-d", kdir]
                           + [r for r in roots if os.path.isdir(r)], capture_output=True, text=True)
        kerr = err_files(r.stdout + r.stderr, staged)
        errors.update(kerr)
        if log:
            log.write(r.stdout + r.stderr)
        # one failing Kotlin file stops all Kotlin output: drop the failing ones and compile the rest again,
        # so that the Java files see the Kotlin classes that do compile
        failing = [f for f in kerr if f.endswith(".kt") and os.path.exists(os.path.join(staged, f))]
        if r.returncode == 0 or not failing:
            break
        for f in failing:
            os.remove(os.path.join(staged, f))
    java = [os.path.join(staged, f) for f in files if f.endswith(".java")]
    java += glob.glob(os.path.join(ROOT, "stubs/**/*.java"), recursive=True)
    java += glob.glob(os.path.join(ROOT, "target/generated-sources/r/**/*.java"), recursive=True)
    lombok = glob.glob(os.path.join(M2, "org/projectlombok/lombok/1.18.48/lombok-1.18.48.jar"))
    argfile = os.path.join(OUT, "javac.args")
    open(argfile, "w").write("\n".join(java))
    r = subprocess.run(["javac", "-J-Xmx2g", "--release", "17", "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000",
                        "-processorpath", ":".join(lombok), "-cp", kdir + ":" + cp, "-sourcepath", "",
                        "-d", jdir, "@" + argfile], capture_output=True, text=True)
    for k, v in err_files(r.stdout + r.stderr, staged).items():
        errors.setdefault(k, []).extend(v)
    if log:
        log.write(r.stdout + r.stderr)
    return errors


def expand(args):
    out = []
    for a in args:
        if a.startswith("@"):
            for l in open(a[1:]):
                if l.strip() and not l.startswith("#"):
                    out += re.sub(r"^\[cycle of \d+\]", "", l).split()
        else:
            out.append(a)
    return out


def main():
    cp = classpath()
    if len(sys.argv) > 1 and sys.argv[1] == "--fit":
        files = sorted(set(expand(sys.argv[2:])))
        while True:
            errors = compile_set(files, cp)
            bad = {f for f in errors if f in files}
            stub_errs = {f for f in errors if f not in files}
            for f in stub_errs:
                print("\n".join(errors[f][:5]), file=sys.stderr)
            print("%d compile, %d fail" % (len(files) - len(bad), len(bad)), file=sys.stderr)
            if not bad:
                break
            files = [f for f in files if f not in bad]
        print("\n".join(files))
        return
    files = sorted(os.path.relpath(p, SRC) for p in glob.glob(SRC + "/**/*.*", recursive=True))
    with open(os.path.join(OUT, "compile-all.log"), "w") as log:
        errors = compile_set(files, cp, log)
    first = {f: errors[f][0].split(": error: ", 1)[-1].split(" error: ", 1)[-1] for f in errors}
    for f in sorted(first):
        print("%s: %s" % (f, first[f]))
    print("%d of %d files have errors; all of them are in %s/compile-all.log" % (
        len(errors), len(files), os.path.relpath(OUT, ROOT)))
    if "--readme" in sys.argv:
        listed = set(expand(["@" + os.path.join(ROOT, "build-sources.txt")]))
        out = ["- %s: %s" % (f, first.get(f, "compiles only beside files that are still out").replace("|", "/"))
               for f in files if f not in listed]
        readme = os.path.join(ROOT, "README.md")
        text = open(readme).read()
        a, b = text.index("<!-- out:begin -->"), text.index("<!-- out:end -->")
        text = text[:a] + "<!-- out:begin -->\n%d files, each with the first error that keeps it out:\n\n%s\n" % (
            len(out), "\n".join(out)) + text[b:]
        open(readme, "w").write(text)


if __name__ == "__main__":
    main()
