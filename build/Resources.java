/*
 * Prepares compile and test inputs in one pass: sources linked by package, library class files in
 * the class output folders, aapt's R.java files and resource package, and the Robolectric config
 * pointing at them. main sets root and target first, since every helper resolves paths against
 * them. The aapt command is built only after the AAR loop has gathered resource folders and R
 * packages in sorted order.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before compiling: stages the main version's sources
 * by package, unpacks the AARs that copy-dependencies put in target/aars, links the resources with
 * Debian's aapt into R.java and target/resources.ap_, and writes Robolectric's test_config.
 * Usage: java build/Resources.java <project dir> <framework-res.apk>
 */
public class Resources {
    static final String APP_PACKAGE = "com.melvatec.minecraft.Squidskins";
    /** Support library names that spectrum 0.7.1 was built against, with their androidx names. */
    static final String[][] JETIFY = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v7/app/", "androidx/appcompat/app/"},
        {"android/support/v7/preference/", "androidx/preference/"},
    };

    /**
     * Absolute paths set by main; until then they are null.
     */
    static Path root, target;

    public static void main(String[] args) throws Exception {
        root = Paths.get(args[0]).toAbsolutePath();
        target = root.resolve("target");
        stageSources();
        Path aarDir = target.resolve("aars");
        List<Path> aars;
        try (Stream<Path> s = Files.walk(aarDir)) {
            // Sorted so the -S order, and which duplicate class file survives, are the same on
            // every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> resDirs = new ArrayList<>();
        List<String> rPackages = new ArrayList<>();
        for (Path aar : aars) {
            String rel = aarDir.relativize(aar).toString();
            // An AAR under an androidx/test/ folder counts as a test library: its classes go to
            // test-classes and its resources are not linked.
            boolean test = rel.startsWith("androidx/test/");
            String name = aar.getFileName().toString().replace(".aar", "");
            Path out = target.resolve("aar").resolve(name);
            unzip(aar, out);
            Path classesJar = out.resolve("classes.jar");
            Path classesDir = target.resolve(test ? "test-classes" : "classes");
            boolean jetify = name.startsWith("spectrum-");
            // Every AAR needs an AndroidManifest.xml, or Files.readString throws and the build
            // stops.
            String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
            boolean usesR = false;
            if (Files.exists(classesJar)) {
                // E.g. androidx.core gives androidx/core/R, which also matches nested classes such
                // as androidx/core/R$string.
                String rRef = pkg.replace('.', '/') + "/R";
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(classesJar))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        // Keeps .kotlin_module files, which the Kotlin compiler reads for a
                        // library's top-level declarations, and drops the rest of META-INF.
                        if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                        byte[] data = zin.readAllBytes();
                        if (e.getName().endsWith(".class")) {
                            if (jetify) data = jetify(data);
                            // ISO-8859-1 maps each byte to one char, so ASCII names in the
                            // constant pool match byte for byte.
                            if (new String(data, StandardCharsets.ISO_8859_1).contains(rRef)) usesR = true;
                        }
                        Path f = classesDir.resolve(e.getName());
                        Files.createDirectories(f.getParent());
                        Files.write(f, data);
                    }
                }
            }
            Path res = out.resolve("res");
            if (!test && Files.isDirectory(res) && hasFiles(res)) {
                Path patched = target.resolve("aar-res").resolve(name);
                patchRes(res, patched);
                resDirs.add(patched.toString());
                // Only libraries that have resources and whose classes reference their own R get
                // an R in their package; a package coming from two AARs is listed once.
                if (usesR && !rPackages.contains(pkg)) rPackages.add(pkg);
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared so R.java files of packages no longer linked do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources; the app's res is listed first and so wins on a clash.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", root.resolve("src/main/AndroidManifest.xml").toString(),
            "-S", root.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(List.of("-A", root.resolve("src/main/assets").toString(), "-I", args[1],
            "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // aapt also writes R.java with the same ids into each listed package, e.g.
        // androidx.appcompat:androidx.core.
        if (!rPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", rPackages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before the test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric reads this file from the test classpath.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_merged_assets=" + root.resolve("src/main/assets") + "\n"
            + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Links each main source into target/main-src under its package's folders: the files sit in a
     * folder named SquidSkins while their package is Squidskins, and the other version (ui/) stays
     * out of the build.
     */
    static void stageSources() throws IOException {
        Path src = root.resolve("src/main/java");
        Path staged = target.resolve("main-src");
        // Cleared so links to deleted or moved sources do not linger.
        deleteTree(staged);
        // MULTILINE lets ^ match at any line start; the first package line wins, and a file
        // without one is linked at the top of main-src.
        Pattern pkg = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java"))
                .filter(f -> !src.relativize(f).toString().startsWith("com/melvatec/minecraft/SquidSkins/ui/"))
                .collect(Collectors.toList());
        }
        for (Path f : files) {
            Matcher m = pkg.matcher(Files.readString(f));
            String dir = m.find() ? m.group(1).replace('.', '/') : "";
            Path link = staged.resolve(dir).resolve(f.getFileName());
            Files.createDirectories(link.getParent());
            // Links hold absolute paths, so edits show without restaging; two files with one name
            // and package make this throw FileAlreadyExistsException.
            Files.createSymbolicLink(link, f);
        }
    }

    /** Copies a library's res, rewriting the aapt2-only forms that aapt v1 rejects. */
    static void patchRes(Path res, Path out) throws IOException {
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
            String x = Files.readString(f);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // E.g. an id element named a becomes an item of type id named a; the next two drop
                // format from an attr whose name starts with android:, whichever of the two
                // attributes comes first.
                x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Turns each "@id/x reference into "@+id/x, which creates x if no values file
                // declares it.
                x = x.replace("\"@id/", "\"@+id/");
            }
            Files.writeString(o, x);
        }
    }

    /** Renames support-library classes in a class file's constant pool to their androidx names. */
    static byte[] jetify(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the class file's own modified UTF-8 with a u2 length. A
                // renamed string, e.g. Landroid/support/v4/app/Fragment; to
                // Landroidx/fragment/app/Fragment;, gets its new length while pool indexes stay
                // put.
                case 1:
                    String s = in.readUTF();
                    for (String[] j : JETIFY) s = s.replace(j[0], j[1]);
                    out.writeUTF(s);
                    break;
                // Class, String, MethodType, Module and Package each hold one u2 index.
                case 7: case 8: case 16: case 19: case 20:
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15:
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                // Long and Double take two pool slots, hence i++.
                case 5: case 6:
                    out.writeLong(in.readLong());
                    i++;
                    break;
                default:
                    out.writeInt(in.readInt());
            }
        }
        // Everything after the pool refers to it by index, so it is copied unchanged.
        in.transferTo(out);
        return bytes.toByteArray();
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        // Cleared so files left by an earlier unpack of the same name do not remain.
        deleteTree(out);
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path f = out.resolve(e.getName());
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes children before their folder; walk does not follow links, so
            // staged source links are removed, not their targets.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
