/*
 * Unpacks the main and test AARs and passes their resources to aapt, so a JDK-only Maven build can
 * compile against Android libraries. main does the whole job in order: it clears aar-res, then
 * walks the main AARs by file name. For each one it copies class files, extracts res into a
 * per-AAR folder, removes attrs an earlier AAR already defined, and records the library package.
 * Test AARs add only classes. One aapt package call then links every resource folder, and a
 * non-zero exit fails the build. The attr set is shared across all AARs, so the processing order
 * decides which definition survives.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build helper (JDK only), run by exec-maven-plugin in generate-sources.
 * Maven puts no AAR on a class path, so this unpacks the AARs that copy-dependencies left in
 * target/aars/{main,test}: their classes.jar and libs/*.jar go into target/classes (test ones into
 * target/test-classes), their res/ folders are gathered, and aapt links them with src/main/res into
 * target/resources.ap_ and generates R under target/generated-sources/r.
 * Args: targetDir manifest resDir framework-res.apk
 */
public class AarTool {
    /**
     * Captures the first package="..." value in the manifest text. A manifest without that
     * attribute gives no match, and libraryPackage then returns null.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * Expects exactly the four arguments in the order targetDir, manifest, resDir,
     * framework-res.apk. Fewer than four throws ArrayIndexOutOfBoundsException before any work is
     * done.
     */
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        String manifest = args[1];
        String appRes = args[2];
        String frameworkRes = args[3];
        // aar-res is rebuilt from scratch on every run, so resource folders of AARs that are no
        // longer copied do not reach aapt.
        Path resRoot = target.resolve("aar-res");
        deleteTree(resRoot);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Shared by every main AAR. The first AAR in name order that defines an attr keeps that
        // definition.
        Set<String> attrs = new HashSet<>();
        // The list is sorted, so which AAR keeps a repeated attr is the same on every run.
        for (File aar : sorted(target.resolve("aars/main").toFile())) {
            // The file name without .aar names the resource folder. For example, lib-1.0.aar
            // extracts to aar-res/lib-1.0.
            String name = aar.getName().replaceAll("\\.aar$", "");
            unpackClasses(aar, target.resolve("classes"), name.startsWith("androidx."));
            Path res = resRoot.resolve(name);
            // Only AARs that actually held res/ files get an -S folder and an attr pass.
            if (unpackRes(aar, res)) {
                dropRepeatedAttrs(res, attrs);
                resDirs.add(res.toString());
            }
            // Checked separately from res, so an AAR with a non-empty R.txt still adds its package
            // even when no res entries were found.
            String pkg = libraryPackage(aar);
            if (pkg != null) {
                packages.add(pkg);
            }
        }
        // Test AARs contribute classes only: no resources and no extra R packages.
        for (File aar : sorted(target.resolve("aars/test").toFile())) {
            unpackClasses(aar, target.resolve("test-classes"), aar.getName().startsWith("androidx."));
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates package folders for R.java and --auto-add-overlay accepts resources that
        // exist only in later -S folders. App res comes first, and aapt gives the first matching
        // -S folder precedence, so app resources override library ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", manifest, "-I", frameworkRes, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", appRes));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // Joined with colons so aapt also writes an R class for each library package. For example,
        // packages a.b and c.d give "a.b:c.d".
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's messages to the Maven console, so the build only has to check the
        // exit code.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Returns an empty list when the folder is missing, because listFiles then gives null.
     * sort(null) uses File's natural order, which is path order.
     */
    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".aar"));
        List<File> list = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        list.sort(null);
        return list;
    }

    /** classes.jar and libs/*.jar of one AAR into dir; androidx AARs give only androidx/** classes. */
    private static void unpackClasses(File aar, Path dir, boolean androidxOnly) throws IOException {
        // Reads each nested jar as a stream straight from the AAR, with no temporary files. Class
        // files with the same path from a later AAR overwrite earlier ones because of
        // REPLACE_EXISTING.
        try (ZipFile zip = new ZipFile(aar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                // Only jars directly under libs/ qualify: libs/a.jar matches, while libs/x/a.jar
                // does not.
                if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar")) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String n = c.getName();
                            if (c.isDirectory() || !n.endsWith(".class") || n.endsWith("module-info.class")
                                    || (androidxOnly && !n.startsWith("androidx/"))) {
                                continue;
                            }
                            Path out = dir.resolve(n);
                            Files.createDirectories(out.getParent());
                            // Copies only the current nested entry, since ZipInputStream reports
                            // end of stream at the entry boundary.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cutting off the four characters of "res/" maps res/values/values.xml to values/values.xml
     * under the AAR's folder. Returns true once at least one file has been copied.
     */
    private static boolean unpackRes(File aar, Path res) throws IOException {
        boolean any = false;
        try (ZipFile zip = new ZipFile(aar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (!e.isDirectory() && e.getName().startsWith("res/")) {
                    Path out = res.resolve(e.getName().substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                    any = true;
                }
            }
        }
        return any;
    }

    /** The package of an AAR whose R.txt is not empty, else null. */
    private static String libraryPackage(File aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry r = zip.getEntry("R.txt");
            ZipEntry m = zip.getEntry("AndroidManifest.xml");
            if (r == null || r.getSize() == 0 || m == null) {
                return null;
            }
            Matcher matcher = PACKAGE.matcher(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
            return matcher.find() ? matcher.group(1) : null;
        }
    }

    /**
     * aapt 1 refuses an attr defined twice (support-compat 28 and androidx core share several):
     * the first definition stays, a later top-level one is dropped and a later one inside a
     * declare-styleable becomes a plain reference.
     */
    private static void dropRepeatedAttrs(Path res, Set<String> seen) throws Exception {
        // Only values* folders, such as values and values-v21, are scanned for attr definitions.
        // They are sorted so plain values is seen before qualified folders.
        File[] dirs = res.toFile().listFiles((d, n) -> n.startsWith("values"));
        if (dirs == null) {
            return;
        }
        Arrays.sort(dirs);
        for (File dir : dirs) {
            File[] xmls = dir.listFiles((d, n) -> n.endsWith(".xml"));
            Arrays.sort(xmls);
            for (File xml : xmls) {
                // Only direct children of the root element are examined. Attrs nested deeper,
                // apart from those in declare-styleable, are not checked.
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
                boolean changed = false;
                for (Node n : children(doc.getDocumentElement())) {
                    // The cast holds because children returns element nodes only.
                    Element e = (Element) n;
                    if (e.getTagName().equals("attr")) {
                        // Set.add returns false for a name already seen, so the whole repeated
                        // top-level attr is removed.
                        if (!seen.add(e.getAttribute("name"))) {
                            e.getParentNode().removeChild(e);
                            changed = true;
                        }
                    } else if (e.getTagName().equals("declare-styleable")) {
                        for (Node c : children(e)) {
                            Element a = (Element) c;
                            String name = a.getAttribute("name");
                            // A bare <attr name="x"/> inside a styleable only refers to an attr.
                            // It neither counts as a definition nor adds the name to seen.
                            boolean defines = a.hasAttribute("format") || !children(a).isEmpty();
                            // android: attrs belong to the framework and are never treated as
                            // defined here.
                            if (!a.getTagName().equals("attr") || name.startsWith("android:") || !defines) {
                                continue;
                            }
                            // Keeps the attr in the styleable but strips its definition. For
                            // example, an earlier <attr name="x" format="color"/> followed by this
                            // <attr name="x" format="color"/> leaves <attr name="x"/>.
                            if (!seen.add(name)) {
                                a.removeAttribute("format");
                                while (a.getFirstChild() != null) {
                                    a.removeChild(a.getFirstChild());
                                }
                                changed = true;
                            }
                        }
                    }
                }
                // Unchanged files are never rewritten.
                if (changed) {
                    javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
                    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                    t.transform(new DOMSource(doc), new StreamResult(xml));
                }
            }
        }
    }

    /**
     * Copies the element children into a list, because getChildNodes is live. Removing nodes while
     * looping over it directly would skip siblings.
     */
    private static List<Node> children(Element parent) {
        List<Node> list = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                list.add(nodes.item(i));
            }
        }
        return list;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (var walk = Files.walk(dir)) {
                // Reverse path order places children before their parent, since a parent path
                // sorts before its descendants. Every folder is therefore empty when its turn
                // comes. Failed deletes are ignored.
                walk.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
            }
        }
    }
}
