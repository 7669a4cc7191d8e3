package pac1.Bean;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.awt.Color;

/**
 * Extends PdfPageEventHelper so an instance can be registered for page events. The row filler
 * below is static and uses no instance state.
 */
public class PDF extends PdfPageEventHelper {
	/**
	 * Passed as the class tag to every Log call in this class.
	 */
	static String className="PDF";

	

	/**
	 * Appends one row of metric cells to table, then a session count cell. The number of cells
	 * depends on metricType: 1 to 6 and 11 add ten, 10 adds seven, 7 to 9 and 12 to 17 add six,
	 * and any other value adds only the session count. PdfPTable fills cells left to right and
	 * starts a new row once its column count is reached, so one cell too many or too few here
	 * shifts every later cell in the table.
	 */
	private static void fillHarTableData(PdfPTable table, int metricType, HarPageDataInfo harPageDataInfo,
			int indexForJSON) {
		Log.debugLog(className, "fillHarTableData", "", "", "Method started");

		// Every exception in this block is caught below and only logged. Cells added before the
		// failure stay in the table. The rest of the row, including the session count cell, is not
		// added, so later rows start at a different column position.
		try {
			FontFactory.getFont("Verdana", 12, Font.BOLD,
					Color.black);

			// font3 is the only font applied to the cells added here: 12-point normal Verdana in
			// black.
			Font font3 = FontFactory.getFont("Verdana", 12, Font.NORMAL,
					Color.black);

			int index = 0;
			int index2 = 0;

			// Reassigned for every cell. Only the value just built is added, so no state carries
			// from one cell to the next.
			PdfPCell tableCell = null;
			// alternate row shading based on the row index
			int bColor = 255;
			int fColor = 255;
			// Row parity decides one shade for the whole row. indexForJSON 0, 2, 4 give 255 and 1,
			// 3 give 231. A negative odd index such as -1 gives -1 % 2 == -1, which is not 0, so
			// it also takes the 231 branch. bColor and fColor always hold the same value, and
			// every cell this method adds gets that pair.
			if (indexForJSON % 2 == 0) {
				bColor = 255;
				fColor = 255;
			} else {
				fColor = 231;
				bColor = 231;
			}

			// Within each case the order of the getter calls is the column order of the row.
			// Reordering or removing a call moves every value after it into a different column.
			switch (metricType) {

			// Nine cells in this order: average, min, max, Vmr, std dev, median, 90th, 95th, 99th.
			// The average comes from harPageDataInfo itself and the other eight from
			// getHarPageDetailExcelInfo().
			case 1:
				// added string data for domcontentloadded
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				// setNoWrap(false) lets long text wrap onto several lines inside the cell, so the
				// row grows taller instead of the text running past the column width. Every cell
				// this method adds uses the same setting.
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinDom(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxDom(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercDOM(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same nine-cell order as case 1, with the average taken from getStrAverageOnload().
			case 2:
				// onload
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevOnload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercOnLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same nine-cell order as case 1, with the average taken from getStrAveragePageLoad().
			case 3:
				//added string data for Pageload
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAveragePageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinPageload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxPageload(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercPageLoad(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same nine-cell order as case 1, with the average taken from getStrAverageByteRec().
			case 4:
				//added string data for byte received
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercByteRec(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same nine-cell order as case 1, with the average taken from getStrAverageByteSent().
			case 5:
				//added string data for byte send
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinByteSend(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxByteSend(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercByteSent(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// The average cell here is derived: the browser average request count is subtracted
			// from the average request count, and the result is passed to
			// rptUtilsBean.convertTodecimal with 2 before String.valueOf turns it into text. For
			// example, "15" and "6.5" give 8.5 before that call. Both strings go through
			// Double.parseDouble, so a null throws NullPointerException and an empty or
			// non-numeric string throws NumberFormatException. Either one reaches the catch below
			// before any cell is added for this case.
			case 6:
				//added string data for request count
				tableCell = getFormattedHarCell(
						String.valueOf(rptUtilsBean.convertTodecimal(
								Double.parseDouble(harPageDataInfo
										.getStrAverageReq())
										- Double.parseDouble(harPageDataInfo
												.getStrBrowserAverageReq()), 2)),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				// Apart from the derived average, the eight remaining cells in this case are
				// passed through from the detail info without any arithmetic.
				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinRequest(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxRequest(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercAvgReq(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Five cells only: average, Vmr, std dev, 95th, 99th, with no min, max, median or
			// 90th. The average here is the browser average request string, which case 6 subtracts
			// from its own average.
			case 7:
				// browser request count
				tableCell = getFormattedHarCell(harPageDataInfo.getStrBrowserAverageReq(), bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrBrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevBrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercbrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercbrowser(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			// Same five-cell layout as case 7: average, Vmr, std dev, 95th, 99th.
			case 8:
				//added string data for start_render
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercStartRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			// Same five-cell layout as case 7: average, Vmr, std dev, 95th, 99th.
			case 9:
				//added string data for end render
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDevEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercEndRender(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;


			// Six cells: the five-cell layout of case 8 with a 90th cell between std dev and 95th.
			case 10:
				//added string data for speed index
				tableCell = getFormattedHarCell(harPageDataInfo.getAverageSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercSpeedIndex(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same nine-cell order as case 1, with the average taken from
			// getStrAverageTimeToInteract().
			case 11:
				//added string data for Time to Interact
				tableCell = getFormattedHarCell(harPageDataInfo.getStrAverageTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMinTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMaxTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getMedianTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyPercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercTimeToInteract(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from getAvgFirstPaint().
			case 12:
				// first paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercFirstPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from
			// getAvgFirstContentfulPaint().
			case 13:
				// first contentful paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercFirstContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from
			// getAvgLargestContentfulPaint().
			case 14:
				// largest contentful paint
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercLargestContentfulPaint(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from getAvgCumLayoutShift().
			case 15:
				// cumulative layout shift
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercCumLayoutShift(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from
			// getAvgTotalBlockingTime().
			case 16:
				// total blocking time
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercTotalBlockingTime(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// Same five-cell layout as case 7, with the average taken from getAvgDomElement().
			case 17:
				// DOM element count
				tableCell = getFormattedHarCell(harPageDataInfo.getAvgDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getVmrDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getStdDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyFifthPercDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);

				tableCell.setNoWrap(false);
				table.addCell(tableCell);

				tableCell = getFormattedHarCell(harPageDataInfo
						.getHarPageDetailExcelInfo().getNinetyNinePercDomElement(),
						bColor, fColor, 255, Element.ALIGN_RIGHT,
						font3);
				tableCell.setNoWrap(false);
				table.addCell(tableCell);
				break;

			// An unmatched metricType adds no metric cells. The session count cell below is then
			// the only cell this method adds.
			default:

				break;
			}

			//added string data for session count
			tableCell = getFormattedHarCell(harPageDataInfo.getStrSessionCount(), bColor,
					fColor, 255, Element.ALIGN_RIGHT,
					font3);
			// The session count cell comes after the switch for every metricType, including the
			// default, so it is always the last cell this method adds to the row.
			tableCell.setNoWrap(false);
			table.addCell(tableCell);
		}catch(Exception e) {
			// Nothing is rethrown, so the caller carries on with whatever cells were already
			// added.
			Log.stackTraceLog(className, "fillHarTableData", "", "", "Exception", e);
		}
	}

}
