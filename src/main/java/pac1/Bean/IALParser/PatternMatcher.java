package pac1.Bean.IALParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternMatcher {
  private String patternToMatch;
  
  /**
   * 
   * @param patternToMatch : patternToMatch represent replace with * => .* , ? => .? , + => .+ pattern to match
   */
  
  public PatternMatcher(String patternToMatch) {
    this.patternToMatch = patternToMatch;
    
    //Replace * by .*, + by .+ and ? by .? (regular expression) 
    this.patternToMatch = this.patternToMatch.replace("*", ".*");
    this.patternToMatch = this.patternToMatch.replace("+", ".+");
    this.patternToMatch = this.patternToMatch.replace("?", ".?");
  }
  
 /**
  * 
  * @param patternToCheck : patternToCheck represent String which need to check with the set of pattern
  * 
  * @Purpose : this function return true if "patternToCheck" matches "patternToMatch"
  * else return false
  */
  
  public boolean matches(String patternToCheck) {
    boolean status = true;
    // The pattern is compiled on every call and must match the whole string.
    Pattern betaPatternObj = Pattern.compile(patternToMatch);
    Matcher matchObj = betaPatternObj.matcher(patternToCheck);
    
    if(!matchObj.matches()) {
      status = false;
    }
    
    return status;
  }
  
  public boolean scriptMatches(String patternToCheck) {
    //When "patternToCheck" is "Script-beta" and "patternToMatch" is "Script-beta.*";
    
    String scriptPattern = patternToMatch;
    if(!scriptPattern.isEmpty()) {
      // The stored pattern is left as it is, so later matches() calls still match the whole string.
      // An empty pattern stays empty and matches only "".
      scriptPattern += ".*";
    }
    
    boolean status = true;
    Pattern betaPatternObj = Pattern.compile(scriptPattern);
    Matcher matchObj = betaPatternObj.matcher(patternToCheck);
    
    if(!matchObj.matches()) {
      status = false;
    }
    
    return status;
  }
}
