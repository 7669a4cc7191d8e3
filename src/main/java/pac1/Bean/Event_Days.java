/*
 * Computes the dates of fixed and weekday-based holidays and observances for a year, formats them
 * as MM/dd/yyyy text, and finds which event a given date string falls on. Each builder starts from
 * Calendar.getInstance() and sets only year, month and day, so results keep the current time of
 * day and, unless a zone ID is passed, the default zone. Fixed dates are set directly, nth-weekday
 * dates come either from a switch on the weekday of a reference day or from a day-by-day scan, and
 * Easter dates come from integer arithmetic. setEventDays calls the builders in a fixed order into
 * an ordered name-to-date map, and getSpecialDay rebuilds that map for the year in its input and
 * returns the first name whose date text matches.
 */
package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

public class Event_Days {

	/**
	 * Number of days getLastWeekDayDate steps back from today.
	 */
	private static int LAST_WEEK_DAY=7;
	/**
	 * Month fields hold Calendar's zero-based month indexes: MON is 0, the index of January, and
	 * is used as January wherever it appears, FEB is 1, and so on up to DEC at 11.
	 */
	private static int MON=0;
	private static int FEB=1;
	private static int MARCH=2;
	private static int APRIL=3;
	private static int MAY=4;
	private static int JULY=6;
	private static int SEPT=8;
	private static int OCT=9;
	private static int NOV=10;
	private static int DEC=11;

	
	/**
	 * Fixed date February 12. Like the other builders that start from Calendar.getInstance(), it
	 * replaces only year, month and day, so the current time of day stays in the result.
	 */
	public static Calendar AbrahamLincolnsBirthday(int year) {
		Calendar FebSpecialDays = Calendar.getInstance();
		FebSpecialDays.set(year, FEB, 12);
		return FebSpecialDays;
	}

	/**
	 * A null timeZone selects the JVM default zone; any other value goes through
	 * TimeZone.getTimeZone, which returns GMT for an ID it does not recognise. The zone is set
	 * before the date so that year, month and day are read in that zone.
	 */
	public static Calendar ChristmasDay(int year,String timeZone) {
		Calendar DecemberSpecialDays = Calendar.getInstance();

		if(timeZone==null){
			DecemberSpecialDays.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		}else{
			DecemberSpecialDays.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		if(timeZone==null){
			DecemberSpecialDays.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		}else{
			DecemberSpecialDays.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		DecemberSpecialDays.set(year, DEC, 25);
		return DecemberSpecialDays;
	}

	/**
	 * Weekday values are Calendar.DAY_OF_WEEK codes, 1 for Sunday through 7 for Saturday. A Sunday
	 * December 25 moves to Monday the 26th, a Saturday one to Friday the 24th, and Monday to
	 * Friday keep the 25th; in 2016 the 25th is a Sunday, giving 12/26/2016.
	 */
	public static Calendar ChristmasDayObserved(int year) {
		Calendar DecemberSpecialDays = Calendar.getInstance();
		DecemberSpecialDays.set(year, DEC, 25);
		int weekday = DecemberSpecialDays.get(Calendar.DAY_OF_WEEK);

		switch (weekday) {
		case 1:
			Calendar CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, DEC, 26);
			return CalendarDate;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, DEC, 25);
			return CalendarDate;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, DEC, 24);
			return CalendarDate;
		}
	}

	/**
	 * Second Monday of October, read off the weekday of October 1. A Sunday first puts the Mondays
	 * on the 2nd and 9th, a Monday first gives the 8th, and a Tuesday first puts them on the 7th
	 * and 14th.
	 */
	public static Calendar ColumbusDayObserved(int year) {
		Calendar MemDay = Calendar.getInstance();
		MemDay.set(year, OCT, 1);
		Calendar CalendarDate;
		int dayOfWeek = MemDay.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 9);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 8);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 14);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 13);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 12);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 11);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, OCT, 10);
		}
		return CalendarDate;
	}

	/**
	 * Adds one day to Easter Sunday. Only March 31 needs a month change, because every other
	 * Easter date plus one stays inside its month. The timeZone argument only reaches the Easter
	 * lookup, and the returned calendar is a new one in the default zone.
	 */
	public static Calendar EasterMonday(int year,String timeZone) {
		int NOVDay = 0;
		int NOVMonth = 0;
		Calendar CalendarDate = EasterSunday(year,timeZone);
		int easterMonth = CalendarDate.get(Calendar.MONTH);
		int easterDay = CalendarDate.get(Calendar.DAY_OF_MONTH);

		// add one day to the easter
		if ((easterMonth == MARCH) && (easterDay == 31)) {
			
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, APRIL, 1);
		}
		else {
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, easterMonth, easterDay + 1);
		}
		return CalendarDate;
	}

	/**
	 * Gregorian Easter by integer arithmetic, traced for 2016: A=2, B=20, C=16, D=5, E=0, G=2,
	 * L=3, M=0, so G+L-7M+114 is 119. That gives month 119/31=3, lowered to Calendar's 2 for
	 * March, and day 119%31+1=27, so Easter is March 27.
	 */
	public static Calendar EasterSunday(int year,String timeZone) {
		int A = 0;
		int B = 0;
		int C = 0;
		int D = 0;
		int E = 0;
		int G = 0;
		int L = 0;
		int M = 0;
		int easterDay = 0;
		int easterMonth = 0;
		Calendar CalendarDate = null;
		// Years below 1900 are read as offsets from 1900, so 16 becomes 1916, and the shifted year
		// is also what the calendar receives.
		if (year < 1900) {
			year += 1900;
		}
		// Gregorian Easter computation
		A = year % 19;
		B = year / 100;
		C = year % 100;
		D = B / 4;
		E = B % 4;
		G = (19 * A + B - D - (B - (B + 8) / 25 + 1) / 3 + 15) % 30;
		L = (32 + 2 * E + 2 * (C / 4) - G - C % 4) % 7;
		M = (A + 11 * G + 22 * L) / 451;
		easterMonth = (G + L - 7 * M + 114) / 31;
		// to the zero-based month used by Calendar
		easterMonth--;
		easterDay = (G + L - 7 * M + 114) % 31 + 1;

		CalendarDate = Calendar.getInstance();
		if(timeZone==null){
			CalendarDate.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		}else{
			CalendarDate.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		CalendarDate.set(year, easterMonth, easterDay);
		return CalendarDate;
	}

	/**
	 * Subtracts two days from Easter Sunday. Month 3 is April in Calendar's zero-based count, so
	 * April 1 and 2 move back into March as the 30th and 31st, while April 3 and every other date
	 * just lose two from the day; Easter on March 27, 2016 gives March 25.
	 */
	public static Calendar GoodFridayObserved(int year,String timeZone) {
		int easterDay = 0;
		int easterMonth = 0;
		int CalNewDay = 0;
		int CalNewMonth = 0;
		Calendar CalendarDate = EasterSunday(year,timeZone);
		easterMonth = CalendarDate.get(Calendar.MONTH);
		easterDay = CalendarDate.get(Calendar.DAY_OF_MONTH);
		// subtract two days from easterDay
		if (easterDay <= 3 && easterMonth == 3) {
			switch (easterDay) {
			case 1:
				CalNewMonth = easterMonth - 1;
				CalNewDay = 30;
				break;
			case 2:
				CalNewMonth = easterMonth - 1;
				CalNewDay = 31;
				break;
			case 3:
				CalNewMonth = easterMonth;
				CalNewDay = easterDay - 2;
				break;
			default:
				CalNewMonth = easterMonth;
				CalNewDay = easterDay - 2;
			}
		}
		else {
			CalNewMonth = easterMonth;
			CalNewDay = easterDay - 2;
		}
		// The result is a new calendar in the requested zone, null meaning the default zone, set
		// to the computed month and day.
		CalendarDate = Calendar.getInstance();
		if(timeZone==null){
			CalendarDate.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		}else{
			CalendarDate.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		CalendarDate.set(year, CalNewMonth, CalNewDay);
		return CalendarDate;
	}

	public static Calendar Halloween(int year) {
		Calendar OctSpecialDays = Calendar.getInstance();
		OctSpecialDays.set(year, OCT, 31);
		return OctSpecialDays;
	}

	public static Calendar IndependenceDay(int year) {
		Calendar JulySpecialDays = Calendar.getInstance();
		JulySpecialDays.set(year, JULY, 4);
		return JulySpecialDays;
	}

	/**
	 * Same weekend rule as ChristmasDayObserved: a Sunday July 4 gives July 5, a Saturday one July
	 * 3, and weekdays keep the 4th.
	 */
	public static Calendar IndependenceDayObserved(int year) {
		Calendar JulySpecialDays = Calendar.getInstance();
		JulySpecialDays.set(year, JULY, 4);
		int weekday = JulySpecialDays.get(Calendar.DAY_OF_WEEK);

		switch (weekday) {
		case 1:
			Calendar CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, JULY, 5);
			return CalendarDate;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, JULY, 4);
			return CalendarDate;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, JULY, 3);
			return CalendarDate;
		}
	}

	/**
	 * First Monday of September from the weekday of September 1: Sunday gives the 2nd, Monday
	 * keeps the 1st, and Tuesday through Saturday give the 7th down to the 3rd.
	 */
	public static Calendar LaborDayObserved(int year) {
		Calendar SeptSpecialDays = Calendar.getInstance();
		Calendar CalendarDate;
		SeptSpecialDays.set(year, SEPT, 1);

		int dayOfWeek = SeptSpecialDays.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 2);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 1);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 7);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 6);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 5);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 4);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, SEPT, 3);
		}
		return CalendarDate;
	}

	/**
	 * Third Monday of January from the weekday of January 1: a Sunday first gives Mondays on the
	 * 2nd, 9th and 16th, a Monday first gives the 15th, and a Tuesday first gives the 21st. This
	 * method is an instance method, so setEventDays creates an object to call it.
	 */
	public Calendar MartinLutherKingObserved(int year) {
		Calendar CalendarDate = Calendar.getInstance();
		CalendarDate.set(year, MON, 1);

		int dayOfWeek = CalendarDate.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 16);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 15);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 21);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 20);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 19);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 18);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 17);
		}
		return CalendarDate;
	}

	/**
	 * Last Monday of May from the weekday of May 31. A Monday keeps the 31st, Tuesday through
	 * Saturday step back to the 30th down to the 26th, and a Sunday steps back six days to the
	 * 25th.
	 */
	public static Calendar MemorialDayObserved(int year) {
		Calendar CalendarDate = Calendar.getInstance();
		CalendarDate.set(year, MAY, 31);

		int weekday = CalendarDate.get(Calendar.DAY_OF_WEEK);
		switch (weekday) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 25);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 31);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 30);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 29);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 28);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 27);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MAY, 26);
		}
		return CalendarDate;
	}

	/**
	 * January 1 in the given zone, with null meaning the default zone.
	 */
	public static Calendar NewYearsDay(int year,String timeZone) {
		Calendar JanSpecialDays = Calendar.getInstance();
		if(timeZone==null){
			JanSpecialDays.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		}else{
			JanSpecialDays.setTimeZone(TimeZone.getTimeZone(timeZone));
		}
		JanSpecialDays.set(year, MON, 1);
		return JanSpecialDays;
	}

	/**
	 * Only weekday values 2 to 6 keep January 1. Value 1 (Sunday) gives January 2 and value 7
	 * gives December 31 of the previous year.
	 */
	public static Calendar NewYearsDayObserved(int year) {
		Calendar CalendarDate = Calendar.getInstance();
		CalendarDate.set(year, MON, 1);

		int weekday = CalendarDate.get(Calendar.DAY_OF_WEEK);
		switch (weekday) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 2);
			break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, MON, 1);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			year = year - 1;
			CalendarDate.set(year, DEC, 31);
			break;
		}
		return CalendarDate;
	}

	
	/**
	 * Thanksgiving plus one day. ThanksgivingDay builds a new calendar on each call, so adding to
	 * it changes no other caller's object, and since Thanksgiving falls from November 22 to 28 the
	 * result is from the 23rd to the 29th.
	 */
	public static Calendar BlackFriday(int year,String timeZone){
		
		 Calendar calendar = ThanksgivingDay(year,timeZone);
		    calendar.add (Calendar.DATE, 1);
		    return calendar;
	}
	
	/**
	 * Fourth Friday of November, found by scanning from the 1st and counting Fridays. The fourth
	 * one always falls by the 28th, so the loop stops there. When November 1 is a Friday this
	 * returns the 22nd, while BlackFriday returns the 29th.
	 */
	public static Calendar BlackFridayOld(int year){
		Calendar calendar = Calendar.getInstance();
		  calendar.set(year, NOV, 1);
		  int requiredDay = 0; 
		 
		  for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
		   calendar.set(year, NOV, i);
		   if (calendar.get(calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
		    requiredDay++;
		    if (requiredDay == 4) 
		     break;
		   }
		  }
		  return calendar;
		}
	
	/**
	 * Fourth Thursday of November, found by stepping through the month and counting Thursdays.
	 * Four Thursdays always occur within the first 28 days, so the break is always reached and the
	 * calendar is left on the fourth one. For 2016 November 1 is a Tuesday, and the count reaches
	 * four on the 24th.
	 */
	public static Calendar ThanksgivingDay(int year,String timeZone) {
		final int requiredDay = 4;
		Calendar calendar = Calendar.getInstance();
		if(timeZone==null){
			calendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        }else{
        	calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
		calendar.set(year, NOV, 1); // november
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			// Each pass sets the full date again, so the day of week read next is recomputed for
			// day i.
			calendar.set(year, NOV, i);
			if (calendar.get(calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return calendar;
	}
	
	/**
	 * Same scan as ThanksgivingDay, then it moves four days past the fourth Thursday to the next
	 * Monday. The day can pass 30, and the lenient Calendar rolls it into December: a fourth
	 * Thursday on November 28 gives day 32, stored as December 2.
	 */
	public static Calendar CyberMonday(int year,String timeZone) {
		final int requiredDay = 4;
		Calendar calendar = Calendar.getInstance();
		if(timeZone==null){
			calendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        }else{
        	calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
		calendar.set(year, NOV, 1); 
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			calendar.set(year, NOV, i);
			if (calendar.get(calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
				count++;
				if (count == requiredDay) {
					calendar.set(year, NOV, i+4);
					break;
				}
			}
		}
		return calendar;
	}

	
	/**
	 * Fourth Thursday of November from the weekday of November 1 rather than a scan. A Thursday
	 * first gives the 22nd, a Friday first the 28th, and a Sunday first the 26th, the same day
	 * ThanksgivingDay finds.
	 */
	public static Calendar ThanksgivingObserved(int year) {
		Calendar NovemberSpecialDays = Calendar.getInstance();
		NovemberSpecialDays.set(year, NOV, 1);
		int weekday = NovemberSpecialDays.get(Calendar.DAY_OF_WEEK);
		Calendar CalendarDate;
		switch (weekday) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 26);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 25);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 24);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 23);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 22);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 28);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 27);
		}
		return CalendarDate;
	}

	/**
	 * Tuesday after the first Monday of November, from the weekday of November 1. A Monday first
	 * gives the 2nd, and a Tuesday first pushes the first Monday to the 7th and the result to the
	 * 8th, so the result is never November 1.
	 */
	public static Calendar USElectionDay(int year) {
		Calendar NovSpecialDays = Calendar.getInstance();
		Calendar CalendarDate;

		NovSpecialDays.set(year, NOV, 1);

		int dayOfWeek = NovSpecialDays.get(Calendar.DAY_OF_WEEK);
		switch (dayOfWeek) {
		case 1:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 3);
			break;
		case 2:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 2);
			break;
		case 3:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 8);
			break;
		case 4:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 7);
			break;
		case 5:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 6);
			break;
		case 6:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 5);
			break;
		default:
			CalendarDate = Calendar.getInstance();
			CalendarDate.set(year, NOV, 4);
		}
		return CalendarDate;
	}

	public static Calendar ValentinesDay(int year,String timeZone) {
		Calendar FebSpecialDays = Calendar.getInstance();
		if(timeZone==null){
			FebSpecialDays.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        }else{
        	FebSpecialDays.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
		FebSpecialDays.set(year, FEB, 14);
		return FebSpecialDays;
	}

	/**
	 * Always November 11; the weekday is not checked.
	 */
	public static Calendar VeteransDayObserved(int year) {
		Calendar NovemberSpecialDays = Calendar.getInstance();
		NovemberSpecialDays.set(year, NOV, 11);
		return NovemberSpecialDays;
	}
	public static Calendar RobbieBurnsDay(int year) {
		Calendar JanSpecialDays = Calendar.getInstance();
		JanSpecialDays.set(year, MON, 25);
		return JanSpecialDays;
	}

	public static Calendar AustraliaDay(int year) {
		Calendar JanSpecialDays = Calendar.getInstance();
		JanSpecialDays.set(year, MON, 26);
		return JanSpecialDays;
	}

	/**
	 * Returns a date only for 1789 and every fourth year after it; earlier years and other years
	 * give null, which dateFormat turns into an empty string. For example, 2017 qualifies because
	 * 2017 minus 1789 is 228, a multiple of four. A January 20 that falls on a Sunday moves to
	 * Monday the 21st.
	 */
	public static Calendar InaugrationDay(int year) {
		Calendar InaugrationDay = Calendar.getInstance();
		if (year < 1789) {
			return null;
		}else if ((year - 1789) % 4 == 0) {
			InaugrationDay.set(year, MON, 20);
			int weekday = InaugrationDay.get(Calendar.DAY_OF_WEEK);
			if (weekday == Calendar.SUNDAY) {
				InaugrationDay.set(year, MON, 21);
			}
			return InaugrationDay;
		}else {
			return null;
		}
	}

	public static Calendar GroundhogDay(int year) {
		Calendar FebSpecialDays = Calendar.getInstance();
		// Groundhog day is Feb 2nd
		FebSpecialDays.set(year, FEB, 2);
		return FebSpecialDays;
	}

	public static Calendar DarwinDay(int year) {
		Calendar FebSpecialDays = Calendar.getInstance();
		// Darwin day is Feb 12th
		FebSpecialDays.set(year, FEB, 12);
		return FebSpecialDays;
	}

	/**
	 * Second Monday of February by scanning from the 1st and counting Mondays; the second one
	 * always falls by the 14th, so the loop always stops on it.
	 */
	public static Calendar BCFamilyDay(int year) {
		Calendar FebSpecialDays = Calendar.getInstance();
		FebSpecialDays.set(year, FEB, 1);
		int requiredDay = 2;
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= FebSpecialDays
				.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			FebSpecialDays.set(year, FEB, i);
			if (FebSpecialDays.get(FebSpecialDays.DAY_OF_WEEK) == Calendar.MONDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return FebSpecialDays;
	}

	/**
	 * Third Monday of February, found by the same scan; it falls between the 15th and the 21st.
	 */
	public static Calendar AlbertaFamilyDay(int year) {
		Calendar FebSpecialDays = Calendar.getInstance();
		FebSpecialDays.set(year, FEB, 1);
		int requiredDay = 3;
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= FebSpecialDays
				.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			FebSpecialDays.set(year, FEB, i);
			if (FebSpecialDays.get(FebSpecialDays.DAY_OF_WEEK) == Calendar.MONDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return FebSpecialDays;
	}

	/**
	 * Third Monday of February in the given zone, found by the same Monday-counting scan as
	 * AlbertaFamilyDay.
	 */
	public static Calendar WashingtonsBirthday(int year,String timeZone) {
		int requiredDay = 3;
		Calendar calendar = Calendar.getInstance();
		if(timeZone==null){
			calendar.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        }else{
        	calendar.setTimeZone(TimeZone.getTimeZone(timeZone));
        }

		// Calendar.SUNDAY is the constant 1, so this sets February 1 as the starting day, as the
		// other scans do.
		calendar.set(year, FEB, Calendar.SUNDAY);
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			calendar.set(year, FEB, i);
			if (calendar.get(calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return calendar;
	}

	/**
	 * Second Monday of March by the same Monday-counting scan.
	 */
	public static Calendar CommonwealthDay(int year) {
		Calendar MarchSpecialDays = Calendar.getInstance();
		MarchSpecialDays.set(year, MARCH, 1);
		int requiredDay = 2;
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= MarchSpecialDays
				.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			MarchSpecialDays.set(year, MARCH, i);
			if (MarchSpecialDays.get(MarchSpecialDays.DAY_OF_WEEK) == Calendar.MONDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return MarchSpecialDays;
	}

	public static Calendar StPatricksDay(int year) {
		Calendar MarchSpecialDays = Calendar.getInstance();
		MarchSpecialDays.set(year, MARCH, 17);
		return MarchSpecialDays;
	}

	public static Calendar AprilFoolsDay(int year) {
		Calendar AprilSpecialDays = Calendar.getInstance();
		AprilSpecialDays.set(year, APRIL, 1);
		return AprilSpecialDays;
	}

	public static Calendar EarthDay(int year) {
		Calendar AprilSpecialDays = Calendar.getInstance();
		AprilSpecialDays.set(year, APRIL, 22);
		return AprilSpecialDays;
	}

	public static Calendar ANZACDay(int year) {
		Calendar AprilSpecialDays = Calendar.getInstance();
		AprilSpecialDays.set(year, APRIL, 25);
		return AprilSpecialDays;
	}

	public static Calendar CincodeMayo(int year) {
		Calendar MaySpecialDays = Calendar.getInstance();
		MaySpecialDays.set(year, MAY, 5);
		return MaySpecialDays;
	}

	/**
	 * Second Sunday of May by counting Sundays from the 1st; May 1, 2016 is a Sunday, so the count
	 * reaches two on the 8th.
	 */
	public static Calendar MothersDay(int year) {
		Calendar MaySpecialDays = Calendar.getInstance();
		MaySpecialDays.set(year, MAY, 1);

		int requiredDay = 2;
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= MaySpecialDays
				.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			MaySpecialDays.set(year, MAY, i);
			if (MaySpecialDays.get(MaySpecialDays.DAY_OF_WEEK) == Calendar.SUNDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return MaySpecialDays;
	}

	/**
	 * Third Saturday of May by counting Saturdays; it falls between the 15th and the 21st.
	 */
	public static Calendar ArmedForcesDay(int year) {
		Calendar MaySpecialDays = Calendar.getInstance();
		MaySpecialDays.set(year, MAY, 1);

		int requiredDay = 3;
		int count = 0;

		// this loop is to cover the upper limit.
		for (int i = 1; i <= MaySpecialDays
				.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
			MaySpecialDays.set(year, MAY, i);
			if (MaySpecialDays.get(MaySpecialDays.DAY_OF_WEEK) == Calendar.SATURDAY) {
				count++;
				if (count == requiredDay) {
					break;
				}
			}
		}
		return MaySpecialDays;
	}

	public static Calendar SorryDay(int year) {
		Calendar MaySpecialDays = Calendar.getInstance();
		MaySpecialDays.set(year, MAY, 26);
		return MaySpecialDays;
	}

	/**
	 * Returns fixed descriptive text of two lines, each ended by a carriage return and a line
	 * feed.
	 */
	public static String getClassInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("Name: Holidays\r\n");
		sb.append("Author: Sam Doe\r\n");
		
		return sb.toString();
	}
	
	/**
	 * Builds an insertion-ordered map from event name to date text for yearValue, with every zone
	 * argument null. Order matters to getSpecialDay, which returns the first matching name. On a
	 * weekday December 25 both Christmas entries hold the same date and Christmas Day wins, and
	 * February 12 always maps to Abraham Lincolns Birthday before Darwin Day. Years without an
	 * inauguration store an empty string.
	 */
	public static LinkedHashMap<String,String> setEventDays(int yearValue){
		int year=yearValue;
		LinkedHashMap<String,String> eventDaysMap = new LinkedHashMap<String,String>();
		eventDaysMap.put("Abraham Lincolns Birthday",dateFormat(AbrahamLincolnsBirthday(year)));
		eventDaysMap.put("Christmas Day",dateFormat(ChristmasDay(year,null)));
		eventDaysMap.put("Christmas Day Observed",dateFormat( ChristmasDayObserved(year)));
		eventDaysMap.put("Columbus Day Observed",dateFormat( ColumbusDayObserved(year)));
		eventDaysMap.put("Easter Monday",dateFormat( EasterMonday(year,null)));
		eventDaysMap.put("Easter Sunday",dateFormat( EasterSunday(year,null)));
		eventDaysMap.put("Good Friday",dateFormat( GoodFridayObserved(year,null)));
		eventDaysMap.put("Halloween",dateFormat( Halloween(year)));
		eventDaysMap.put("Independence Day",dateFormat( IndependenceDay(year)));
		eventDaysMap.put("Independence Day Observed",dateFormat( IndependenceDayObserved(year)));
		eventDaysMap.put("Labor Day Observed",dateFormat( LaborDayObserved(year)));
		eventDaysMap.put("Martin Luther King Observed",dateFormat( new Event_Days().MartinLutherKingObserved(year)));
		eventDaysMap.put("Memorial Day Observed",dateFormat( MemorialDayObserved(year)));
		eventDaysMap.put("New Years Day",dateFormat( NewYearsDay(year,null)));
		eventDaysMap.put("New Years Day Observed",dateFormat( NewYearsDayObserved(year)));
		eventDaysMap.put("President's Day",dateFormat( WashingtonsBirthday(year,null)));
		eventDaysMap.put("Thanks Giving Day",dateFormat( ThanksgivingDay(year,null)));
		eventDaysMap.put("Black Friday",dateFormat( BlackFriday(year,null)));
		eventDaysMap.put("US Election Day",dateFormat( USElectionDay(year)));
		eventDaysMap.put("Valentines Day",dateFormat( ValentinesDay(year,null)));
		eventDaysMap.put("Veterans Day Observed",dateFormat( VeteransDayObserved(year)));
		
		eventDaysMap.put("Robbie Burns Day",dateFormat( RobbieBurnsDay(year)));
		eventDaysMap.put("Australia Day",dateFormat(  AustraliaDay(year)));
		eventDaysMap.put("Inaugration Day",dateFormat( InaugrationDay(year)));
		eventDaysMap.put("Groundhog Day",dateFormat( GroundhogDay(year)));
		eventDaysMap.put("Darwin Day",dateFormat( DarwinDay(year)));
		eventDaysMap.put("BCFamily Day",dateFormat( BCFamilyDay(year)));
		eventDaysMap.put("Alberta Family Day",dateFormat( AlbertaFamilyDay(year)));
		eventDaysMap.put("Commonwealth Day",dateFormat( CommonwealthDay(year)));
		eventDaysMap.put("St Patricks Day",dateFormat( StPatricksDay(year)));
		eventDaysMap.put("April Fools Day",dateFormat( AprilFoolsDay(year)));
		eventDaysMap.put("Earth Day",dateFormat( EarthDay(year)));
		eventDaysMap.put("ANZAC Day",dateFormat( ANZACDay(year)));
		eventDaysMap.put("Cinco de Mayo",dateFormat( CincodeMayo(year)));
		eventDaysMap.put("Mothers Day",dateFormat( MothersDay(year)));
		eventDaysMap.put("Armed Forces Day",dateFormat( ArmedForcesDay(year)));
		eventDaysMap.put("Sorry Day",dateFormat( SorryDay(year)));
		eventDaysMap.put("Cyber Monday", dateFormat(CyberMonday(year, null)));

		// These two entries depend on today's clock, not on yearValue, so they match only when the
		// looked-up date is yesterday or seven days ago.
		eventDaysMap.put("Yesterday",getYesterdayDateString());
		eventDaysMap.put("Last Week Same Day",getLastWeekDayDate());
		return eventDaysMap;
	}
	
	
	


	/**
	 * Null gives an empty string. Otherwise the calendar's instant is printed with zero-padded
	 * month and day in the JVM default zone, not in the calendar's own zone; February 12, 2016
	 * becomes 02/12/2016.
	 */
	public static String dateFormat(Calendar d)
	{
		if (d==null)
			return "";
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date date = new Date(d.getTimeInMillis());

		return dateFormat.format(date);
	}
	
	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String[] args){
		
		// Builds the 2016 map and discards it; nothing is printed.
		setEventDays(2016);
	}
	
	/**
	 * One day before now in the default zone, formatted as MM/dd/yyyy. Calendar.add crosses month
	 * and year ends, so on January 1, 2017 it returns 12/31/2016.
	 */
	public static String getYesterdayDateString() {
	    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	    Calendar cal = Calendar.getInstance();
	    cal.add(Calendar.DATE, -1);
	    return dateFormat.format(cal.getTime());
	}
	
	/**
	 * Takes the year from the text after the last slash, rebuilds the whole event map for that
	 * year and returns the first name whose date text equals currDate, or Normal Day when none
	 * does. The match is exact text, so 02/14/2016 gives Valentines Day but 2/14/2016 gives Normal
	 * Day. A non-numeric year part makes Integer.parseInt throw NumberFormatException, and with no
	 * slash the whole string is parsed as the year.
	 */
	public static String getSpecialDay(String currDate){
		 
		 String key = "Normal Day";
		 String eventDate = null;
		 int indexOfYear =  currDate.lastIndexOf("/");
		 String yearVal = currDate.substring(indexOfYear+1, currDate.length());
		 LinkedHashMap<String,String> eventDaysMap = setEventDays(Integer.parseInt(yearVal));
			
			Iterator<Entry<String, String>> itr =eventDaysMap.entrySet().iterator();
			 while(itr.hasNext()){
				 Map.Entry pairs = (Map.Entry)itr.next();
				 eventDate = (String)pairs.getValue();
				 if(currDate.equals(eventDate)){
					 key = (String)pairs.getKey();
					 break;
				 }
			 }

		return key;
	 }
	
	/**
	 * Gets the last week day date.
	 *
	 * @return the last week day date
	 */
	public static String getLastWeekDayDate(){
		// Starts from today's date as unpadded month/day/year text, such as 3/5/2016, with one
		// added to Calendar's zero-based month.
		String lastWeekDayDate = null;
		Calendar cal  = Calendar.getInstance();
		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH)+1;
		int year = cal.get(Calendar.YEAR);
		
		lastWeekDayDate =month+"/"+day+"/"+year;

		// The text goes through ExecutionDateTime with pattern MM/dd/yyyy to get milliseconds, is
		// shifted back LAST_WEEK_DAY days, and is turned back into text with the same pattern. If
		// either conversion throws, the stack trace is printed and today's unshifted text is
		// returned.
		try {
			// Subtracts 7 calendar days in the default zone, so a daylight saving change does not
			// shift the date.
			Calendar lastWeekCal = Calendar.getInstance();
			lastWeekCal.setTimeInMillis(ExecutionDateTime.convertFormattedDateToMilliscond(lastWeekDayDate,"MM/dd/yyyy",null));
			lastWeekCal.add(Calendar.DATE, -LAST_WEEK_DAY);
			long dateLong = lastWeekCal.getTimeInMillis();
			lastWeekDayDate = ExecutionDateTime.convertDateTimeStampToFormattedString(dateLong,"MM/dd/yyyy",null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lastWeekDayDate;
	}

}
