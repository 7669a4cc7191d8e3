/*
 * Turns one split record of SQL request data into a report row. A map from column name to array
 * position says where each value sits in the record. A column that is missing from the map gets a
 * default: "-" for text, -1 for most numbers, 0 for the average and "0" for the failed count.
 * Begin and end timestamps are reformatted from numeric values into "MM/dd/yy HH:mm:ss" text in
 * the default time zone. The query type code is replaced by its label from a lookup array, and the
 * row id is taken from the caller's counter.
 */
package pac1.Bean;

import java.util.HashMap;
import java.util.TimeZone;

public class DBRequestReportDTO 
{
  private String	tiername;
  private String	servername;
  private int		serverid;
  private String	appname;
  private int		appid;
  private long	flowpathinstance;
  private String	urlname;
  /**
   * After construction this holds the formatted date text or "-", not the raw numeric timestamp.
   * sqlendtimestamp works the same way.
   */
  private String 	sqlbegintimestamp;
  private String	querytype;
  private long	sqlexectime;
  private String	sqlquery;
  private int		ThreadId;
  private String sqlendtimestamp;  
  private int sqlindex;
  private int count; //SQL Count
  private int min;
  private int max;
  private double cumsqlexectime;
  private double mincumsqlexectime;
  private double maxcumsqlexectime;
  private double avg;
  /**
   * Kept as text; the constructor guarantees at least "0" when the column is absent or empty.
   */
  private String failedcount;
  private int tierid;
  private int id;
  
  
  /**
   * columnNames maps a column name to its index in requestLine. Each present column must hold
   * parseable text for its type, or the constructor throws NumberFormatException; an index past
   * the end of requestLine throws ArrayIndexOutOfBoundsException.
   */
  public DBRequestReportDTO(String[] requestLine, HashMap<String, Integer> columnNames, String[] querytypeStingArray, int cnt) 
  {
    // Each field looks up its column twice: once to test whether it exists, and once to get the
    // index.
    this.tiername  		= columnNames.get("tiername") == null ? "-" 
        : requestLine[columnNames.get("tiername")];
    
    this.tierid  		    = columnNames.get("tierid") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("tierid")]);
    
    this.servername     = columnNames.get("servername") == null ? "-" 
        : requestLine[columnNames.get("servername")];
    
    this.serverid  		  = columnNames.get("serverid") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("serverid")]);
    
    this.appname  	    = columnNames.get("appname") == null ? "-" 
        : requestLine[columnNames.get("appname")];
    
    this.appid   		    = columnNames.get("appid") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("appid")]);
    
    this.flowpathinstance = columnNames.get("flowpathinstance") == null ? -1 
        : Long.parseLong(requestLine[columnNames.get("flowpathinstance")]);
    
    this.urlname			  = columnNames.get("urlname") == null ? "-" 
        : requestLine[columnNames.get("urlname")];
    
    this.sqlbegintimestamp = columnNames.get("sqlbegintimestamp") == null ? "-" 
        : requestLine[columnNames.get("sqlbegintimestamp")];
    
    // Only a real column value is converted. The "-" default skips the conversion, and so does a
    // cell whose text is "-".
    if (!sqlbegintimestamp.equals("-"))
    {
      sqlbegintimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(sqlbegintimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }

    this.sqlendtimestamp = columnNames.get("sqlendtimestamp") == null ? "-" 
        : requestLine[columnNames.get("sqlendtimestamp")];
    
    if(!sqlendtimestamp.equals("-"))
    {
      sqlendtimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(sqlendtimestamp), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
    }
    
    this.querytype  			= columnNames.get("querytype") == null ? "-" 
        : requestLine[columnNames.get("querytype")];
    
    if (!querytype.equals("-"))
    {
      // The numeric code is used directly as an array index. For example, "2" becomes
      // querytypeStingArray[2]; a code outside the array throws.
      querytype  = querytypeStingArray[Integer.parseInt(querytype)];
    }
    
    this.sqlexectime 	= columnNames.get("sqlexectime") == null ? -1 
        : Long.parseLong(requestLine[columnNames.get("sqlexectime")]);
    
    this.sqlquery			= columnNames.get("sqlquery") == null ? "-" 
        : requestLine[columnNames.get("sqlquery")];
    
    // The lookup key is "ThreadId" with capitals, unlike the other lowercase keys.
    this.ThreadId = columnNames.get("ThreadId") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("ThreadId")]);
    
    this.sqlindex 	= columnNames.get("sqlindex") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("sqlindex")]);
    
    this.count 	= columnNames.get("count") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("count")]);
    this.min 	= columnNames.get("min") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("min")]);
    this.max 	= columnNames.get("max") == null ? -1 
        : Integer.parseInt(requestLine[columnNames.get("max")]);
    
    this.cumsqlexectime 	= columnNames.get("cumsqlexectime") == null ? -1 
        : Double.parseDouble(requestLine[columnNames.get("cumsqlexectime")]);
    
    this.mincumsqlexectime 	= columnNames.get("mincumsqlexectime") == null ? -1 
        : Double.parseDouble(requestLine[columnNames.get("mincumsqlexectime")]);
    this.maxcumsqlexectime 	= columnNames.get("maxcumsqlexectime") == null ? -1 
        : Double.parseDouble(requestLine[columnNames.get("maxcumsqlexectime")]);
    
    // Unlike the other numeric columns, a missing average defaults to 0 rather than -1.
    this.avg 	= columnNames.get("avg") == null ? 0 
        : Double.parseDouble(requestLine[columnNames.get("avg")]);
    
     // The key here is "FailedQueryCount" in mixed case.
     String failedQueryCount 	= columnNames.get("FailedQueryCount") == null ? "0" 
        : requestLine[columnNames.get("FailedQueryCount")];
     
     // An empty cell is treated the same as an absent column, giving "0".
     failedQueryCount = failedQueryCount.equals("") ? "0" : failedQueryCount;
 
     this.failedcount =failedQueryCount;
   
     // The id is the caller's running count, not a value read from the record.
     this.id = cnt;
  }
 
  public String getSqlendtimestamp() 
    {
      return sqlendtimestamp;
    }

      public void setSqlendtimestamp(String sqlendtimestamp) 
    {
      this.sqlendtimestamp = sqlendtimestamp;
    }

      public int getSqlindex() 
      {
        return sqlindex;
      }

      public void setSqlindex(int sqlindex) 
      {
        this.sqlindex = sqlindex;
      }
      
      public int getCount() 
      {
        return count;
      }

      public void setCount(int count) 
      {
        this.count = count;
      }
      
      public int getMin() 
      {
        return min;
      }

      public void setMin(int min) 
      {
        this.min = min;
      }

      public int getMax() 
      {
        return max;
      }

      public void setMax(int max) 
      {
        this.max = max;
      }

      /**
       * Boxes the primitive field into a Double. The setter unboxes its argument, so passing null
       * throws NullPointerException.
       */
      public Double getCumsqlexectime() 
      {
        return cumsqlexectime;
      }

      public void setCumsqlexectime(Double cumsqlexectime)
      {
        this.cumsqlexectime = cumsqlexectime;
      }

      public double getMincumsqlexectime() 
      {
        return mincumsqlexectime;
      }

      public void setMincumsqlexectime(double mincumsqlexectime) 
      {
        this.mincumsqlexectime = mincumsqlexectime;
      }
     
      public double getMaxcumsqlexectime() 
       {
         return maxcumsqlexectime;
       }

       public void setMaxcumsqlexectime(double maxcumsqlexectime) 
       {
         this.maxcumsqlexectime = maxcumsqlexectime;
       }

       public double getAvg() 
        {
          return avg;
        }

        public void setAvg(double avg) 
        {
          this.avg = avg;
        }
      
      public void setFlowpathinstance(long flowpathinstance) 
      {
        this.flowpathinstance = flowpathinstance;
      }

      public void setSqlbegintimestamp(String sqlbegintimestamp) 
    {
      this.sqlbegintimestamp = sqlbegintimestamp;
    }

      public void setSqlexectime(long sqlexectime) 
    {
      this.sqlexectime = sqlexectime;
    }

    public String getTiername() 
    {
      return tiername;
    }

    public void setTiername(String tiername) 
    {
      this.tiername = tiername;
    }

    public int getTierid() 
    {
      return tierid;
    }

    public void setTierid(int tierid) 
    {
      this.tierid = tierid;
    }

    public String getServername() 
    {
      return servername;
    }

    public void setServername(String servername) 
    {
      this.servername = servername;
    }

    public int getServerid() 
    {
      return serverid;
    }

    public void setServerid(int serverid) 
    {
      this.serverid = serverid;
    }

    public String getAppname() 
    {
      return appname;
    }

    public void setAppname(String appname) 
    {
      this.appname = appname;
    }

    public int getAppid() 
    {
      return appid;
    }

    public void setAppid(int appid) 
    {
      this.appid = appid;
    }

    public String getUrlname() 
    {
      return urlname;
    }

    public void setUrlname(String urlname) 
    {
      this.urlname = urlname;
    }

    public String getQuerytype() 
    {
      return querytype;
    }

    public void setQuerytype(String querytype) 
    {
      this.querytype = querytype;
    }

    public String getSqlquery() 
    {
      return sqlquery;
    }

    public void setSqlquery(String sqlquery) 
    {
      this.sqlquery = sqlquery;
    }

    public int getThreadId() 
    {
      return ThreadId;
    }

    public void setThreadId(int threadId) 
    {
      ThreadId = threadId;
    }

    public long getFlowpathinstance() 
    {
      return flowpathinstance;
    }

    public String getSqlbegintimestamp() 
    {
      return sqlbegintimestamp;
    }

    public long getSqlexectime() 
    {
      return sqlexectime;
    }
    
    public void setFailedcount(String failedcount) 
    {
      this.failedcount = failedcount;
    }
    
    public String getFailedcount() 
    {
      return failedcount;
    }

    public int getId()
    {
      return id;
    }

    public void setId(int id)
    {
      this.id = id;
    }
    
}
