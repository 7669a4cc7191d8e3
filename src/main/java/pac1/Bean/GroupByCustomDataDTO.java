/*
 * Holds one row of a report that groups business transactions by custom data columns, keeping
 * every value as a string exactly as read from a raw row array. The constructor does all the work
 * in one pass. It first copies the leading cells into a name-keyed map using columnNames. It then
 * fills fixed statistic fields (count, percentage, and total, min, max and average duration for
 * the normal, slow, very slow, error, stalled and overall categories) by looking up each field's
 * position in columnIndex. A field whose column is absent becomes "-". Getters and setters then
 * expose most of those fields, and the setters store values directly.
 */
package pac1.Bean;

import java.util.HashMap;

public class GroupByCustomDataDTO {

	/**
	 * Transaction name for the row; it stays "-" when columnIndex has no "BusinesTransaction" key.
	 */
	private String BusinesTransaction;
	private String urlindex;
	/**
	 * Keys are custom column names and values are the row's cells at the same positions. It is
	 * filled only by the constructor and starts empty, so it stays empty when columnNames is
	 * empty.
	 */
	private HashMap<String, String> CustomDataColumns = new HashMap<>();
	/**
	 * The count, percentage and duration fields below hold the row's text unchanged, with "-" used
	 * as the placeholder for a column the row did not supply.
	 */
	private String TotalNormalCount;
	private String TotalNormalCountPct;
	private String TotalNormalDur;
	private String MinNormalDur;
	private String MaxNormalDur;
	private String AvgNormalDur;
	private String TotalSlowCount;
	private String TotalSlowCountPct;
	private String TotalSlowDur;
	private String MinSlowDur;
	private String MaxSlowDur;
	private String AvgSlowDur;
	private String TotalVerySlowCount;
	private String TotalVerySlowCountPct;
	private String TotalVerySlowDur;
	private String MinVerySlowDur;
	private String MaxVerySlowDur;
	private String AvgVerySlowDur;
	private String TotalErrorCount;
	private String TotalErrorCountPct;
	private String TotalErrorDur;
	private String MinErrorDur;
	private String MaxErrorDur;
	private String AvgErrorDur;
	private String TotalStalledCount;
	private String TotalStalledCountPct;
	private String TotalStalledDur;
	private String MinStalledDur;
	private String MaxStalledDur;
	private String AvgStalledDur;
	private String TotalOverallCount;
	private String TotalOverAllDur;
	private String MinOverallDur;
	private String MaxOverallDur;
	private String AvgOverallDur;
	/**
	 * Caller-supplied number, stored unchanged with no range check.
	 */
	private int id;
	

	/**
	 * The row is the raw cell array, columnIndex maps a fixed field name to a position in row, and
	 * columnNames names the first cells of row in order. Every position in columnIndex and every
	 * index below columnNames.length must exist in row, or an ArrayIndexOutOfBoundsException is
	 * thrown. For example, with columnNames {"Region","Device"} and a row starting
	 * {"EU","Mobile"}, the map becomes Region->EU and Device->Mobile.
	 */
	public GroupByCustomDataDTO(String[] row, HashMap<String, Integer> columnIndex, String[] columnNames, int id) {
		int i;
		// The pairing is positional. If a name appears twice in columnNames, HashMap.put keeps the
		// later cell for it.
		for(i=0;i<columnNames.length;i++){
			this.CustomDataColumns.put(columnNames[i], row[i]);
		}
		// Lookups use exact, case-sensitive keys, so a key spelled differently from the producer's
		// column name, such as "BusinesTransaction" with one s, silently yields "-" instead of an
		// error. The columnIndex test runs first, so row is only indexed when the column exists.
		BusinesTransaction = (columnIndex.get("BusinesTransaction")==null) ? "-" : row[columnIndex.get("BusinesTransaction")];
		urlindex = (columnIndex.get("urlindex")==null) ? "-" : row[columnIndex.get("urlindex")];
		TotalNormalCount = (columnIndex.get("TotalNormalCount")==null) ? "-" : row[columnIndex.get("TotalNormalCount")];
		TotalNormalCountPct = (columnIndex.get("TotalNormalCountPct")==null) ? "-" : row[columnIndex.get("TotalNormalCountPct")];
		// Duration fields also turn a cell whose text is exactly "null" into "-". A cell "null"
		// for TotalNormalDur becomes "-", while "0" or "" is kept as is.
		TotalNormalDur = (columnIndex.get("TotalNormalDur")==null || row[columnIndex.get("TotalNormalDur")].equals("null") || row[columnIndex.get("TotalNormalDur")]==null) ? "-" : row[columnIndex.get("TotalNormalDur")];
		MinNormalDur = (columnIndex.get("MinNormalDur")==null || row[columnIndex.get("MinNormalDur")].equals("null") || row[columnIndex.get("MinNormalDur")]==null) ? "-" : row[columnIndex.get("MinNormalDur")];
		MaxNormalDur = (columnIndex.get("MaxNormalDur")==null || row[columnIndex.get("MaxNormalDur")].equals("null") || row[columnIndex.get("MaxNormalDur")]==null) ? "-" : row[columnIndex.get("MaxNormalDur")];
		AvgNormalDur = (columnIndex.get("AvgNormalDur")==null || row[columnIndex.get("AvgNormalDur")].equals("null") || row[columnIndex.get("AvgNormalDur")]==null) ? "-" : row[columnIndex.get("AvgNormalDur")];
		// Counts and percentages apply only the missing-column test. A "null" text cell is
		// therefore copied unchanged here, unlike in the duration fields.
		TotalSlowCount = (columnIndex.get("TotalSlowCount")==null) ? "-" : row[columnIndex.get("TotalSlowCount")];
		TotalSlowCountPct = (columnIndex.get("TotalSlowCountPct")==null) ? "-" : row[columnIndex.get("TotalSlowCountPct")];
		TotalSlowDur = (columnIndex.get("TotalSlowDur")==null || row[columnIndex.get("TotalSlowDur")].equals("null") || row[columnIndex.get("TotalSlowDur")]==null) ? "-" : row[columnIndex.get("TotalSlowDur")];
		MinSlowDur = (columnIndex.get("MinSlowDur")==null || row[columnIndex.get("MinSlowDur")].equals("null") || row[columnIndex.get("MinSlowDur")]==null) ? "-" : row[columnIndex.get("MinSlowDur")];
		MaxSlowDur = (columnIndex.get("MaxSlowDur")==null || row[columnIndex.get("MaxSlowDur")].equals("null") || row[columnIndex.get("MaxSlowDur")]==null) ? "-" : row[columnIndex.get("MaxSlowDur")];
		AvgSlowDur = (columnIndex.get("AvgSlowDur")==null || row[columnIndex.get("AvgSlowDur")].equals("null") || row[columnIndex.get("AvgSlowDur")]==null) ? "-" : row[columnIndex.get("AvgSlowDur")];
		// Unlike the other counts, the very-slow count also maps "null" text to "-", like the
		// duration fields do.
		TotalVerySlowCount = (columnIndex.get("TotalVerySlowCount")==null || row[columnIndex.get("TotalVerySlowCount")].equals("null") || row[columnIndex.get("TotalVerySlowCount")]==null) ? "-" : row[columnIndex.get("TotalVerySlowCount")];
		TotalVerySlowCountPct = (columnIndex.get("TotalVerySlowCountPct")==null) ? "-" : row[columnIndex.get("TotalVerySlowCountPct")];
		TotalVerySlowDur = (columnIndex.get("TotalVerySlowDur")==null || row[columnIndex.get("TotalVerySlowDur")].equals("null") || row[columnIndex.get("TotalVerySlowDur")]==null) ? "-" : row[columnIndex.get("TotalVerySlowDur")];
		MinVerySlowDur = (columnIndex.get("MinVerySlowDur")==null || row[columnIndex.get("MinVerySlowDur")].equals("null") || row[columnIndex.get("MinVerySlowDur")]==null) ? "-" : row[columnIndex.get("MinVerySlowDur")];
		MaxVerySlowDur = (columnIndex.get("MaxVerySlowDur")==null || row[columnIndex.get("MaxVerySlowDur")].equals("null") || row[columnIndex.get("MaxVerySlowDur")]==null) ? "-" : row[columnIndex.get("MaxVerySlowDur")];
		AvgVerySlowDur = (columnIndex.get("AvgVerySlowDur")==null || row[columnIndex.get("AvgVerySlowDur")].equals("null") || row[columnIndex.get("AvgVerySlowDur")]==null) ? "-" : row[columnIndex.get("AvgVerySlowDur")];
		TotalErrorCount = (columnIndex.get("TotalErrorCount")==null) ? "-" : row[columnIndex.get("TotalErrorCount")];
		TotalErrorCountPct = (columnIndex.get("TotalErrorCountPct")==null) ? "-" : row[columnIndex.get("TotalErrorCountPct")];
		TotalErrorDur = (columnIndex.get("TotalErrorDur")==null || row[columnIndex.get("TotalErrorDur")].equals("null") || row[columnIndex.get("TotalErrorDur")]==null) ? "-" : row[columnIndex.get("TotalErrorDur")];
		MinErrorDur = (columnIndex.get("MinErrorDur")==null || row[columnIndex.get("MinErrorDur")].equals("null") || row[columnIndex.get("MinErrorDur")]==null) ? "-" : row[columnIndex.get("MinErrorDur")];
		MaxErrorDur = (columnIndex.get("MaxErrorDur")==null || row[columnIndex.get("MaxErrorDur")].equals("null") || row[columnIndex.get("MaxErrorDur")]==null) ? "-" : row[columnIndex.get("MaxErrorDur")];
		AvgErrorDur = (columnIndex.get("AvgErrorDur")==null || row[columnIndex.get("AvgErrorDur")].equals("null") || row[columnIndex.get("AvgErrorDur")]==null) ? "-" : row[columnIndex.get("AvgErrorDur")];
		// The stalled count and percentage follow the plain count rule: "-" only when the column
		// is missing.
		TotalStalledCount = (columnIndex.get("TotalStalledCount")==null) ? "-" : row[columnIndex.get("TotalStalledCount")];
		TotalStalledCountPct = (columnIndex.get("TotalStalledCountPct")==null) ? "-" : row[columnIndex.get("TotalStalledCountPct")];
		// All four stalled duration fields apply only the missing-column test. A "null" cell is
		// kept verbatim here, whereas the matching fields of the other categories replace it with
		// "-".
		TotalStalledDur = (columnIndex.get("TotalStalledDur")==null) ? "-" : row[columnIndex.get("TotalStalledDur")];
		MinStalledDur = (columnIndex.get("MinStalledDur")==null) ? "-" : row[columnIndex.get("MinStalledDur")];
		MaxStalledDur = (columnIndex.get("MaxStalledDur")==null) ? "-" : row[columnIndex.get("MaxStalledDur")];
		AvgStalledDur = (columnIndex.get("AvgStalledDur")==null) ? "-" : row[columnIndex.get("AvgStalledDur")];
		// The overall count follows the plain count rule. The overall durations below again treat
		// a "null" cell as "-".
		TotalOverallCount = (columnIndex.get("TotalOverallCount")==null) ? "-" : row[columnIndex.get("TotalOverallCount")];
		// The key uses a capital A in "TotalOverAllDur", unlike "MinOverallDur" and the rest. The
		// producer's column must match that spelling, or this field becomes "-".
		TotalOverAllDur = (columnIndex.get("TotalOverAllDur") == null || row[columnIndex.get("TotalOverAllDur")].equals("null") || row[columnIndex.get("TotalOverAllDur")] == null) ? "-" :row[columnIndex.get("TotalOverAllDur")];
		MinOverallDur = (columnIndex.get("MinOverallDur") == null || row[columnIndex.get("MinOverallDur")].equals("null") || row[columnIndex.get("MinOverallDur")] == null) ? "-" :row[columnIndex.get("MinOverallDur")];
		MaxOverallDur = (columnIndex.get("MaxOverallDur") == null || row[columnIndex.get("MaxOverallDur")].equals("null") || row[columnIndex.get("MaxOverallDur")] == null) ? "-" :row[columnIndex.get("MaxOverallDur")];
		AvgOverallDur = (columnIndex.get("AvgOverallDur") == null || row[columnIndex.get("AvgOverallDur")].equals("null") || row[columnIndex.get("AvgOverallDur")] == null) ? "-" :row[columnIndex.get("AvgOverallDur")];

		// id is set last, after all cell lookups have succeeded. If any lookup throws, no object
		// is produced.
		this.id = id;
		
	}

	/**
	 * Returns "-" when the row had no transaction column, otherwise the cell text.
	 */
	public String getBusinesTransaction() {
		return BusinesTransaction;
	}

	/**
	 * Stores the argument directly. Passing null leaves null, because the "-" substitution happens
	 * only in the constructor.
	 */
	public void setBusinesTransaction(String busnTran) {
		this.BusinesTransaction = busnTran;
	}

	public String getTotalNormalCount() {
		return TotalNormalCount;
	}

	public void setTotalNormalCount(String TotalNormalCount) {
		this.TotalNormalCount = TotalNormalCount;
	}

	/**
	 * Returns "-" for a missing column or a "null" cell, so callers parsing it as a number must
	 * handle "-" first.
	 */
	public String getTotalNormalDur() {
		return TotalNormalDur;
	}

	public void setTotalNormalDur(String TotalNormalDur) {
		this.TotalNormalDur = TotalNormalDur;
	}

	public String getMinNormalDur() {
		return MinNormalDur;
	}

	public void setMinNormalDur(String MinNormalDur) {
		this.MinNormalDur = MinNormalDur;
	}

	public String getMaxNormalDur() {
		return MaxNormalDur;
	}

	public void setMaxNormalDur(String MaxNormalDur) {
		this.MaxNormalDur = MaxNormalDur;
	}

	public String getAvgNormalDur() {
		return AvgNormalDur;
	}

	public void setAvgNormalDur(String AvgNormalDur) {
		this.AvgNormalDur = AvgNormalDur;
	}

	/**
	 * May return the literal text "null", since slow counts keep such cells unchanged.
	 */
	public String getTotalSlowCount() {
		return TotalSlowCount;
	}

	public void setTotalSlowCount(String TotalSlowCount) {
		this.TotalSlowCount = TotalSlowCount;
	}

	public String getTotalSlowDur() {
		return TotalSlowDur;
	}

	public void setTotalSlowDur(String TotalSlowDur) {
		this.TotalSlowDur = TotalSlowDur;
	}

	public String getMinSlowDur() {
		return MinSlowDur;
	}

	public void setMinSlowDur(String MinSlowDur) {
		this.MinSlowDur = MinSlowDur;
	}

	public String getMaxSlowDur() {
		return MaxSlowDur;
	}

	public void setMaxSlowDur(String MaxSlowDur) {
		this.MaxSlowDur = MaxSlowDur;
	}

	public String getAvgSlowDur() {
		return AvgSlowDur;
	}

	public void setAvgSlowDur(String AvgSlowDur) {
		this.AvgSlowDur = AvgSlowDur;
	}

	/**
	 * Returns "-" for both a missing column and a "null" cell, per the rule that only this count
	 * follows.
	 */
	public String getTotalVerySlowCount() {
		return TotalVerySlowCount;
	}

	public void setTotalVerySlowCount(String TotalVerySlowCount) {
		this.TotalVerySlowCount = TotalVerySlowCount;
	}

	public String getTotalVerySlowDur() {
		return TotalVerySlowDur;
	}

	public void setTotalVerySlowDur(String TotalVerySlowDur) {
		this.TotalVerySlowDur = TotalVerySlowDur;
	}

	public String getMinVerySlowDur() {
		return MinVerySlowDur;
	}

	public void setMinVerySlowDur(String MinVerySlowDur) {
		this.MinVerySlowDur = MinVerySlowDur;
	}

	public String getMaxVerySlowDur() {
		return MaxVerySlowDur;
	}

	public void setMaxVerySlowDur(String MaxVerySlowDur) {
		this.MaxVerySlowDur = MaxVerySlowDur;
	}

	public String getAvgVerySlowDur() {
		return AvgVerySlowDur;
	}

	public void setAvgVerySlowDur(String AvgVerySlowDur) {
		this.AvgVerySlowDur = AvgVerySlowDur;
	}

	/**
	 * Returns the raw cell text, or "-" when the row had no error count column.
	 */
	public String getTotalErrorCount() {
		return TotalErrorCount;
	}

	public void setTotalErrorCount(String TotalErrorCount) {
		this.TotalErrorCount = TotalErrorCount;
	}


	public String getTotalErrorDur() {
		return TotalErrorDur;
	}

	public void setTotalErrorDur(String TotalErrorDur) {
		this.TotalErrorDur = TotalErrorDur;
	}

	public String getMinErrorDur() {
		return MinErrorDur;
	}

	public void setMinErrorDur(String MinErrorDur) {
		this.MinErrorDur = MinErrorDur;
	}

	public String getMaxErrorDur() {
		return MaxErrorDur;
	}

	public void setMaxErrorDur(String MaxErrorDur) {
		this.MaxErrorDur = MaxErrorDur;
	}

	/**
	 * Like the other error durations, returns "-" for a missing column or a "null" cell.
	 */
	public String getAvgErrorDur() {
		return AvgErrorDur;
	}

	public void setAvgErrorDur(String AvgErrorDur) {
		this.AvgErrorDur = AvgErrorDur;
	}

	public String getTotalStalledCount() {
		return TotalStalledCount;
	}

	public void setTotalStalledCount(String TotalStalledCount) {
		this.TotalStalledCount = TotalStalledCount;
	}

	/**
	 * Unlike other categories' durations, this may return the text "null" taken straight from the
	 * row.
	 */
	public String getTotalStalledDur() {
		return TotalStalledDur;
	}

	public void setTotalStalledDur(String TotalStalledDur) {
		this.TotalStalledDur = TotalStalledDur;
	}

	public String getMinStalledDur() {
		return MinStalledDur;
	}

	public void setMinStalledDur(String MinStalledDur) {
		this.MinStalledDur = MinStalledDur;
	}

	public String getMaxStalledDur() {
		return MaxStalledDur;
	}

	public void setMaxStalledDur(String MaxStalledDur) {
		this.MaxStalledDur = MaxStalledDur;
	}

	/**
	 * Same rule as the other stalled durations: "-" only for a missing column.
	 */
	public String getAvgStalledDur() {
		return AvgStalledDur;
	}

	public void setAvgStalledDur(String AvgStalledDur) {
		this.AvgStalledDur = AvgStalledDur;
	}

	/**
	 * Returns the raw overall count, or "-" when the row lacked that column.
	 */
	public String getTotalOverallCount() {
		return TotalOverallCount;
	}

	public void setTotalOverallCount(String TotalOverallCount) {
		this.TotalOverallCount = TotalOverallCount;
	}

	/**
	 * The getter name keeps the capital A of the field and its column key.
	 */
	public String getTotalOverAllDur() {
		return TotalOverAllDur;
	}

	/**
	 * No validation or "-" substitution happens. Whatever string is passed, including null, is
	 * what later callers of the getter receive.
	 */
	public void setTotalOverAllDur(String TotalOverAllDur) {
		this.TotalOverAllDur = TotalOverAllDur;
	}

	public String getMinOverallDur() {
		return MinOverallDur;
	}

	public void setMinOverallDur(String MinOverallDur) {
		this.MinOverallDur = MinOverallDur;
	}

	public String getMaxOverallDur() {
		return MaxOverallDur;
	}

	public void setMaxOverallDur(String MaxOverallDur) {
		this.MaxOverallDur = MaxOverallDur;
	}

	/**
	 * Returns "-" when the average overall duration column is missing or holds "null".
	 */
	public String getAvgOverallDur() {
		return AvgOverallDur;
	}

	/**
	 * Overwrites the value set by the constructor directly. Other fields and the custom column map
	 * are untouched.
	 */
	public void setAvgOverallDur(String AvgOverallDur) {
		this.AvgOverallDur = AvgOverallDur;
	}
}
