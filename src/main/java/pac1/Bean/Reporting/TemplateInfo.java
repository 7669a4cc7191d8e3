/*
 * Holds a list of template names plus the execution summary and conclusion texts of one test run.
 * Each text is loaded from the .dat files that SummaryAndConclusionDTO writes under
 * workPath/webapps/logs/TR<testRunNumber>/. The no-argument setters perform the reads, so
 * setTestRunNumber must come first; otherwise they read TR10000.
 */
package pac1.Bean.Reporting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class TemplateInfo implements Serializable
{
	private static final long serialVersionUID = 8388903836827412615L;

	private ArrayList<String> templateList = new ArrayList<String>();
	
	private String executionSummaryText = "";
	
	private String conclusionText = "";
	
	/**
	 * Public and not final, so any code can reassign the extension.
	 */
	public static String TEMPLATE_EXT = ".rtpl";
	
	private int testRunNumber = 10000;
	
	public int getTestRunNumber()
	{
		return testRunNumber;
	}

	public void setTestRunNumber(int testRunNumber)
	{
		this.testRunNumber = testRunNumber;
	}

	private static String workPath = Config.getWorkPath();

	public ArrayList<String> getTemplateList()
	{
		return templateList;
	}

	public void setTemplateList(ArrayList<String> templateList)
	{
		this.templateList = templateList;
	}

	/**
	 * Removes the first entry equal to templateName and reports whether one was found.
	 */
	public boolean removeTemplate(String templateName)
	{
		return templateList.remove(templateName);
	}

	public String getExecutionSummaryText()
	{
		return executionSummaryText;
	}

	/**
	 * Reads the summary file line by line and ends each line with a newline, so a file holding a
	 * and b gives a\nb\n and CRLF endings become LF. A missing file returns early and keeps the
	 * previous text; a read error is logged and sets the text to empty.
	 */
	public void setExecutionSummaryText()
	{
		String sContent = "";
		try
		{
			String sExecutionSummaryFileName = workPath + "/webapps/logs/TR" + testRunNumber + "/" + "ExecutionSummaryFile.dat";

			File filenew = new File(sExecutionSummaryFileName);

			if (filenew.exists() == false)
				return;			

			BufferedReader br = new BufferedReader(new FileReader(filenew));
			try
			{
				StringBuilder sb = new StringBuilder();
				String line = br.readLine();

				while (line != null)
				{
					sb.append(line);
					sb.append("\n");
					line = br.readLine();
				}

				sContent = sb.toString();
			}
			finally
			{
				br.close();
			}
		}
		catch (Exception ex)
		{
			Log.stackTraceLog("TemplateInfo", "setExecutionSummaryText", "", "", "Exception -", ex);
		}
		executionSummaryText = sContent;
	}
	
	public String getConclusionText()
	{
		return conclusionText;
	}

	/**
	 * Same steps as setExecutionSummaryText, applied to ConclusionFile.dat.
	 */
	public void setConclusionText()
	{
		String sContent = "";
		try
		{
			String sConclusionFileName = workPath + "/webapps/logs/TR" + testRunNumber + "/" + "ConclusionFile.dat";

			File filenew = new File(sConclusionFileName);

			if (filenew.exists() == false)
				return;			

			BufferedReader br = new BufferedReader(new FileReader(filenew));
			try
			{
				StringBuilder sb = new StringBuilder();
				String line = br.readLine();

				while (line != null)
				{
					sb.append(line);
					sb.append("\n");
					line = br.readLine();
				}

				sContent = sb.toString();
			}
			finally
			{
				br.close();
			}
		}
		catch (Exception ex)
		{
			Log.stackTraceLog("TemplateInfo", "setConclusionText", "", "", "Exception -", ex);
		}
		conclusionText = sContent;
	}
	
}
