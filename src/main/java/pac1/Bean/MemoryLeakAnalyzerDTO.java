/*
 * Holds one row of a heap histogram sample, built from a split string array of count label,
 * instance count, size and a type name in internal descriptor form, plus the whole heap size and
 * the sample's server time. The constructor turns the descriptor into a Java-style type name,
 * converts the size to MB and works out the row's share of the heap. The three calculate methods
 * compare a current row with an earlier row of the same type to give size growth per second and
 * the count and size deltas, which callers store back through the setters.
 */
package pac1.Bean;

public class MemoryLeakAnalyzerDTO {

	private static final transient String className = "MemoryLeakAnalyzerDTO";

	/**
	 * Positions within the constructor's info array; the array needs at least four elements.
	 */
	private static final transient int IDX_OBJECT_NAME = 3;
	private static final transient int IDX_MEM_SIZE = 2;
	private static final transient int IDX_OBJECT_COUNT = 1;
	private static final transient int IDX_NO_OBJECT = 0;

	private String objectName; // Fully qualified class name
	private String objectNameChanged; // Fully qualified class name
	/**
	 * Raw size as parsed, in bytes per the delta-size log message; transient fields here are left
	 * out of Java serialization.
	 */
	private transient double memorySize;
	private double memorySizeInUnit; // Object size in unit
	private long objectCount;
	private transient String noOfObject;
	private double heapPct;
	private double growthRate = 0;
	private long deltaCount = 0;
	private transient double deltaSize = 0;
	private double deltaSizeInUnit = 0;
	private transient long executionTimeOnServer;

	public double getMemorySizeInUnit() {
		return memorySizeInUnit;
	}

	public void setMemorySizeInUnit(double memorySizeInUnit) {
		this.memorySizeInUnit = memorySizeInUnit;
	}

	public double getDeltaSizeInUnit() {
		return deltaSizeInUnit;
	}

	public void setDeltaSizeInUnit(double deltaSizeInUnit) {
		this.deltaSizeInUnit = deltaSizeInUnit;
	}

	public long getExecutionTimeOnServer() {
		return executionTimeOnServer;
	}

	public void setExecutionTimeOnServer(long executionTimeOnServer) {
		this.executionTimeOnServer = executionTimeOnServer;
	}

	public String getObjectNameChanged() {
		return objectNameChanged;
	}

	public void setObjectNameChanged(String objectNameChanged) {
		this.objectNameChanged = objectNameChanged;
	}

	public double getHeapPct() {
		return heapPct;
	}

	public void setHeapPct(double heapPct) {
		this.heapPct = heapPct;
	}

	public double getGrowthRate() {
		return growthRate;
	}

	public void setGrowthRate(double growthRate) {
		this.growthRate = growthRate;
	}

	public long getDeltaCount() {
		return deltaCount;
	}

	public void setDeltaCount(long deltaCount) {
		this.deltaCount = deltaCount;
	}

	public double getDeltaSize() {
		return deltaSize;
	}

	public void setDeltaSize(double deltaSize) {
		this.deltaSize = deltaSize;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public double getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(double memorySize) {
		this.memorySize = memorySize;
	}

	public long getObjectCount() {
		return objectCount;
	}

	public void setObjectCount(long objectCount) {
		this.objectCount = objectCount;
	}

	public String getNoOfObject() {
		return noOfObject;
	}

	public void setNoOfObject(String noOfObject) {
		this.noOfObject = noOfObject;
	}

	/**
	 * Example: size 52428800 in a 524288000 heap gives memorySizeInUnit 50.0 (52428800 / 1048576)
	 * and heapPct 10 before convNumberTo3DigitDecimal. A non-numeric size or count throws
	 * NumberFormatException out of the constructor.
	 */
	MemoryLeakAnalyzerDTO(String[] info, double totalHeap, long totalObjectsCount, long executionTimeOnServer) {
		this.objectName = info[IDX_OBJECT_NAME];
		this.objectNameChanged = convertObjectTypeInJavaFormat(objectName);
		this.memorySize = Double.parseDouble(info[IDX_MEM_SIZE]);
		this.memorySizeInUnit = convertInUnit(memorySize, "MB");
		this.objectCount = Long.parseLong(info[IDX_OBJECT_COUNT]);
		this.noOfObject = info[IDX_NO_OBJECT];
		this.heapPct = rptUtilsBean.convNumberTo3DigitDecimal(
				(Double.parseDouble(info[IDX_MEM_SIZE]) * 100) / totalHeap);
		this.executionTimeOnServer = executionTimeOnServer;
	}

	/**
	 * Units other than "KB" or "MB" leave the value unscaled but still passed through
	 * convNumberTo3DigitDecimal. A null unit throws inside the try and the raw value comes back.
	 */
	public double convertInUnit(double sizeValue, String unit) {

		double unitValue = sizeValue;
		try {

			if (unit.equals("KB")) {
				unitValue = sizeValue / 1024;
			} else if (unit.equals("MB")) {
				unitValue = sizeValue / (1024 * 1024);
			}

			unitValue = rptUtilsBean.convNumberTo3DigitDecimal(unitValue);
			return unitValue;
		} catch (Exception e) {
			return unitValue;
		}
	}

	/**
	 * Separators become dots and semicolons are dropped, then a leading array code is stripped and
	 * "[]" appended. A bare two-character code maps to a primitive array name, so "[I" gives
	 * "int[]".
	 */
	private String convertObjectTypeInJavaFormat(String objType) {

		try {
			objType = rptUtilsBean.replace(objType, "/", ".");
			// objTypeLocal keeps the cleaned name so each branch tests the prefix and the exact
			// bare code against it, not against objType as it is being rewritten.
			objType = rptUtilsBean.replace(objType, ";", "");
			String objTypeLocal = objType;

			if (objTypeLocal.startsWith("[I")) {
				objType = rptUtilsBean.replace(objType, "[I", "");
				if (objTypeLocal.equals("[I")) {
					objType = "int[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[L")) {
				objType = rptUtilsBean.replace(objType, "[L", "");
				if (objTypeLocal.equals("[L")) {
					objType = "long[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[B")) {
				objType = rptUtilsBean.replace(objType, "[B", "");
				if (objTypeLocal.equals("[B")) {
					objType = "byte[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[C")) {
				objType = rptUtilsBean.replace(objType, "[C", "");
				if (objTypeLocal.equals("[C")) {
					objType = "char[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[Z")) {
				objType = rptUtilsBean.replace(objType, "[Z", "");
				if (objTypeLocal.equals("[Z")) {
					objType = "boolean[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[J")) {
				objType = rptUtilsBean.replace(objType, "[J", "");
				if (objTypeLocal.equals("[J")) {
					objType = "long[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[D")) {
				objType = rptUtilsBean.replace(objType, "[D", "");
				if (objTypeLocal.equals("[D")) {
					objType = "double[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[F")) {
				objType = rptUtilsBean.replace(objType, "[F", "");
				if (objTypeLocal.equals("[F")) {
					objType = "float[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[S")) {
				objType = rptUtilsBean.replace(objType, "[S", "");
				if (objTypeLocal.equals("[S")) {
					objType = "short[]";
				} else {
					objType = objType + "[]";
				}
			} else if (objTypeLocal.startsWith("[")) {
				objType = convertObjectTypeInJavaFormat(objTypeLocal.substring(1));
				objType += "[]";
			}
		} catch (Exception e) {
		}

		return objType;
	}

	/**
	 * Result is KB per second: for example, 2048000 more bytes over 10000 ms becomes 10 s, 204800
	 * bytes per second, then 200 KB per second after convertInUnit. Only the arguments are read;
	 * this object supplies convertInUnit.
	 */
	public double calculateGrowthRate(MemoryLeakAnalyzerDTO currObject, MemoryLeakAnalyzerDTO oldObject) {
		DrillDownLogger.logInfoLog(className, "calculateGrowthRate", "", "", "Method Called");
		try {
			double growthRate = 0.0;
			DrillDownLogger.logInfoLog(className, "calculateGrowthRate", "", "",
					"First sample time = " + oldObject.getExecutionTimeOnServer() + ", curr Object = "
							+ currObject.getExecutionTimeOnServer());
			double deltaSizeInKb = currObject.getMemorySize() - oldObject.getMemorySize();
			long deltaExecTime = currObject.getExecutionTimeOnServer() - oldObject.getExecutionTimeOnServer();
			// whole seconds
			deltaExecTime = (deltaExecTime / 1000);
			growthRate = deltaSizeInKb / deltaExecTime;
			growthRate = convertInUnit(growthRate, "KB");
			return growthRate;
		} catch (Exception e) {
			DrillDownLogger.logErrorLog(className, "calculateGrowthRate", "", "", "Exception - " + e);
		}
		return 0.0;
	}

	/**
	 * The arguments are dereferenced in the log call before the try, so a null argument throws out
	 * of the method instead of returning 0.
	 */
	public long calculateDeltaCount(MemoryLeakAnalyzerDTO currObject, MemoryLeakAnalyzerDTO oldObject) {
		DrillDownLogger.logInfoLog(className, "calculateDeltaCount", "", "",
				"Method Called. Object Type = " + currObject.getObjectNameChanged() + ", current count = "
						+ currObject.getObjectCount() + ", First sample count = " + oldObject.getObjectCount());
		try {
			// Positive means the current sample holds more instances than the earlier one.
			long deltaCount = currObject.getObjectCount() - oldObject.getObjectCount();
			return deltaCount;
		} catch (Exception e) {
			DrillDownLogger.logErrorLog(className, "calculateDeltaCount", "", "", "Exception - " + e);
		}
		return 0;
	}

	public double calculateDeltaSize(MemoryLeakAnalyzerDTO currObject, MemoryLeakAnalyzerDTO oldObject) {
		DrillDownLogger.logInfoLog(className, "calculateDeltaSize", "", "",
				"Method Called. Object Type = " + currObject.getObjectNameChanged() + ", Current Size = "
						+ currObject.getMemorySize() + ", First sample Size = " + oldObject.getMemorySize()
						+ " in bytes");
		try {
			// Difference of the raw byte sizes; convertInUnit is not applied here.
			double deltaSize = currObject.getMemorySize() - oldObject.getMemorySize();
			return deltaSize;
		} catch (Exception e) {
			DrillDownLogger.logErrorLog(className, "calculateDeltaSize", "", "", "Exception - " + e);
		}
		return 0.0d;
	}
}
