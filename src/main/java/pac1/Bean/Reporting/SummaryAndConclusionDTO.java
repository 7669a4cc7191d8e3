/*
 * Holds the execution summary and conclusion texts of one test run and writes each to its own .dat
 * file under workPath/webapps/logs/TR<testRunNumber>/, the same names TemplateInfo reads back. Set
 * testRunNumber before writeToFile, since the paths are built from it at call time.
 */
package pac1.Bean.Reporting;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;

import pac1.Bean.Config;
import pac1.Bean.Log;

public class SummaryAndConclusionDTO implements Serializable
{
	private static final long serialVersionUID = -1064811235960503488L;

	private String executionSummaryText = "";
	private String conclusionText = "";
	/**
	 * Defaults to 10000, so an unset run number writes into TR10000.
	 */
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
	public void writeToFile()
	{
		String sExecutionSummaryFileName = workPath + "/webapps/logs/TR" + testRunNumber + "/" + "ExecutionSummaryFile.dat";
		String sConclusionFileName = workPath + "/webapps/logs/TR" + testRunNumber + "/" + "ConclusionFile.dat";
		
		writeSummaryAndConclusion(sExecutionSummaryFileName, executionSummaryText); 
		writeSummaryAndConclusion(sConclusionFileName, conclusionText); 
		
	}
	
	public String getExecutionSummaryText()
	{
		return executionSummaryText;
	}

	public void setExecutionSummaryText(String executionSummaryText)
	{
		this.executionSummaryText = executionSummaryText;
	}
	
	public String getConclusionText()
	{
		return conclusionText;
	}

	public void setConclusionText(String conclusionText)
	{
		this.conclusionText = conclusionText;
	}
	
	/**
	 * Creates the file when absent, then overwrites any existing content. Failures, including a
	 * missing run directory or a null text, are logged and not thrown.
	 */
	private void writeSummaryAndConclusion(String file , String conclusion)
	{
		try
		{
			File filenew = new File(file);

			if (filenew.exists() == false)
			{
				filenew.createNewFile();			
			}

			try (FileWriter out = new FileWriter(filenew))
			{
				out.write(conclusion);
			}
		}	
		catch (Exception ex)
		{
			Log.stackTraceLog("SummaryAndConclusionDTO", "writeSummaryAndConclusion", "", "", "Exception - ", ex);
		}
	}
	
}
