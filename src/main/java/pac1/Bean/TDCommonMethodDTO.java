package pac1.Bean;

/**
 * A run of stack frames that several threads of a thread dump share, with the number of threads that
 * share it.
 */
public class TDCommonMethodDTO
{
  private String commonMethod;
  private int matchCount;

  public String getCommonMethod()
  {
    return commonMethod;
  }

  public void setCommonMethod(String commonMethod)
  {
    this.commonMethod = commonMethod;
  }

  public int getMatchCount()
  {
    return matchCount;
  }

  public void setMatchCount(int matchCount)
  {
    this.matchCount = matchCount;
  }
}
