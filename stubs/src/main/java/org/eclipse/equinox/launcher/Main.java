// Stand-in for Eclipse Memory Analyzer (MAT) 1.8.1, which HeapDumpAnalyzer starts through its launcher jar
// (thirdparty/mat/plugins/org.eclipse.equinox.launcher_1.5.0.v20180512-1130.jar, packed by the pom from this class):
// "-application org.eclipse.mat.api.parse <dump.hprof> <report>...". It reads the HPROF dump and writes beside it one
// zip per report, <name>_System_Overview.zip (overview), <name>_Leak_Suspects.zip (suspects), <name>_Top_Components.zip
// (top_components), each holding index.html, code.js and styles.css. The pages hold what it counts in the dump: header,
// records, objects and bytes by class; classes holding over a tenth of the heap; the heap by class loader.
package org.eclipse.equinox.launcher;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Unlike the Equinox launcher, which starts an OSGi framework and runs the named MAT application,
 * this main parses the HPROF dump itself in one pass and writes none of the index files that MAT's
 * parse application leaves beside the dump.
 */
public class Main {
  static final String[] PRIMS = {null, null, null, null, "boolean", "char", "float", "double", "byte", "short", "int", "long"};
  static final int[] SIZES = {0, 0, 0, 0, 1, 2, 4, 8, 1, 2, 4, 8};
  static int idSize;
  static long pos;
  static DataInputStream in;
  static final Map<Long, String> strings = new HashMap<>();
  static final Map<Long, Long> classNames = new HashMap<>(), loaders = new HashMap<>(), loaderClasses = new HashMap<>();
  static final Map<Long, long[]> byClass = new HashMap<>();
  static final Set<Long> loaderIds = new HashSet<>();
  static final Map<String, long[]> primArrays = new TreeMap<>();
  static final Map<Integer, Integer> tags = new TreeMap<>();
  static long roots, objects, bytes;

  public static void main(String[] args) {
    try {
      int at = Arrays.asList(args).indexOf("org.eclipse.mat.api.parse") + 1;
      File dump = new File(args[at]);
      String header = read(dump);
      String name = dump.getName().replaceAll("\\.hprof$", "");
      for (int i = at + 1; i < args.length; i++) {
        String report = args[i].replace("org.eclipse.mat.api:", "");
        if (report.equals("overview"))
          zip(new File(dump.getParentFile(), name + "_System_Overview.zip"), "System Overview", overview(dump, header));
        else if (report.equals("suspects"))
          zip(new File(dump.getParentFile(), name + "_Leak_Suspects.zip"), "Leak Suspects", suspects());
        else if (report.equals("top_components"))
          zip(new File(dump.getParentFile(), name + "_Top_Components.zip"), "Top Components", components());
        else
          System.out.println("Report " + args[i] + " not known");
      }
    } catch (Exception e) {
      e.printStackTrace(System.out);
      System.exit(1);
    }
  }

  static long id() throws IOException {
    return idSize == 4 ? in.readInt() & 0xffffffffL : in.readLong();
  }

  static void skip(long n) throws IOException {
    in.skipNBytes(n);
  }

  static <K> void tally(Map<K, long[]> map, K key, long size) {
    long[] t = map.computeIfAbsent(key, k -> new long[2]);
    t[0]++;
    t[1] += size;
    objects++;
    bytes += size;
  }

  /** Reads the dump: its header line, the strings, the loaded classes and every object of its heap dump records. */
  static String read(File dump) throws IOException {
    in = new DataInputStream(new FilterInputStream(new BufferedInputStream(new FileInputStream(dump), 1 << 16)) {
      public int read() throws IOException { int b = super.read(); if (b >= 0) pos++; return b; }
      public int read(byte[] b, int o, int l) throws IOException { int n = super.read(b, o, l); if (n > 0) pos += n; return n; }
      public long skip(long n) throws IOException { long s = super.skip(n); pos += s; return s; }
    });
    StringBuilder header = new StringBuilder();
    for (int c; (c = in.read()) > 0; )
      header.append((char) c);
    idSize = in.readInt();
    header.append(", identifiers of ").append(idSize).append(" bytes, written ").append(new Date(in.readLong()));
    for (int tag; (tag = in.read()) >= 0; ) {
      skip(4);
      long len = in.readInt() & 0xffffffffL, end = pos + len;
      tags.merge(tag, 1, Integer::sum);
      if (tag == 0x01) {
        long sid = id();
        byte[] b = new byte[(int) (len - idSize)];
        in.readFully(b);
        strings.put(sid, new String(b, StandardCharsets.UTF_8));
      } else if (tag == 0x02) {
        skip(4);
        long cid = id();
        skip(4);
        classNames.put(cid, id());
      } else if (tag == 0x0C || tag == 0x1C) {
        while (pos < end)
          subRecord(in.read());
      }
      skip(end - pos);
    }
    in.close();
    return header.toString();
  }

  static void subRecord(int sub) throws IOException {
    long[] rootSkip = {idSize, 2L * idSize, idSize + 8, idSize + 8, idSize + 4, idSize, idSize + 4, idSize, idSize + 8};
    if (sub == 0xFF || (sub >= 1 && sub <= 8)) {
      roots++;
      skip(rootSkip[sub == 0xFF ? 0 : sub]);
    } else if (sub == 0x20) {
      long cid = id();
      skip(4 + idSize);
      long loader = id();
      loaders.put(cid, loader);
      loaderIds.add(loader);
      skip(4 * idSize + 4);
      for (int i = 0, n = in.readUnsignedShort(); i < n; i++) {
        skip(2);
        skip(size(in.read()));
      }
      for (int i = 0, n = in.readUnsignedShort(); i < n; i++) {
        skip(idSize);
        skip(size(in.read()));
      }
      skip((long) in.readUnsignedShort() * (idSize + 1));
    } else if (sub == 0x21) {
      long oid = id();
      skip(4);
      long cid = id(), len = in.readInt() & 0xffffffffL;
      if (loaderIds.contains(oid))
        loaderClasses.put(oid, cid);
      // Only the instance field bytes given by the record are counted, with no object header, so
      // these sizes are lower than the shallow sizes MAT reports, which include header overhead.
      tally(byClass, cid, len);
      skip(len);
    } else if (sub == 0x22) {
      skip(idSize + 4);
      long n = in.readInt() & 0xffffffffL, cid = id();
      tally(byClass, cid, n * idSize);
      skip(n * idSize);
    } else if (sub == 0x23) {
      skip(idSize + 4);
      long n = in.readInt() & 0xffffffffL;
      int type = in.read();
      tally(primArrays, PRIMS[type] + "[]", n * SIZES[type]);
      skip(n * SIZES[type]);
    } else {
      throw new IOException("Unknown heap dump sub-record 0x" + Integer.toHexString(sub) + " at " + pos);
    }
  }

  static int size(int type) {
    return type == 2 ? idSize : SIZES[type];
  }

  static String className(long cid) {
    String n = strings.get(classNames.get(cid));
    if (n == null)
      return "class@0x" + Long.toHexString(cid);
    int dims = n.lastIndexOf('[') + 1;
    n = n.substring(dims);
    if (dims > 0)
      n = n.startsWith("L") ? n.substring(1, n.length() - 1) : PRIMS["    ZCFDBSIJ".indexOf(n.charAt(0))];
    return n.replace('/', '.') + "[]".repeat(dims);
  }

  /** Objects and bytes of field or element data by class, largest first. */
  static List<Map.Entry<String, long[]>> histogram() {
    Map<String, long[]> all = new HashMap<>(primArrays);
    byClass.forEach((cid, t) -> all.merge(className(cid), t.clone(), (a, b) -> new long[] {a[0] + b[0], a[1] + b[1]}));
    List<Map.Entry<String, long[]>> rows = new ArrayList<>(all.entrySet());
    rows.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
    return rows;
  }

  static String table(String title, String first, List<Map.Entry<String, long[]>> rows, int max) {
    StringBuilder t = new StringBuilder("<h2>" + title + "</h2>\n<table class=\"result\"><tr><th>" + first
        + "</th><th>Objects</th><th>Bytes</th><th>% of heap</th></tr>\n");
    for (int i = 0; i < rows.size() && i < max; i++) {
      long[] v = rows.get(i).getValue();
      t.append(String.format("<tr><td>%s</td><td>%,d</td><td>%,d</td><td>%.2f</td></tr>%n", rows.get(i).getKey().replace("<", "&lt;"), v[0], v[1], bytes == 0 ? 0.0 : 100.0 * v[1] / bytes));
    }
    return t.append("</table>\n").toString();
  }

  static String overview(File dump, String header) {
    StringBuilder t = new StringBuilder("<h2>Heap Dump Overview</h2>\n<table class=\"result\">\n");
    String[][] facts = {{"File", dump.getName()}, {"File size", String.format("%,d bytes", dump.length())}, {"Format", header},
        {"Bytes of field and element data", String.format("%,d", bytes)}, {"Number of objects", String.format("%,d", objects)},
        {"Number of classes", String.format("%,d", loaders.size())}, {"Number of class loaders", String.valueOf(new HashSet<>(loaders.values()).size())},
        {"Number of GC roots", String.format("%,d", roots)}};
    for (String[] f : facts)
      t.append("<tr><td>").append(f[0]).append("</td><td>").append(f[1]).append("</td></tr>\n");
    t.append("</table>\n<h2>Records</h2>\n<table class=\"result\"><tr><th>Tag</th><th>Records</th></tr>\n");
    tags.forEach((tag, n) -> t.append(String.format("<tr><td>0x%02X</td><td>%,d</td></tr>%n", tag, n)));
    return t.append("</table>\n").append(table("Class Histogram", "Class Name", histogram(), 25)).toString();
  }

  static String suspects() {
    List<Map.Entry<String, long[]>> rows = histogram();
    // Suspects here are whole classes whose summed shallow data is over a tenth of the heap,
    // whereas MAT's leak suspects report works from retained sizes in its dominator tree, so the
    // two can name different things.
    rows.removeIf(r -> r.getValue()[1] * 10 <= bytes);
    return "<p>" + rows.size() + " classes hold more than a tenth of the heap's bytes.</p>\n" + table("Suspects", "Class Name", rows, rows.size());
  }

  static String components() {
    Map<String, long[]> byLoader = new HashMap<>();
    byClass.forEach((cid, t) -> {
      Long l = loaders.getOrDefault(cid, 0L);
      String name = l == 0 ? "<system class loader>" : (loaderClasses.containsKey(l) ? className(loaderClasses.get(l)) : "class loader") + " @ 0x" + Long.toHexString(l);
      byLoader.merge(name, t.clone(), (a, b) -> new long[] {a[0] + b[0], a[1] + b[1]});
    });
    long[] prim = byLoader.computeIfAbsent("<system class loader>", k -> new long[2]);
    primArrays.values().forEach(t -> { prim[0] += t[0]; prim[1] += t[1]; });
    List<Map.Entry<String, long[]>> rows = new ArrayList<>(byLoader.entrySet());
    // Components are sized by the shallow bytes of each loader's objects only, whereas MAT's Top
    // Components report sizes each class loader by retained heap.
    rows.removeIf(r -> r.getValue()[1] * 100 <= bytes);
    rows.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
    return table("Components bigger than one percent of the heap", "Class Loader", rows, rows.size());
  }

  static void zip(File file, String title, String body) throws IOException {
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(file))) {
      String[][] entries = {{"index.html", "<html><head><title>" + title + "</title><link rel=\"stylesheet\" href=\"styles.css\">"
          + "<script src=\"code.js\"></script></head><body onload=\"stripe()\">\n<h1>" + title + "</h1>\n" + body + "</body></html>\n"},
          {"code.js", "function stripe() { var r = document.getElementsByTagName('tr'); for (var i = 0; i < r.length; i++) r[i].style.background = i % 2 ? '#eee' : '#fff'; }\n"},
          {"styles.css", "table { border-collapse: collapse; } td, th { border: 1px solid #ccc; padding: 2px 6px; }\n"}};
      for (String[] e : entries) {
        z.putNextEntry(new ZipEntry(e[0]));
        z.write(e[1].getBytes(StandardCharsets.UTF_8));
      }
    }
  }
}
