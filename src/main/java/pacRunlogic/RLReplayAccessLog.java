package pacRunlogic;

import java.util.Vector;

import pac1.Bean.ScriptFlowUtils;
import pac1.Bean.ScriptFlowData;

/**
 * Runlogic of a C script generated from an access log to replay (GenerateScriptForCType -r): each
 * access-log line has its own flow, and the session runs, while the replay has pages left
 * (cav_replay_more_pages), the flow of the page id the replay gives (cav_replay_page_id: the position
 * of the flow in the used-flow list, from 0); any other id runs default_flow. Written as the named
 * runlogic "runlogic" in <script>/runlogic/, in the forms RunLogic describes, with a switch block.
 */
public class RLReplayAccessLog extends RunLogic
{
  public RLReplayAccessLog(ScriptFlowData sfd)
  {
    super("runlogic");
    writeRunLogic(sfd, sfd.getUsedFlowNames(), "NS_CTRLBLOCK_SWITCH");
  }

  @Override
  protected String getSource(String type, String name, String scriptName, Vector flows, int[] flowIds)
  {
    String in = ScriptFlowUtils.appendIndent();
    StringBuilder sb = new StringBuilder(ScriptFlowUtils.IMPORT_HEADER_FOR_C);
    for (Object flow : flows)
      sb.append("extern FlowReturn " + flow + "();\n");
    sb.append("\nint " + name + "()\n{\n" + in + "NSDL2_RUNLOGIC(NULL, NULL, \"Executing switch block - " + name + "\");\n");
    sb.append(in + "while(ns_get_int_val(\"cav_replay_more_pages\"))\n" + in + "{\n");
    sb.append(in + in + "switch(ns_get_int_val(\"cav_replay_page_id\"))\n" + in + in + "{\n");
    for (int i = 0; i < flows.size(); i++)
    {
      boolean isDefault = flows.get(i).equals("default_flow");
      sb.append(in + in + in + (isDefault ? "default:" : "case " + i + ":") + "\n");
      sb.append(in + in + in + in + "UPDATE_USER_FLOW_COUNT(" + flowIds[i] + ")\n");
      sb.append(in + in + in + in + "NSDL2_RUNLOGIC(NULL, NULL, \"Executing flow - " + flows.get(i) + "\");\n");
      sb.append(in + in + in + in + flows.get(i) + "();\n" + in + in + in + in + "break;\n");
    }
    return sb.append(in + in + "}\n" + in + "}\n" + in + "return 0;\n}\n").toString();
  }
}
