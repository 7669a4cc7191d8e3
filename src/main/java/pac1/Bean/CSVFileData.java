package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * One CSV file of external data (ImportCSVDataUtility): a header line "Date,Time,graph1,graph2,..."
 * and one line "date,HH:mm:ss,value1,value2,..." per sample.
 */
public class CSVFileData
{
  private static String className = "CSVFileData";
  private String csvError = "";
  private String[] arrGraphNames;
  private String fileName;
  private int interval;
  private SimpleDateFormat dateFormat;

  public CSVFileData()
  {
  }

  /** Reads the header; getCSVError tells why the file cannot be imported ("" when it can). */
  public CSVFileData(String fileName)
  {
    this.fileName = fileName;
    File file = new File(fileName);
    if (!file.exists())
    {
      csvError = "ERROR File " + fileName + " does not exist.";
      return;
    }
    try (BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      String header = reader.readLine();
      String[] fields = header == null ? new String[0] : header.split(",");
      if (fields.length < 3)
        csvError = "ERROR File " + fileName + " has no header line Date,Time,graph names.";
      else if (getSecondLine(file).trim().equals(""))
        csvError = "ERROR File " + fileName + " has no data.";
      else
      {
        arrGraphNames = Arrays.copyOfRange(fields, 2, fields.length);
        for (int i = 0; i < arrGraphNames.length; i++)
          arrGraphNames[i] = arrGraphNames[i].trim();
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "CSVFileData", "", "", "Exception - ", e);
      csvError = "ERROR File " + fileName + " cannot be read.";
    }
  }

  /**
   * For reading samples: interval in ms, dateFormat the pattern of "date time" of a line; the lines
   * and the time window are read in the file's time zone.
   */
  public CSVFileData(int interval, String fileName, String fileTimeZone, String machineTimeZone, String dateFormat)
  {
    this(fileName);
    this.interval = interval;
    this.dateFormat = new SimpleDateFormat(dateFormat);
    this.dateFormat.setTimeZone(TimeZone.getTimeZone(fileTimeZone));
  }

  public String getCSVError()
  {
    return csvError;
  }

  public String[] getArrGraphNames()
  {
    return arrGraphNames;
  }

  /** The first sample line (the line after the header), "" when there is none. */
  public String getSecondLine(File file)
  {
    try (BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      reader.readLine();
      String line = reader.readLine();
      return line == null ? "" : line;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getSecondLine", "", "", "Cannot read " + file + ": " + e);
      return "";
    }
  }

  /** The last non-blank line, "" when there is none. */
  public String getlastLine(File file)
  {
    String last = "";
    try (BufferedReader reader = new BufferedReader(new FileReader(file)))
    {
      for (String line; (line = reader.readLine()) != null;)
        if (!line.trim().equals(""))
          last = line;
    }
    catch (Exception e)
    {
      Log.errorLog(className, "getlastLine", "", "", "Cannot read " + file + ": " + e);
    }
    return last;
  }

  /**
   * Samples of the graphs (graphs.get(0) their names) in the window of timeCriteria {start, read
   * till end, offset ms added to the file times, end}: one row per interval from the start, the
   * average of the lines falling in it (NaN when none). Null when no line falls in the window.
   */
  public double[][] getGraphsDataByDuration(ArrayList<String> timeCriteria, ArrayList<String[]> graphs)
  {
    try
    {
      long start = dateFormat.parse(timeCriteria.get(0)).getTime();
      long offset = Long.parseLong(timeCriteria.get(2).trim());
      long end = dateFormat.parse(timeCriteria.get(3)).getTime();
      String[] names = graphs.get(0);
      int[] columns = new int[names.length];
      for (int i = 0; i < names.length; i++)
        columns[i] = names[i] == null ? -1 : Arrays.asList(arrGraphNames).indexOf(names[i].trim()) + 2;
      int rows = (int) ((end - start + interval - 1) / interval);
      double[][] sums = new double[rows][names.length];
      int[][] counts = new int[rows][names.length];
      boolean found = false;
      try (BufferedReader reader = new BufferedReader(new FileReader(fileName)))
      {
        reader.readLine();
        for (String line; (line = reader.readLine()) != null;)
        {
          String[] fields = line.split(",");
          if (fields.length < 3)
            continue;
          long time = dateFormat.parse(fields[0].trim() + " " + fields[1].trim()).getTime() + offset;
          if (time < start || time >= end)
            continue;
          int row = (int) ((time - start) / interval);
          for (int i = 0; i < columns.length; i++)
            if (columns[i] >= 2 && columns[i] < fields.length && !fields[columns[i]].trim().equals(""))
            {
              sums[row][i] += Double.parseDouble(fields[columns[i]].trim());
              counts[row][i]++;
              found = true;
            }
        }
      }
      for (int r = 0; r < rows; r++)
        for (int i = 0; i < names.length; i++)
          sums[r][i] = counts[r][i] == 0 ? Double.NaN : sums[r][i] / counts[r][i];
      return found ? sums : null;
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "getGraphsDataByDuration", "", "", "Exception in reading " + fileName, e);
      return null;
    }
  }
}
