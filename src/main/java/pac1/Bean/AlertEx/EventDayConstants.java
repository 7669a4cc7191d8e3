/*
 * Gives each of seven named days a distinct byte code, numbered consecutively from 0 to 6.
 */
package pac1.Bean.AlertEx;

public class EventDayConstants {

	public static final byte NewYearsDay = 0;
	public static final byte ValentinesDay = 1;
	public static final byte PresidentDay = 2;	
	public static final byte ThanksGivingDay = 3;	
	public static final byte BlackFriday = 4;	
	public static final byte CyberMonday = 5;	
	public static final byte ChristmasDay = 6;	
}
