package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What ScriptUrlBean.getDumpFileInfoBySearchingText found for auto correlation: the dump files of the pages
 * before the given page that hold the searched text, with their URLs, or the error met.
 */
public class ScriptAutoCorrelationDTO
{
  private boolean status;
  private StringBuffer errMassage;
  private StringBuffer dumpFileContents;
  private StringBuffer registrationSpecContents;
  private ArrayList dumpPathList;
  private ArrayList pageList;
  private ArrayList URLList;
  private HashMap pageUrlMap;
  private LinkedHashMap pageUrlDumpMap;

  public void setStatus(boolean status) { this.status = status; }
  public void setErrMassage(StringBuffer errMassage) { this.errMassage = errMassage; }
  public void setDumpFileContents(StringBuffer dumpFileContents) { this.dumpFileContents = dumpFileContents; }
  public void setRegistrationSpecContents(StringBuffer registrationSpecContents) { this.registrationSpecContents = registrationSpecContents; }
  public void setDumpPathList(ArrayList dumpPathList) { this.dumpPathList = dumpPathList; }
  public void setPageList(ArrayList pageList) { this.pageList = pageList; }
  public void setURLList(ArrayList URLList) { this.URLList = URLList; }
  public void setPageUrlMap(HashMap pageUrlMap) { this.pageUrlMap = pageUrlMap; }
  public void setpageUrlDumpMap(LinkedHashMap pageUrlDumpMap) { this.pageUrlDumpMap = pageUrlDumpMap; }
}
