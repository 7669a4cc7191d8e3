/*
 * Shared constants for drill-down reports: punctuation, agent type names, labels for call-out
 * types, a template directory path and a query option string. Several labels end with a trailing
 * space, and that space is part of the value, so code that compares or concatenates these strings
 * depends on it. Both CHAR_COMMA and CHAR_UNDERSCORE are written as Unicode escapes for the comma
 * and the underscore.
 */
package pac1.Bean;

public class DDRMacros
{
  public final static String CHAR_LEFT_PARANTHESIS = "(";
  public final static String CHAR_RIGHT_PARANTHESIS = ")";
  
  public final static String CHAR_SEMI_COLON = ";";
  
  public final static char   CHAR_COMMA ='\u002C';
  public final static String STR_COMMA =",";
  
  public final static String STR_NA = "NA";
  public final static String STR_NODE_JS = "nodejs";
  
  public final static String STR_CALL_OUT_ERROR = "_error";
	public final static String ASYNC_INIT= "Async Call Start";
	public static final String ASYNC_EXIT="Async Call End";
	public static final String STR_CALL_OUT_THREAD="Asynchronous Thread Call New";
	public static final String STR_CALL_OUT_THREAD_OLD = "Asynchronous Thread Call Old";
	public final static String STR_CALL_OUT_JMS = "JMS Call";
	public static final String STR_HIPHEN="-";
	public static final String STR_ENTRY ="0"; 
	public static final int MAX_FIELDS_METHOD_CALL_TREE = 38;
	
	public final static char CHAR_UNDERSCORE = '\u005F';

	public static final String STR_DOT_NET =  "dotnet";
	public final static String STR_CALL_OUT_HTTP = "HTTP Call";
	
	//Callout types
	public final static String STR_CALL_OUT_LDAP = " Call";
  public final static String STR_CALL_OUT_SOCKET = "SOCKET Call";
	public final static String STR_CALL_OUT_JDBC = "JDBC Call";
	public final static String STR_CALL_OUT_REDIS = "Redis Call";
	public final static String STR_CALL_OUT_DYNAMO = "Dynamo Call";
	public final static String STR_CALL_OUT_ADO_NET = "DB Call";
	/**
	 * The trailing space belongs to the label, as with the memcache, Cassandra and ADO.NET labels
	 * below.
	 */
	public final static String STR_CALL_OUT_MONGO_DB = "Mongo DB Call ";
	public final static String STR_CALL_OUT_EXCP_CALL = "Exception :";
	public final static String STR_CALL_ASYNC = "Async Id";
	public final static String STR_CALL_OUT_MEMCACHE = "MEMCACHE Call ";
	public final static String STR_CALL_OUT_CASSANDRA = "Cassandra Call ";
  
	public final static String STR_ADO_NET = "ADO.NET Call ";
	
	/**
	 * Relative path; the code that uses it supplies the base directory in front of it.
	 */
	public final static String JDBQ_VELOCITY_TEMP_PATH = "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
	
  /**
   * Padded with spaces on both sides, so it can be placed between other command arguments without
   * adding separators.
   */
  public final static String ONLY_QUERY_TYPE = " --only_query 1 ";
}
