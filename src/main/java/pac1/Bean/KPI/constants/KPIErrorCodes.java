/*
 * Fixed English messages for KPI failures and states, held as final String constants; despite the
 * class name, each value is readable text, not a numeric code.
 */
package pac1.Bean.KPI.constants;

public class KPIErrorCodes
{
	public static final String TBTRD_GEN_ERROR = "Error in data creation.";
	public static final String FAILURE_IN_VALIDATING_INPUTS = "Input validation failed.";
	public static final String ERROR_IN_GETTING_TEST_RUN_NUMBER = "Error in getting TestRun Number.";
	public static final String ERROR_IN_GETTING_TEST_RUN_DATA = "Error in getting test run data.";
	public static final String ERROR_IN_GETTING_TIER_NAME="Error in getting tier name.";
	public static final String KPI_TIER_MAPPING_FILES_DOESNOT_EXISTS = "KpiTierMApping files doesn't exists.";
	public static final String KPI_CONFIGURATION_ERROR = "KPI Configuration error occured.Unable to find config directories";
	public static final String JSON_SYNTAX_ERROR = "JsonSyntaxException occured in config file.";
	public static final String JSON_IO_EXCEPTION = "JsonIOException occured while reaading config file.";
	/**
	 * Despite matching java.io exception class names, these two are message strings, so they
	 * cannot be thrown or caught.
	 */
	public static final String FileNotFoundException = "FileNotFoundException occured while trying to read config file.";
	public static final String IOException = "IOException occured while writing config file content from backup file.";
	/**
	 * The literal token <variable> is part of the stored text; nothing here fills it in, so it
	 * appears as written unless the caller replaces it.
	 */
	public static final String DAY_LIMIT_EXCEED = "Not allowed to retrieve large set of data for more than <variable> hours, as it might have impact on the server performance. Please use a smaller time range to fetch the required data.";
	public static final String INVALID_DATE_TIME = "Please enter valid date time to proceed.";
	public static final String ERROR_IN_GETTING_TIER_CONFIGURATION = "Tier conifguration error.";
	public static final String TBTRD_CREATION_IN_PROCESS = "Data creation is in progress.";
}
