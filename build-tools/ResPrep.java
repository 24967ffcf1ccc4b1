/*
 * Prepares Android resources for a build that uses aapt v1. main stores the key=value arguments in
 * the static map, unpacks the AAR archives and rewrites a copy of each library's res. It then
 * scans all res for framework references to build an optional stub apk, and only after that runs
 * aapt with the stub included. The app's R.txt from that run supplies the ids for one generated
 * R.java per library package. Each step reads files the one before wrote under work and gen, so
 * the steps must stay in this order.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build helper (run by exec-maven-plugin as `java build-tools/ResPrep.java key=value...`).
 * 1. copies the res/ of every unpacked AAR and rewrites aapt2-only syntax so aapt v1 accepts it
 *    (<id name=..> -> <item type="id">, <macro> expanded, duplicate <attr> in a styleable dropped);
 * 2. builds a tiny "framework stub" apk (package android, id 0x01) that declares the framework
 *    resources newer than Android 10 (e.g. android:lStar) with their real SDK 35 ids taken from
 *    android.R in the android-all jar, so aapt v1 can link against them;
 * 3. runs aapt v1: R.java for the app + library packages, and a resource apk (.ap_);
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 */
public class ResPrep {
  /**
   * Filled once at the start of main. A key that was not passed reads as null, and a required path
   * key such as work then fails in Paths.get.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=' only, so "res=a=b" gives key res and value a=b. An argument with no
    // '=' makes substring throw.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path aars = Paths.get(a.get("aars")), work = Paths.get(a.get("work")), gen = Paths.get(a.get("gen"));
    Path manifest = Paths.get(a.get("manifest")).toAbsolutePath(), res = Paths.get(a.get("res"));
    String aapt = a.getOrDefault("aapt", "aapt"), fw = a.get("framework"), pkg = a.get("package");
    // Both output trees are wiped first so that nothing generated by an earlier run survives.
    deleteTree(work); deleteTree(gen);
    unzipAll(a.get("aarFiles"), aars);
    if (a.containsKey("testAarFiles")) unzipAll(a.get("testAarFiles"), Paths.get(a.get("testAars")));
    Files.createDirectories(work); Files.createDirectories(gen);

    // 1. library resources
    List<Path> libs = Files.isDirectory(aars)
        ? Files.list(aars).filter(Files::isDirectory).sorted().collect(Collectors.toList()) : List.of();
    List<Path> libRes = new ArrayList<>();
    List<String> extraPkgs = new ArrayList<>();
    // Shared by all libraries, so a name defined twice keeps its last value. Expansion waits until
    // every library has been read.
    Map<String, String> macros = new HashMap<>();
    for (Path lib : libs) {
      Path r = lib.resolve("res");
      Path rtxt = lib.resolve("R.txt");
      // Only a library with a non-empty R.txt has its package recorded, and its
      // AndroidManifest.xml must then exist or readString throws.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String m = Files.readString(lib.resolve("AndroidManifest.xml"));
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
        if (pm.find() && !pm.group(1).equals(pkg)) extraPkgs.add(pm.group(1));
      }
      if (!Files.isDirectory(r) || Files.list(r).findAny().isEmpty()) continue;
      // Rewrites go to a copy under work and never to the unpacked archive.
      Path out = work.resolve("libres").resolve(lib.getFileName()).resolve("res");
      copyTree(r, out);
      libRes.add(out);
      // Every @+id/ name in the library's XML is declared once in an added values file, so
      // @+id/title used in two layouts gives one id item named title.
      Set<String> ids = new TreeSet<>();
      for (Path f : xmlFiles(out)) {
        Matcher im = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(Files.readString(f));
        while (im.find()) ids.add(im.group(1));
      }
      if (!ids.isEmpty()) {
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/resprep_ids.xml"), "<resources>\n" + ids.stream()
            .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
      }
      // Only files in directories whose name starts with values, such as values-night, are
      // rewritten.
      for (Path f : xmlFiles(out)) {
        if (!f.getParent().getFileName().toString().startsWith("values")) continue;
        String s = Files.readString(f), o = s;
        // An <id> whose name is not its only attribute is not matched by either form.
        s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Lazy DOTALL matching keeps two macros in one file apart and lets a body span lines.
        // Bodies are trimmed when stored.
        Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL).matcher(s);
        while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
        s = s.replaceAll("(?s)<macro name=\"[^\"]+\"\\s*>.*?</macro>", "");
        // aapt v1: a framework attr may not be given a format again
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        // Only android: attributes lose their format; an attribute of the library's own keeps it.
        s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        // aapt v1 accepts a fraction dimen only in the <item type="dimen"> form
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        s = dedupeStyleableAttrs(s);
        if (!s.equals(o)) Files.writeString(f, s);
      }
    }
    if (!macros.isEmpty()) {
      Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
      for (Path lr : libRes) for (Path f : xmlFiles(lr)) {
        String s = Files.readString(f);
        if (!s.contains("@macro/")) continue;
        // Up to five passes resolve macros whose values name other macros. An undefined name stays
        // as written, so such a file always runs all five passes.
        for (int pass = 0; pass < 5 && s.contains("@macro/"); pass++) {
          Matcher m = ref.matcher(s); StringBuffer sb = new StringBuffer();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          m.appendTail(sb); s = sb.toString();
        }
        Files.writeString(f, s);
      }
    }

    // 2. framework stub for resources newer than the framework-res.apk aapt links against
    List<Path> allRes = new ArrayList<>();
    if (Files.isDirectory(res)) allRes.add(res);
    allRes.addAll(libRes);
    // Built first because its apk is passed to the main run as a second -I. It is null when
    // androidAll is absent or nothing needs adding.
    Path stubApk = buildFrameworkStub(aapt, fw, a.get("androidAll"), allRes, work);

    // 3. aapt
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", fw));
    if (stubApk != null) { cmd.add("-I"); cmd.add(stubApk.toString()); }
    for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
    String assets = a.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    Path apk = work.resolve("resources.ap_").toAbsolutePath();
    // a second package name for the app's own R (the code imports it under both)
    if (a.containsKey("extraPackages")) { cmd.add("--extra-packages"); cmd.add(a.get("extraPackages")); }
    // --output-text-symbols writes the R.txt read below into work, and -J puts the app's R.java
    // under gen.
    cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    // run throws on a non-zero exit, so the R.txt below always comes from a successful run.
    run(cmd, work.resolve("aapt.log"));
    // library R classes: each library's own symbols (its R.txt) with the final ids of the app's R.txt
    // (what --extra-packages would do, minus copying every symbol of the app into each of ~30 packages)
    Map<String, String> finalIds = new HashMap<>();
    // A line such as "int[] styleable Foo { 0x7f010000, 0x7f010001 }" splits, with limit 4, into
    // type, kind, name and the whole brace list, which is stored under "styleable Foo". Each line
    // of a library's own R.txt looks up this key, so the library's values are replaced by the
    // app's.
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) finalIds.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0;
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      if (!pm.find() || pm.group(1).equals(pkg) || pm.group(1).equals(a.get("extraPackages"))) continue;
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String l : Files.readAllLines(rtxt)) {
        String[] f = l.split(" ", 4);
        if (f.length < 3) continue;
        String v = finalIds.get(f[1] + " " + f[2]);
        if (v == null) { missing++; continue; }
        boolean arr = f[0].equals("int[]");
        // An int[] value is the brace list, so the new int[] prefix makes a valid initializer, as
        // in int[] Foo = new int[] { 0x7f010000 }. The fields are static but not final.
        byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ")
            .append(arr ? "int[] " : "int ").append(f[2]).append(" = ").append(arr ? "new int[] " : "").append(v).append(";\n");
      }
      StringBuilder j = new StringBuilder("package " + pm.group(1) + ";\n\npublic final class R {\n");
      byType.forEach((t, b) -> j.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
      Path rj = gen.resolve(pm.group(1).replace('.', '/')).resolve("R.java");
      Files.createDirectories(rj.getParent());
      Files.writeString(rj, j.append("}\n").toString());
    }
    if (missing > 0) System.out.println("ResPrep: " + missing + " library symbols not in the app's R.txt (skipped)");

    // 4. Robolectric test_config.properties
    Path tc = Paths.get(a.get("testConfig"));
    Files.createDirectories(tc.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(tc)) { p.store(w, "generated by build-tools/ResPrep.java"); }
    System.out.println("ResPrep: " + libRes.size() + " library res dirs, " + extraPkgs.size()
        + " extra R packages, " + macros.size() + " macros expanded -> " + apk);
  }

  /**
   * Keeps the first <attr> of each name in every declare-styleable block and drops later ones,
   * whether self-closing or with a body. Each block has its own set, so one name used in two
   * styleables survives in both. <attr name="a"/><attr name="a" format="color"/> in one block
   * leaves only the first.
   */
  static String dedupeStyleableAttrs(String s) {
    Matcher m = Pattern.compile("(?s)(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group(2));
      StringBuffer body = new StringBuffer();
      while (am.find()) am.appendReplacement(body, seen.add(am.group(1)) ? Matcher.quoteReplacement(am.group()) : "");
      am.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static Path buildFrameworkStub(String aapt, String fw, String androidAll, List<Path> resDirs, Path work)
      throws Exception {
    if (androidAll == null) return null;
    Set<String> known = new HashSet<>();
    // Output is read to the end before waitFor so that aapt never blocks on a full pipe.
    Process pr = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    // A line holding "spec resource 0x01010000 android:attr/theme:" records attr/theme as defined
    // by fw.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+?):");
    try (BufferedReader br = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = br.readLine()) != null; ) {
        Matcher m = spec.matcher(l);
        if (m.find()) known.add(m.group(1) + "/" + m.group(2));
      }
    }
    pr.waitFor();
    Set<String> wanted = new TreeSet<>();
    Pattern attrName = Pattern.compile("(?:\\s|<attr name=\"|<item name=\")android:([A-Za-z_][A-Za-z0-9_]*)");
    Pattern typed = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z0-9_.]+)");
    // The lookahead stops ?android:attr/name, which typed already catches, from also adding
    // attr/attr.
    Pattern qattr = Pattern.compile("\\?android:([A-Za-z_][A-Za-z0-9_]*)\\b(?!/)");
    Pattern parent = Pattern.compile("parent=\"android:([A-Za-z0-9_.]+)\"");
    for (Path r : resDirs) for (Path f : xmlFiles(r)) {
      String s = Files.readString(f);
      Matcher m = attrName.matcher(s); while (m.find()) wanted.add("attr/" + m.group(1));
      m = typed.matcher(s); while (m.find()) wanted.add(m.group(1) + "/" + m.group(2));
      m = qattr.matcher(s); while (m.find()) wanted.add("attr/" + m.group(1));
      m = parent.matcher(s); while (m.find()) wanted.add("style/" + m.group(1));
    }
    // A name is also dropped when fw has it with dots for underscores, so attr/foo_bar goes if fw
    // knows attr/foo.bar.
    wanted.removeIf(w -> known.contains(w) || known.contains(w.replace('_', '.')));
    StringBuilder pub = new StringBuilder("<resources>\n"), val = new StringBuilder("<resources>\n");
    List<String> added = new ArrayList<>();
    // With a null parent loader, android.R is loaded from the androidAll jar only, and forName
    // with false skips static initializers.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
      for (String w : wanted) {
        String type = w.substring(0, w.indexOf('/')), name = w.substring(w.indexOf('/') + 1);
        Integer id;
        try {
          // Dots become underscores in the field name, so style/Theme.Material reads
          // android.R$style.Theme_Material. A missing class or field skips the name.
          Field fl = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
          id = fl.getInt(null);
        } catch (ReflectiveOperationException e) { continue; }
        // Placeholder values only need to exist, since the public entry fixes the id. Types
        // without a case, such as layout, are skipped.
        String def = switch (type) {
          case "attr" -> "<attr name=\"" + name + "\"/>";
          case "color", "drawable" -> "<" + type + " name=\"" + name + "\">#00000000</" + type + ">";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "string" -> "<string name=\"" + name + "\"></string>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          case "style" -> "<style name=\"" + name + "\"/>";
          case "id" -> "<item type=\"id\" name=\"" + name + "\"/>";
          default -> null;
        };
        if (def == null) continue;
        // 16842753 prints as 0x01010001.
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        val.append("  ").append(def).append('\n');
        added.add(w);
      }
    }
    Files.writeString(work.resolve("framework-stub-resources.txt"), String.join("\n", added) + "\n");
    if (added.isEmpty()) return null;
    Path stub = work.resolve("framework-stub");
    Files.createDirectories(stub.resolve("res/values"));
    Files.writeString(stub.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Files.writeString(stub.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
    Files.writeString(stub.resolve("res/values/values.xml"), val.append("</resources>\n").toString());
    Path apk = work.resolve("framework-stub.apk").toAbsolutePath();
    run(List.of(aapt, "package", "-f", "-x", "-M", stub.resolve("AndroidManifest.xml").toString(),
        "-S", stub.resolve("res").toString(), "-F", apk.toString()), work.resolve("aapt-stub.log"));
    return apk;
  }

  /** Unzips every *.aar of dir into out/<file name without .aar>/. */
  static void unzipAll(String dir, Path out) throws IOException {
    // out is emptied before the directory check, so a null or absent dir leaves it empty.
    deleteTree(out);
    Files.createDirectories(out);
    if (dir == null || !Files.isDirectory(Paths.get(dir))) return;
    try (Stream<Path> s = Files.list(Paths.get(dir))) {
      for (Path aar : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".aar")).sorted()::iterator) {
        Path to = out.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
        try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(aar))) {
          for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
            Path t = to.resolve(e.getName()).normalize();
            // Entries whose normalized path leaves the target, such as ../x, are skipped.
            if (!t.startsWith(to)) continue;
            if (e.isDirectory()) { Files.createDirectories(t); continue; }
            Files.createDirectories(t.getParent());
            Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  static void run(List<String> cmd, Path log) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = p.waitFor();
    if (rc != 0) {
      List<String> lines = Files.readAllLines(log);
      // Up to 40 log lines containing rror, which matches both Error and error, are echoed. The
      // message names aapt for any command.
      lines.stream().filter(l -> l.contains("rror")).limit(40).forEach(System.err::println);
      throw new IllegalStateException("aapt failed (rc=" + rc + "), see " + log);
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // The walk yields each directory before its contents, so every target directory exists
      // before files are copied into it.
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(t); else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their directory. A failed delete is ignored.
      s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }
}
