/*
 * Prepares Android classes and resources for a plain JVM build, all in order inside main. Each AAR
 * on the listed classpath is unpacked once, its jars' classes are copied into target/classes, and
 * its res/ is rewritten. Then, unless aapt.stamp shows no input changed, the app's res/ is copied
 * and rewritten, aapt runs once over it and every library res/, and its R.java gains navigation
 * aliases. Last, each library package gets an R source filled from aapt's merged R.txt, compiled
 * into target/classes. normalize does every XML rewrite, so src/main/res itself is never edited.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build helper run by Maven (generate-sources): unpacks the AARs named in target/aar/aar-classpath.txt, extracts their
 * classes into target/classes, makes their res/ readable by Debian's aapt v1, stages the app's res/, runs aapt (R.java
 * and target/resources.ap_ for Robolectric) and compiles one R class per library package from its R.txt with the ids of
 * the merged resource table.
 * Args: basedir targetDir aapt frameworkRes
 */
public class AndroidPrep {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String aapt = args[2], frameworkRes = args[3];
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        // Trimmed so a trailing newline adds no stray entry and does not upset the stamp check;
        // the same string is later stored in aapt.stamp.
        String cp = Files.readString(target.resolve("aar/aar-classpath.txt")).trim();
        List<Path> aarDirs = new ArrayList<>();
        // Entries are split on the platform path separator; blank ones, as from an empty file, are
        // skipped.
        for (String p : cp.split(File.pathSeparator)) {
            if (p.isBlank()) continue;
            Path aar = Paths.get(p);
            // Each AAR unpacks into target/aar/<its file name minus .aar>. The directory is listed
            // even when already unpacked, since later steps read its res/, R.txt and manifest.
            Path dir = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            aarDirs.add(dir);
            // The marker is written only after unpack, class copy and normalize finish, so an
            // interrupted AAR is redone. A marked one is not re-read even if its file changed.
            if (Files.exists(dir.resolve(".done"))) continue;
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) unzipClasses(jar, classes);
            if (Files.isDirectory(dir.resolve("res"))) normalize(dir.resolve("res"), true);
            Files.writeString(dir.resolve(".done"), "");
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path stamp = target.resolve("aapt.stamp");
        // The newest timestamp among the app res tree, the manifest, this helper's own source and
        // the classpath file, so editing any of them reruns aapt.
        long newest = Math.max(newest(appRes), Math.max(Files.getLastModifiedTime(manifest).toMillis(),
                Math.max(Files.getLastModifiedTime(base.resolve("build/AndroidPrep.java")).toMillis(),
                        Files.getLastModifiedTime(target.resolve("aar/aar-classpath.txt")).toMillis())));
        // Skipped only when the stamp is newer than all those inputs and holds exactly the current
        // classpath, so a changed AAR list reruns even if every timestamp is older.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newest
                && Files.readString(stamp).equals(cp)) {
            System.out.println("AndroidPrep: resources up to date");
            return;
        }
        // stage the app res: navigation -> xml (aapt v1 knows no navigation type), forward @id refs
        Path staged = target.resolve("res-app");
        // Cleared first so files deleted from src/main/res do not linger in the staged copy.
        deleteTree(staged);
        List<String> graphs = new ArrayList<>();
        if (Files.isDirectory(appRes)) {
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path rel = appRes.relativize(f);
                    String top = rel.getName(0).toString();
                    // Matches navigation directories with or without qualifiers; e.g.
                    // navigation-land/main.xml is copied to xml-land/main.xml, and main is
                    // recorded as a graph name.
                    if (top.startsWith("navigation")) {
                        graphs.add(f.getFileName().toString().replaceAll("\\.xml$", ""));
                        top = "xml" + top.substring("navigation".length());
                    }
                    Path out = staged.resolve(top).resolve(rel.subpath(1, rel.getNameCount()));
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out);
                }
            }
            normalize(staged, false);
        }
        // -m lays R.java out in package directories, and --auto-add-overlay lets later -S
        // directories add new resources. The staged app res comes first, so under aapt's
        // left-to-right precedence it overrides libraries.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", staged.toString()));
        for (Path d : aarDirs) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
        Path out = target.resolve("aapt-out");
        // Cleared so a stale R.java left by an earlier package name cannot be picked up by the
        // search below.
        deleteTree(out);
        Files.createDirectories(out);
        // -J receives R.java, -F the packaged resource table, and --output-text-symbols writes
        // R.txt into the same out directory, which the merged-table step reads.
        cmd.addAll(List.of("-J", out.toString(), "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // app R: aapt's R.java without javadoc, plus R.navigation aliases of the staged graphs
        Path appR;
        // Takes the first R.java found anywhere under out; with -m its directory path mirrors the
        // app package, which appPackage relies on.
        try (Stream<Path> s = Files.walk(out)) { appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow(); }
        String r = Files.readString(appR).replaceAll("(?s)/\\*\\*.*?\\*/", "");
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        // Each graph name becomes an int alias of the R.xml field of the same name, so code using
        // R.navigation.main compiles against the renamed xml resource.
        for (String g : graphs) nav.append("        public static final int ").append(g).append("=xml.").append(g).append(";\n");
        nav.append("    }\n");
        r = r.substring(0, r.lastIndexOf('}')) + nav + "}\n";
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Path rOut = gen.resolve(out.relativize(appR));
        Files.createDirectories(rOut.getParent());
        Files.writeString(rOut, r);

        // merged table from aapt's R.txt
        Map<String, String> merged = new HashMap<>();   // "type name" -> value
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // R.txt lines read 'int type name value'; the limit of 4 keeps array values whole, so
            // 'int[] styleable Foo { 0x1, 0x2 }' maps 'styleable Foo' to '{ 0x1, 0x2 }'.
            String[] t = line.split(" ", 4);
            if (t.length == 4) merged.put(t[1] + " " + t[2], t[3]);
        }
        // one R class per library package, from the union of its AARs' R.txt
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path d : aarDirs) {
            Path txt = d.resolve("R.txt");
            if (!Files.exists(txt) || !Files.exists(d.resolve("AndroidManifest.xml"))) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            if (!m.find()) continue;
            Set<String> syms = byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(txt)) {
                String[] t = line.split(" ", 4);
                if (t.length >= 3) syms.add(t[1] + " " + t[2]);
            }
        }
        Path rSrc = target.resolve("lib-r-src");
        deleteTree(rSrc);
        List<File> sources = new ArrayList<>();
        int missing = 0;
        // Derived from R.java's directory below out, e.g. out/a/b/R.java gives a.b. That package's
        // R is the app R written above, so it is skipped.
        String appPackage = out.relativize(appR.getParent()).toString().replace(File.separatorChar, '.');
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            if (e.getKey().equals(appPackage)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String sym : e.getValue()) {
                String value = merged.get(sym);
                String[] tn = sym.split(" ");
                // When a styleable entry containing _android_ is absent, the name with that part
                // reduced to one underscore is tried, e.g. Foo_android_text as Foo_text.
                if (value == null && tn[0].equals("styleable") && tn[1].contains("_android_")) {
                    value = merged.get("styleable " + tn[1].replace("_android_", "_"));
                }
                if (value == null) { missing++; continue; }
                // Array values start with {, so '{ 0x1, 0x2 }' is emitted as new int[]{ 0x1, 0x2 }
                // in an int[] field.
                boolean array = value.startsWith("{");
                types.computeIfAbsent(tn[0], k -> new StringBuilder()).append("    public static ")
                        .append(array ? "int[] " : "int ").append(tn[1]).append(" = ")
                        .append(array ? "new int[]" + value : value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path f = rSrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src);
            sources.add(f.toFile());
        }
        System.out.println("AndroidPrep: " + missing + " library R.txt symbols have no resource; left out");
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Compiled straight into target/classes beside the extracted library classes;
            // -implicit:none keeps javac from writing class files for sources it only looks up.
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-implicit:none"), null,
                    fm.getJavaFileObjectsFromFiles(sources)).call();
            if (!ok) throw new IllegalStateException("library R classes failed to compile");
        }
        // Written only after aapt and javac both succeed. Any earlier exception leaves an older
        // stamp in place, so the same changes still count as new on the next run.
        Files.writeString(stamp, cp);
        System.out.println("AndroidPrep: aapt done, " + sources.size() + " library R classes");
    }

    /**
     * Largest last-modified time of the directory and everything below it, or 0 when it is absent,
     * so a missing res tree leaves the other inputs to decide.
     */
    static long newest(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return 0;
        try (Stream<Path> s = Files.walk(dir)) {
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Skips directories, module-info.class and META-INF/versions/ entries, so a multi-release jar
     * contributes only its base classes. Other resources are copied too, and later jars overwrite
     * earlier copies.
     */
    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                Path out = classes.resolve(n).normalize();
                if (!out.startsWith(classes)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse natural order puts each child path before its parent, so files are deleted before
     * their directories; a missing dir is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    static final Pattern API_DIR = Pattern.compile(".*-v(\\d+)(-.*)?$");
    /**
     * An android-namespace attr declared with format before name, such as <attr format="color"
     * name="android:textColor"/>, loses its format attribute.
     */
    static final Pattern ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>");
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr[^>]*name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

    /** Makes a res/ tree readable by aapt v1 with the API-29 framework (see BUILD-RECIPE.md). */
    static void normalize(Path res, boolean library) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher m = API_DIR.matcher(d.getFileName().toString());
            // Directories for API levels above 29 are deleted outright, e.g. values-v31 goes while
            // values-v29 and plain values stay.
            if (m.matches() && Integer.parseInt(m.group(1)) > 29) { deleteTree(d); continue; }
            boolean values = d.getFileName().toString().startsWith("values");
            boolean color = d.getFileName().toString().startsWith("color");
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                String x = Files.readString(f), y = x;
                if (values) {
                    y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                    y = y.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
                    y = ATTR_FORMAT.matcher(y).replaceAll("<attr name=\"$1\"/>");
                    // A percentage dimen becomes a fraction item, e.g. <dimen name="w">50%</dimen>
                    // gives <item name="w" type="dimen" format="fraction">50%</item>.
                    y = y.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    // Macros defined in this file are removed. Each @macro/name used as element
                    // text or as a whole quoted attribute value is replaced by the trimmed text;
                    // macros from other files are not seen.
                    Map<String, String> macros = new HashMap<>();
                    Matcher mm = MACRO.matcher(y);
                    while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
                    if (!macros.isEmpty()) {
                        y = MACRO.matcher(y).replaceAll("");
                        for (Map.Entry<String, String> e : macros.entrySet())
                            y = y.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
                    }
                    StringBuilder sb = new StringBuilder();
                    Matcher sm = STYLEABLE.matcher(y);
                    // Inside each declare-styleable, every android:lStar attr and every repeat of
                    // a name already seen in that block is dropped; the first occurrence stays.
                    while (sm.find()) {
                        String block = sm.group();
                        Set<String> seen = new HashSet<>();
                        StringBuilder b = new StringBuilder();
                        Matcher am = STYLEABLE_ATTR.matcher(block);
                        while (am.find()) {
                            String name = am.group(1);
                            am.appendReplacement(b, Matcher.quoteReplacement(
                                    name.equals("android:lStar") || !seen.add(name) ? "" : am.group()));
                        }
                        am.appendTail(b);
                        sm.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
                    }
                    sm.appendTail(sb);
                    y = sb.toString();
                } else {
                    y = y.replace("\"@id/", "\"@+id/");
                    // Only library color files: android:lStar becomes app:lStar, and the res-auto
                    // namespace goes on the first <selector tag when no app prefix is declared.
                    if (library && color && y.contains("android:lStar=")) {
                        y = y.replace("android:lStar=", "app:lStar=");
                        if (!y.contains("xmlns:app=")) y = y.replaceFirst("<selector", "<selector xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
                    }
                    if (!library) y = y.replace("@navigation/", "@xml/");
                }
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }
}
