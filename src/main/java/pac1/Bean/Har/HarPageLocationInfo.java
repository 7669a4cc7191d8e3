/*
 * Splits a ">"-separated vector name into controller, generator, group and page names. Each part
 * is paired with the label at the same position in a ">"-separated metadata string. The
 * constructor stores both strings and parses them at once. There are no setters for the inputs, so
 * the name getters always reflect the values given at construction.
 */
package pac1.Bean.Har;

import pac1.Bean.Log;

public class HarPageLocationInfo {
    private String className = "HarPageLocationInfo";

    private String vectorName = "";
    private String hmMetaData = "";

    private String controllerName = "";
    private String generatorName = "";
    private String groupName = "";
    private String pageName = "";

    private boolean generatorExist = false;

    public HarPageLocationInfo(String vectorName, String hmMetaData) {
        this.vectorName = vectorName;
        this.hmMetaData = hmMetaData;

        // Parsing happens once, here; later reads of the names do no further work.
        setValues();
    }

    private void setValues() {
        try {
            // Null input, or a different number of parts in the two strings, leaves every name as
            // "" and generatorExist false.
            if(this.vectorName == null || this.hmMetaData == null) {
                return;
            }
            String [] vectorArr = this.vectorName.split(">");
            String [] metaDataArr = this.hmMetaData.split(">");
            // Example: "C1>G1>S1>P1" with "Controller>Generator>Group>Page" gives controller C1,
            // generator G1, group S1 and page P1, and sets generatorExist. The same vector with
            // "Controller>Group>Page" has 4 parts against 3, so nothing is set.
            if(vectorArr.length != metaDataArr.length) {
                return;
            }

            // Labels match case-insensitively. Unknown labels are skipped, and a repeated label
            // keeps the last part seen.
            for(int i = 0; i < metaDataArr.length; i++) {
                if(metaDataArr[i].equalsIgnoreCase("controller")) {
                    controllerName = vectorArr[i];
                }else if(metaDataArr[i].equalsIgnoreCase("generator")) {
                    generatorName = vectorArr[i];
                    generatorExist = true;
                }else if(metaDataArr[i].equalsIgnoreCase("group")) {
                    groupName = vectorArr[i];
                }else if(metaDataArr[i].equalsIgnoreCase("page")) {
                    pageName = vectorArr[i];
                }
            }
        }catch(Exception ex) {
            Log.errorLog(className, "setValues", "", "", "Exception is " + ex);
        }
    }

    @Override
    public String toString() {
        // groupName is printed under the label scriptName.
        return "controllerName = " + controllerName + ", generatorName = " + generatorName + ", scriptName = " + groupName + ", pageName = " + pageName;
    }

    public String getVectorName() {
        return vectorName;
    }

    public String getHmMetaData() {
        return hmMetaData;
    }

    public String getControllerName() {
        return controllerName;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isGeneratorExist() {
        return generatorExist;
    }

    public void setGeneratorExist(boolean generatorExist) {
        this.generatorExist = generatorExist;
    }
}
