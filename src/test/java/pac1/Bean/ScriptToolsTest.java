/*
 * Each tool is started in a child JVM through run, which returns the merged output with "exit=N"
 * appended, and the tests then read or edit files relative to the work directory. The template is
 * generated once for the class; before each test it is copied with cp -a into a fresh directory,
 * so a tool that changes or deletes files leaves the other tests untouched. The template and all
 * copies live in one TemporaryFolder removed after the class.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The script tools run from their mains (each in its own JVM, as most end with System.exit) on a work
 * directory copied per test from one that the generators made: flow script proj1/sub1/scripts/s1
 * (flow1: index_html with inline style.css and app.js, cart_jsp, pay_jsp; flow2: login_jsp, logo_png,
 * account_jsp), flow script d1 (flow main: a_html, b_html) and the legacy scripts ls1 (as flow1) and
 * ls2 (a_html, b_html) under webapps/scripts, which $NS_WDIR/scripts links to.
 */
public class ScriptToolsTest {
  @ClassRule
  public static TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Built once and never changed; the tests work only on their own copies.
   */
  private static File template;
  private File work;
  /**
   * The last child's output, passed as the assertion message so a failure shows what the tool
   * printed.
   */
  private String output;

  private static final String WS = "admin/default";
  /**
   * Where the flow script s1 lands for workspace WS, relative to a work directory.
   */
  private static final String S1 = "workspace/admin/default/dorrerio/proj1/sub1/scripts/s1/";
  private static final String LS1 = "webapps/scripts/proj1/sub1/ls1/";

  @BeforeClass
  public static void generateScripts() throws Exception {
    template = tmp.newFolder("template");
    new File(template, "webapps/sys").mkdirs();
    new File(template, "webapps/scripts").mkdirs();
    // Needs the NS_WDIR system property in the test JVM, whose config.ini is copied into the
    // template.
    Files.copy(new File(System.getProperty("NS_WDIR"), "webapps/sys/config.ini").toPath(), new File(template, "webapps/sys/config.ini").toPath());
    // The link target is relative, so it resolves next to the link, and cp -a keeps it as a link;
    // each work copy's scripts therefore points at its own webapps/scripts.
    Files.createSymbolicLink(new File(template, "scripts").toPath(), new File("webapps/scripts").toPath());
    String site = "http://127.0.0.1:8090/shop/";
    // A line with 1 starts a page and a line with 2 adds an inline URL to the page before it, so
    // index_html gets style.css and app.js.
    File flow1 = write(tmp.newFile("flow1.txt"), "1 GET " + site + "index.html\n2 GET " + site + "style.css\n2 GET " + site
        + "app.js\n1 GET " + site + "cart.jsp\n1 GET " + site + "pay.jsp\n");
    // Plain URLs with no level, each one a page of its own.
    File flow2 = write(tmp.newFile("flow2.txt"), site + "login.jsp\n" + site + "img/logo.png\n" + site + "account.jsp\n");
    String other = "http://127.0.0.1:8090/other/a.html,http://127.0.0.1:8090/other/b.html";
    // Two runs into the same script s1 add flow1 and then flow2.
    run(template, "GenerateScriptForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-f", flow1.getPath(), "-F", "flow1");
    run(template, "GenerateScriptForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-f", flow2.getPath(), "-F", "flow2");
    run(template, "GenerateScriptForCType", "-w", WS, "-s", "proj1/sub1/scripts/d1", "-u", other, "-F", "main");
    run(template, "GenerateScript", "-s", "proj1/sub1/ls1", "-f", flow1.getPath());
    // The legacy generator takes one -u per URL, so the comma list is split.
    run(template, "GenerateScript", "-s", "proj1/sub1/ls2", "-u", other.split(",")[0], "-u", other.split(",")[1]);
  }

  @Before
  public void copyWorkDir() throws Exception {
    work = new File(tmp.getRoot(), "work" + System.nanoTime());
    // A failing copy stops the test before any tool runs.
    assertEquals(0, new ProcessBuilder("cp", "-a", template.getPath(), work.getPath()).start().waitFor());
  }

  /** Runs pac1.Bean.<cls> in a JVM of its own over the work directory; the output and exit code go to output. */
  private static String run(File workDir, String cls, String... args) throws Exception {
    // The child gets the test classpath, access to javax.swing.tree through --add-opens, and
    // NS_WDIR pointing at the work copy.
    List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "--add-opens", "java.desktop/javax.swing.tree=ALL-UNNAMED", "-DNS_WDIR=" + workDir, "pac1.Bean." + cls));
    cmd.addAll(Arrays.asList(args));
    // The working directory is the copy too, and stderr is merged so error messages reach the
    // output.
    Process p = new ProcessBuilder(cmd).directory(workDir).redirectErrorStream(true).start();
    // All output is read before waitFor, so a child that writes a lot cannot block on a full pipe.
    String out = new String(p.getInputStream().readAllBytes());
    return out + "exit=" + p.waitFor();
  }

  private void run(String cls, String... args) throws Exception {
    output = run(work, cls, args);
  }

  private String read(String file) throws Exception {
    return new String(Files.readAllBytes(new File(work, file).toPath()));
  }

  private static File write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes());
    return file;
  }

  @Test
  public void generateScriptForCTypeWritesFlowsDumpsAndDefaultRunlogic() throws Exception {
    // Page names come from the last URL segment with the dot as an underscore: cart.jsp becomes
    // cart_jsp.
    assertTrue(read(S1 + "flow1.c").contains("ns_web_url (\"cart_jsp\",\n        \"URL=http://127.0.0.1:8090/shop/cart.jsp\""));
    // In dump paths host:port becomes host_port; the leading newline shows app.js is not the first
    // entry.
    assertTrue(read(S1 + "dump/flow1/url_info.list").contains(
        "\nindex_html|Inline|2|http://127.0.0.1:8090/shop/app.js|127.0.0.1_8090/shop/app.js|NA|0|NA|127.0.0.1:8090|127.0.0.1_8090/shop/app.js|"));
    assertTrue(new File(work, S1 + "dump/flow2/127.0.0.1_8090/shop/img/logo.png").exists());
    // Only flow1 is declared in the runlogic; flow2 exists as a file only.
    assertTrue(read(S1 + "runlogic/runlogic.c").contains("extern FlowReturn flow1();\n"));
    // The tree path numbers entries from 1: the flow, then each of its pages in order.
    assertEquals("1:runlogic|flow1\n2:runlogic|flow1|index_html\n3:runlogic|flow1|cart_jsp\n4:runlogic|flow1|pay_jsp\n",
        read(S1 + "runlogic/.runlogic.tree.path"));
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(work, S1 + "runlogic/.runlogic.obj")))) {
      // The serialized tree's root holds a sequence block whose first child is flow1.
      RLTreeNodeBase block = (RLTreeNodeBase) ((RLTreeNodeBase) in.readObject()).getChildAt(0);
      assertEquals("NS_CTRLBLOCK_SEQUENCE", block.getBlockType());
      assertEquals("flow1", ((RLTreeNodeBase) block.getChildAt(0)).getName());
    }
  }

  @Test
  public void generateScriptWritesLegacyScript() throws Exception {
    // Legacy pages are numbered from 0 in flow order; inline URLs get no define.
    assertEquals("#define index_html 0\n#define cart_jsp 1\n#define pay_jsp 2\n", read(LS1 + "script.h"));
    // NUM_EMBED=2 counts the two inline URLs of index_html.
    assertTrue(read(LS1 + "script.capture").contains("web_url (index_html,\n          METHOD=GET,\n          URL=http://127.0.0.1:8090/shop/index.html,\n          NUM_EMBED=2);"));
  }

  @Test
  public void generateScriptGivesEachPageItsOwnName() throws Exception {
    String site = "http://127.0.0.1:8090/q/";
    // p.html becomes p_html, p_html_2 is taken as given, and r/p.html would also be p_html, so it
    // gets the next free suffix, p_html_3.
    run("GenerateScript", "-s", "proj1/sub1/ls3", "-u", site + "p.html", "-u", site + "p_html_2", "-u", site + "r/p.html");
    assertEquals(output, "#define p_html 0\n#define p_html_2 1\n#define p_html_3 2\n", read("webapps/scripts/proj1/sub1/ls3/script.h"));
  }

  @Test
  public void nonNumericBodyOptionKeepsTheScripts() throws Exception {
    // A non-numeric -b value ends with exit 1 and leaves ls1 as it was; the flow generator on the
    // next lines must behave alike.
    run("GenerateScript", "-s", "proj1/sub1/ls1", "-b", "yes", "-u", "http://127.0.0.1:8090/q/p.html");
    assertTrue(output, output.endsWith("exit=1") && new File(work, LS1 + "script.h").exists());
    run("GenerateScriptForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-b", "yes", "-u", "http://127.0.0.1:8090/q/p.html", "-F", "f3");
    assertTrue(output, output.endsWith("exit=1") && new File(work, S1 + "flow1.c").exists());
  }

  @Test
  public void scriptFlowUtilsListsPagesAndRefusesUnknownOperation() throws Exception {
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "AllPageList");
    // Pages of both flows, sorted by name.
    assertEquals("account_jsp\ncart_jsp\nindex_html\nlogin_jsp\nlogo_png\npay_jsp\nexit=0", output);
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "Pages");
    // An unknown operation prints an error but still exits with 0.
    assertEquals("Error: Please give correct option for Script tool.\nexit=0", output);
  }

  @Test
  public void scriptFlowUtilsListsTransactionsOfEveryUsedFlow() throws Exception {
    // Declaring flow2 in the runlogic makes it a used flow, so its pages join the list.
    write(new File(work, S1 + "runlogic/runlogic.c"), read(S1 + "runlogic/runlogic.c").replace("extern FlowReturn flow1();\n",
        "extern FlowReturn flow1();\nextern FlowReturn flow2();\n"));
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "ShowTxListFromUsedFlow");
    assertEquals("account_jsp\ncart_jsp\nindex_html\nlogin_jsp\nlogo_png\npay_jsp\nexit=0", output);
  }

  @Test
  public void scriptFlowUtilsShowsComponentsOfEachScriptGiven() throws Exception {
    // -s may repeat; each line reads script|C|flow|Page|page.
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-s", "proj1/sub1/scripts/d1", "-o", "ShowScriptComponentsFromAllFlow");
    assertTrue(output, output.startsWith("s1|C|flow1|Page|index_html\n") && output.contains("\nd1|C|main|Page|a_html\n"));
  }

  @Test
  public void scriptFlowUtilsRenamesFlowInRunlogicObject() throws Exception {
    // RenameFlow must rename the flow file, its function, both uses in runlogic.c and the node in
    // the serialized tree.
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "RenameFlow", "-f", "flow1", "-n", "home");
    assertEquals("true\nexit=0", output);
    assertTrue(read(S1 + "home.c").contains("void home()"));
    assertTrue(read(S1 + "runlogic/runlogic.c").contains("extern FlowReturn home();\n") && read(S1 + "runlogic/runlogic.c").contains("    home();\n"));
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(work, S1 + "runlogic/.runlogic.obj")))) {
      // The flow node sits two levels down: root, then sequence block, then flow.
      assertEquals("home", ((RLTreeNodeBase) ((RLTreeNodeBase) in.readObject()).getChildAt(0).getChildAt(0)).getName());
    }
  }

  @Test
  public void scriptFlowUtilsValidatesJavaFlowItCreated() throws Exception {
    File j1 = new File(work, "workspace/admin/default/dorrerio/proj1/sub1/scripts/j1");
    j1.mkdirs();
    // The type file makes j1 a Java script; only the output of ValidateFlow is checked.
    write(new File(j1, ".script.type"), "SCRIPT_TYPE=JAVA\n");
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/j1", "-o", "CreateFlow", "-f", "Login");
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/j1", "-o", "ValidateFlow", "-f", "Login");
    assertEquals("true\nexit=0", output);
  }

  @Test
  public void scriptFlowUtilsUpdateDumpAddsInlineUrlAndItsDump() throws Exception {
    // The line gives the URL with its scheme in the fifth field; the stored copy has the scheme
    // dropped there.
    String line = "index_html|Inline|3|http://127.0.0.1:8090/shop/logo.gif|http://127.0.0.1:8090/shop/logo.gif|image/gif|0|NA|127.0.0.1:8090|"
        + "127.0.0.1_8090/shop/logo.gif|NA|200|0|0|0|GET|NA|NA|NA|NA|NA|NA|NA|NA|NA|NA|added";
    run("ScriptFlowUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "UpdateDump", "-f", "flow1", "-P", line);
    assertEquals("true\nexit=0", output);
    // The new inline entry must land after index_html's last line and before cart_jsp's main line.
    assertTrue(read(S1 + "dump/flow1/url_info.list").contains("|GET|NA|NA|NA|NA|NA|NA|NA|NA|NA|NA|NA\n"
        + line.replace("|http://127.0.0.1:8090/shop/logo.gif|image", "|127.0.0.1:8090/shop/logo.gif|image") + "\ncart_jsp|Main|"));
    // Unlike the generated dumps, this one keeps host:port with the colon in its path.
    assertTrue(new File(work, S1 + "dump/flow1/127.0.0.1:8090/shop/logo.gif").exists());
  }

  @Test
  public void getPageListListsFlowPagesAndReportsMissingScript() throws Exception {
    run("GetPageList", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-f", "flow2");
    // With -f, pages come in flow order, not sorted.
    assertEquals("login_jsp\nlogo_png\naccount_jsp\nexit=0", output);
    run("GetPageList", "-w", WS, "-s", "proj1/sub1/scripts/s9");
    // A missing script is reported with its full path under the work copy.
    assertTrue(output, output.startsWith("Error: Path not found - '" + work + "/" + S1.replace("s1/", "s9/")));
  }

  @Test
  public void changePageNameRenamesInFlowAndDump() throws Exception {
    // The comma lists pair by position: cart_jsp to cart and login_jsp to login, across both
    // flows.
    run("ChangePageName", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "cart_jsp,login_jsp", "-n", "cart,login");
    assertTrue(output, output.endsWith("Change Page Name done Successfully.\nexit=0"));
    assertTrue(read(S1 + "flow1.c").contains("ns_web_url (\"cart\","));
    assertTrue(read(S1 + "dump/flow2/url_info.list").contains("\nlogin|Main|0|http://127.0.0.1:8090/shop/login.jsp|"));
    // The dump index line of page 2 must carry the new name.
    assertTrue(read(S1 + "dump/flow1/index").contains("\n2,cart,/shop/,"));
  }

  @Test
  public void scriptUrlBeanRenamesPagesOfScriptUrlInfoList() throws Exception {
    // ScriptUrlBean edits the script-level url_info.list, so flow1's list is copied there first.
    Files.copy(new File(work, S1 + "dump/flow1/url_info.list").toPath(), new File(work, S1 + "dump/url_info.list").toPath());
    run("ScriptUrlBean", "-o", "rename", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "cart_jsp", "-n", "cart");
    assertEquals("exit=0", output);
    assertTrue(read(S1 + "dump/url_info.list").contains("\ncart|Main|0|http://127.0.0.1:8090/shop/cart.jsp|"));
    // The renamed entry records the old name in its last field.
    assertTrue(read(S1 + "dump/url_info.list").contains("|This page renamed from cart_jsp by nsu_change_page_name utility\n"));
  }

  @Test
  public void deletePageRemovesLegacyPage() throws Exception {
    run("DeletePage", "-s", "proj1/sub1/ls1", "-p", "cart_jsp", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page cart_jsp have been deleted in its previous page in proj1/sub1/ls1 script\nexit=0"));
    // Defines are renumbered, so pay_jsp drops from 2 to 1.
    assertTrue(read(LS1 + "script.h").startsWith("#define index_html 0\n#define pay_jsp 1"));
    assertFalse(read(LS1 + "script.capture").contains("cart_jsp"));
    // index_html's check function now returns pay_jsp, skipping the deleted page.
    assertTrue(read(LS1 + "script.c").contains("int check_page_index_html(void) {\n\treturn pay_jsp;"));
  }

  @Test
  public void deletePageKeepsIndexLineOfPageWhoseNameHoldsTheDeletedName() throws Exception {
    // Two pages, index_html and index; deleting index must match the whole name and keep
    // index_html's index line, renumbered to 1.
    run("GenerateScript", "-s", "proj1/sub1/ls3", "-u", "http://127.0.0.1:8090/shop/index.html", "-u", "http://127.0.0.1:8090/shop/index");
    run("DeletePage", "-s", "proj1/sub1/ls3", "-p", "index", "-u", "netstorm");
    assertEquals("1,index_html,/shop/,127.0.0.1:8090,./../,127.0.0.1_8090/shop/index.html\n", read(LS1.replace("ls1/", "ls3/") + "dump/index"));
  }

  @Test
  public void deleteFlowPageRemovesPageAndItsTreePath() throws Exception {
    run("DeleteFlowPage", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "index_html", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page index_html have been deleted proj1/sub1/scripts/s1 script\nexit=0"));
    assertFalse(read(S1 + "flow1.c").contains("ns_web_url (\"index_html\""));
    assertFalse(read(S1 + "dump/flow1/url_info.list").contains("\nindex_html|"));
    // The tree path loses index_html and is renumbered from 1.
    assertEquals("1:runlogic|flow1\n2:runlogic|flow1|cart_jsp\n3:runlogic|flow1|pay_jsp\n", read(S1 + "runlogic/.runlogic.tree.path"));
  }

  @Test
  public void deleteFlowPageRemovesPageWrittenOnOneLine() throws Exception {
    // The page call is collapsed to one line; the tool must still find and remove it.
    write(new File(work, S1 + "flow1.c"), read(S1 + "flow1.c").replace("ns_web_url (\"cart_jsp\",\n        \"URL=http://127.0.0.1:8090/shop/cart.jsp\"\n    );",
        "ns_web_url (\"cart_jsp\", \"URL=http://127.0.0.1:8090/shop/cart.jsp\");"));
    run("DeleteFlowPage", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "cart_jsp", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page cart_jsp have been deleted proj1/sub1/scripts/s1 script\nexit=0"));
    assertFalse(read(S1 + "flow1.c").contains("ns_web_url (\"cart_jsp\""));
  }

  @Test
  public void deleteFlowPageKeepsBlankLinesAboveThePage() throws Exception {
    // Adds a blank line above cart_jsp's call; the blank lines around the file header must survive
    // the deletion.
    write(new File(work, S1 + "flow1.c"), read(S1 + "flow1.c").replace("    ns_web_url (\"cart_jsp\",", "\n    ns_web_url (\"cart_jsp\","));
    run("DeleteFlowPage", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "cart_jsp", "-u", "netstorm");
    assertTrue(read(S1 + "flow1.c").contains("-*/\n\n#include <stdio.h>") && read(S1 + "flow1.c").contains("\"ns_string.h\"\n\nvoid flow1()"));
  }

  @Test
  public void deleteFlowPageKeepsIndexLineOfPageWhoseNameHoldsTheDeletedName() throws Exception {
    run("GenerateScriptForCType", "-w", WS, "-s", "proj1/sub1/scripts/s2", "-u", "http://127.0.0.1:8090/shop/index.html,http://127.0.0.1:8090/shop/index", "-F", "main");
    run("DeleteFlowPage", "-w", WS, "-s", "proj1/sub1/scripts/s2", "-p", "index", "-u", "netstorm");
    assertEquals("1,index_html,/shop/,127.0.0.1:8090,./../,127.0.0.1_8090/shop/index.html\n", read(S1.replace("s1/", "s2/") + "dump/main/index"));
  }

  @Test
  public void mergePageMakesLegacyPageEmbeddedOfPrevious() throws Exception {
    run("MergePage", "-s", "proj1/sub1/ls1", "-p", "cart_jsp");
    assertTrue(output, output.endsWith("Page cart_jsp have been merged in its previous page in proj1/sub1/ls1 script\nexit=0"));
    // index_html now embeds three URLs: its two inline ones plus cart.jsp.
    assertTrue(read(LS1 + "script.capture").contains("URL=http://127.0.0.1:8090/shop/index.html,\n          NUM_EMBED=3);"));
    // The merged page's request goes into script.detail.
    assertTrue(read(LS1 + "script.detail").contains("GET /shop/cart.jsp HTTP/1.1"));
  }

  @Test
  public void mergePageKeepsOneBlankLineBetweenFunctions() throws Exception {
    run("MergePage", "-s", "proj1/sub1/ls1", "-p", "cart_jsp");
    String c = read(LS1 + "script.c");
    // Exactly one blank line must separate functions, and index_html's check function must skip to
    // pay_jsp.
    assertTrue(c, c.contains("}\n\nint pre_page_index_html(void) {") && c.contains("return pay_jsp;\n}\n\nint pre_page_pay_jsp(void) {"));
  }

  @Test
  public void mergePageForCTypeMakesPageInlineOfPrevious() throws Exception {
    run("MergePageForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "cart_jsp");
    assertTrue(output, output.contains("Updating UrlInfo.list file in dump file is successful for page = cart_jsp\n"));
    assertTrue(read(S1 + "flow1.c").contains("\"URL=http://127.0.0.1:8090/shop/cart.jsp\", END_INLINE"));
    // The merged page becomes the third inline URL of index_html, spelled InLine in the list, and
    // leaves the tree path.
    assertTrue(read(S1 + "dump/flow1/url_info.list").contains("\nindex_html|InLine|3|http://127.0.0.1:8090/shop/cart.jsp|"));
    assertFalse(read(S1 + "runlogic/.runlogic.tree.path").contains("cart_jsp"));
    // The first page has no page before it, so merging it is refused.
    run("MergePageForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-p", "index_html");
    assertEquals("Cannot merge first page.\nPlease try to merge another page.\nexit=255", output);
  }

  @Test
  public void splitPageMakesLegacyPageFromEmbeddedUrl() throws Exception {
    // -i 2 picks the second embedded URL of index_html, app.js, as the new page index2.
    run("SplitPage", "-s", "proj1/sub1/ls1", "-o", "index_html", "-p", "index2", "-i", "2", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page index_html have been splited of script proj1/sub1/ls1\nexit=0"));
    // The new define is wrapped in marker comments and the pages after it shift up by one.
    assertEquals("#define index_html 0\n// Start -- added by nsu_page_split command\n#define index2 1\n// End -- added by nsu_page_split command\n"
        + "#define cart_jsp 2\n#define pay_jsp 3\n", read(LS1 + "script.h"));
    assertTrue(read(LS1 + "script.capture").contains("web_url (index2,\n          METHOD=GET,\n          URL=http://127.0.0.1:8090/shop/app.js,"));
  }

  @Test
  public void splitPageForCTypeMakesPageFromInlineUrl() throws Exception {
    run("SplitPageForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "index_html", "-p", "index2", "-i", "2", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page(s) of script proj1/sub1/scripts/s1 have been splited .\nexit=0"));
    assertTrue(read(S1 + "flow1.c").contains("ns_web_url(\"index2\",\n        \"URL=http://127.0.0.1:8090/shop/app.js\""));
    assertTrue(read(S1 + "dump/flow1/url_info.list").contains("\nindex2|Main|0|http://127.0.0.1:8090/shop/app.js|"));
    // Index lines are renumbered: index2 takes 2 and cart_jsp moves to 3.
    assertTrue(read(S1 + "dump/flow1/index").contains("\n2,index2,/shop/,127.0.0.1:8090,./../,127.0.0.1_8090/shop/app.js\n3,cart_jsp,"));
    assertTrue(read(S1 + "runlogic/.runlogic.tree.path").contains("\n3:runlogic|flow1|index2\n4:runlogic|flow1|cart_jsp\n"));
  }

  @Test
  public void splitPageForCTypeRefusesNonNumericIndex() throws Exception {
    String flow = read(S1 + "flow1.c");
    // A non-numeric -i must fail before the flow file is touched.
    run("SplitPageForCType", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-o", "index_html", "-p", "index2", "-u", "netstorm", "-i", "x");
    assertTrue(output, output.endsWith("exit=255") && flow.equals(read(S1 + "flow1.c")));
  }

  @Test
  public void splitFlowFileMovesPagesToNewFlow() throws Exception {
    // -s here names workspace and script without the scripts level; cart_jsp and the page after
    // it, pay_jsp, move into flow1b.
    run("SplitFlowFile", "-s", "admin/default/proj1/sub1/s1", "-f", "flow1.c", "-n", "flow1b", "-t", "c", "-p", "cart_jsp");
    assertTrue(read(S1 + "flow1b.c").contains("void flow1b(){\n    ns_start_transaction (\"cart_jsp\");"));
    assertFalse(read(S1 + "flow1.c").contains("cart_jsp"));
    assertTrue(read(S1 + "dump/flow1b/url_info.list").contains("\npay_jsp|Main|0|"));
    assertTrue(new File(work, S1 + "dump/flow1b/headers/page_2.txt").exists());
    // Dump files of the moved pages go to flow1b's dump.
    assertTrue(new File(work, S1 + "dump/flow1b/127.0.0.1_8090/shop/pay.jsp").exists());
    assertFalse(read(S1 + "dump/flow1/pagesList.html").contains("cart_jsp"));
    assertTrue(read(S1 + "dump/flow1b/pagesList.html").contains("showRecordedPageOnFrame('./127.0.0.1_8090/shop/pay.jsp')>pay_jsp<"));
  }

  @Test
  public void splitFlowFileKeepsExistingFlowOfNewName() throws Exception {
    // Splitting into a name that already exists must leave that flow file unchanged.
    String flow2 = read(S1 + "flow2.c");
    run("SplitFlowFile", "-s", "admin/default/proj1/sub1/s1", "-f", "flow1.c", "-n", "flow2", "-t", "c", "-p", "cart_jsp");
    assertEquals(output, flow2, read(S1 + "flow2.c"));
  }

  @Test
  public void appendPageCopiesLegacyPages() throws Exception {
    // a recorded legacy script lists its URLs in dump/url_info.list (GenerateScript writes none); ls1's are flow1's
    Files.copy(new File(work, S1 + "dump/flow1/url_info.list").toPath(), new File(work, LS1 + "dump/url_info.list").toPath());
    // -p and -n pair by order; the pages follow a_html and b_html, taking defines 2 and 3.
    run("AppendPage", "-s", "proj1/sub1/ls1", "-d", "proj1/sub1/ls2", "-p", "cart_jsp", "-p", "pay_jsp", "-n", "cart", "-n", "pay", "-u", "netstorm");
    assertTrue(output, output.endsWith("Page(s) of script proj1/sub1/ls1 have been appended in script - proj1/sub1/ls2\nexit=0"));
    assertEquals("#define a_html 0\n#define b_html 1\n#define cart 2\n#define pay 3\n", read("webapps/scripts/proj1/sub1/ls2/script.h"));
    assertEquals(read(LS1 + "dump/127.0.0.1_8090/shop/pay.jsp"), read("webapps/scripts/proj1/sub1/ls2/dump/127.0.0.1_8090/shop/pay.jsp"));
    // Index lines count from 1, so pay is the fourth page of ls2.
    assertTrue(read("webapps/scripts/proj1/sub1/ls2/dump/index").endsWith("\n4,pay,/shop/,127.0.0.1:8090,./../,127.0.0.1_8090/shop/pay.jsp\n"));
  }

  @Test
  public void appendPageChainsPagesAfterLastPageOfOtherProtocol() throws Exception {
    String ls2 = "webapps/scripts/proj1/sub1/ls2/";
    // Turns ls2's last page into an smtp request; cart_jsp must still be chained after b_html.
    write(new File(work, ls2 + "script.capture"), read(ls2 + "script.capture").replace("web_url (b_html,", "smtp_send (b_html,"));
    run("AppendPage", "-s", "proj1/sub1/ls1", "-d", "proj1/sub1/ls2", "-p", "cart_jsp", "-u", "netstorm");
    String c = read(ls2 + "script.c");
    assertTrue(c, c.contains("return b_html;") && c.contains("return cart_jsp;"));
  }

  @Test
  public void appendPageRenamesOnlyThePageArgumentOfTheRequest() throws Exception {
    // A page named url, text that also sits inside web_url and URL=, so only the page argument may
    // be renamed.
    run("GenerateScript", "-s", "proj1/sub1/ls3", "-u", "http://127.0.0.1:8090/q/url");
    run("AppendPage", "-s", "proj1/sub1/ls3", "-d", "proj1/sub1/ls2", "-p", "url", "-n", "link", "-u", "netstorm");
    assertTrue(output, read("webapps/scripts/proj1/sub1/ls2/script.capture").contains("\n        web_url (link,\n"));
  }

  @Test
  public void appendPageForCTypeCopiesPagesAndDumps() throws Exception {
    // -w and -W are source and destination workspaces; -F names the destination flow main.
    run("AppendPageForCType", "-w", WS, "-W", WS, "-s", "proj1/sub1/scripts/s1", "-d", "proj1/sub1/scripts/d1", "-F", "main",
        "-p", "index_html", "-n", "home", "-u", "netstorm");
    String d1 = S1.replace("s1/", "d1/");
    // The appended page keeps its inline URLs under its new name.
    assertTrue(read(d1 + "main.c").contains("ns_web_url (\"home\",\n        \"URL=http://127.0.0.1:8090/shop/index.html\",\n        INLINE_URLS,"));
    assertTrue(read(d1 + "dump/main/url_info.list").contains("\nhome|Inline|2|http://127.0.0.1:8090/shop/app.js|"));
    assertTrue(new File(work, d1 + "dump/main/127.0.0.1_8090/shop/app.js").exists());
  }

  @Test
  public void scriptCopyUtilsCopiesScript() throws Exception {
    run("ScriptCopyUtils", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-d", "proj1/sub1/scripts/s2", "-u", "netstorm");
    String s2 = S1.replace("s1/", "s2/");
    assertEquals(read(S1 + "flow2.c"), read(s2 + "flow2.c"));
    // The copied pages list must carry the new script's name in its title.
    assertTrue(read(s2 + "dump/flow1/pagesList.html").contains("Script Page Snapshots - proj1/sub1/scripts/s2<"));
  }

  @Test
  public void scriptCopyFlowCopiesFlowWithUniquePageNames() throws Exception {
    // Copying within the same script gives the pages a _1 suffix, since their names are taken,
    // while transaction names stay.
    run("ScriptCopyFlow", "-w", WS, "-s", "proj1/sub1/scripts/s1", "-d", "proj1/sub1/scripts/s1", "-F", "flow2", "-n", "flow2b", "-u", "netstorm");
    assertTrue(output, output.startsWith("Flow file Copied successfully\n"));
    assertTrue(read(S1 + "flow2b.c").contains("void flow2b()\n{\n    ns_start_transaction (\"login_jsp\");\n    ns_web_url (\"login_jsp_1\","));
    assertTrue(new File(work, S1 + "dump/flow2b/127.0.0.1_8090/shop/account.jsp").exists());
  }

  @Test
  public void migrateScriptMakesFlowScriptOfLegacyScript() throws Exception {
    new File(work, LS1 + "temp").mkdir();
    new File(work, LS1 + "temp/changed_url.txt").createNewFile();
    run("MigrateScript", "-s", "proj1/sub1/ls1", "-d", "proj1/sub1/m1", "-u", "netstorm");
    // Read through the scripts link, which leads into the copy's webapps/scripts.
    String m1 = "scripts/proj1/sub1/m1/";
    assertTrue(read(m1 + "ls1.c").contains("ns_web_url(\"index_html\",\n        \"URL=http://127.0.0.1:8090/shop/index.html\",\n\n        INLINE_URLS,"));
    assertTrue(read(m1 + "runlogic.c").contains("    ls1();\n"));
    // The legacy dump index is carried over unchanged into the flow's dump.
    assertEquals(read(LS1 + "dump/index"), read(m1 + "dump/ls1/index"));
    // A missing source script exits with 255 and creates no target directory.
    run("MigrateScript", "-s", "proj1/sub1/ls9", "-d", "proj1/sub1/m9", "-u", "netstorm");
    assertEquals("proj1/sub1/ls9 script not exists\nexit=255", output);
    assertFalse(new File(work, "scripts/proj1/sub1/m9").exists());
  }

  @Test
  public void scriptPagesHtmlRebuildsPagesList() throws Exception {
    String pagesList = read(S1 + "dump/flow1/pagesList.html");
    new File(work, S1 + "dump/flow1/pagesList.html").delete();
    // Arguments are positional: script directory, flow, type; the rebuilt file must equal the
    // generated one byte for byte.
    run("ScriptPagesHtml", work + "/" + S1, "flow1", "WebHttp");
    assertEquals(pagesList, read(S1 + "dump/flow1/pagesList.html"));
  }

  @Test
  public void changeUrlInMainPagePointsMainUrlAtItsDump() throws Exception {
    run("ChangeUrlInMainPage", "-w", WS, "-s", "proj1/sub1/scripts/s1");
    assertEquals("script is cType\nexit=0", output);
    // The main URL is rewritten into the host_port form of its dump path.
    assertTrue(read(S1 + "flow1.c").contains("\"URL=http://127.0.0.1_8090/shop/index.html\",\n        INLINE_URLS,"));
    assertTrue(new File(work, S1 + "dump/flow1/index").exists());
  }

  @Test
  public void changeUrlInMainPageKeepsUnquotedUrlLine() throws Exception {
    // A comment line with an unquoted URL= must be left as it is.
    write(new File(work, S1 + "flow1.c"), "// recorded from URL=http://127.0.0.1:8090/shop/\n" + read(S1 + "flow1.c"));
    run("ChangeUrlInMainPage", "-w", WS, "-s", "proj1/sub1/scripts/s1");
    assertTrue(read(S1 + "flow1.c").startsWith("// recorded from URL=http://127.0.0.1:8090/shop/\n"));
  }
}
