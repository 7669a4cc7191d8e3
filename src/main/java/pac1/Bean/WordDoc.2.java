package pac1.Bean;
import com.lowagie.text.Cell;
import com.lowagie.text.Font;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.style.RtfFont;

import java.awt.Color;

public class WordDoc {

/**
 * Appends one row fragment to resTable3 for the metric chosen by iTrxCnt: a fixed set of statistic
 * cells taken from harPageDataInfo, then a session count cell. k is the row index and only sets
 * the background shade. The table fills cells left to right and wraps to the next row, so the
 * number and order of cells added here must match the column count and header order of resTable3.
 * One extra or missing cell shifts every later cell in the table into the wrong column.
 */
private static void fillVal(Table resTable3, int iTrxCnt, HarPageDataInfo harPageDataInfo, int k) {
		// Any exception stops the method at the failing cell. Cells already added for this call
		// stay in the table, but the remaining cells, including the session count, are not added.
		try {

			RtfFont fontBold = new RtfFont("Verdana", 12);
			fontBold.setColor(new Color(0, 0, 0));
			fontBold.setStyle(Font.BOLD);

			RtfFont fontNormal = new RtfFont("Verdana", 12);
			fontBold.setColor(new Color(0, 0, 0));
			fontBold.setStyle(Font.NORMAL);

			int r = 0, g = 0, b = 0;
			int r1 = 255, g1 = 255, b1 = 255;

			// Rows alternate shades by k. Even k gives (255, 255, 255), which is white. Odd k
			// gives (231, 231, 255), because b1 keeps its initial 255. For example, k = 0 is white
			// and k = 3 is (231, 231, 255).
			r1 = (k % 2 == 0) ? 255 : 231;
			g1 = (k % 2 == 0) ? 255 : 231;
			Cell cell;
			// ----------------------- table content >> trx data
			switch (iTrxCnt) {

			// Cases 1 to 6 and case 11 add nine cells in this order: average, min, max, VMR,
			// standard deviation, median, 90th, 95th and 99th percentile. With the session count
			// cell, that makes ten cells per call.
			case 1:
				cell = getFormattedHarCell(harPageDataInfo.getStrAverageDOM(), r1, g1, b1, 2, fontNormal);
				// With no-wrap off, long values wrap inside the cell instead of widening the
				// column. Every cell in this method uses the same setting.
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinDom(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxDom(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercDOM(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);

				break;

			case 2:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageOnload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinOnload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxOnload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrOnload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevOnload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianOnLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercOnLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercOnLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercOnLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 3:

				cell = getFormattedHarCell(harPageDataInfo.getStrAveragePageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinPageload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxPageload(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercPageLoad(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 4:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercByteRec(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 5:

				cell = getFormattedHarCell(harPageDataInfo.getStrAverageByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinByteSend(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxByteSend(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercByteSent(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 6:

				// The first cell here is derived rather than read directly. It is the average
				// request value minus the browser average request value, both parsed from strings
				// and then rounded to 2 decimals by rptUtilsBean.convertTodecimal. For example,
				// "10.5" minus "4.25" gives 6.25. If either string is null or not numeric,
				// parseDouble throws. The catch then ends the method, and this call adds no cells
				// at all.
				cell = getFormattedHarCell(String.valueOf(rptUtilsBean.convertTodecimal(Double.parseDouble(harPageDataInfo.getStrAverageReq()) - Double.parseDouble(harPageDataInfo.getStrBrowserAverageReq()), 2)), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinRequest(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxRequest(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianAvgReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercAvgReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercAvgReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 7:

				// Case 7 takes no min, max, median or 90th percentile. It adds five cells:
				// average, VMR, standard deviation, 95th and 99th percentile, so six cells with
				// the session count. Cases 8, 9 and 12 to 17 follow the same five-cell pattern.
				cell = getFormattedHarCell(harPageDataInfo.getStrBrowserAverageReq(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrBrowser(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevBrowser(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercbrowser(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercbrowser(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 8:

				cell = getFormattedHarCell(harPageDataInfo.getAverageStartRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrStartRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevStartRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercStartRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercStartRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;

			case 9:

				cell = getFormattedHarCell(harPageDataInfo.getAverageEndRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrEndRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDevEndRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercEndRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercEndRender(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);

				break;

			case 10:

				// Case 10 adds six cells instead of five: average, VMR, standard deviation, 90th,
				// 95th and 99th percentile. With the session count that makes seven. It is the
				// only case that includes the 90th percentile without min, max and median.
				cell = getFormattedHarCell(harPageDataInfo.getAverageSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercSpeedIndex(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);

				break;

			case 11:

				// Case 11 follows the nine-cell pattern of cases 1 to 6. Its first cell is read
				// directly from harPageDataInfo, unlike case 6, which computes it.
				cell = getFormattedHarCell(harPageDataInfo.getStrAverageTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMinTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMaxTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getMedianTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyPercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercTimeToInteract(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);

				break;
			case 12:
				
				cell = getFormattedHarCell(harPageDataInfo.getAvgFirstPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrFirstPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdFirstPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercFirstPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercFirstPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
			case 13:
				cell = getFormattedHarCell(harPageDataInfo.getAvgFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercFirstContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
				
			case 14:
				cell = getFormattedHarCell(harPageDataInfo.getAvgLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercLargestContentfulPaint(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
			case 15:
				cell = getFormattedHarCell(harPageDataInfo.getAvgCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercCumLayoutShift(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
			case 16:
				cell = getFormattedHarCell(harPageDataInfo.getAvgTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercTotalBlockingTime(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
			case 17:
				cell = getFormattedHarCell(harPageDataInfo.getAvgDomElement(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getVmrDomElement(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getStdDomElement(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyFifthPercDomElement(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				cell = getFormattedHarCell(harPageDataInfo.getHarPageDetailExcelInfo().getNinetyNinePercDomElement(), r1, g1, b1, 2, fontNormal);
				cell.setNoWrap(false);
				resTable3.addCell(cell);
				break;
			}

			// ----------------------- table content >> trx data - add common col
			// content
			
			cell = getFormattedHarCell(harPageDataInfo.getStrSessionCount(), r1, g1, b1, 2, fontNormal);
			// The session count cell is built after the switch, so every call ends with it
			// whatever the value of iTrxCnt. For an iTrxCnt outside 1 to 17, no case matches and
			// this is the only cell added. Across all calls, a row therefore ends with the session
			// count cell only if the switch cells before it were all added without an exception.
			cell.setNoWrap(false);
			resTable3.addCell(cell);

		} catch (Exception e) {
		}
	}

}
