/*
 * Unpacks library AARs and runs aapt so a plain Java build can compile and test an Android app.
 * Main AARs give classes to target/classes and patched res folders to aapt, while test AARs only
 * give classes to test-classes. A one-attribute stub apk is built first, because the main aapt run
 * includes it with -I. That run then writes the resource package and R sources for the app and for
 * each qualifying AAR package. A properties file pointing at these outputs is written last, and
 * any failing aapt run aborts with an exception.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: unpacks the AndroidX/Material AARs (classes into
 * target/classes, resources into target/aar), runs Debian's aapt to make R.java and the resource
 * package, and writes Robolectric's test_config.properties.
 * Usage: java AndroidPrep.java basedir target package aapt framework-res.apk
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String pkg = args[2], aapt = args[3], frameworkRes = args[4];
        Path aarDir = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Set<String> extraPackages = new TreeSet<>();
        // A missing aar-files directory yields an empty list, so a project without AARs still runs
        // aapt on its own resources.
        for (Path aar : list(target.resolve("aar-files/main"))) {
            // Each AAR gets its own folder named after the file minus the extension, e.g. foo.aar
            // unpacks to target/aar/foo.
            Path out = aarDir.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, out);
            extractJars(out, target.resolve("classes"));
            Path res = out.resolve("res");
            // Only res folders holding at least one regular file are passed to aapt; empty or
            // absent ones are skipped.
            if (Files.isDirectory(res) && hasFiles(res)) {
                rewriteIdShorthand(res);
                resDirs.add(res);
            }
            String aarPackage = manifestPackage(out.resolve("AndroidManifest.xml"));
            // Compiled classes name R classes by internal name, so package com.example gives the
            // needle com/example/R$, found in references such as R$id; only AARs whose own code
            // uses their R get an extra R class generated.
            if (aarPackage != null && classesContain(out, (aarPackage.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8))) {
                extraPackages.add(aarPackage);
            }
        }
        // Test AARs contribute classes only; their resources and packages never reach aapt.
        for (Path aar : list(target.resolve("aar-files/test"))) {
            Path out = target.resolve("aar-test").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, out);
            extractJars(out, target.resolve("test-classes"));
        }

        // attr android:lStar is used by core 1.8.0 but missing from the API-29 framework-res.apk
        Path fx = target.resolve("fx");
        Files.createDirectories(fx.resolve("res/values"));
        Files.writeString(fx.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(fx.resolve("res/values/public.xml"),
                "<resources><attr name=\"lStar\" format=\"float\"/><public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/></resources>\n");
        run(aapt, "package", "-f", "-x", "-M", fx.resolve("AndroidManifest.xml").toString(),
                "-S", fx.resolve("res").toString(), "-F", fx.resolve("fx.apk").toString());

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -m puts R.java into package folders under the -J directory, and --auto-add-overlay lets
        // resources found only in later -S folders be added instead of rejected.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The app package already gets its R.java, so it is dropped from the extras.
        extraPackages.remove(pkg);
        // The sorted set joins without duplicates, e.g. {a.b, c.d} becomes a.b:c.d; the flag is
        // left out when no AAR qualifies.
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        // The stub apk is listed before framework-res; both serve only as base packages that
        // resources may reference.
        cmd.addAll(List.of("-I", fx.resolve("fx.apk").toString(), "-I", frameworkRes,
                "-F", target.resolve("resources.ap_").toString(), "-J", rDir.toString()));
        run(cmd.toArray(new String[0]));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        StringBuilder props = new StringBuilder();
        props.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml")).append('\n');
        props.append("android_resource_apk=").append(target.resolve("resources.ap_")).append('\n');
        props.append("android_custom_package=").append(pkg).append('\n');
        // The assets key is written only when the same folder was given to aapt with -A.
        if (Files.isDirectory(assets)) props.append("android_merged_assets=").append(assets).append('\n');
        Files.writeString(config, props.toString());
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the processing order; since later copies replace earlier ones, it
            // decides which class wins when two AARs hold the same class file.
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True as soon as any regular file is found at any depth; a tree of only folders counts as
        // empty.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing folds .. segments, so an entry such as ../x resolves outside out and
                // is skipped instead of written.
                Path p = out.resolve(e.getName()).normalize();
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unpacks classes.jar and libs/*.jar of an unpacked AAR into a classes directory. */
    static void extractJars(Path aar, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Only class files outside META-INF are copied, so jar resources and manifests
                    // are not unpacked into the classes folder.
                    if (e.isDirectory() || !e.getName().endsWith(".class") || e.getName().startsWith("META-INF")) continue;
                    Path p = classes.resolve(e.getName()).normalize();
                    // Same containment rule as unzip: entries whose normalized path leaves the
                    // classes folder are skipped.
                    if (!p.startsWith(classes)) continue;
                    Files.createDirectories(p.getParent());
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt v1 rejects {@code <id name="x"/>}; write it as an item of type id. */
    static void rewriteIdShorthand(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Matches any xml whose direct parent folder starts with values, e.g.
            // res/values-v21/values.xml, but not res/layout/x.xml.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                // Example: <id name="foo" /> becomes <item name="foo" type="id"/>; id elements
                // with further attributes or a body are left unchanged, and a file is rewritten
                // only when something changed.
                String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute anywhere in the text, or null when there is none,
        // which keeps the AAR out of the extra packages.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static boolean classesContain(Path aar, byte[] needle) throws IOException {
        Path jar = aar.resolve("classes.jar");
        if (!Files.exists(jar)) return false;
        byte[] data = Files.readAllBytes(jar);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                // Reads only the current entry; the scan stops at the first class file that
                // contains the needle.
                if (indexOf(in.readAllBytes(), needle) >= 0) return true;
            }
        }
        return false;
    }

    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is drained fully before waitFor so a full pipe cannot stall the process; stderr
        // is merged in, and lines with the two entry-count messages are dropped.
        List<String> lines = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))
                .lines().filter(l -> !l.contains("entryCount") && !l.contains("entry count inconsistent")).collect(Collectors.toList());
        int rc = p.waitFor();
        lines.forEach(System.out::println);
        // A non-zero exit throws with the full command, stopping the whole build step.
        if (rc != 0) throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd));
    }
}
