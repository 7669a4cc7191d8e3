/*
 * Shared predictor defaults; CLASS_ATTRIBUTE_INDEX 4 selects the fifth HEADER column, Value. All
 * fields are static but not final.
 */
package pac1.Bean.predictors.revenue;

public class Constants {
    public static int prediction_length = 20;
    public static String HEADER = "previous,hour,day,EventDay,Value";
    public static int known = 40;
    public static int CLASS_ATTRIBUTE_INDEX = 4;
    public static int Default_K = 50;
    public static String FORMAT="MM/dd/yy HH:mm:ss";
    public static String SenderID = "noreply.predictor@mail.example";
    public static String SenderPassword= "SENDER_PASSWORD_PLACEHOLDER";

}
