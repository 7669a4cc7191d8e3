/*
 * Pairs a TestRunData object with a last access time, both read and written through plain
 * accessors; a new instance starts with a null object and an access time of zero.
 */
package pac1.Bean;

public class TestRunDataExt
{
  static String className = "TestRunDataExt";
  
  private long last_Access_Time;
  /**
   * Stays null until setObjTestRundata is called, so getObjTestRundata may return null.
   */
  private TestRunData objTestRundata = null;
  
  public TestRunDataExt()
  {
   
  } 
  // getter setter for last access time

    public long getLast_Access_Time() 
    {
        return last_Access_Time;
    }

    public void setLast_Access_Time(long last_Access_Time) 
    {
        this.last_Access_Time = last_Access_Time;
    }

 

    public TestRunData getObjTestRundata() 
    {
        return objTestRundata;
    }

    public void setObjTestRundata(TestRunData objTestRundata) {
        this.objTestRundata = objTestRundata;
    }

   
  
  
}
