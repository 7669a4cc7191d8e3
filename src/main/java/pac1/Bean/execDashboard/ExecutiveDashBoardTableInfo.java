/*
 * Holds the layout of one dashboard table read from a favorite file. A TABLE_INFO header line
 * gives the row count, column count, row names and table id, and each cell line then adds one
 * entry to each of nine parallel lists, so index i in every list describes the same cell.
 * ExecutiveFavDTO calls init on the header first and later calls addTableInfoLine for every line
 * whose first field equals this table id. Getters hand out the live lists and setters replace a
 * single list, so keeping all lists the same length is up to the caller.
 */
package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExecutiveDashBoardTableInfo
{
  private static final Logger logger = LogManager.getLogger(ExecutiveDashBoardTableInfo.class);

  private int     tableRows       = 0;
  private int     tableColumns    = 0;
  /**
   * init acts only on lines that begin with this marker, and all others leave the object
   * unchanged.
   */
  private String  infoId          = "TABLE_INFO";
  private String  tableId         = "";
 
  private ArrayList<Integer> rows              = new ArrayList<Integer>();
  private ArrayList<Integer> columns           = new ArrayList<Integer>();
  private ArrayList<String>  graphNames        = new ArrayList<String>();
  private ArrayList<Integer> graphNumbers      = new ArrayList<Integer>();
  private ArrayList<Integer> groupId      = new ArrayList<Integer>();
  private ArrayList<Integer> graphId      = new ArrayList<Integer>();
  private ArrayList<String> dataKey      = new ArrayList<String>();
  private ArrayList<String> dataCenterNames      = new ArrayList<String>();

  private ArrayList<Integer> uptoDecimal       = new ArrayList<Integer>();
  private ArrayList<String>  tableRowNames     = new ArrayList<String>();

  /**
   * Used as a regular expression by String.split in init, so it matches a literal pipe;
   * addTableInfoLine receives fields that were already split.
   */
  String  seperator               = "\\|";

  /**
   * Field positions in a cell line. Position 0 holds the table id used for routing and is not
   * stored here.
   */
  private int rowIndex            = 1;
  private int colIndex            = 2;
  private int graphNameIndex      = 3;
  private int grapNumberIndex     = 4;
  private int groupIdndex         = 5;
  private int graphIdIndex        = 6;
  private int dataKeyIndex        = 7;
  private int dataCenterNameIndex = 8;
  private int uptoDeciamlIndex    = 9; 

  /**
   * Field positions in the header line. Rows and columns are read from the fixed positions 1 and 2
   * in init.
   */
  private int tableIdIndex        = 4; 
  private int tableRowNameIndex   = 3;



  public void init(String strInfo)
  {
    try
    {
      if(!strInfo.startsWith(infoId))
      {
        return;
      }

      // Example: "TABLE_INFO|3|2|a,b,c|T1" gives 3 rows, 2 columns, row names a, b and c, and
      // table id "T1".
      String[] vec = strInfo.split(seperator);

      // A non-numeric value or a short line throws and is logged. Fields assigned before the
      // failure keep their values, for example tableRows set while tableId stays "".
      tableRows   = Integer.parseInt(vec[1]);
      tableColumns   = Integer.parseInt(vec[2]);
      tableId        = vec[tableIdIndex].trim();

      // addAll appends, so calling init twice collects the row names of both lines. The names are
      // not trimmed.
      tableRowNames.addAll(Arrays.asList(vec[tableRowNameIndex].split(",")));
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
  }

  /**
   * Needs at least ten fields. All numbers are parsed before any list is appended, so a bad line
   * adds no entry to any list.
   */
  public void addTableInfoLine(String[] vec)
  {
    try
    {
      // Example: "T1|0|1|g|5|10|2|k|d|2" stores row 0, column 1, graph name "g", graph number 5,
      // group 10, graph 2, key "k", data center "d" and 2 decimals.
      int row = Integer.parseInt(vec[rowIndex]);
      int column = Integer.parseInt(vec[colIndex]);
      int graphNumber = Integer.parseInt(vec[grapNumberIndex]);
      int group = Integer.parseInt(vec[groupIdndex]);
      int graph = Integer.parseInt(vec[graphIdIndex]);
      int decimal = Integer.parseInt(vec[uptoDeciamlIndex]);
      rows.add(row);
      columns.add(column);
      graphNumbers.add(graphNumber);
      groupId.add(group);
      graphId.add(graph);
      uptoDecimal.add(decimal);
      // String fields are stored exactly as given, with surrounding spaces kept.
      dataKey.add(vec[dataKeyIndex]);
      dataCenterNames.add(vec[dataCenterNameIndex]);
      graphNames.add(vec[graphNameIndex]);
    }
    catch(Exception exception)
    {
      logger.error("printStackTrace -> ", exception);
    }
  }

  public int getTableRows()
  {
    return tableRows;
  }

  public void setTableRows(int tableRows)
  {
    this.tableRows = tableRows;
  }

  public int getTableColumns()
  {
    return tableColumns;
  }

  public void setTableColumns(int tableColumns)
  {
    this.tableColumns = tableColumns;
  }


  public String getInfoId()
  {
    return infoId;
  }

  public void setInfoId(String infoId)
  {
    this.infoId = infoId;
  }

  public String getTableId()
  {
    return tableId;
  }

  public void setTableId(String tableId)
  {
    this.tableId = tableId;
  }

  public String getSeperator()
  {
    return seperator;
  }

  public void setSeperator(String seperator)
  {
    this.seperator = seperator;
  }

  /**
   * Returns the list held by this object, not a copy, so changes made by callers show up here.
   */
  public ArrayList<Integer> getGraphNumbers()
  {
    return graphNumbers;
  }

  public void setGraphNumbers(ArrayList<Integer> graphNumbers)
  {
    this.graphNumbers = graphNumbers;
  }

  public ArrayList<String> getGraphNames()
  {
    return graphNames;
  }

  public void setGraphNames(ArrayList<String> graphNames)
  {
    this.graphNames = graphNames;
  }

  public ArrayList<Integer> getRows()
  {
    return rows;
  }

  public void setRows(ArrayList<Integer> rows)
  {
    this.rows = rows;
  }

  public ArrayList<Integer> getColumns()
  {
    return columns;
  }

  public void setColumns(ArrayList<Integer> columns)
  {
    this.columns = columns;
  }

  public ArrayList<Integer> getUptoDecimal()
  {
    return uptoDecimal;
  }

  public void setUptoDecimal(ArrayList<Integer> uptoDecimal)
  {
    this.uptoDecimal = uptoDecimal;
  }

  public ArrayList<String> getTableRowNames()
  {
    return tableRowNames;
  }

  public void setTableRowNames(ArrayList<String> tableRowNames)
  {
    this.tableRowNames = tableRowNames;
  }

  public void setGroupIdList(ArrayList<Integer> groupIdList)
  {
    this.groupId = groupIdList;
  }

  public  ArrayList<Integer> getGroupIdList()
  {
    return groupId;
  }

  public void setGraphIdList(ArrayList<Integer> graphId)
  {
    this.graphId = graphId;
  }

  public  ArrayList<Integer> getGraphIdList()
  {
    return graphId;
  }

  public void setDataKeyList(ArrayList<String> dataKey)
  {
    this.dataKey = dataKey;
  }

  public  ArrayList<String> getDataKeyList()
  {
    return dataKey;
  }

  public void setDataCenterNamesList(ArrayList<String> dataCenterNames)
  {
    this.dataCenterNames = dataCenterNames;
  }

  public  ArrayList<String> getDataCenterNamesList()
  {
    return dataCenterNames;
  }

}
