package pac1.Bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDF extends PdfPageEventHelper {

	static String className="PDF";
	/**
	 * Adds a one-cell title table and then a grid to the document, and returns the same document.
	 * Returns null if any step throws, such as a missing key, an empty vector list or a malformed
	 * colour.
	 */
	public static Document getTableData(String tableTitle,JsonObject testInfoJSON,Document document,String benchMarkRun,String prevRun,String actualRunNo,String summaryLabel,String BenchMarkLabel,String InitialRunLabel,String PrevRunLabel)
	{
		try
		{
			JsonArray jArrMetric=new JsonArray();
			if(testInfoJSON.get("MetricName")!=null)
			{
				jArrMetric=testInfoJSON.getAsJsonArray("MetricName");
			}
			JsonArray jArrVectList=new JsonArray();
			if(testInfoJSON.get("vector List")!=null)
			{
				jArrVectList=testInfoJSON.getAsJsonArray("vector List");
			}
			JsonObject jObjMetricInfo=new JsonObject();
			if(testInfoJSON.get("Metric Info")!=null)
			{
				jObjMetricInfo=testInfoJSON.getAsJsonObject("Metric Info");
			}
			// The columns for every metric come from the first vector only. An empty "vector List"
			// throws here, and the method then returns null. If the first vector has no entry in
			// "Metric Info", every metric gets an empty column list.
			JsonArray jArrFirstVector=jObjMetricInfo.getAsJsonArray(jArrVectList.get(0).toString().replaceAll("\"", ""));
			int noOfMetric=jArrMetric.size();
			Map<String, ArrayList<String>> hmMetricList=new LinkedHashMap<String,ArrayList<String>>();

			for(int i=0;i<jArrMetric.size();i++)
			{
				String strMetric=jArrMetric.get(i).toString().replaceAll("\"", "");
				ArrayList<String> lsInfo=new ArrayList<String>();
				if(jArrFirstVector!=null)
				{
					for(int j=0;j<jArrFirstVector.size();j++)
					{

						JsonObject jsonArrData= jArrFirstVector.get(j).getAsJsonObject();
						// If more than one object in the first vector holds this metric, its
						// columns are added once per object.
						for(Map.Entry<String, JsonElement> entry : jsonArrData.entrySet())
						{
							if(entry.getKey().equals(strMetric))
							{
								JsonObject metricObj = jsonArrData.getAsJsonObject(strMetric);
								String prodSLA=metricObj.get("Prod").toString().replaceAll("\"", "");
								String stressSLA=metricObj.get("Stress").toString().replaceAll("\"", "");
								// The order of this list sets both the header labels and the order
								// of the data cells in each row, so the two stay aligned.
								lsInfo.add("SLA");
								if(!metricObj.get("Count").toString().replaceAll("\"", "").equals("NA"))
								{
									Log.debugLogAlways(className,"getTableData","","","inside ...");
									lsInfo.add("Count");
								}
								// A Prod value of "0.0", "0" or "-" leaves out the Prod column for
								// this metric.
								if(!prodSLA.equals("0.0") && !prodSLA.equals("0") && !prodSLA.equals("-"))
									lsInfo.add("Prod");
								if(!stressSLA.equals("0.0") && !stressSLA.equals("0") && !stressSLA.equals("-"))
									lsInfo.add("Stress");
								// A run of "-1" means no column. The label is matched again by
								// exact text in the data loop. For example, label "BM" with run
								// "12" becomes "BM (12)".
								if(!benchMarkRun.equals("-1"))
									lsInfo.add(BenchMarkLabel+" ("+benchMarkRun+")");
								if(!actualRunNo.equals("-1"))
									lsInfo.add(InitialRunLabel+" ("+actualRunNo+")");
								if(!prevRun.equals("-1"))
									lsInfo.add(PrevRunLabel+" ("+prevRun+")");
								if(!metricObj.get("Transaction Status").toString().replaceAll("\"", "").equals("-1"))
									lsInfo.add("Success %");
							}
						}
					}
				}
				hmMetricList.put(strMetric, lsInfo);
			}
			// each metric takes its info columns plus one column for the current value
			int noOfMiddleColumn=0;
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				// Example: two metrics with 3 and 5 info columns give 4 + 6 = 10 middle columns.
				noOfMiddleColumn=noOfMiddleColumn+entry.getValue().size()+1;
			}

			Font fontHead = FontFactory.getFont("Verdana", 11.0f,Font.BOLD, Color.WHITE);
			PdfPTable table = new PdfPTable(1);
			table.setWidthPercentage(18f);
			table.setHorizontalAlignment(Element.ALIGN_LEFT);
			PdfPCell cellRowNMTitle = new PdfPCell(new Paragraph(tableTitle,fontHead));
			cellRowNMTitle.setBackgroundColor(new Color(0,102,153));
			cellRowNMTitle.setPaddingBottom(8);
			table.addCell(cellRowNMTitle);

			// The vector-name column gets weight 2 and every other column weight 1. With 10 middle
			// columns, the first column takes 2/12 of the width.
			float[] columnWidths = new float[noOfMiddleColumn+1];
			for(int i=0;i<=noOfMiddleColumn;i++)
			{
				if(i==0)
					columnWidths[i] = 2f;
				else
					columnWidths[i] = 1f;
			}
			// Cells fill the grid row by row. If a vector lacks a metric, it adds no cells for it,
			// so later cells in that row shift left.
			PdfPTable tableRow = new PdfPTable(noOfMiddleColumn+1);		
			tableRow.setWidthPercentage(100f);
			tableRow.setWidths(columnWidths);

			PdfPCell cellRow1Empty = new PdfPCell(new Paragraph("",fontHead));
			cellRow1Empty.setBackgroundColor(new Color(79,129,190));
			cellRow1Empty.setPaddingBottom(8);
			cellRow1Empty.setPaddingLeft(8);
			cellRow1Empty.setPaddingRight(8);
			tableRow.addCell(cellRow1Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				ArrayList<String> strtemp=entry.getValue();
				PdfPCell cellRow1Metric = new PdfPCell(new Paragraph(entry.getKey(),fontHead));
				// Spans the metric's info columns plus its Current column.
				cellRow1Metric.setColspan(strtemp.size()+1);
				cellRow1Metric.setBackgroundColor(new Color(79,129,190));
				cellRow1Metric.setPaddingBottom(8);
				cellRow1Metric.setPaddingLeft(8);
				cellRow1Metric.setPaddingRight(8);
				cellRow1Metric.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableRow.addCell(cellRow1Metric);
			}



			PdfPCell cellRow2Empty = new PdfPCell(new Paragraph(summaryLabel,fontHead));
			cellRow2Empty.setBackgroundColor(new Color(79,129,190));
			cellRow2Empty.setPaddingBottom(8);
			cellRow2Empty.setPaddingLeft(8);
			cellRow2Empty.setPaddingRight(8);
			tableRow.addCell(cellRow2Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				PdfPCell cellRow2BenchM = new PdfPCell(new Paragraph("BenchMark",fontHead));
				cellRow2BenchM.setColspan(entry.getValue().size());
				cellRow2BenchM.setBackgroundColor(new Color(79,129,190));
				cellRow2BenchM.setPaddingBottom(8);
				cellRow2BenchM.setPaddingLeft(8);
				cellRow2BenchM.setPaddingRight(8);
				cellRow2BenchM.setHorizontalAlignment(Element.ALIGN_CENTER);	
				PdfPCell cellRow2Current= new PdfPCell(new Paragraph("Current",fontHead));
				cellRow2Current.setBackgroundColor(new Color(79,129,190));
				cellRow2Current.setPaddingBottom(8);
				cellRow2Current.setPaddingLeft(8);
				cellRow2Current.setPaddingRight(8);
				cellRow2Current.setHorizontalAlignment(Element.ALIGN_CENTER);
				tableRow.addCell(cellRow2BenchM);
				tableRow.addCell(cellRow2Current);
			}

			PdfPCell cellRow3Empty = new PdfPCell(new Paragraph("",fontHead));
			cellRow3Empty.setBackgroundColor(new Color(79,129,190));
			cellRow3Empty.setPaddingBottom(8);
			cellRow3Empty.setPaddingLeft(8);
			cellRow3Empty.setPaddingRight(8);
			tableRow.addCell(cellRow3Empty);
			for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
			{
				ArrayList<String> strtemp=entry.getValue();
				for(int i=0;i<strtemp.size();i++)
				{
					PdfPCell cellRow3Metric = new PdfPCell(new Paragraph(strtemp.get(i),fontHead));
					cellRow3Metric.setBackgroundColor(new Color(79,129,190));
					cellRow3Metric.setPaddingBottom(8);
					cellRow3Metric.setPaddingLeft(8);
					cellRow3Metric.setPaddingRight(8);
					cellRow3Metric.setHorizontalAlignment(Element.ALIGN_CENTER);					
					tableRow.addCell(cellRow3Metric);
				}
				// A blank header cell above the Current column, which closes each metric's block.
				PdfPCell gapping = new PdfPCell(new Paragraph("",fontHead));
				gapping.setBackgroundColor(new Color(79,129,190));
				tableRow.addCell(gapping);
			}

			Font font7 = FontFactory.getFont("sans-serif", 11,Font.NORMAL, Color.BLACK);
			for(int i=0;i<jArrVectList.size();i++)
			{
				String strVect=jArrVectList.get(i).toString().replaceAll("\"", "");
				PdfPCell cellRow4Vect = new PdfPCell(new Paragraph(strVect,font7));
				cellRow4Vect.setBackgroundColor(new Color(237,237,237));
				cellRow4Vect.setPaddingBottom(8);
				cellRow4Vect.setPaddingLeft(8);
				cellRow4Vect.setPaddingRight(8);
				tableRow.addCell(cellRow4Vect);
				for (Map.Entry<String, ArrayList<String>> entry : hmMetricList.entrySet())
				{
					String strOuter=entry.getKey();
					// Rows follow the order of "vector List", and each vector's data is looked up
					// by exact key in "Metric Info".
					for (Map.Entry<String, JsonElement> entry2 : jObjMetricInfo.entrySet())
					{
						if(entry2.getKey().equals(strVect))
						{
							JsonArray jArrData=jObjMetricInfo.getAsJsonArray(strVect);
							for(int j=0;j<jArrData.size();j++)
							{
								JsonObject jsonArrData=jArrData.get(j).getAsJsonObject();
								for(Map.Entry<String, JsonElement> entry3 : jsonArrData.entrySet())
								{
									if(entry3.getKey().equals(strOuter))
									{
										JsonObject metricObj = jsonArrData.getAsJsonObject(strOuter);
										ArrayList<String> strtemp=hmMetricList.get(strOuter);
										// These cells are written in the order of the metric's
										// column list, the same order as the third header row.
										for(int k=0;k<strtemp.size();k++)
										{
											if(strtemp.get(k).equals("SLA"))
											{
												String slaValue=metricObj.get("SLA").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(slaValue,font7));
												gapping.setBackgroundColor(new Color(237,237,237));

												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Count"))
											{
												String strVal=String.valueOf(metricObj.get("Count")).replaceAll("\"", "");									
												PdfPCell gapping = new PdfPCell(new Paragraph(strVal,font7));
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												tableRow.addCell(gapping);	
											}
											else if(strtemp.get(k).equals("Prod"))
											{
												String prodSLA=metricObj.get("Prod").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(prodSLA,font7));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Stress"))
											{
												String stressSLA=metricObj.get("Stress").toString().replaceAll("\"", "");										
												PdfPCell gapping = new PdfPCell(new Paragraph(stressSLA,font7));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);
												gapping.setBackgroundColor(new Color(237,237,237));
												gapping.setPaddingBottom(8);
												gapping.setPaddingLeft(8);
												gapping.setPaddingRight(8);
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals(BenchMarkLabel+" ("+benchMarkRun+")"))
											{
												// The key includes a trailing space and must match
												// exactly. The text before the last "(" is shown.
												// The colour is read from just after the first "-"
												// up to the first ")". Example: "12.5(x-#336699)"
												// shows "12.5" on rgb(51,102,153).
												String BLvalue=metricObj.get("Baseline Value ").toString().replaceAll("\"", "");
												if(BLvalue.lastIndexOf("(")!=-1)
												{
													BLvalue=BLvalue.substring(0,BLvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(BLvalue,font7));
												String bgCol="#FFFFFF";
												// "NA" keeps a white background.
												if(!BLvalue.equals("NA"))
												{
													BLvalue=metricObj.get("Baseline Value ").toString().replaceAll("\"", "");
													bgCol=BLvalue.substring(BLvalue.indexOf("-")+1, BLvalue.indexOf(")"));
												}
												
												// bgCol must be "#RRGGBB" in hex. A shorter string
												// or non-hex text throws, and the whole method then
												// returns null.
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals(InitialRunLabel+" ("+actualRunNo+")"))
											{
												// Same value format and colour parsing as the
												// baseline cell, read from "Initial Value " with its
												// trailing space.
												String IRvalue=metricObj.get("Initial Value ").toString().replaceAll("\"", "");
												if(IRvalue.lastIndexOf("(")!=-1)
												{
													IRvalue=IRvalue.substring(0,IRvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(IRvalue,font7));
												String bgCol="#FFFFFF";
												if(!IRvalue.equals("NA"))
												{
													IRvalue=metricObj.get("Initial Value ").toString().replaceAll("\"", "");
													bgCol=IRvalue.substring(IRvalue.indexOf("-")+1, IRvalue.indexOf(")"));
												}													
												
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);								
												tableRow.addCell(gapping);
											}

											else if(strtemp.get(k).equals(PrevRunLabel+" ("+prevRun+")"))
											{
												// Same value format and colour parsing, read from
												// "Prev Test Value " with its trailing space.
												String ERvalue=metricObj.get("Prev Test Value ").toString().replaceAll("\"", "");
												if(ERvalue.lastIndexOf("(")!=-1)
												{
													ERvalue=ERvalue.substring(0,ERvalue.lastIndexOf("("));
												}
												PdfPCell gapping = new PdfPCell(new Paragraph(ERvalue,font7));
												String bgCol="#FFFFFF";
												if(!ERvalue.equals("NA"))
												{
													ERvalue=metricObj.get("Prev Test Value ").toString().replaceAll("\"", "");
													bgCol=ERvalue.substring(ERvalue.indexOf("-")+1, ERvalue.indexOf(")"));
												}
												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}
											else if(strtemp.get(k).equals("Success %"))
											{
												String transaction=metricObj.get("Transaction Status").toString().replaceAll("\"", "");
												// "NA" is shown as "-".
												if(transaction.equals("NA"))
													transaction="-";
												PdfPCell gapping = new PdfPCell(new Paragraph(transaction,font7));
												String bgCol="#FFFFFF";
												// After the replacement above, this test always
												// passes. So the colour always comes from
												// "Transaction BGcolor", and "NA" there maps to
												// white.
												if(!transaction.equals("NA"))
												{
													transaction=metricObj.get("Transaction BGcolor").toString().replaceAll("\"", "");
													if(transaction.equals("NA"))
														transaction="#FFFFFF";
													bgCol=transaction;
												}												

												gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
												gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
												tableRow.addCell(gapping);
											}

										}

										// The current value always comes last, after the info
										// columns, under the "Current" header.
										String strData=metricObj.get("Value").toString().replaceAll("\"", "");
										if(strData.lastIndexOf("(")!=-1)
										{
											strData=strData.substring(0,strData.lastIndexOf("("));
										}
										PdfPCell gapping = new PdfPCell(new Paragraph(strData,font7));
										String bgCol="#FFFFFF";
										if(!strData.equals("NA"))
										{
											strData=metricObj.get("Value").toString().replaceAll("\"", "");
											bgCol=strData.substring(strData.indexOf("-")+1, strData.indexOf(")"));
										}										

										gapping.setBackgroundColor(new Color(Integer.valueOf( bgCol.substring( 1, 3 ), 16 ), Integer.valueOf( bgCol.substring( 3, 5 ), 16 ), Integer.valueOf( bgCol.substring( 5, 7 ), 16 )));
										gapping.setHorizontalAlignment(Element.ALIGN_RIGHT);									
										tableRow.addCell(gapping);
										// Stops scanning this object's keys only. Later objects in
										// the array are still scanned, so a metric found in two
										// objects writes two sets of cells.
										break;
									}
								}
							}
						}
					}
				}
			}

			// Nothing is added to the document until the whole grid is built, so a failure while
			// reading the JSON leaves the document untouched.
			document.add(table);
			document.add(tableRow);
			document.add(new Paragraph(Chunk.NEWLINE));
			return document;
		}
		catch(Exception e)
		{
			// Catches every exception, including the NullPointerException thrown when a metric
			// lacks "Prod", "Stress", "SLA" or "Value".
			Log.stackTraceLog(className,"getTableData","","","Exception",e);
			return null;
		}
	}


}
