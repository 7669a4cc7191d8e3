package pac1.Bean.irm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;

/**
 * Every method shares the one connection, statement and result set held in these fields, so
 * concurrent calls on one instance overwrite each other's state. The connection is fetched lazily
 * from DBConnectionManager on first use.
 */
public class JVMRecycleDBConnection 
{

	public Connection connection = null;
	
	private DBConnectionManager dbCon;
	
	private String className = "JVMRecycleDBConnection";
	
	private PreparedStatement preparedStatement = null;
	
	private ResultSet resultSet = null;
	
	private long stTime = 0;
	
	/**
	 * Maps each column key to its time range. getColumnArray fills it and
	 * getInstanceRecycleHistory reads it, and insertion order is the table's column order. Nothing
	 * in this class removes entries, so they accumulate across getColumnArray calls on one object.
	 */
	LinkedHashMap<String, String> columnMap = new LinkedHashMap<String, String>();
	
	//hh = 12 hours, kk = 24 hours.

	
	/**
	 * Gets the recycle history of all instances from the database, grouped by tier, server and instance.
	 * Used when neither FROMDATE nor TO_DATE is given.
	 * @return		ArrayList<JVMTransactionDTO>(DTO containing data which is needed
	 */
	public ArrayList<JVMTransactionDTO> excecuteQueryAndGetData() 
	{
		Log.debugLog(className, "excecuteQueryAndGetData", "", "", "method called to create connection to database");
		
		try 
		{
			// Groups all rows per tier, server and instance. Each string_agg joins the group's
			// values with ", ", and the parser splits on "," and trims. HRS holds 24-hour start
			// hours such as "03, 15".
			String query = "select tiername,servername,instancename, string_agg(TO_CHAR(starttime, 'HH24')::text, ', ') AS HRS, string_agg(operation::text, ', ') AS OPS, string_agg(starttime::text, ', ') AS STARTTIME, string_agg(endtime::text, ', ') AS ENDTIME, string_agg(username, ', ') AS USERNAME, string_agg(status::text, ', ') AS STATUS, string_agg(comments, ', ') AS COMMENTS from INSTANCE_RESTART_DETAILS group by instancename,servername,tiername";
			// Make sure if connection is null then create connection object by calling static method
			if(connection == null) 
			{
				connection = DBConnectionManager.getConnection();
			}
		
			//Make sure connected is not null , if it is null - stop code execution and return null
			if( connection == null )
			{
				Log.errorLog(className, "excecuteQueryAndGetData", "", "", "Connection is not made");
				// Callers get null for a missing connection, a query error or a parse error alike.
				return null;
			}
			
			Log.debugLog(className, "excecuteQueryAndGetData", "", "", " connection has been made sucessfully to databse " + connection.getMetaData().getDatabaseProductName());
			
			//Printing the query 
			Log.debugLog(className, "excecuteQueryAndGetData", "", "", "Executing Query for Instance Recycle Trasaction = " + query);
			// Getting Prepared Statement object to hold query.
			preparedStatement = connection.prepareStatement(query);
			
			stTime = System.currentTimeMillis();
			
			//executing getting resultset for the query.
			resultSet = preparedStatement.executeQuery();
			
			Log.debugLog(className, "excecuteQueryAndGetData", "", "", "Time taken to execute query and get Data is : " + (System.currentTimeMillis() - stTime));
			
			// Logging an error if no resultset was returned
			if(resultSet == null) 
			{
				Log.errorLog(className, "excecuteQueryAndGetData", "", "", "Got null resultset form database ");
			}
			
			// "hourly" turns HRS values into 12-hour labels such as "3 PM", matching the hourly
			// column keys.
			ArrayList<JVMTransactionDTO> recycleInstancTransaction = parseResultSetInstanceRecycleHistory(resultSet, "hourly");
			
			Log.debugLog(className, "createConnectionToDataBase", "", "", "Recycle Instance Transaction List = " + recycleInstancTransaction);
			
			closeStatementResources();
			
			return recycleInstancTransaction;
		} 
		
		catch (SQLException e) 
		{
			Log.stackTraceLog(className, "createConnectionToDataBase", "", "", "Exception in creating connection to database", e);
			
			//closing all resources
			closeDBResources();
			
			
			return null;
		}
	}
	
	/**
	 * Closes the statement, result set and connection held in fields, then clears connection so
	 * the next call fetches a fresh one. Only failure paths call this; after success the
	 * connection stays in the field for reuse.
	 */
	private void closeDBResources() 
	{
		try 
		{
			Log.debugLog(className, "closeDBResources", "", "", "Closing DB Connection Resource.");
			
			if (preparedStatement != null) 
			{
				preparedStatement.close();
			}
			
			if(resultSet != null) 
			{
				resultSet.close();
			}
			
			if (connection != null && connection.isClosed() == false) 
			{
				connection.close();
			}
			
			connection = null;

		} 
		
		catch (SQLException e) 
		{
			Log.stackTraceLog(className, "closeDBResources", "", "", "DB Connection Closing Exception - ", e);
		}
	}
	
	/**
	 * Closes the statement and result set held in fields and clears them. The connection stays open.
	 */
	private void closeStatementResources()
	{
		try
		{
			if(resultSet != null)
			{
				resultSet.close();
			}
			
			if (preparedStatement != null)
			{
				preparedStatement.close();
			}
		}
		catch (SQLException e)
		{
			Log.stackTraceLog(className, "closeStatementResources", "", "", "Statement Closing Exception - ", e);
		}
		resultSet = null;
		preparedStatement = null;
	}
	
	/**
	 * This method is responsible to create json response for Operation History Details retrieved from database.
	 * @param operationHistoryObjectList	: List of Operation History Details in DTO form.
	 * @return JSONArray containing history of operation to get dsiplayed in the table.
	 */
	public JSONArray getJSonResponseForOperationHistory(ArrayList<JVMTransactionDTO> operationHistoryObjectList)
	{
		Log.debugLog(className, "getJSonResponseForOperationHistory", "", "", "method called, Operation History Object List = " + operationHistoryObjectList);
		
		//creating JSOn Response Array .
		JSONArray operationHistoryArray = new JSONArray();
		
		if(operationHistoryObjectList == null ) 
		{
			Log.errorLog(className, "getJSonResponseForOperationHistory", "", "", "Requested Operation details Object is null");
			return operationHistoryArray;
		}
		
		JVMTransactionDTO  operationObj = null;
		
		Log.debugLog(className, "getJSonResponseForOperationHistory", "", "", "Available operation history for instance , where List Size is  = " + operationHistoryObjectList.size());

		//creating array of object to be returned
		for(int position = 0 ; position < operationHistoryObjectList.size(); position++) 
		{
			//getting operation object to be converted in json form.
			operationObj = operationHistoryObjectList.get(position);
			
			Log.debugLog(className, "getJSonResponseForOperationHistory", "", "", "getting operation transaction history object is : " + operationObj);
			
			//creating json objecy to stored the row of transaction.
			JSONObject jsonObj = new JSONObject();
			
			//Setting values in json object.
			jsonObj.put("Start_Time", (operationObj.getStartDateTimeStamp().replace("-", "/")));
			// Timestamps arrive from getOperartionList as "MM-dd-yyyy HH:mm:ss", and the replace
			// turns them into "MM/dd/yyyy HH:mm:ss".
			jsonObj.put("End_Time", (operationObj.getEndDateTimeStamp().replace("-", "/")));
			// Free-text fields are escaped because the table renders them as HTML. Operation holds
			// markup built here and is not escaped.
			jsonObj.put("User" , escapeHtml(operationObj.getUserName()));
			
			String operationName = operationObj.getOperationName();
			String operationStatus = operationObj.getOperationStatus();
			// Stays null when the operation code is outside 0..2 or the status is outside 0/1, and
			// is then stored as null under "Operation".
			String operationNameString = null;
			//creating string to be added 
			if(operationName.equals("0")) 
			{
				if(operationStatus.equals("0"))
					operationNameString = "<img src='../images/stop.png' title = 'Stop'>&nbsp;Stop";
				if(operationStatus.equals("1"))
					operationNameString = "<img src='../images/stop_green.png' title = 'Stop'>&nbsp;Stop";
				
			}
			
			else if(operationName.equals("1")) 
			{
				if(operationStatus.equals("0"))
					operationNameString = "<img src='../images/start_red.png' title = 'Start'>&nbsp;Start";				
				if(operationStatus.equals("1"))
					operationNameString = "<img src='../images/Start.png' title = 'Start'>&nbsp;Start";
				
			}
			
			else if(operationName.equals("2")) 
			{
				if(operationStatus.equals("0"))
					operationNameString = "<img src='../images/restart.png' title = 'Restart'>&nbsp;Restart";	
				
				if(operationStatus.equals("1"))
					operationNameString = "<img src='../images/g-restart.jpg' title = 'Restart'>&nbsp;Restart";
				
			}
			
			
			
			jsonObj.put("Operation", operationNameString );
			jsonObj.put("Comments" , escapeHtml(operationObj.getComments()));
			jsonObj.put("Reason", escapeHtml(operationObj.getReason()));
			
			Log.debugLog(className, "getJSonResponseForOperationHistory", "", "", "creating json response object : " + jsonObj);
			
			operationHistoryArray.add(jsonObj);
		}
		
		// stTime marks the start of the latest query run by any method on this object, so this
		// figure includes time spent outside this method.
		Log.debugLog(className, "getJSonResponseForOperationHistory", "", "", "Total time taken to exeute query and return json response for operation history is : = " + (System.currentTimeMillis() - stTime) + " ms");

		
		return operationHistoryArray;
		
	}
	
	
	/**
	 * This method is responsible to retrieve operation details from data table containing all the operatiuon performed on any instances.
	 * @param tierName			=		Name of the tier where instance is running. NOT NULL
	 * @param serverName		=		Name of the server where instance is running. NOT NULL
	 * @param instanceName		=		Name of the instance for which operation details needed.NOT NULL
	 * @param startTimeStamp	=		TimeStamp of the started time to retrieve data between spacial timestamp. NOT NULL
	 * @param endTimeStamp		=		TimeStamp of the ended time to retrieve data between spacial timestamp. NOT NULL
	 * @param dataType			=		Data Type ( hourly,daily,monthly )
	 * @return 		ArrayList<JVMTransactionDTO> 		= 		List of Operation history(object in DTO form( performed on instance)) NULL
	 */
	public ArrayList<JVMTransactionDTO> getOperartionList( String tierName, String serverName, String instanceName, String startTimeStamp, String endTimeStamp, String dataType) 
	{
		Log.debugLog(className, "getOperartionList", "", "", "method called. Tier Name = " + tierName + ", Server Name = " + serverName + ", Instance Name " + instanceName + ", Start Date = " + startTimeStamp + ", End Date = " + endTimeStamp + "Data Type = " + dataType);
		
		dataType = dataType.trim().toLowerCase();
		try
		{
			if(dataType.equals("monthly"))
			{
				// Monthly columns carry bare dates. The end moves one day forward and both ends
				// get " 12 AM" so that parseDateAndTime accepts them; BETWEEN then covers the
				// whole last day up to the next midnight. 24 * 60 * 60 * 1000 is 86,400,000, which
				// fits in an int.
				SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
				
				Date date = formater.parse(endTimeStamp.trim());
				
				Date date2 = new Date(date.getTime() + (24 * 60 * 60 * 1000));
				
				endTimeStamp = formater.format(date2) + " " + "12 AM";
				
				startTimeStamp = startTimeStamp.trim() + " " + "12 AM";
				
				Log.debugLog(className, "getOperartionList", "", "", "method called. Data Type is monthly so changing the date format as follows : Start Date = " + startTimeStamp + ", End Date = " + endTimeStamp);
			}
			
			if( connection == null )
			{
				connection = DBConnectionManager.getConnection();
			}
			
			if ( connection == null )
			{
				Log.errorLog(className, "getOperartionList", "", "", "Not able to make connection to database.");
				return null;
			}
			
			// Parsing dates which go after clicking on the link.
			startTimeStamp = parseDateAndTime(startTimeStamp);
			endTimeStamp = parseDateAndTime(endTimeStamp);
			
			
			String query = "SELECT username,operation,comments,starttime,endtime,reason,status FROM instance_restart_details WHERE  tierName = ? AND serverName  = ? AND instanceName = ? AND starttime between CAST(? AS timestamp) and CAST(? AS timestamp)";
			Log.debugLog(className, "getOperartionList", "" , "", "Query = " + query); 
			stTime = System.currentTimeMillis(); 
			
			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, tierName);
			preparedStatement.setString(2, serverName);
			preparedStatement.setString(3, instanceName);
			preparedStatement.setString(4, startTimeStamp.trim());
			preparedStatement.setString(5, endTimeStamp.trim());
			resultSet = preparedStatement.executeQuery();
			
			Log.debugLog(className, "getOperartionList", "", "", "toal time taken to exeute query for operation history is : = " + (System.currentTimeMillis() - stTime) + " ms");
			
			ArrayList<JVMTransactionDTO> operationTransactionList = new ArrayList<JVMTransactionDTO>();
			
			while(resultSet.next())
			{
				JVMTransactionDTO recyDto = new  JVMTransactionDTO();
		
				// Indexes follow the select list: 1 username, 2 operation, 3 comments, 4
				// starttime, 5 endtime, 6 reason, 7 status.
				Timestamp startDate = resultSet.getTimestamp(4);
				Timestamp endDate = resultSet.getTimestamp(5);
				
				// Getting other details
				String userName = resultSet.getString(1);
				String operationName = resultSet.getString(2);
				String comments = resultSet.getString(3);
				String reason = resultSet.getString(6);
				String operationStatus = resultSet.getString(7);
				
				Log.debugLog(className, "getOperartionList", "", "", 
						"Available Transaction Row Data: Start Time = " + startDate + ", End Time = " + endDate + ", User Name = " + userName + ", Operation Code = " + operationName + ", Comment = " + comments + " , reason = "  + reason + " , status =  " + operationStatus);
				
				
				//converting timestamp into readable form
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
				// A null start or end time makes format throw, and the whole call then returns
				// null instead of skipping the row.
				try
				{
					recyDto.setStartDateTimeStamp(sdf.format(startDate));
				}
				catch (Exception e)
				{
					Log.stackTraceLog(className, "getOperartionList", "","", "Caught Exception in coverting time-stamp ( " + startDate + " ) into readable format : ", e);
					closeStatementResources();
					return null;
				}
				
				
				try
				{
					recyDto.setEndDateTimeStamp(sdf.format(endDate));
				}
				catch (Exception e)
				{
					Log.stackTraceLog(className, "getOperartionList", "","", "Caught Exception in coverting time-stamp ( " + startDate + " ) into readable format : ", e);
					closeStatementResources();
					return null;
				}
				recyDto.setUserName(userName);
				recyDto.setOperationName(operationName);
				recyDto.setComments(comments);
				recyDto.setReason(reason);
				
				recyDto.setOperationStatus(operationStatus);
				
				Log.debugLog(className, "getOperartionList", "", "", "Instance Trasaction Operation = " + recyDto);
				
				
				operationTransactionList.add(recyDto);
			}
			
			Log.debugLog(className, "getOperartionList", "", "", "Instance Trasaction Operation List = " + operationTransactionList);
			
			closeStatementResources();
			
			return operationTransactionList;
		}
		catch (Exception e) 
		{
			Log.stackTraceLog(className, "getOperartionList", "","", "Exception in creating operation hostory details object root cause is  : ", e);
			
			//closing all the resources.
			closeDBResources();
			
			
			return null;
		}
	}

	/**
	 * This method is responsible to insert an operation performed on an instance (e.g, Start , Stop , Restart) into data table. 
	 * @param id				=   		ID or Sr. No. of transaction of instance. 
	 * @param tierName			=			Name of the tier where instance is running. NOT NULL
	 * @param serverName		=			Name of the server where instance is running. NOT NULL
	 * @param instanceName		=			Name of the instance for which operation details needed.NOT NULL
	 * @param status			=			Status of operation applied on instance. i.e, SUCCESS/FAIL.(1/0)
	 * @param startTimeStamp	=			TimeStamp of the started time of operation on instance at.
	 * @param endTimeStamp		=			TimeStamp of the ended time of operation on instance at.
	 * @param userName			=			Name of the user from which transaction comes.
	 * @param operation			=			Operation code (0 = stop, 1 = start, 2 = restart).
	 * @param comments			=			Comment given by user while performing operation.
	 * @param reason			=			What is the reason of transaction.
	 * @return					=			Number of rows inserted, 0 on failure.
	 */
	public int insertDataINTODataBaseTable(int id, String tierName, String serverName, String instanceName, int status, Timestamp startTimeStamp, Timestamp endTimeStamp, String userName,int operation, String comments, String reason)
	{
		Log.debugLog(className, "insertDataINTODataBaseTable", "", "", "method called and ready to insert data into table where "
				+ "id = " + id + " , tierName = " + tierName + " , serverName = " + serverName + " , instanceName = " + instanceName 
				+ " , status = " + status + " , startTimeStamp = " + startTimeStamp + ", endTimeStamp = " + endTimeStamp +
				" , userName = " + userName  + " , operationcode = " + operation + " , comments = " + comments + " , reason" + reason);
		
		//creating query
		String query = "INSERT INTO instance_restart_details (id, tiername, servername, instancename, status, starttime , endtime , username , operation , comments , reason)VALUES (? , ? , ? , ? , ? , ? , ? , ? , ? , ? ,?)";
		// Returns the executeUpdate row count, which is 0 when there is no connection, no row is
		// inserted, or an SQLException occurs.
		int successStatus = 0;
		try
		{
			if(connection == null)
			{
				connection = DBConnectionManager.getConnection();
			}
			
			if(connection == null)
			{
				Log.errorLog(className, "insertDataINTODataBaseTable", "", "", "Not able to make connection with database");
				return successStatus;
			}
			preparedStatement = connection.prepareStatement(query);
			//Setting string values.
			preparedStatement.setInt(1, id);
			preparedStatement.setString(2, tierName);
			preparedStatement.setString(3, serverName);
			preparedStatement.setString(4, instanceName);
			preparedStatement.setInt(5, status);
			preparedStatement.setTimestamp(6, startTimeStamp);
			preparedStatement.setTimestamp(7, endTimeStamp);
			preparedStatement.setString(8, userName);
			preparedStatement.setInt(9, operation);
			preparedStatement.setString(10, comments);
			preparedStatement.setString(11, reason);
			
			successStatus = preparedStatement.executeUpdate();
			
			closeStatementResources();
			
			//Check for success status of query.
			if (successStatus > 0) 
			{
				Log.debugLog(className, "insertDataINTODataBaseTable", "", "", "data inserted into database successfully where -  " 
						+ "Id = " + id + ",  TierName = " +  tierName + " , ServerName - " + serverName 
						+ " , InstanceName  - " + instanceName + " , status  - " + status + " , Startdate  - " + startTimeStamp 
						+ " , Enddate  - " + endTimeStamp + " , userName  - " + userName + " , opcode  - " + operation 
						+ " , comments - " + comments + " , reason - " + reason);
				
				return successStatus;
			} 
			else 
			{
				Log.errorLog(className, "insertDataINTODataBaseTable ", "", "","operation to insert data into table could not complete due to  error in executing insert query");
			}
		} 
		catch (SQLException e) 
		{
			Log.stackTraceLog(className, "insertDataINTODataBaseTable", "", "","Caught exception in interting row - ", e);
			closeDBResources();
		} 
		
		//return number of rows affected while inserting.
		return successStatus;
	}
	
	/**
	 * Escapes the five HTML-special characters one at a time, so an existing "&amp;" becomes
	 * "&amp;amp;". Null stays null. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private String escapeHtml( String value )
	{
		if ( value == null )
			return null;
		StringBuilder sb = new StringBuilder(value.length());
		for ( int i = 0 ; i < value.length() ; i++ )
		{
			char c = value.charAt(i);
			switch ( c )
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * 0 gives "12 AM", 1..11 give "n AM", 12 gives "12 PM", and 13..23 give "n-12 PM", so 15 gives
	 * "3 PM". There is no leading zero, which is the form parseDateAndTime reads back.
	 */
	private String getHour12Format( int hour_24Format )
	{
		String hour_12Format = "";
		
		if ( hour_24Format >= 12 )
		{
			hour_24Format = hour_24Format-12;
			if ( hour_24Format == 0 )
			{
				hour_12Format = "12 PM";
			}
			else
			{
				hour_12Format = hour_24Format + " PM";
			}
		}
		else
		{
			if ( hour_24Format == 0 )
			{
				hour_12Format = "12 AM";
			}
			else
			{
				hour_12Format = hour_24Format + " AM";
			}
		}
		return hour_12Format;
	}
	
	/**
	 * This medhod is responsible to create the columns of the result to be display in response of ajax call to get the instance recycle History.
	 * @param lastNhours			:			offset from now; days for hourly, months for daily, years for monthly. 0 means no offset
	 * @param dataType 	: 			Data Type ( hourly,daily,monthly ) ( hourly = 24 hours ) ( daily = last 30 days ) ( monthly = last 12 months )
	 * @return					:			Map of column key to its time range
	 * @throws ParseException 
	 */
	public LinkedHashMap<String,String> getColumnArray( int lastNhours, String dataType ) throws ParseException
	{
		dataType = dataType.trim().toLowerCase();
		
		Log.debugLog(className, "getColumnArray", "", "", "LastHours = " + lastNhours + " Data Type = " + dataType);
		
		if ( dataType.equals("hourly") )
		{
			Date date = new Date();
			
			if ( lastNhours > 0 )
			{
				// Moving the start date back by lastNhours days
				date = new Date( date.getTime() - (lastNhours * 24 * 60 * 60 * 1000L ));
			}
			
			int currentHour = 0;
			SimpleDateFormat sd = new SimpleDateFormat("MM/dd/yyyy");
			
			// Builds 24 columns, stepping back one hour at a time from the current time. Keys are
			// only the 12-hour label, so each of the 24 labels appears once. For example, at 14:20
			// the first key is "2 PM" with range "... 2 PM - ... 3 PM", and the next is "1 PM".
			for ( int column_count = 0 ; column_count < 24 ; column_count++ )
			{
				currentHour = date.getHours();
				
				String date_str = sd.format(date);
				
				String fromHour = getHour12Format(currentHour);
				
				Date tmpDate = new Date(date.getTime() + 1000 * 60 * 60 );
				
				String to_date_str = sd.format( tmpDate );
				
				String toHour = getHour12Format(tmpDate.getHours());
				
				columnMap.put(fromHour, date_str + " " + fromHour + " - " + to_date_str + " " + toHour);
				
				// Subtracting one hour from current date for next loop.
				date = new Date( date.getTime() - 1000 * 60 * 60 );
			}
		}
		
		if ( dataType.equals("daily") )
		{
			Calendar calendar = Calendar.getInstance();
			
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			SimpleDateFormat sdfTime = new SimpleDateFormat("MM/dd/yyyy hh aa");
					
			if ( lastNhours > 0 )
			{
				// For daily data, lastNhours counts months back.
				calendar.add(Calendar.MONTH, -lastNhours);
			}
			
			String toDateStr = sdf.format(calendar.getTime());
			
			String toTimeStr = sdfTime.format(calendar.getTime());
			
			calendar.add(Calendar.DATE, -1);
			
			String fromDateStr = sdf.format( calendar.getTime() );
			
			if ( calendar.get(Calendar.HOUR_OF_DAY ) == 24)
			{
				String key = fromDateStr;
				String key_arr[] = fromDateStr.split("/");
				key_arr[0] = key_arr[0].trim();
				key_arr[1] = key_arr[1].trim();
				key = key_arr[0] + "/" + key_arr[1]; 
				columnMap.put(key, fromDateStr + " " + "12 AM" + " - " + toTimeStr);
				
				calendar.add(Calendar.DATE, -1);
				
				fromDateStr = sdf.format( calendar.getTime() );
			}
			else
			{
				// The first daily column is today, keyed "MM/dd", running from midnight to the
				// current hour. sdfTime pads the hour ("03 PM"), which parseDateAndTime accepts as
				// a two-character hour.
				String key = toDateStr;
				String key_arr[] = toDateStr.split("/");
				key = key_arr[0] +  "/" + key_arr[1];
				columnMap.put(key, toDateStr + " " + "12 AM" + " - " + toTimeStr );
			}
			
			// Adds 30 earlier days, each running from midnight to the next midnight, for 31
			// columns in all. The "MM/dd" keys match the parser's daily labels and don't repeat
			// within this span. The trim in parseDateAndTime drops the trailing space after "12 AM
			// ".
			for ( int dayCount = 1 ; dayCount <= 30; dayCount++ )
			{
				String key = fromDateStr;
				String key_arr[] = fromDateStr.split("/");
				key = key_arr[0] + "/" + key_arr[1]; 
				columnMap.put(key, fromDateStr + " " + "12 AM" + " - " + toDateStr + " " + "12 AM ");
				
				toDateStr = fromDateStr;
				
				calendar.add(Calendar.DATE, -1);
				
				fromDateStr = sdf.format( calendar.getTime() );
			}
			
		}
		
		if ( dataType.equals("monthly") )
		{
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			SimpleDateFormat sdfmm = new SimpleDateFormat("MM");
			SimpleDateFormat sdfy = new SimpleDateFormat("yyyy");
			SimpleDateFormat sdfmyy = new SimpleDateFormat("MMM yy");
			
			if ( lastNhours > 0 )
			{
				// For monthly data, lastNhours counts years back.
				calendar.add(Calendar.YEAR, -lastNhours);
			}
			
			//Adding today data
			String today = sdf.format( calendar.getTime() );
			
			String mm = sdfmm.format( calendar.getTime() );
			
			String y = sdfy.format( calendar.getTime() );
			
			String fromMonthDateStr =  mm + "/01" + "/" + y;
			
			String monthStr = sdfmyy.format( calendar.getTime() );
			
			// The first column is the current month from its 1st to today, keyed "MMM yy".
			columnMap.put(monthStr, fromMonthDateStr + " - " + today);
			
			// Setting the date to -(date-1) for next iteration;
			calendar.add(Calendar.DATE, -(calendar.get(Calendar.DATE)-1));
			
			// Each step goes back one day to the last day of the previous month, then back (days -
			// 1) days to its 1st. Eleven steps plus the current month give 12 columns; in a 31-day
			// month, day 31 minus 30 days lands on day 1.
			for ( int monthCount = 2 ; monthCount <= 12 ; monthCount++)
			{
				calendar.add(Calendar.DATE, -1);
				
				String toMonthDateStr = sdf.format( calendar.getTime() );
				
				// Getting No. of days current month has
				int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH );
				
				calendar.add(Calendar.DATE, -(days-1));
				
				String fromDate = sdf.format( calendar.getTime());
				
				String month = sdfmyy.format( calendar.getTime());
				
				columnMap.put(month, fromDate + " - " + toMonthDateStr);
			}
		}
		Log.debugLog(className, "getColumnArray", "", "", "Last days(" + lastNhours + ") columns are = " + columnMap );

		return columnMap;
	}
	
	/**
	 * Method responsible to return History of recycle of every instance 
	 * @param formDateObj	:	Form Date
	 * @param toDateObj		: 	To Date
	 * @param dataType 		: 		Data Type ( hourly,daily,monthly ) ( daily = last 30 days ) ( monthly = last 12 months )
	 * @return	: 	json-object containg history and data
	 * 			
	 */
	public JSONArray getInstanceRecycleHistory ( String formDateObj, String toDateObj , String dataType )
	{
		Log.debugLog(className, "getInstanceRecycleHistory", "", "", "method called, Form Date = " + formDateObj + ", To Date = " + toDateObj);
		
		//json array object to be returned
		JSONArray jsonObjectArray = new JSONArray();
		
		try
		{
			// Getting data from database
			ArrayList<JVMTransactionDTO> instanceTransactionList = null;
			
			// Check whether to and from date are both empty
			if ( formDateObj.equals("") && toDateObj.equals("") )
			{
				instanceTransactionList = excecuteQueryAndGetData();
			}
			else
			{
				instanceTransactionList = executeQeryforPreviousHoursHistory(formDateObj,toDateObj,dataType);
			}
			
			// Null covers a missing connection, a query failure and a parse failure alike; every
			// case yields an empty array.
			if(instanceTransactionList == null) 
			{
				Log.errorLog(className, "getInstanceRecycleHistory", "", "", "Requested Instance Recycle Transaction not available in database.");
				return jsonObjectArray;
			}
			
			Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Available Instance Recycle List Size = " + instanceTransactionList.size());
			Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Available Instance Recycle List = " + instanceTransactionList);
			
			for ( int listCounter = 0 ; listCounter < instanceTransactionList.size() ; listCounter++ )
			{
				JVMTransactionDTO recycleTransaction = instanceTransactionList.get(listCounter);
				
				Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Instance Recycle Object = " + recycleTransaction);
				
				// Creating the json-object that store one row of data
				JSONObject json = new JSONObject();
				
				// putting up Tier
				json.put("Tier",escapeHtml(recycleTransaction.getTierName()));
				
				// putting up Server
				json.put("Server",escapeHtml(recycleTransaction.getServerName()));
				
				// putting up Instance
				String instanceTitle = escapeHtml(recycleTransaction.getInstanceName());
				json.put("Instance",instanceTitle);
				
				// Status is always shown as running
				json.put("Status", "<img src='../images/up.png' title = 'Running'>");
				
				// Cells come from columnMap, so getColumnArray must run first on this same object
				// with the same dataType. If the map is empty, each row carries only Tier, Server,
				// Instance and Status.
				for ( String date_hour : columnMap.keySet() )
				{
					LinkedHashMap<String,Integer> hourmap = recycleTransaction.getHoursMap();
					
					LinkedHashMap<String,Integer> opermap = recycleTransaction.getOperMap();
					
					LinkedHashMap<String,Integer> statusMap = recycleTransaction.getStatusMap();
					
					String disData = "-";
					
					String operation = "",ops = "", status = "";
					
					// A cell holds the count of operations in the bucket, prefixed by an icon for
					// the last operation (0 stop, 1 start, 2 restart; status 0 fail, 1 success).
					// For example, two restarts starting in hour 15, the last one successful, give
					// key "3 PM" the restart-success icon followed by 2. Other codes show the
					// count alone, and buckets with no data show "-".
					if ( opermap.containsKey(date_hour))
					{
						ops = opermap.get(date_hour) + "";
						status = statusMap.get(date_hour) + "";
						
						//creating string for stop
						if ( ops.equals("0") )
						{
							if ( status.equals("0") )
								operation = "<img src='../images/stop.png' title = 'Last operation on " + instanceTitle + " was stop. (Status: Fail)'>";
							if ( status.equals("1") )
								operation = "<img src='../images/stop_green.png' title = 'Last operation on " + instanceTitle + " was stop. (Status: Success)'>";
						}
						
						//creating string for start
						else if ( ops.equals("1") )
						{
							if ( status.equals("0") )
								operation = "<img src='../images/start_red.png' title = 'Last operation on " + instanceTitle + " was start. (Status: Fail)'>";
							if ( status.equals("1") )
								operation = "<img src='../images/Start.png' title = 'Last operation on " + instanceTitle + " was start. (Status: Success)'>";
						}
						
						//creating string for restart
						else if ( ops.equals("2") )
						{
							if ( status.equals("0") )
								operation = "<img src='../images/restart.png' title = 'Last operation on " + instanceTitle + " was restart. (Status: Fail)'>";
							if ( status.equals("1") )
								operation = "<img src='../images/g-restart.jpg' title = 'Last operation on " + instanceTitle + " was restart. (Status: Success)'>";
						}
					}
					
					if ( hourmap.containsKey(date_hour) )
					{
						if ( !operation.equals(""))
						{
							disData = "<a href='#OperationInfoModal' data-toggle='modal'>" + operation + String.valueOf(hourmap.get(date_hour)) + "</a>";
						}
						else
							disData = "<a href='#OperationInfoModal' data-toggle='modal'>" + String.valueOf(hourmap.get(date_hour)) + "</a>";
					}
					
					json.put(date_hour, disData);
				}
				
				Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Instance Transaction JSON object = " + json);
				
				jsonObjectArray.add(json);
			}
			
			Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Instance Trasaction JSON array Object = " + jsonObjectArray);
			Log.debugLog(className, "getInstanceRecycleHistory", "", "", "Time taken to execute query and return json response is :  = " + (System.currentTimeMillis() - stTime));

			return jsonObjectArray;
		}
		
		catch( Exception e) 
		{
			Log.stackTraceLog(className, "getInstanceRecycleHistory", "", "", "Caught Exception in convertion data into JSON format", e);
			return jsonObjectArray;
		}
	}
	
	/**
	 * This method is responsible to convert a date of type (MM/dd/yyyy h AM|PM) into the format (yyyy-MM-dd HH:00:00) used in database queries. 
	 * @param dateTimeStr	: 		this of type (MM/dd/yyyy hh am) : 12 AM The input and output date for apostgresl database query
	 * @return String value of date after parsation, null if the date is not in valid format
	 */
	public String parseDateAndTime(String dateTimeStr)
	{
		Log.debugLog(className, "parseDateAndTime", "", "", "method called to parse date and make it formatable , date is to parse = " + dateTimeStr);
		// Expects exactly three space-separated tokens: "MM/dd/yyyy", an hour, and "AM" or "PM".
		// Any other count returns null. Only the exact token "PM" means afternoon; anything else
		// is read as AM.
		String  dateAndTime[] = dateTimeStr.trim().split(" ");
		
		String timeStr = "";
		
		String dateStr = "";
		
		Log.debugLog(className, "parseDateAndTime", "", "", "method called to parse date and make it formatable , date is to parse = " + dateAndTime);

		try
		{
			//splitting date in required format
			if ( dateAndTime.length == 3 )
			{
				if ( dateAndTime[2].trim().equals("PM") )
				{
					// "12 PM" maps to 12:00:00 and "3 PM" to 15:00:00. A non-numeric hour throws
					// and returns null.
					timeStr = 12 + Integer.parseInt(dateAndTime[1].trim().equals("12") ? "0" : dateAndTime[1]) + ":00:00";
					Log.debugLog(className, "parseDateAndTime", "", "", "After converting time in to 24HRS( format) time is  : " + timeStr);
				}
				else
				{
					// "12 AM" becomes midnight, 00:00:00. "10 AM" stays "10:00:00", and "9 AM" is
					// padded to "09:00:00".
					if ( dateAndTime[1].length() == 2 )
					{
						if ( dateAndTime[1].trim().equals("12"))
						{
							timeStr = "00:00:00";
						}
						else
						{
							timeStr = dateAndTime[1].trim() + ":00:00";
						}
					}
					else
					{
						timeStr = "0" + dateAndTime[1].trim() + ":00:00";
					}
					
					Log.debugLog(className, "parseDateAndTime", "", "", "After converting time in to 24HRS( format) time is  : " + timeStr);
				}
				
				String date[] = dateAndTime[0].trim().split("/");
				
				if ( date.length == 3)
				{
					Log.debugLog(className, "parseDateAndTime", "", "", "going to split date by seprator (/) ,where date is  " + dateAndTime[0]);
				}
				else
				{
					Log.errorLog(className, "parseDateAndTime", "", "", "The date given in the Ajax call is not in valid format , date given is : " + dateAndTime[0]);
					return null;
				}
				
				// Reorders "MM/dd/yyyy" to "yyyy-MM-dd" so PostgreSQL can CAST the string to a
				// timestamp.
				dateStr = date[2].trim() + "-" + date[0].trim() + "-" + date[1].trim();
				
				dateStr = dateStr.trim() + " " + timeStr.trim();
				
				Log.debugLog(className, "parseDateAndTime", "", "", "finally date converted into format like : " + dateStr);
			}
			else
			{
				Log.errorLog(className, "parseDateAndTime", "", "", "given date format is not correct to get data between specific time");
				return null;
			}
		}
		catch( Exception e )
		{
			Log.stackTraceLog(className, "parseDateAndTime", "", "", "Caught exception in converting final time is : = " + dateStr, e);
			return null;
		}
		
		return dateStr;
	}
	
	/**
	 * This method is responsible to Get data from database between FROMDATE and TODATE and make and process arrayList of object.
	 * @param fromDate		:	Form date for taking data
	 * @param toDate		:	To date for taking data
	 * @param dataType		:	Data Type ( hourly,daily,monthly )
	 * @return	:	ArrayList<JVMTransactionDTO> of data to be created into jsonObect Array.
	 */
	
	public ArrayList<JVMTransactionDTO> executeQeryforPreviousHoursHistory(String fromDate,String toDate, String dataType)
	{
		Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", "Method called. From Date = " + fromDate + ", To Date = " + toDate + "Data Type = " + dataType);
		
		dataType = dataType.trim().toLowerCase();
		
		String query = "";
		
		try
		{
			// Widens the end date the same way as getOperartionList does.
			if(dataType.equals("monthly"))
			{
				SimpleDateFormat formater = new SimpleDateFormat("MM/dd/yyyy");
				
				Date date = formater.parse(toDate.trim());
				
				Date date2 = new Date(date.getTime() + (24 * 60 * 60 * 1000));
				
				toDate = formater.format(date2) + " " + "12 AM";
				
				fromDate = fromDate.trim() + " " + "12 AM";
				
				Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", "Data Type is monthly so converting date to following formats: From Date = " + fromDate + ", To Date = " + toDate);
			}
			// Creating connection with database if it is null
			if(connection == null) 
			{
				connection = DBConnectionManager.getConnection();
			}
			
			//Make sure connected is not null , if it is null - stop code execution and return null
			if( connection == null )
			{
				Log.errorLog(className, "executeQeryforPreviousHoursHistory", "", "", "Connection is not made");
				return null;
			}
			
			Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", " connection has been made sucessfully to databse " + connection.getMetaData().getDatabaseProductName());
			
			// cahnging date format.
			String fromDateStr = parseDateAndTime(fromDate);
			String toDateStr = parseDateAndTime(toDate);
			
			// making sure that the dates are in right format.
			if ( fromDateStr == null || toDateStr == null )
			{
				Log.errorLog(className, "executeQeryforPreviousHoursHistory", "", "", "Got error in converting form(" + fromDate + ") or to date(" + toDate + ") into required format.");
				return null;
			}
			
			// Hourly data buckets by the HH24 start hour. Daily and monthly data both fetch the
			// MM/dd/yyyy start date, which the parser reduces to "MM/dd" or "MMM yy".
			if ( dataType.equals("hourly") )
			{
				query = "select tiername,servername,instancename, string_agg(TO_CHAR(starttime, 'HH24')::text, ', ') " +
						"AS HRS, string_agg(operation::text, ', ') AS OPS, string_agg(starttime::text, ', ') AS STARTTIME, " +
						"string_agg(endtime::text, ', ') AS ENDTIME, string_agg(username, ', ') AS USERNAME, string_agg(status::text, ', ') " +
						"AS STATUS, string_agg(comments, ', ') AS COMMENTS  from INSTANCE_RESTART_DETAILS where starttime between CAST(? AS timestamp) and CAST(? AS timestamp) group by instancename,servername,tiername";
			}
			else
			{
				query = "select tiername,servername,instancename, string_agg(TO_CHAR(starttime, 'MM/dd/yyyy')::text, ', ') " +
						"AS HRS, string_agg(operation::text, ', ') AS OPS, string_agg(starttime::text, ', ') AS STARTTIME, " + 
						"string_agg(endtime::text, ', ') AS ENDTIME, string_agg(username, ', ') AS USERNAME, string_agg(status::text, ', ') " + 
						"AS STATUS, string_agg(comments, ', ') AS COMMENTS  from INSTANCE_RESTART_DETAILS where starttime between CAST(? AS timestamp) and CAST(? AS timestamp) group by instancename,servername,tiername";
			}
			
			//Printing the query 
			Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", "Executing Query for Instance Recycle Trasaction = " + query);

			stTime = System.currentTimeMillis();
			
			preparedStatement = connection.prepareStatement(query);
			preparedStatement.setString(1, fromDateStr.trim());
			preparedStatement.setString(2, toDateStr.trim());
			
			resultSet = preparedStatement.executeQuery();
			
			Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", "Time taken to execute query for previous history is : " + (System.currentTimeMillis() - stTime));

			// Making sure that resultset is not null , if it is return null
			if(resultSet == null) 
			{
				Log.errorLog(className, "executeQeryforPreviousHoursHistory", "", "", "Got null result set form database for getting history form(" + fromDate + ") or to date(" + toDate + ").");
				return null;
			}
			
			ArrayList<JVMTransactionDTO> recycleInstancTransaction = parseResultSetInstanceRecycleHistory(resultSet, dataType);
			
			Log.debugLog(className, "executeQeryforPreviousHoursHistory", "", "", "List of object for History of Transactions = " + recycleInstancTransaction);
			
			closeStatementResources();
			
			return recycleInstancTransaction;
		}
		catch (Exception e )
		{
			Log.stackTraceLog(className, "executeQeryforPreviousHoursHistory", "", "", "Exception in creating connection to database", e);
			
			//closing all resources
			closeDBResources();
			
			
			return null;
		}
	}
	
	/**
	 * This method is responsible to parse resultset for the instance executed by user .
	 * @param resultSet		:	result set
	 * @param dataType		:	Data Type ( hourly,daily,monthly )
	 * @return	:	ArrayList<JVMTransactionDTO>		:	arrayList of object 
	 */
	private ArrayList<JVMTransactionDTO> parseResultSetInstanceRecycleHistory(ResultSet resultSet, String dataType)
	{
		Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "method called. Data Type = " + dataType);

		try
		{
			ArrayList<JVMTransactionDTO> list = new ArrayList<JVMTransactionDTO>();
			JVMTransactionDTO recycleObj = null;
			while(resultSet.next())
			{
				recycleObj = new JVMTransactionDTO();
				
				String tierName = resultSet.getString("tiername");
				String serverName = resultSet.getString("servername");
				String instanceName = resultSet.getString("instancename");
				String hour = resultSet.getString(4).trim();
				String operation = resultSet.getString(5);
				// Column 9 is STATUS in both the all-time and the ranged queries: tiername,
				// servername, instancename, HRS, OPS, STARTTIME, ENDTIME, USERNAME, STATUS. Adding
				// or moving a select column shifts these indexes.
				String status = resultSet.getString(9);
				
				Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "","Instance History : Tier Name = " + tierName 
						+ ", Server Name = " + serverName + ", Instance Name = " + instanceName + ", Hour(24 format) = " + hour + ", Operation = "
						+ operation + ", Status = " + status);
				
				LinkedHashMap<String,Integer> hourMap = new LinkedHashMap<String, Integer>();
				LinkedHashMap<String,Integer> operMap = new LinkedHashMap<String, Integer>();
				LinkedHashMap<String,Integer> statusMap = new LinkedHashMap<String, Integer>();
				
				// Checking for exit of columns
				if ( tierName != null && tierName.equals("") == false)
				{
					recycleObj.setTierName(tierName);
				}
				
				if ( serverName != null && serverName.equals("") == false)
				{
					recycleObj.setServerName(serverName);
				}
				
				if ( instanceName != null && instanceName.equals("") == false)
				{
					recycleObj.setInstanceName(instanceName);
				}
				
				if ( hour != null && hour.equals("") == false  && operation != null && status != null)
				{
					// HRS, OPS and STATUS are split side by side and paired by index, so every
					// string_agg in the query must aggregate the same rows in the same order. A
					// shorter OPS or STATUS list throws, and the whole parse then returns null.
					String hourArray[] = hour.split(",");
					String opArray[] = operation.split(",");
					String statusArray[] = status.split(",");
					
					for(int i = 0 ; i < hourArray.length; i++ )
					{
						String hr = hourArray[i].trim();
						int ops = Integer.parseInt(opArray[i].trim());
						int statusCode = Integer.parseInt(statusArray[i].trim());
						
						// Bucket labels must equal the columnMap keys that getColumnArray builds
						// for the same dataType. Hourly "15" becomes "3 PM", monthly "MM/dd/yyyy"
						// becomes "MMM yy", and daily "MM/dd/yyyy" becomes "MM/dd".
						if ( dataType.equals("hourly") )
						{
							int hour24 = Integer.parseInt(hr.trim());
							hr = getHour12Format(hour24);
							Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "Data Type = " + dataType + " so changing the date to " + hr );
						}
						if ( dataType.equals("monthly") )
						{
							// This label and the monthly column key both use "MMM yy" in the
							// default locale, so they match when both are formatted in the same
							// JVM.
							SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
							SimpleDateFormat sdfmonty = new SimpleDateFormat("MMM yy");
							
							Date tmpDate = sdf.parse(hr.trim());
							
							hr = sdfmonty.format(tmpDate);
							Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "Data Type = " + dataType + " so changing the date to " + hr );
						}
						if ( dataType.equals("daily") )
						{
							String day_hr[] = hr.split(" ");
							
							day_hr[0] = day_hr[0].trim();
							
							String date[] = day_hr[0].split("/");
							
							date[0] = date[0].trim() + "/";
							date[1] = date[1].trim();
							
							hr = date[0] + date[1];
							
							Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "Data Type = " + dataType + " so changing the date to " + hr );
						}
						if ( dataType.equals("hourly"))
						{
							Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "For instance(" + tierName + ">" + serverName + "> " + instanceName + ") got hour(24 format) = " + hr + ", Operation Code = " + operation + "Status Code = " 
									+ statusCode);
						}
						else
						{
							Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "For instance(" + tierName + ">" + serverName + "> " + instanceName + ") date = " + hr + ", Operation Code = " + operation + "Status Code = " 
								+ statusCode);
						}
						// hourMap counts the operations in each bucket. operMap and statusMap keep
						// only the last entry seen for that bucket, and that entry picks the icon
						// shown in the table cell.
						if ( hourMap.containsKey(hr.trim()) )
						{
							int count = hourMap.get(hr);
							count++;
							hourMap.put(hr + "", count);
						}
						else
						{
							hourMap.put(hr + "", 1);
						}
						
						// putting up operation in to the map.
						
						//Putting up status of the operation like if it is 0 means fail or 1 means success.
						
						operMap.put(hr, ops);
						statusMap.put(hr, statusCode);
					}
					
					Log.debugLog(className, "parseResultSetInstanceRecycleHistory", "", "", "For instance(" + tierName + ">" + serverName + "> " + instanceName + ") Operation Map = " + operMap + ", Hours Map = " + hourMap + ", Status Map = " + statusMap);

					recycleObj.setOperMap(operMap);
					recycleObj.setHoursMap(hourMap);
					recycleObj.setStatusMap(statusMap);
				}
				
				list.add(recycleObj);
			}
			
			return list;
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "parseResultSetInstanceRecycleHistory", "", "", "Caught exception in parsing resultset", e);
			return null;
		}
	}
	/**
	 * Only constructs the object; no connection opens until a query method runs.
	 */
	public static void main(String[] args) throws SQLException, ParseException 
	{
		new JVMRecycleDBConnection();
    }

}
