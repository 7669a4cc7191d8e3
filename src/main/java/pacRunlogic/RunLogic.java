package pacRunlogic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import pac1.Bean.Log;
import pac1.Bean.RLTreeNodeBase;
import pac1.Bean.ScriptFlowData;
import pac1.Bean.ScriptFlowUtils;

/**
 * Writes the default runlogic of a flow script (type C, JAVA or JS): one sequence block that runs each
 * flow of the script once, in order. It is written in the forms the script tools read:
 * - the source <name>.<c|java|js>: for C the "extern FlowReturn <flow>();" declarations, then per
 *   flow UPDATE_USER_FLOW_COUNT(<id>), the "Executing flow - <flow>" log line and the call; for JAVA/JS
 *   the flow objects between the "//Start/End - List of used flows in the runlogic" comments;
 * - its mirror copy .mirror.<name> (same content);
 * - the serialized tree .<name>.obj (RLTreeNodeBase: RUN_LOGIC_ROOT, the block, one node per flow);
 * - the tree path "<id>:<block>|<flow>" and "<id>:<block>|<flow>|<page>", ids numbered depth first
 *   from 1 as RLTreeStructure numbers the nodes.
 * A named runlogic lives in <script>/runlogic/ (tree path .<name>.tree.path); the unnamed one of older
 * scripts lies in the script directory as runlogic.<ext>, .mirror.runlogic, .runlogic.obj and .tree.path.
 */
public class RunLogic
{
  private static final String className = "RunLogic";
  private String runlogicName = null;

  public RunLogic()
  {
  }

  public RunLogic(String runlogicName)
  {
    this.runlogicName = runlogicName;
  }

  public void createDefaultRunLogicFile(ScriptFlowData sfd)
  {
    writeRunLogic(sfd, sfd.getAllFlowNames(), "NS_CTRLBLOCK_SEQUENCE");
  }

  /** Writes the four files for the flows; blockType is the type of the one block that holds them. */
  protected void writeRunLogic(ScriptFlowData sfd, Vector flows, String blockType)
  {
    String type = sfd.getScriptType() == null ? "C" : sfd.getScriptType().toUpperCase();
    String ext = type.toLowerCase();
    String name = runlogicName == null ? "runlogic" : runlogicName;
    String scriptPath = sfd.getScriptAbsolPath();
    String dir = runlogicName == null ? scriptPath : scriptPath + "/runlogic";
    Log.debugLog(className, "writeRunLogic", "", "", "Method called. dir = " + dir + ", flows = " + flows);
    try
    {
      new File(dir).mkdirs();
      RLTreeNodeBase root = new RLTreeNodeBase("RUN_LOGIC_ROOT");
      RLTreeNodeBase block = node(name, blockType);
      root.add(block);
      StringBuilder treePath = new StringBuilder();
      int id = 0;
      int[] flowIds = new int[flows.size()];
      for (int i = 0; i < flows.size(); i++)
      {
        String flow = flows.get(i).toString();
        block.add(node(flow, ""));
        flowIds[i] = ++id;
        treePath.append(id + ":" + name + "|" + flow + "\n");
        for (String page : getPages(scriptPath + "/" + flow + "." + ext))
          treePath.append((++id) + ":" + name + "|" + flow + "|" + page + "\n");
      }

      String source = getSource(type, name, sfd.getScriptName(), flows, flowIds);
      write(dir + "/" + name + "." + ext, source);
      write(dir + "/.mirror." + name, source);
      write(runlogicName == null ? scriptPath + "/.tree.path" : dir + "/." + name + ".tree.path", treePath.toString());
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dir + "/." + name + ".obj")))
      {
        out.writeObject(root);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "writeRunLogic", "", "", "Exception in writing runlogic files in " + dir, e);
    }
  }

  /** The runlogic source: one call per flow for the sequence block (C, JAVA or JS). */
  protected String getSource(String type, String name, String scriptName, Vector flows, int[] flowIds)
  {
    StringBuilder sb = new StringBuilder();
    if (type.equals("C"))
    {
      sb.append(ScriptFlowUtils.IMPORT_HEADER_FOR_C);
      for (Object flow : flows)
        sb.append("extern FlowReturn " + flow + "();\n");
      sb.append("\nint " + name + "()\n{\n");
      sb.append(ScriptFlowUtils.appendIndent() + "NSDL2_RUNLOGIC(NULL, NULL, \"Executing sequence block - " + name + "\");\n");
      for (int i = 0; i < flows.size(); i++)
        sb.append(ScriptFlowUtils.appendIndent() + "UPDATE_USER_FLOW_COUNT(" + flowIds[i] + ")\n"
            + ScriptFlowUtils.appendIndent() + "NSDL2_RUNLOGIC(NULL, NULL, \"Executing flow - " + flows.get(i) + "\");\n"
            + ScriptFlowUtils.appendIndent() + flows.get(i) + "();\n");
      return sb.append(ScriptFlowUtils.appendIndent() + "return 0;\n}\n").toString();
    }
    boolean java = type.equals("JAVA");
    if (java)
      sb.append((runlogicName == null ? "package " + scriptName + ";\n" : "package " + scriptName + ".runlogic;\nimport " + scriptName + ".*;\n")
          + "import pacJnvmApi.NSApi;\n");
    else
      for (Object flow : flows)
        sb.append("import {" + flow + "} from '" + (runlogicName == null ? "./" : "../") + flow + ".js';\n");
    sb.append(java ? "\npublic class " + name + "\n{\n" : "\nexport class " + name + " {\n");
    sb.append("  //Start - List of used flows in the runlogic\n");
    for (Object flow : flows)
      sb.append(java ? "  " + flow + " " + flow + "Obj = new " + flow + "();\n" : "  " + flow + "Obj = new " + flow + "();\n");
    sb.append("  //End - List of used flows in the runlogic\n\n");
    sb.append(java ? "  public int execute(NSApi nsApi) throws Exception\n  {\n" : "  async execute(nsApi) {\n");
    for (Object flow : flows)
      sb.append(java ? "    " + flow + "Obj.execute(nsApi);\n" : "    await this." + flow + "Obj.execute(nsApi);\n");
    return sb.append("    return 0;\n  }\n}\n").toString();
  }

  private static RLTreeNodeBase node(String name, String blockType)
  {
    RLTreeNodeBase node = new RLTreeNodeBase(name);
    node.setName(name);
    node.setBlockType(blockType);
    return node;
  }

  /** Page names of a flow file in their order: the first quoted argument of each page call. */
  private static Vector<String> getPages(String flowFile) throws Exception
  {
    Vector<String> pages = new Vector<String>();
    if (!new File(flowFile).exists())
      return pages;
    String[] apis = new ScriptFlowData().getNsApiList();
    try (BufferedReader br = new BufferedReader(new FileReader(flowFile)))
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        line = line.trim();
        if (line.startsWith("//") || line.startsWith("/*") || line.startsWith("*"))
          continue;
        for (String api : apis)
        {
          String page = line.contains(api + " (\"") || line.contains(api + "(\"") ? ScriptFlowUtils.getPageNameFromRegix(line, api) : null;
          if (page != null && !pages.contains(page))
            pages.add(page);
        }
      }
    }
    return pages;
  }

  private static void write(String file, String data) throws Exception
  {
    try (PrintStream ps = new PrintStream(new FileOutputStream(file)))
    {
      ps.print(data);
    }
  }
}
