package pac1.Bean;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.imageio.ImageIO;

/**
 * Method calling tree and sequence diagram of one flowpath, from the method rows that
 * ndi_db_get_fp_data prints (header row first). Input columns: 0 WallTime, 1 FQMethodSignature,
 * 2 Level, 3 CpuTime, 4 MethodId, 5 BCIArg, 6 TimeStamp (ms from the flowpath start), 7 ClassName,
 * 8 ResourceId, 9 Type (e: exception, T/E/D/d: callout, t/x: thread call, - method), 10 MethodName,
 * 11 PackageName, 14 SeqNum, 15 ThreadId, 25 selftime (the positions NDMethodCallTreeHandler reads).
 * Tree rows (38 columns) hold: 0 display name, 1 wall time, 2 level, 3 signature, 4 method id,
 * 5 BCI argument, 6 time stamp, 7 class, 8 package, 9 sub type, 10 CPU time, 11 self time,
 * 12 tier, 13 server, 14 instance, 15 thread, 16 host, 17 absolute start of the flowpath, 18 test
 * run, 19 sequence number, 20 flowpath instance, 21-23 tier, server and instance ids, 24 agent
 * type, 25 self time (callers turn it into a percentage), 30 visible.
 */
public class NDGenerateSequenceDiagram {
  private static final String className = "NDGenerateSequenceDiagram";
  private static final int COLUMNS = 38;
  private String testRun = "";
  private float filterGreaterThan = -1;
  private int filterTop = -1;
  private int hightlightWallTime = -1;
  private int widthOfBox = 150;
  private ArrayList<String> coordinates = new ArrayList<String>();

  public NDGenerateSequenceDiagram() {
  }

  public NDGenerateSequenceDiagram(String testRun) {
    this.testRun = testRun;
  }

  public void setFilterGreaterThan(float filterGreaterThan) { this.filterGreaterThan = filterGreaterThan; }
  public void setFilterGreaterThan(int filterGreaterThan) { this.filterGreaterThan = filterGreaterThan; }
  public void setFilterTop(int filterTop) { this.filterTop = filterTop; }
  public void setHightlightWallTime(int hightlightWallTime) { this.hightlightWallTime = hightlightWallTime; }
  public void setWidthOfBox(int widthOfBox) { if (widthOfBox > 0) this.widthOfBox = widthOfBox; }
  public ArrayList<String> getCoordinatesArrayList() { return coordinates; }

  private static String cell(String[] row, int i) {
    return row != null && i < row.length && row[i] != null && !row[i].isEmpty() ? row[i] : "-";
  }

  private static float num(String value) {
    try {
      return Float.parseFloat(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  /** The display name of a row: the method, or what a callout, thread call or exception row stands for. */
  private static String displayName(String[] row) {
    String subType = cell(row, 9), name = cell(row, 10);
    switch (subType) {
      case "e": return "Exception : " + cell(row, 10);
      case "t": return "Asynchronous Thread Call Old";
      case "x": return "Asynchronous Thread Call New";
      case "T": case "D": return "HTTP Call " + name;
      case "E": case "d": return "HTTP Call " + name + "_error";
      default: return name;
    }
  }

  private String[] treeRow(String[] row) {
    String[] out = new String[COLUMNS];
    Arrays.fill(out, "-");
    out[0] = displayName(row);
    out[1] = cell(row, 0);
    out[2] = cell(row, 2);
    out[3] = cell(row, 1);
    out[4] = cell(row, 4);
    out[5] = cell(row, 5);
    out[6] = cell(row, 6);
    out[7] = cell(row, 7);
    out[8] = cell(row, 11);
    out[9] = cell(row, 9);
    out[10] = cell(row, 3);
    out[11] = cell(row, 25);
    out[19] = cell(row, 14);
    out[25] = cell(row, 25);
    out[30] = "true";
    out[18] = testRun;
    return out;
  }

  /** All rows of the tree, without filters (aggregated method calling tree). */
  public String[][] getArrayForTreeBasedSequenceDiagram(String[][] rows) {
    ArrayList<String[]> out = new ArrayList<String[]>();
    for (int i = 1; i < rows.length; i++)
      out.add(treeRow(rows[i]));
    return out.toArray(new String[0][]);
  }

  /**
   * The tree of one flowpath: rows whose package, class or method is in the given comma lists
   * (when a list is given), and whose wall time is at least filterGreaterThan (the entry method is
   * always kept), with the flowpath's tier, server, instance, thread, host and times filled in.
   * parentData is {tierName, serverName, instance, host, processId, absStartTime}.
   */
  public String[][] getArrayForTreeBasedSequenceDiagram(String[][] rows, String packageList, String classList, String methodList, String testRun, String instance, String[] parentData, String tierId, String serverId, String appId, String allGetMethods, String absStartTime, String absEndTime, String agentName) {
    this.testRun = testRun;
    ArrayList<String[]> out = new ArrayList<String[]>();
    for (int i = 1; i < rows.length; i++) {
      String[] row = rows[i];
      if (i > 1 && (!inList(packageList, cell(row, 11)) || !inList(classList, cell(row, 7)) || !inList(methodList, cell(row, 10))
          || (filterGreaterThan >= 0 && num(cell(row, 0)) < filterGreaterThan)))
        continue;
      String[] tree = treeRow(row);
      tree[12] = parentData[0];
      tree[13] = parentData[1];
      tree[14] = parentData[2];
      tree[15] = cell(row, 15);
      tree[16] = parentData[3];
      tree[17] = absStartTime;
      tree[20] = instance;
      tree[21] = tierId;
      tree[22] = serverId;
      tree[23] = appId;
      tree[24] = agentName;
      out.add(tree);
    }
    return out.toArray(new String[0][]);
  }

  private static boolean inList(String list, String value) {
    if (list == null || list.trim().isEmpty() || list.equals("NA") || list.equals("undefined"))
      return true;
    return Arrays.asList(list.split(",")).contains(value);
  }

  /** Distinct method signatures (column 1) of the rows after the header. */
  public ArrayList<String> getUniqueSignatureForFilterTree(String[][] rows) {
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 1; i < rows.length; i++) {
      String signature = cell(rows[i], 1);
      if (!signature.equals("-") && !list.contains(signature))
        list.add(signature);
    }
    return list;
  }

  public ArrayList<String> getUniqueSignatureForFilter(String[][] rows) {
    return getUniqueSignatureForFilterTree(rows);
  }

  /**
   * Keeps the header and the rows whose package is one of packages (when given) and whose method
   * is not one of negativeMethods; tells in msg when nothing is left.
   */
  public String[][] getArrayBasedOnFilterOnlyIfPckg(String[][] rows, String[] packages, StringBuffer msg, String[] negativeMethods) {
    ArrayList<String[]> out = new ArrayList<String[]>();
    out.add(rows[0]);
    for (int i = 1; i < rows.length; i++) {
      String[] row = rows[i];
      if (packages != null && !Arrays.asList(packages).contains(cell(row, 11)))
        continue;
      if (negativeMethods != null && Arrays.asList(negativeMethods).contains(cell(row, 10)))
        continue;
      out.add(row);
    }
    if (out.size() == 1)
      msg.append("No method found for the selected filters.");
    return out.toArray(new String[0][]);
  }

  /**
   * Draws the sequence diagram (one lifeline per class, one arrow per call from the caller's class
   * at the level above) as PNG imageName in the commonFilePath folder (webapps/common), and records each
   * arrow as "x1,y,x2,method,wallTime" in the coordinates list. Callouts are left out when
   * ignoreFilterCallOuts is "true"; rows deeper than filterTop levels (when set) are left out too.
   */
  public void createSequenceDiagram(String[][] rows, String imageName, StringBuffer msg, String ignoreFilterCallOuts) {
    coordinates.clear();
    if (rows == null || rows.length < 2) {
      msg.append("No method found in the flowpath.");
      return;
    }
    LinkedHashMap<String, Integer> lifeLines = new LinkedHashMap<String, Integer>();
    ArrayList<String[]> calls = new ArrayList<String[]>();
    HashMap<Integer, String> classAtLevel = new HashMap<Integer, String>();
    for (int i = 1; i < rows.length; i++) {
      String[] row = rows[i];
      String subType = cell(row, 9);
      if ("true".equals(ignoreFilterCallOuts) && !subType.equals("-"))
        continue;
      int level = (int) num(cell(row, 2));
      if (filterTop > 0 && level > filterTop)
        continue;
      String cls = subType.equals("-") ? cell(row, 7) : "Backend";
      lifeLines.putIfAbsent(cls, lifeLines.size());
      String caller = classAtLevel.getOrDefault(level - 1, cls);
      classAtLevel.put(level, cls);
      calls.add(new String[] {caller, cls, displayName(row), cell(row, 0)});
    }
    if (calls.isEmpty()) {
      msg.append("No method found in the flowpath.");
      return;
    }
    int width = lifeLines.size() * (widthOfBox + 40) + 40, height = calls.size() * 30 + 90;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    for (String cls : lifeLines.keySet()) {
      int x = xOf(lifeLines.get(cls));
      g.setColor(new Color(220, 230, 245));
      g.fillRect(x - widthOfBox / 2, 10, widthOfBox, 30);
      g.setColor(Color.BLACK);
      g.drawRect(x - widthOfBox / 2, 10, widthOfBox, 30);
      String label = cls.substring(cls.lastIndexOf('.') + 1);
      g.drawString(label, x - widthOfBox / 2 + 5, 30);
      g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {4, 4}, 0));
      g.drawLine(x, 40, x, height - 10);
      g.setStroke(new BasicStroke(1));
    }
    for (int i = 0; i < calls.size(); i++) {
      String[] call = calls.get(i);
      int y = 60 + i * 30;
      int x1 = xOf(lifeLines.get(call[0])), x2 = xOf(lifeLines.get(call[1]));
      boolean highlight = hightlightWallTime > 0 && num(call[3]) >= hightlightWallTime;
      g.setColor(highlight ? Color.RED : Color.BLACK);
      if (x1 == x2) {
        g.drawLine(x1, y, x1 + 20, y);
        g.drawLine(x1 + 20, y, x1 + 20, y + 10);
        g.drawLine(x1 + 20, y + 10, x1, y + 10);
      } else {
        g.drawLine(x1, y, x2, y);
        int dir = x2 > x1 ? -6 : 6;
        g.drawLine(x2, y, x2 + dir, y - 4);
        g.drawLine(x2, y, x2 + dir, y + 4);
      }
      g.drawString(call[2] + " (" + call[3] + " ms)", Math.min(x1, x2) + 5, y - 3);
      coordinates.add(x1 + "," + y + "," + x2 + "," + call[2] + "," + call[3]);
    }
    g.dispose();
    try {
      File file = new File(Config.getValueWithPath("commonFilePath", "webapps/common") + "/" + new File(imageName).getName());
      file.getParentFile().mkdirs();
      ImageIO.write(image, "png", file);
    } catch (Exception e) {
      Log.stackTraceLog(className, "createSequenceDiagram", "", "", "Exception - ", e);
      msg.append("Could not write the sequence diagram: " + e.getMessage());
    }
  }

  private int xOf(int lifeLine) {
    return 20 + widthOfBox / 2 + lifeLine * (widthOfBox + 40);
  }
}
