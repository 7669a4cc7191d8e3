/*
 * Turns one split record of text values into a timing row for a method, class or package entity:
 * it parses numeric columns, derives averages and formatted strings, then splits the entity
 * signature into method, class and package names. The constructor reads arr by fixed position and
 * calls setMethodClassPackage last, so those three names are filled only after every earlier
 * column has parsed. Any exception, whether from parsing, a short array or splitting the
 * signature, is logged through DrillDownLogger and swallowed, which leaves the fields not yet
 * reached at their defaults. The rest are plain accessors, and percent is set only through
 * setPercentage.
 */
package pac1.Bean;

public class MethodTimingDto {
    private int eT;
    private int eC;
    private String eN;
    private String fG;
    private String cN;
    private String pN;
    private String mN;
    private long sT;
    private long min;
    private long max;
    private long variance;
    private long ID;
    private double percent;
    private double avgST;
    private double totWT;
    private double avgWT;
    private String cT;
    private String avgCPU;
    private String cumCPUST;
    private String avgCPUST;
    private String sTOrg;
    private String waitTime;
    private String syncTime;
    private String iotime;
    private String suspensiontime;

    /**
     * arr needs at least 17 entries, indexes 0 to 16; entries 13 to 16 are kept as raw text, and
     * type picks how the signature at arr[2] is split.
     */
    public MethodTimingDto(String[] arr, String type){
    	try{
	        eT = Integer.parseInt(arr[0]);
	        ID = Long.parseLong(arr[1]);
	        eN = arr[2];
	        fG = arr[3];
	        sT = Long.parseLong(arr[4]);		
			// Uses the same arr[4] as sT, divided by 1000 and passed with 2 places to
			// convertTodecimal; for "2500" the input is 2.5.
			sTOrg = rptUtilsBean.convertTodecimal((Double.parseDouble(arr[4]) / 1000), 2)+"";	
			cT = rptUtilsBean.convertTodecimal((Double.parseDouble(arr[5]) / 1000000000), 3)+"";	
			// arr[6] is the divisor here before eC is parsed from it; with arr[5] = 6000000 and
			// arr[6] = 3, the value passed is 6000000 / 3000000 = 2.0, and a count of 0 passes
			// Infinity or NaN instead of throwing.
			avgCPU = rptUtilsBean.convertTodecimal(((Double.parseDouble(arr[5]) / (Double.parseDouble(arr[6])*1000000))), 3);	
	        eC = Integer.parseInt(arr[6]);
	        avgST = Double.parseDouble(arr[7]);
	        min = Long.parseLong(arr[8]);
	        max = Long.parseLong(arr[9]);
	        variance = Long.parseLong(arr[10]);
	        totWT = Long.parseLong(arr[11]);
	        // totWT is a double, so this is floating division: 10 / 4 gives 2.5, and an eC of 0
	        // yields Infinity, or NaN for 0/0, rather than an exception.
	        avgWT = (totWT/eC);
			cumCPUST = rptUtilsBean.convertTodecimal((Double.parseDouble(arr[12]) / 1000000000), 3)+"";	
			// Same formula as avgCPU, applied to arr[12].
			avgCPUST = rptUtilsBean.convertTodecimal(((Double.parseDouble(arr[12]) / (Double.parseDouble(arr[6])*1000000))), 3);	 
	        waitTime = arr[13];
	        syncTime = arr[14];
	        iotime = arr[15];
	        suspensiontime = arr[16];
	        // Runs last, so mN, cN and pN stay null whenever an earlier column fails to parse.
	        setMethodClassPackage(eN, type);
    	}catch (Exception e) {
    		// Catches everything, including index errors from a short arr and substring errors
    		// raised in setMethodClassPackage; the object is still built, with partial data.
    		DrillDownLogger.logExceptionLog(MethodTimingDto.class.getSimpleName(), "", "", "", "Exception:", e);
		}
    }

    // Splits the entity signature into method, class and package names depending on the entity type.
    private void setMethodClassPackage(String signature,String type){
        // packagePath is the signature up to its last dot after any parameter list is dropped;
        // only the method branch reads it.
        String packagePath = "";
        String sig = signature;
        DrillDownLogger.logDebugLog(MethodTimingDto.class.getSimpleName(), "", "", "", "targeted method with signature is "+sig + " type "+type);
        String partialClassPath = "";
        int leftParenthesis = sig.indexOf("(");
        if(leftParenthesis >-1){
            // Everything from the first '(' is cut, so "com.a.B.run(int)" becomes "com.a.B.run"
            // and packagePath becomes "com.a.B".
            sig = sig.substring(0,leftParenthesis);
            packagePath = sig.substring(0,sig.lastIndexOf('.'));
        }else{
            int dd = sig.indexOf("..");
            int presenceOfDot = sig.indexOf(".");
            if(dd>-1){
                // A ".." pair loses both dots: for "com.a.B..x", lastIndexOf('.') is 8, and
                // substring(0, 7) gives "com.a.B".
                packagePath = sig.substring(0, sig.lastIndexOf('.') - 1);

            }else{
                // With no dot at all, packagePath stays empty, and the method branch then throws
                // on substring(0, -1); the constructor's catch logs it.
                if(presenceOfDot>-1){
                    packagePath = sig.substring(0, sig.lastIndexOf('.'));
                }
            }
        }
        // equals is called on type, so a null type throws; any value other than "method" or
        // "class" takes the last branch.
        if(type.equals("method")){
            // For "com.a.B.run(int)" this gives mN "run", cN "B" and pN "com.a".
            mN = sig.substring(sig.lastIndexOf('.') + 1, sig.length());
            cN = packagePath.substring(packagePath.lastIndexOf('.') + 1, packagePath.length());
            pN = packagePath.substring(0, packagePath.lastIndexOf('.'));

        }else if(type.equals("class")){
            mN ="-";
            if(leftParenthesis>-1){
                // With a parameter list, sig still ends in the method name, so the class is the
                // segment before it; pN slices sig with an index from partialClassPath, which is a
                // prefix of sig, so the index lines up.
                partialClassPath = sig.substring(0, sig.lastIndexOf('.'));
                cN = partialClassPath.substring(partialClassPath.lastIndexOf('.') + 1, partialClassPath.length());
                pN = sig.substring(0, partialClassPath.lastIndexOf('.'));
            }else{
                // Without '(', the whole signature names the class: "com.a.B" gives cN "B" and pN
                // "com.a".
                cN = sig.substring(sig.lastIndexOf('.') + 1, sig.length());
                pN = sig.substring(0, sig.lastIndexOf('.'));
            }
        }else{
            mN ="-";
            cN = "-";
            // Method and class stay "-" unless a parameter list is present, in which case cN and
            // pN are derived exactly as in the class branch.
            if(leftParenthesis>-1){
                partialClassPath = sig.substring(0, sig.lastIndexOf('.'));
                cN = partialClassPath.substring(partialClassPath.lastIndexOf('.') + 1, partialClassPath.length());
                pN = sig.substring(0, partialClassPath.lastIndexOf('.'));
            }else{
                // Without '(', sig still equals signature, so the full text becomes the package
                // name.
                pN = signature;
            }
        }
        DrillDownLogger.logDebugLog(MethodTimingDto.class.getSimpleName(), "", "", "", "Method Name:"+mN+"  class Name:"+cN+"  Package Name:"+pN);
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public String getIOTime() {
        return iotime;
    }
    
    public void setIOTime(String iotime) {
        this.iotime = iotime;
    }

    public String getSuspensionTime() {
        return suspensiontime;
    }
    
    public void setSuspensionTime(String suspensiontime) {
        this.suspensiontime = suspensiontime;
    }

    /**
     * Derived once in the constructor; setting it later does not touch totWT or eC.
     */
    public double getAvgWT() {
        return avgWT;
    }

    public void setAvgWT(double avgWT) {
        this.avgWT = avgWT;
    }

    public int getEntityType() {
        return eT;
    }

    public void setEntityType(int entityType) {
        this.eT = entityType;
    }

    public int geteC() {
        return eC;
    }

    public void seteC(int eC) {
        this.eC = eC;
    }

    /**
     * Returns the long field boxed as a Long.
     */
    public Long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }

    public String getEN() {
        return eN;
    }

    public void setEN(String eN) {
        this.eN = eN;
    }

    public String getfG() {
        return fG;
    }

    public void setfG(String fG) {
        this.fG = fG;
    }

    /**
     * Raw arr[4] value; sTOrg holds the scaled, formatted text of the same column.
     */
    public long getST() {
        return sT;
    }

    public void setSelfTime(long selfTime) {
        this.sT = selfTime;
    }

    public String getCpuTime() {
		return cT;
	}

	public void setCT(String cT) {
		this.cT = cT;
	}

	public String getAvgCpuTime() {
		return avgCPU;
	}

	public void setAvgCT(String avgCPU) {
		this.avgCPU = avgCPU;
	}

	public double getAvgST() {
        return avgST;
    }

    public void setAvgSelfTime(double avgST) {
        this.avgST = avgST;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public long getVariance() {
        return variance;
    }

    public void setVariance(long variance) {
        this.variance = variance;
    }

    public double getTotWT() {
        return totWT;
    }

    public void setTotWT(double totWT) {
        this.totWT = totWT;
    }

    /**
     * The constructor never assigns this, so it reads 0.0 until setPercentage is called.
     */
    public double getPercent() {
        return percent;
    }

    public void setPercentage(double percent) {
        this.percent = percent;
    }
    public String getCumCPUST() {
		return cumCPUST;
	}

	public void setCumCPUST(String cumCPUST) {
		this.cumCPUST = cumCPUST;
	}

	public String getAvgCPUST() {
		return avgCPUST;
	}

	public void setAvgCPUST(String avgCPUST) {
		this.avgCPUST = avgCPUST;
	}

    public String getcN() {
        return cN;
    }

    public void setcN(String cN) {
        this.cN = cN;
    }

    public String getpN() {
        return pN;
    }

    public void setpN(String pN) {
        this.pN = pN;
    }

    public String getmN() {
        return mN;
    }

    public void setmN(String mN) {
        this.mN = mN;
    }

	public String getsTOrg() {
		return sTOrg;
	}

	public void setsTOrg(String sTOrg) {
		this.sTOrg = sTOrg;
	}

}
