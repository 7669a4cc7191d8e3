/*
 * Pins the text and number formats of the rptUtilsBean helpers on fixed inputs, with no files or
 * shared state, so each assertion is a worked example of one helper.
 */
package pac1.Bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class RptUtilsBeanTest {

  @Test
  public void numbersAsTheReportsPrintThem() {
    // 44926642 / 1e9 is 0.044926642, which rounds to "0.045"; 5.0 on the next line comes back as
    // "5.000", so trailing zeros are kept.
    assertEquals("0.045", rptUtilsBean.convertTodecimal(44926642 / 1000000000.0, 3));
    assertEquals("5.000", rptUtilsBean.convertTodecimal(5.0, 3));
    // The double nearest 2.675 lies just below it, yet "2.68" is expected.
    assertEquals("2.68", rptUtilsBean.convertTodecimal(2.675, 2));
    // 45.5 - 5.25 is 40.25, which prints as "40" with no places.
    assertEquals("40", rptUtilsBean.convertTodecimal(45.5 - 5.25, 0));
    // Division by 0.0 gives positive infinity, which must come back as the text "Infinity" rather
    // than throw.
    assertEquals("Infinity", rptUtilsBean.convertTodecimal(2620247 / 0.0, 3));
    assertEquals(12.346, rptUtilsBean.convNumberTo3DigitDecimal(12.34567), 0);
    assertEquals("1,234,567.891", rptUtilsBean.convertNumberToCommaSeparate("1234567.891"));
    assertEquals("-1,234", rptUtilsBean.convertNumberToCommaSeparate("-1234"));
    assertEquals("NA", rptUtilsBean.convertNumberToCommaSeparate("NA"));
    // 25 of 200 is 12.5 percent, printed with two places; a zero total yields "0.00" instead of
    // failing.
    assertEquals("12.50", rptUtilsBean.calPct("25", "200"));
    assertEquals("0.00", rptUtilsBean.calPct("5", "0"));
  }

  @Test
  public void splitsLinesAndCommandOutput() {
    // The single space splits the date from the time, so any one character of the delimiter string
    // acts as a separator.
    assertArrayEquals(new String[] { "03/15/24", "10:20:30" }, rptUtilsBean.split("03/15/24 10:20:30", "\t \t\b"));
    assertEquals(2, rptUtilsBean.split("00:10:00 to 00:20:00", "to").length);
    // Two adjacent separators leave no empty entry between "a" and "b".
    assertArrayEquals(new String[] { "a", "b" }, rptUtilsBean.strToArrayData("a||b", "|"));

    // The header line, one data row and a blank line give two rows; the empty field becomes the
    // "-" filler.
    String[][] rows = rptUtilsBean.getRecFlds("TestRun|Name|Duration\n12||00:10:00\n\n", "", "", "-");
    assertEquals(2, rows.length);
    assertArrayEquals(new String[] { "12", "-", "00:10:00" }, rows[1]);
    // "2|0" picks columns and their order: field 2, then field 0.
    assertArrayEquals(new String[] { "00:10:00", "12" }, rptUtilsBean.getRecFlds("12||00:10:00", "", "2|0", "")[0]);
    assertNull(rptUtilsBean.getRecFlds("", "", "", "-"));
  }

  @Test
  public void elapsedAndAbsoluteTimes() throws Exception {
    // 1 h 30 min 15 s is 3600000 + 1800000 + 15000 = 5415000 ms.
    assertEquals(5415000, rptUtilsBean.convStrToMilliSec("01:30:15"));
    assertEquals("01:30:15", rptUtilsBean.convMilliSecToStr(5415000));
    // 90000000 ms is 25 hours, and the hours do not wrap at 24.
    assertEquals("25:00:00", rptUtilsBean.convMilliSecToStr(90000000));
    assertEquals(0, rptUtilsBean.convStrToMilliSec("NA"));
    long expected = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse("03/29/2015 10:00:00").getTime();
    assertEquals(expected, rptUtilsBean.convertDateToMilliSec("03/29/2015 10:00:00"));
    // The two-digit year 15 must read the same as 2015, both in the default time zone.
    assertEquals(expected, rptUtilsBean.convertDateToMilliSec("03/29/15 10:00:00"));
  }
}
