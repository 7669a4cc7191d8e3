/*
 * Looks up named metadata for a test run and returns it as an insertion-ordered map from display
 * name to id or code. The option string picks one of three sources: a shell query run through
 * CmdExec, a template query run through VTStart, or a direct return (MibeLixExecuteQuery, a config
 * value, or the raw count vector). The same option and the split marker fSplit then decide which
 * columns of each output row become key and value. Invalid paging and query failure come back as
 * small JSON status strings, not exceptions.
 */
package pac1.Bean;

import WelreRex.jdbc.MibeLixExecuteQuery;

import java.util.LinkedHashMap;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

public class RestResourceMetaData 
{
  /**
   * Every query below runs as this user; the default only holds if the constructor's lookup is
   * skipped.
   */
  private String userName = "ddruser";

  public RestResourceMetaData()
  {
    // Reads key "nd.ddr.user" and falls back to "ddruser" when it is not configured.
    userName = Config.getIntValue("nd.ddr.user", "ddruser");
  }

  /**
   * The return type varies with the option: a LinkedHashMap for most options, a Vector for
   * businessTransactionCount, a JSON status string on failure, or whatever the integration point
   * or config lookup returns.
   */
  public Object getMetaDataJSON(MultivaluedMap<String, String> params, String option)
  {
    RestResource resObj = new RestResource();
    // The testRun parameter is passed through RestResource.testRunNo before it is spliced into
    // every options string below.
    String testRunNo = resObj.testRunNo(params.getFirst("testRun"));
    String limit  = params.getFirst("limit");
    String offset = params.getFirst("offset");

    String query      = "";
    String qryOpts    = "";
    String user       = userName;
    CmdExec qryObj    = new CmdExec();
    Vector qryOutput  = new Vector();
    // This is both a regex and a marker: ":" and "\\|" are real separators, while "errorcodes"
    // only selects the dash-based parsing branch further down.
    String fSplit     = ":";
    String queryTempName = "";
    // A value of 1 sends the request through the template engine using queryTempName, and query
    // stays unused.
    int isJdbq = 0;
    LinkedHashMap metaData = new LinkedHashMap();
    // An option that matches no branch leaves query empty and fSplit at ":", so CmdExec is still
    // called, with an empty command name.
    if(option.equals("tier")) {
      query = "ndi_db_get_tsa_metadata";
      qryOpts = " --testrun " + testRunNo + "  --object 13";
    } else if(option.equals("server")) {
      query = "ndi_db_get_tsa_metadata";
      qryOpts = " --testrun " + testRunNo + "  --object 12";
    } else if(option.equals("app")) {
      query = "ndi_db_get_tsa_metadata";
      qryOpts = " --testrun " + testRunNo + "  --object 11";
    } else if(option.equals("errorcodes")) {
      query = "nsu_get_errors";
      qryOpts = " 0 1 0 1";
      fSplit = "errorcodes";
    } else if(option.equals("exceptionclassname")) {
      query = "ndi_db_get_exception_metadata";
      qryOpts = " --testrun " + testRunNo + "  --object 32";
    } else if(option.equals("exceptionthrowingclassname")) {
      query = "ndi_db_get_exception_metadata";
      qryOpts = " --testrun " + testRunNo + " --object 33";
    } else if(option.equals("exceptionthrowingmethodname")) {
      query = "ndi_db_get_exception_metadata";
      qryOpts = " --testrun " + testRunNo + " --object 34";
    } else if(option.equals("exceptionmsg")) {
      query = "ndi_db_get_exception_metadata";
      qryOpts = " --testrun " + testRunNo + " --object 35 --limit 1000 --offset 0";
    } else if(option.equals("exceptioncause")) {
      query = "ndi_db_get_exception_metadata";
      qryOpts = " --testrun " + testRunNo + " --object 37";
    } else if(option.equals("page")) {
      query = "nsi_db_get_obj_name_ids";
      qryOpts = " --testrun " + testRunNo + " --object 1";
    } else if(option.equals("transaction")) {
      query = "nsi_db_get_obj_name_ids";
      qryOpts = " --testrun " + testRunNo + " --object 2";
    } else if(option.equals("script")) {
      query = "nsi_db_get_obj_name_ids";
      qryOpts = " --testrun " + testRunNo + " --object 3";
    }else if(option.equals("url")) {
        queryTempName = "DDRMetaData";
        isJdbq = 1;
        fSplit = "\\|";
        qryOpts = " --testrun " + testRunNo + " --metadata_type url --limit 1000 --offset 0";
      }else if(option.equals("location")) {
        query = "nsi_db_get_user_profile_data";
        qryOpts = " --testrun " + testRunNo + " --type location";
        fSplit = "\\|";
      }else if(option.equals("access")) {
        query = "nsi_db_get_user_profile_data";
        qryOpts = " --testrun " + testRunNo + " --type access";
        fSplit = "\\|";
      }else if(option.equals("browser")) {
        query = "nsi_db_get_user_profile_data";
        qryOpts = " --testrun " + testRunNo + " --type browser";
        fSplit = "\\|";
      } else if (option.equals("integration Points")) {
  	    // This returns early without parsing anything; Integer.parseInt throws
  	    // NumberFormatException if the normalized test run is not numeric.
  	    MibeLixExecuteQuery mibeLixExecuteQuery = new MibeLixExecuteQuery(testRunNo);	
        return mibeLixExecuteQuery.getIntegrationPoint(Integer.parseInt(testRunNo));
      } else if (option.equals("phaseList")) {
        query = "nsi_db_get_phase_list";
        qryOpts = " --testrun " + testRunNo;
        fSplit = "\\|";
    }
     else if(option.equals("customDataOptions"))
      return Config.getIntValue("customDataOptions", "NA");
    else if(option.equals("businessTransaction")) {
      isJdbq = 1;
      queryTempName = "DDRMetaData";
      // Only this option takes paging from the request; url and exceptionmsg hard-code limit 1000
      // and offset 0. The check keeps non-numeric text out of the options string.
      if(!isIntegerOrNull(limit) || !isIntegerOrNull(offset))
        return "{\"Status\":\"invalid limit or offset\",\"data\":\"\"}";
      qryOpts = " --testrun " + testRunNo + " --limit " + limit + " --offset " + offset + " --metadata_type BT";
      fSplit = "\\|";
    }else if(option.equals("businessTransactionCount")) {
      isJdbq = 1;
      queryTempName = "DDRMetaData";
      qryOpts = " --testrun " + testRunNo + " --metadata_type BTCount";
    }

    // Templates are read from a fixed folder under the work path, and "dataQuery" is passed as the
    // query kind.
    if(isJdbq == 1){
      String work_path = VTQueryUtils.getWorkPath();
      String jdbqTemplatePath = work_path + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
      VTStart object = new VTStart(user);
      qryOutput = object.getQueryDataInVector(qryOpts, queryTempName, jdbqTemplatePath, "dataQuery").getResult();
      // The count result is returned as the raw vector, before the null check and before any row
      // parsing.
      if(option.equals("businessTransactionCount")){
        return qryOutput;
      }
    }else if(!qryObj.getResultByCommand(qryOutput, query, qryOpts, 0, user, null)){
        return "{\"Status\":\"error in query execution\",\"data\":\"\"}";
    }
    
    if(qryOutput == null){
        return "{\"Status\":\"no data from query\",\"data\":\"\"}";
    }

    // Starts at 1, so the row at index 0 never reaches the map.
    for(int i=1; i<qryOutput.size(); i++){
      String data = qryOutput.get(i).toString();
      if(fSplit.equals(":")){
          // The split limit of 2 keeps any later colons inside the name. For example, "12:Tier:A"
          // gives key "Tier:A" and value "12".
          String[] words = data.split(":",2);
          metaData.put(words[1], words[0]);
      }else if(fSplit.equals("\\|")){
          // Column choice depends on the option: businessTransaction and url map column 1 to
          // column 0, phaseList maps column 3 to column 0, and the profile options map column 2 to
          // column 1.
          String[] words = data.split(fSplit);
          if(option.equals("businessTransaction") || option.equals("url"))
            metaData.put(words[1], words[0]);
          else if(option.equals("phaseList"))
            metaData.put(words[3], words[0]);
          else
            metaData.put(words[2], words[1]);
      }
      else if(fSplit.equals("errorcodes")){
        // The row is split on every dash, and only the first two pieces are kept, trimmed. For
        // example, "404 - Not Found" gives key "404" and value "Not Found".
        String[] words = data.split("-");
        String key = words[0];
        String value= words[1];
        metaData.put(key.trim(), value.trim());
      }
    }
    // A repeated key overwrites the earlier value but keeps the position of its first insertion.
    return metaData;
  }

  private static boolean isIntegerOrNull(String value)
  {
    // Accepts an optional leading minus followed by digits only: "-5" and "20" pass, while "1.5",
    // "" and " 3" fail.
    return value == null || value.matches("-?\\d+");
  }
}
