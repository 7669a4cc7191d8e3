/*
 * Serializable carrier for one test run's time-based datasets, keyed by request key.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TimeBasedDataDTO implements Serializable {
    private static final long serialVersionUID = 4900385935546195234L;
    private static String className = "TimeBasedDataDTO";

    /**
     * LinkedHashMap keeps the order in which getTimeBasedData inserted the keys. The getter
     * returns this live map, and callers fill it in place.
     */
    private LinkedHashMap<String, TimeBasedTestRunData> hmTimeBasedDataMap = new LinkedHashMap<String, TimeBasedTestRunData>();
    private int testRun = -1;

    public TimeBasedDataDTO(int testRun) {
        this.testRun = testRun;
    }

    public int getTestRun() {
        return testRun;
    }

    public void setTestRun(int testRun) {
        this.testRun = testRun;
    }

    public LinkedHashMap<String, TimeBasedTestRunData> getHmTimeBasedDataMap() {
        return hmTimeBasedDataMap;
    }

    public void setHmTimeBasedDataMap(LinkedHashMap<String, TimeBasedTestRunData> hmTimeBasedDataMap) {
        this.hmTimeBasedDataMap = hmTimeBasedDataMap;
    }
}
