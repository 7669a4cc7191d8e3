/*
 * Holds one parsed thread entry, with text fields that read "-" until they are set, plus a stack
 * trace buffer. Equality and hashing use only the thread id, so two entries with the same id count
 * as one in hash-based collections.
 */
package pac1.Bean;

public class ThreadDumpParserDTO 
{
  private String threadId = "-";
  private String threadName = "-";
  private String priority = "-";
  private String threadState = "-";
  private String nativeId = "-";
  /**
   * Null until setMsgBuff is called; getStackTrace returns this same buffer.
   */
  private StringBuffer stackTrace;
  
  public String getThreadId() {
    return threadId;
  }
  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }
  
  public String getThreadName() {
    return threadName;
  }
  public void setThreadName(String threadName) {
    this.threadName = threadName;
  }

  public String getPriority() {
    return priority;
  }
  public void setPriority(String priority) {
    this.priority = priority;
  }
  
  public String getThreadState() {
    return threadState;
  }

  public void setThreadState(String threadState) {
    this.threadState = threadState;
  }
  
  public String getNativeId() {
    return nativeId;
  }

  public void setNativeId(String nativeId) {
    this.nativeId = nativeId;
  }

  public StringBuffer getStackTrace() {
    return stackTrace;
  }

  public void setMsgBuff(StringBuffer stackTrace) {
    this.stackTrace = stackTrace;
  }
  
  @Override
  public boolean equals(Object threadDumpParserDTO) 
  {
    ThreadDumpParserDTO temp = (ThreadDumpParserDTO) threadDumpParserDTO;
    // Only the thread ids are compared; the name, state and stack trace play no part.
    if (this.getThreadId().equals(temp.getThreadId()))
    {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Kept consistent with equals by hashing only threadId; a null id hashes to 0.
    return threadId == null ? 0 : threadId.hashCode();
  }
}
