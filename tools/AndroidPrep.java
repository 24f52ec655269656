// Run by exec-maven-plugin at generate-sources (java tools/AndroidPrep.java), from the project folder.
// 1. unzips every AAR listed in target/aars.txt to target/aar/NN-name/, and its classes.jar (+ libs/*.jar)
//    into target/classes, so javac, kotlinc and surefire all see the AAR classes;
//    Classes built against the old support library get their android/support names mapped to AndroidX
//    (Jetifier's map, in jetifier-core's default.generated.config);
// 2. rewrites the few aapt2-only constructs in AAR resources that Debian's aapt (v1) rejects;
// 3. runs aapt: R.java for com.example.app, R.txt, and the compiled resources target/resources.ap_;
// 4. writes an R class for each AAR package, holding the symbols of that AAR's R.txt with the app's ids;
// 5. writes target/test-classes/com/android/tools/test_config.properties for Robolectric;
// 6. copies src/main/java, less the files named in not-built.txt, and each library stand-in folder of stubs/
//    (all but stubs/mall-server) into target/built-src, the one source folder kotlinc and javac compile;
//    and src/test/java, less the tests named there (as src/test/java/...), into target/built-test-src.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  static final Path T = Path.of("target").toAbsolutePath();

  public static void main(String[] args) throws Exception {
    String framework = args[0];            // -I for aapt: android-all 14's resources.arsc + manifest
    Path manifest = Path.of("src/main/AndroidManifest.xml").toAbsolutePath();
    String appPackage = attr(Files.readString(manifest), "package");
    String aarList = Files.readString(T.resolve("aars.txt")).trim();

    // 1 + 2: unzip AARs once per change of the AAR list
    Path aarDir = T.resolve("aar"), stamp = aarDir.resolve("aars.txt");
    boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(aarList)
        || !Files.isDirectory(T.resolve("classes"));
    if (fresh) {
      deleteTree(aarDir);
      deleteTree(T.resolve("classes"));          // no stale AAR classes after a dependency change
      Files.createDirectories(aarDir);
      int i = 0;
      for (String f : aarList.split(File.pathSeparator)) {
        if (f.isEmpty()) continue;
        String name = Path.of(f).getFileName().toString().replaceFirst("\\.aar$", "");
        Path d = aarDir.resolve(String.format("%02d-%s", ++i, name));
        unzip(Path.of(f), d);
        if (Files.exists(d.resolve("classes.jar"))) unzip(d.resolve("classes.jar"), T.resolve("classes"));
        if (Files.isDirectory(d.resolve("libs")))
          try (Stream<Path> s = Files.list(d.resolve("libs"))) {
            for (Path j : s.filter(p -> p.toString().endsWith(".jar")).toList()) unzip(j, T.resolve("classes"));
          }
      }
      fixResources(aarDir);
      jetify(T.resolve("classes"), Path.of(args[1]));
      Files.writeString(stamp, aarList);
    }
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(Files::isDirectory).sorted().toList(); }

    // 3: aapt. The first -S wins; AARs follow in Maven's dependency order.
    Path gen = T.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", T.resolve("resources.ap_").toString(), "--output-text-symbols", T.toString(),
        // R classes the code names in other packages of its own (a module's R, the sandbox SDK's R)
        "--extra-packages", "com.elnetro.norronia.architecture:com.securesandbox",
        "-S", Path.of("src/main/res").toAbsolutePath().toString()));
    for (Path d : aars) if (Files.isDirectory(d.resolve("res"))) { cmd.add("-S"); cmd.add(d.resolve("res").toString()); }
    Path assets = Path.of("src/main/assets").toAbsolutePath();
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // 4: one R per AAR package (what AGP does from the AARs' R.txt), values from the app's R.txt
    Map<String, String> appSymbols = new LinkedHashMap<>();
    for (String line : Files.readAllLines(T.resolve("R.txt"))) {
      String[] w = line.split(" ", 4);
      if (w.length == 4) appSymbols.put(w[1] + " " + w[2], line);
    }
    Map<String, Set<String>> wanted = new TreeMap<>();      // package -> "type name" keys of its R.txt
    for (Path d : aars) {
      Path rtxt = d.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      String pkg = attr(Files.readString(d.resolve("AndroidManifest.xml")), "package");
      if (pkg.equals(appPackage)) continue;
      Set<String> keys = wanted.computeIfAbsent(pkg, k -> new HashSet<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] w = line.split(" ", 4);
        if (w.length == 4) keys.add(w[1] + " " + w[2]);
      }
    }
    for (var e : wanted.entrySet()) {
      Map<String, StringBuilder> byType = new TreeMap<>();
      appSymbols.forEach((key, line) -> {
        if (!e.getValue().contains(key)) return;
        String[] a = line.split(" ", 4);             // int[] styleable Name { 0x7f.., .. } | int attr name 0x7f..
        byType.computeIfAbsent(a[1], k -> new StringBuilder())
            .append("    public static final ").append(a[0]).append(' ').append(a[2]).append(" = ").append(a[3]).append(";\n");
      });
      StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
      byType.forEach((type, fields) ->
          sb.append("  public static final class ").append(type).append(" {\n").append(fields).append("  }\n"));
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, sb.append("}\n").toString());
    }

    // 6: the sources that are built
    copySources();

    // 5: Robolectric reads this from the test class path (binary resources mode)
    Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, String.join("\n",
        "android_merged_manifest=" + manifest,
        "android_merged_resources=" + Path.of("src/main/res").toAbsolutePath(),
        "android_merged_assets=" + assets,
        "android_resource_apk=" + T.resolve("resources.ap_"),
        "android_custom_package=" + appPackage, ""));
  }

  // What Jetifier does for Gradle: rename android/support/... classes that no library defines to their
  // AndroidX names, in the constant pool of each class file (only CONSTANT_Utf8 entries change).
  static void jetify(Path classes, Path config) throws IOException {
    String c = Files.readString(config);
    int from = c.indexOf("\"types\"", c.indexOf("\"map\": {"));
    Map<String, String> map = new HashMap<>();
    Matcher m = Pattern.compile("\"([^\"]+)\": \"([^\"]+)\"").matcher(c.substring(from, c.indexOf('}', from)));
    while (m.find()) map.put(m.group(1), m.group(2));
    Pattern ref = Pattern.compile("android/(support|arch)/[\\w/]+");   // stops at '$' and ';'
    List<Path> files;
    try (Stream<Path> s = Files.walk(classes)) { files = s.filter(p -> p.toString().endsWith(".class")).toList(); }
    int changed = 0;
    for (Path f : files) {
      byte[] b = Files.readAllBytes(f);
      String all = new String(b, "ISO-8859-1");
      if (!all.contains("android/support/") && !all.contains("android/arch/")) continue;
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.write(in.readNBytes(8));                 // magic, minor, major
      int count = in.readUnsignedShort();
      out.writeShort(count);
      boolean dirty = false;
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        out.writeByte(tag);
        if (tag == 1) {                            // CONSTANT_Utf8: class names, descriptors, signatures
          String s = new String(in.readNBytes(in.readUnsignedShort()), "ISO-8859-1");
          String r = ref.matcher(s).replaceAll(x -> {
            String to = map.get(x.group());
            return to != null && !Files.exists(classes.resolve(x.group() + ".class")) ? to : x.group();
          });
          dirty |= !r.equals(s);
          out.writeShort(r.length());
          out.write(r.getBytes("ISO-8859-1"));
        } else {
          int len = switch (tag) { case 7, 8, 16, 19, 20 -> 2; case 15 -> 3; case 5, 6 -> 8; default -> 4; };
          out.write(in.readNBytes(len));
          if (tag == 5 || tag == 6) i++;           // long and double take two slots
        }
      }
      if (!dirty) continue;
      out.write(in.readAllBytes());
      Files.write(f, bytes.toByteArray());
      changed++;
    }
    System.out.println("jetified " + changed + " classes");
  }

  // aapt (v1) rejects these aapt2-era forms found in current AARs
  static void fixResources(Path aarDir) throws Exception {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(aarDir)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getParent().getFileName().toString().equals("res")).toList();
    }
    Map<String, String> macros = new HashMap<>();   // <macro name="x">?attr/y</macro> (material)
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    for (Path f : xmls) {
      Matcher m = macro.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2));
    }
    Pattern macroRef = Pattern.compile("@macro/(\\w+)");
    Pattern androidAttr = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>");
    for (Path f : xmls) {
      String s = Files.readString(f), o = s;
      s = macro.matcher(s).replaceAll("");
      s = macroRef.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      s = s.replace("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");     // <id> tag
      s = s.replace("=\"@id/", "=\"@+id/");                                                   // forward id refs
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",                          // 30% dimens
                       "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      s = androidAttr.matcher(s).replaceAll(r -> Matcher.quoteReplacement(                    // format on android: attrs
          r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  static void copySources() throws IOException {
    Set<String> skip = new HashSet<>();
    for (String l : Files.readAllLines(Path.of("not-built.txt"))) {
      l = l.strip();
      if (!l.isEmpty() && !l.startsWith("#")) skip.add(l);
    }
    List<Path> stubs = new ArrayList<>();
    if (Files.isDirectory(Path.of("stubs")))
      try (Stream<Path> s = Files.list(Path.of("stubs"))) {
        stubs.addAll(s.filter(d -> Files.isDirectory(d) && !d.getFileName().toString().equals("mall-server")).sorted().toList());
      }
    // main sources: entries relative to src/main/java; tests: entries that start with src/test/java/
    copySources(T.resolve("built-src"), Path.of("src/main/java"), "", skip, stubs);
    copySources(T.resolve("built-test-src"), Path.of("src/test/java"), "src/test/java/", skip, List.of());
  }

  static void copySources(Path out, Path src, String prefix, Set<String> skip, List<Path> more) throws IOException {
    Map<Path, Path> files = new TreeMap<>();               // relative path in out -> source file
    List<Path> roots = new ArrayList<>(List.of(src));
    roots.addAll(more);
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : s.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt")).toList()) {
          Path rel = root.relativize(f);
          if (root == src && skip.contains(prefix + rel)) continue;
          if (files.put(rel, f) != null) throw new IllegalStateException("two sources for " + rel);
        }
      }
    }
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).toList())
          if (Files.isRegularFile(p) ? !files.containsKey(out.relativize(p)) : isEmptyDir(p)) Files.delete(p);
      }
    for (var e : files.entrySet()) {
      Path to = out.resolve(e.getKey());
      if (Files.exists(to) && Files.getLastModifiedTime(to).equals(Files.getLastModifiedTime(e.getValue()))
          && Files.size(to) == Files.size(e.getValue())) continue;
      Files.createDirectories(to.getParent());
      Files.copy(e.getValue(), to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    if (!Files.isDirectory(d)) return false;
    try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
  }

  static String attr(String xml, String name) {
    Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]+)\"").matcher(xml);
    if (!m.find()) throw new IllegalStateException("no " + name);
    return m.group(1);
  }

  static void unzip(Path zip, Path dir) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path out = dir.resolve(e.getName()).normalize();
        if (!out.startsWith(dir) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
    }
  }
}
