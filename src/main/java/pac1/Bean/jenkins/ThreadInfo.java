/*
 * Records a thread id together with the test run and test cycle number it is tied to.
 */
package pac1.Bean.jenkins;

public class ThreadInfo {
    /**
     * The -1 defaults, numeric here and as text for the two strings, mark a value not yet set;
     * toString shows them as they are.
     */
    private long threadId=-1;
    private String testRun="-1";
    private String testCycleNum="-1";

    public long getThreadId() {
        return threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public String getTestCycleNum() {
        return testCycleNum;
    }

    public void setTestCycleNum(String testCycleNum) {
        this.testCycleNum = testCycleNum;
    }

    @Override
    public String toString() {
        return "ThreadInfo [threadId=" + threadId + ", testRun=" + testRun + ", testCycleNum=" + testCycleNum + "]";
    }
}
