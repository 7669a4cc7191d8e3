/*
 * Holds a calendar day with an integer type tag; Compare matches on day, month and year only and
 * ignores the type.
 */
package pac1.Bean.predictors.revenue.utils;

public class CavDate {
	int date;
	int month;
	int year;
	int type;

	public CavDate(int date, int month, int year, int type) {
		this.date = date;
		this.month = month;
		this.year = year;
		this.type = type;
	}

	public int getType(){
		return this.type;
	}
	public boolean Compare(int date, int month, int year) {
		if (date == this.date && month == this.month && year == this.year) {
			return true;
		}
		return false;
	}

	public String toString(){
		// Month comes before day here, unlike the constructor's argument order.
		return month + "-" + date + "-" + year + "-" + type;
	}
}
