/*
 * Builds one record from a split row by looking up each field's column index by name in a header
 * map. A field whose name is absent from the map gets "-".
 */
package pac1.Bean;

import java.util.HashMap;

public class JFRInfoDTO {
    private String tierName, serverName, instanceName, pid, partition, timestamp, filePath, userName, mode, isFrom,location;
    private int index;
    
    /**
     * count is stored as index. An index past the row's length throws inside the try, and the
     * stack trace is printed. Every field from that one on, index included, then keeps its
     * default: null for strings and 0 for index.
     */
    public JFRInfoDTO(String[] line, HashMap<String, Integer> jfrInfoHeaderMap, int count) {
        try {
            tierName = jfrInfoHeaderMap.get("tierName") == null ? "-" : line[jfrInfoHeaderMap.get("tierName")];
            serverName = jfrInfoHeaderMap.get("serverName") == null ? "-" : line[jfrInfoHeaderMap.get("serverName")];
            instanceName = jfrInfoHeaderMap.get("instanceName") == null ? "-" : line[jfrInfoHeaderMap.get("instanceName")];
            pid = jfrInfoHeaderMap.get("pid") == null ? "-" : line[jfrInfoHeaderMap.get("pid")];
            partition = jfrInfoHeaderMap.get("partition") == null ? "-" : line[jfrInfoHeaderMap.get("partition")];
            timestamp = jfrInfoHeaderMap.get("timestamp") == null ? "-" : line[jfrInfoHeaderMap.get("timestamp")];
            filePath = jfrInfoHeaderMap.get("filePath") == null ? "-" : line[jfrInfoHeaderMap.get("filePath")];
            userName = jfrInfoHeaderMap.get("userName") == null ? "-" : line[jfrInfoHeaderMap.get("userName")];
            mode = jfrInfoHeaderMap.get("mode") == null ? "-" : line[jfrInfoHeaderMap.get("mode")];
            isFrom = jfrInfoHeaderMap.get("isFrom") == null ? "-" : line[jfrInfoHeaderMap.get("isFrom")];
            location = jfrInfoHeaderMap.get("location") == null ? "-" : line[jfrInfoHeaderMap.get("location")];
            index = count;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
