/*
 * Converts between epoch milliseconds, LocalDate, LocalDateTime and pattern-formatted strings,
 * reading every wall-clock value in the JVM default time zone except getDateTimeInMSByUTCZone,
 * which uses UTC. Parsing methods throw DateTimeParseException on a mismatch, and isValidDateTime
 * turns that into a boolean. The current-day, week and month checks compare against
 * LocalDate.now() in the default zone. The truncation helpers round a timestamp down by converting
 * to LocalDateTime, truncating, and converting back through the default zone.
 */
package pac1.Bean.dashboard.data.tool.utils;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;

public class AggregationDateUtils {
	public static String formatMSInDateTime(long date, String dateformat){
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(dateformat));
	}

	public static LocalDateTime getLocalDateTimeFromMS(long date){
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault());
	}
	
	public static LocalDate getLocalDateFromMS(long date){
		return Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalDate();
	}
	
	/**
	 * For a local time in a daylight-saving gap, atZone moves it forward by the gap length. For an
	 * overlap, it takes the earlier offset.
	 */
	public static long getDateTimeInMSBySystemZone(LocalDateTime localDateTime){
		return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
	
	public static long getDateInMSBySystemZone(LocalDate localDate){
		// atStartOfDay gives the first valid instant of the day, which is later than 00:00 if
		// midnight falls in a zone gap.
		return localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}
	/**
	 * The result differs from getDateTimeInMSBySystemZone by the default zone's offset at that
	 * time.
	 */
	public static long getDateTimeInMSByUTCZone(LocalDateTime localDateTime){
		return localDateTime.atOffset(ZoneOffset.UTC).toInstant().toEpochMilli();
	}
	
	/**
	 * The pattern must carry time fields; a date-only pattern such as "dd/MM/yyyy" cannot build a
	 * LocalDateTime and throws.
	 */
	public static long getDateTimeFormatInMS(String strDate, String dateformat){
		return getDateTimeInMSBySystemZone(LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern(dateformat)));
	}
	
	public static String formatMSInDate(long date, String dateformat){
		return Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.ofPattern(dateformat)); 
	}
	
	public static String formatLocalDate(LocalDate localDate, String dateformat){
		return localDate.format(DateTimeFormatter.ofPattern(dateformat));
	}
	
	public static String getLocalDateInFormat(LocalDate localDate){
		return formatLocalDate(localDate,"MM/dd/yyyy");
	}
	
	public static String formatLocalDateTime(LocalDateTime localDateTime, String dateformat){
		return localDateTime.format(DateTimeFormatter.ofPattern(dateformat));
	}
	
	public static String getLocalTimeDateInFormat(LocalDateTime localDateTime){
		return formatLocalDateTime(localDateTime,"MM/dd/yyyy HH:mm:ss");
	}
	
	public static LocalDateTime getLocalDateTimeFromFormat(String strDate, String dateformat){
		return LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern(dateformat));
	}
	
	/**
	 * Extra time fields in the pattern are parsed and dropped, as the "yyyyMMddHHmmss" call in
	 * main shows.
	 */
	public static LocalDate getLocalDateFromFormat(String strDate, String dateformat){
		return LocalDate.parse(strDate, DateTimeFormatter.ofPattern(dateformat));
	}
	
	/**
	 * Compares calendar days in the default zone, so 23:30 and 00:10 on the next day are unequal
	 * though 40 minutes apart.
	 */
	public static boolean isSameDate(long date1, long date2){
		if(getLocalDateFromMS(date1).equals(getLocalDateFromMS(date2)))
			return true;
		else 
			return false;
	}
	
	public static boolean isCurrentMonth(LocalDate localDate){
		if(LocalDate.now().with(TemporalAdjusters.firstDayOfMonth()).equals(
				localDate.with(TemporalAdjusters.firstDayOfMonth())))
			return true;
		else
			return false;
	}
	
	/**
	 * Weeks run Sunday to Saturday: both dates snap back to their own Sunday, so a Saturday
	 * matches the Sunday before it.
	 */
	public static boolean isCurrentWeek(LocalDate localDate){
		if(LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
			.equals(localDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))))
			return true;
		else
			return false;
	}
	
	public static boolean isCurrentDay(LocalDate localDate){
		if(LocalDate.now().isEqual(localDate))
			return true;
		else
			return false;
	}
	
	/**
	 * Truncation is on local time, e.g. 10:47:12.345 becomes 10:00:00.000. In a zone with a
	 * half-hour offset this is not a UTC hour boundary.
	 */
	public static long getDateUptoCurrentCompleteHour(long date){
		return getDateTimeInMSBySystemZone(getLocalDateTimeFromMS(date).truncatedTo(ChronoUnit.HOURS));
	}
	
	public static long getTimestampResetOnDate(long date){
		return getDateTimeInMSBySystemZone(getLocalDateTimeFromMS(date).truncatedTo(ChronoUnit.DAYS));
	}
	
	public static long getDateFormatInMS(String strDate, String dateformat){
		return getDateInMSBySystemZone(LocalDate.parse(strDate, DateTimeFormatter.ofPattern(dateformat)));
	}
	
	/**
	 * Only parse failures give false. A bad pattern makes ofPattern throw
	 * IllegalArgumentException, and a null string throws; both propagate.
	 */
	public static boolean isValidDateTime(String strDate, String dateformat){
		try {
			LocalDateTime.parse(strDate, DateTimeFormatter.ofPattern(dateformat));
		} catch (DateTimeParseException ex) {
			return false;
		}
		return true;
	}

	public static void main(String[] args) {
		try{
			long date = getTimestampResetOnDate(System.currentTimeMillis());
			System.out.println("date = "+getLocalTimeDateInFormat(getLocalDateTimeFromMS(date)));
			
			long start, end;
			start = getDateInMSBySystemZone(getLocalDateFromFormat("01/08/2020", "dd/MM/yyyy"));
			end = getDateInMSBySystemZone(getLocalDateFromFormat("01/09/2020", "dd/MM/yyyy"));
			
			// The two parsed days are 31 days apart, so this prints 744 unless the default zone
			// changes offset between them.
			System.out.println("samples = "+((end-start)/(3600*1000)));
			// Prints true only when run on the calendar day encoded in the string.
			System.out.println("date == "+isCurrentDay(getLocalDateFromFormat("20200916100550","yyyyMMddHHmmss")));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
