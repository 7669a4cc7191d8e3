/*
 * A command-line converter that turns a pipe-delimited flowmap CSV into a JSON list written next
 * to it. main takes the CSV path and a comma list of DC names, orders multiple names by hash code
 * and joins them back together, and passes the result to convetCSVToJson. convetCSVToJson builds
 * one UserDCFlowmap per data row with a single DC entry under that name, and writeDCFlowMap
 * serialises the list with Gson. Any failure prints a stack trace and the usage text.
 */
package pac1.Bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import pac1.Bean.execDashboard.UserDCFlowmap;

public class FlowmapCSVToFlowmapJSON {

  /**
   * Expects rows laid out as user|fm list|sfm list|rfm list|default fm, with the lists split on
   * commas. A missing file prints usage and returns an empty list.
   */
  private ArrayList<UserDCFlowmap> convetCSVToJson(String csvFileName, String dcName) {
    ArrayList<UserDCFlowmap> userDCFlowmapList = new ArrayList<UserDCFlowmap>();
    try {
      File csv = new File(csvFileName);
      if (csv.exists()) {
        try (BufferedReader br = new BufferedReader(new FileReader(csv))) {
        // A file with only a header, or an empty file, leaves the loop unentered and the list
        // empty.
        String line = br.readLine();//read the first line as it is header not required in json
        while ((line = br.readLine()) != null) {
          UserDCFlowmap userDCFlowmap = new UserDCFlowmap();
          // A row with fewer than five fields throws; the list is then emptied, so no partly
          // converted file is written.
          userDCFlowmapList.add(userDCFlowmap);
          // The -1 limit keeps trailing empty fields, so "bob|a||" still yields five elements.
          String[] elements = line.split("\\|", -1);
          userDCFlowmap.setUserName(elements[0]);
          ArrayList<UserDCFlowmap.DC> dcs = userDCFlowmap.getDcs();
          // DC is an inner class, so it is created through the owning UserDCFlowmap instance.
          UserDCFlowmap.DC dc = userDCFlowmap.new DC();
          dcs.add(dc);
          dc.setDcName(dcName);
          UserDCFlowmap.DC.FlowMapInfo flowMapInfo = dc.getFlowMapInfo();
          // Fields of length 0 or 1 are skipped, so a single placeholder character such as "-"
          // leaves the list empty.
          if (elements[1].length() > 1) {
            String[] fmNames = elements[1].split(",");
            ArrayList<String> fmList = flowMapInfo.getFmList();
            for (String fmName : fmNames)
              fmList.add(fmName);
          }

          if (elements[2].length() > 1) {
            String[] sfmNames = elements[2].split(",");
            ArrayList<String> sfmList = flowMapInfo.getSfmList();
            for (String sfmName : sfmNames)
              sfmList.add(sfmName);
          }

          if (elements[3].length() > 1) {
            String[] rfmNames = elements[3].split(",");
            ArrayList<String> rfmList = flowMapInfo.getRfmList();
            for (String rfmName : rfmNames)
              rfmList.add(rfmName);
          }

          if (elements[4].length() > 1) {
            flowMapInfo.setDefaultFM(elements[4]);
          }
        }
        }
      } else {
        System.out.println("Specified file does not exits"+csvFileName);
        forUserInfo();
      }
    } catch (Exception e) {
      e.printStackTrace();
      userDCFlowmapList.clear();
      forUserInfo();
    }
    return userDCFlowmapList;
  }

  private void writeDCFlowMap(String fileName, ArrayList<UserDCFlowmap> userDCFlowmapList) {
    // serializeNulls writes null fields out as JSON null instead of omitting them.
    Gson gson = new GsonBuilder().serializeNulls().create();
    String json = gson.toJson(userDCFlowmapList);
    // Replaces the file name's extension, or appends one: "flowmap.csv" becomes "flowmap.json".
    int dot = fileName.lastIndexOf(".");
    // A dot counts only if it falls after the last separator, so "/data.v1/flowmap" becomes
    // "/data.v1/flowmap.json".
    String newjsonfileName = (dot > fileName.lastIndexOf(File.separator) ? fileName.substring(0, dot) : fileName) + ".json";
    try {
      File jsonfile = new File(newjsonfileName);
      // Permissions are set only on a newly created file; an existing file is overwritten by the
      // FileWriter and keeps its permissions.
      if (!jsonfile.exists()) {
        jsonfile.createNewFile();
        rptUtilsBean.changeFilePerm(newjsonfileName, "netstorm", "netstorm", "775");
      }
      FileWriter writer = new FileWriter(jsonfile);
      writer.write(json);
      writer.close();
      System.out.println("new file is creaded at the following path" + newjsonfileName);
    } catch (Exception e) {
      e.printStackTrace();
      forUserInfo();
    }
  }

  private void forUserInfo() {
    System.out.println("Please enter arguments in followning format");
    System.out.println("1st argument should be absolute path of flowmap.csv. For Example");
    System.out.println("/home/appuser/controller_name/webapps/.flowmaps/flowmap.csv");
    System.out.println("2nd argument should be DC name in Block Letter. For Example");
    System.out.println("for single DC: PKY for multiple DC name PKY,SCS,IBM");
    System.out.println("so the finaly argument for multiple DC will be");
    System.out.println("/home/appuser/controller_name/webapps/.flowmaps/flowmap.csv PKY,SCS,IBM");
  }

  /**
   * A missing argument throws ArrayIndexOutOfBoundsException, which is caught and answered with
   * the usage text.
   */
  public static void main(String[] args) {
    FlowmapCSVToFlowmapJSON fm = new FlowmapCSVToFlowmapJSON();
    try {
      String csvfileName = args[0];
      String dcNames = args[1];
      String[] splitedDcNames = dcNames.split(",");
      if (splitedDcNames.length > 1) {
        // The TreeMap orders names by hashCode, not alphabetically, and a repeated name (equal
        // strings share a hash) is kept only once.
        TreeMap<Integer, String> hash = new TreeMap<Integer, String>();
        for (int i = 0; i < splitedDcNames.length; i++) {
          hash.put(splitedDcNames[i].hashCode(), splitedDcNames[i]);
        }
        Iterator its = hash.entrySet().iterator();
        String dcName = "";
        while (its.hasNext()) {
          Map.Entry entry = (Map.Entry) its.next();
          // The comma goes only between names, so "SCS,PKY" becomes the two names in hash order,
          // with no leading comma.
          if(dcName.equals(""))
            dcName = dcName + entry.getValue();
          else
            dcName = dcName +","+entry.getValue(); 
        }
        dcNames = dcName;
      }
      ArrayList<UserDCFlowmap> userDCFlowmapList = fm.convetCSVToJson(csvfileName, dcNames);
      // Output is written only when at least one row was read.
      if(userDCFlowmapList.size() > 0)
        fm.writeDCFlowMap(csvfileName, userDCFlowmapList);
    } catch (Exception e) {
      e.printStackTrace();
      fm.forUserInfo();
    }
  }

}
