package pac1.Bean;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Reads the rules of a check profile, the file <profileName> in the checkprofile directory of
 * the project/subproject test assets (the same place CheckProfileEvaluator reads).
 */
public class CheckProfileManagemenet {
  private static String className = "CheckProfileManagemenet";

  /**
   * The "Rule|..." lines of the profile (lines starting with # or // are comments). A missing
   * profile or a line with fewer than 8 fields is logged; the rules read so far come back.
   */
  public ArrayList<CheckRuleDTO> getCheckRuleDTO(String profileName, String projectName) {
    ArrayList<CheckRuleDTO> rules = new ArrayList<CheckRuleDTO>();
    String[] projectSubProject = projectName.split("/");
    String path = TestAssetUtility.getTAPath(projectSubProject[0], projectSubProject.length > 1 ? projectSubProject[1] : "default")
        + "checkprofile/" + profileName;
    try (BufferedReader br = new BufferedReader(new FileReader(path))) {
      String line;
      while ((line = br.readLine()) != null) {
        line = line.trim();
        if (!line.startsWith("Rule|"))
          continue;
        String[] fields = line.split("\\|", -1);
        if (fields.length < 8) {
          Log.errorLog(className, "getCheckRuleDTO", "", "", "Rule line with too few fields in " + path + ": " + line);
          continue;
        }
        rules.add(new CheckRuleDTO(fields));
      }
    } catch (Exception e) {
      Log.errorLog(className, "getCheckRuleDTO", "", "", "Cannot read check profile " + path + ": " + e);
    }
    return rules;
  }
}
