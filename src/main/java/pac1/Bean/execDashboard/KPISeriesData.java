/*
 * Holds one chart point that can absorb others: group adds their y values and keeps the smaller x,
 * and postProcess can turn the sum into an average.
 */
package pac1.Bean.execDashboard;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KPISeriesData {
	private static final Logger logger = LogManager.getLogger(KPISeriesData.class);

	private double y = 0;
	private double x = 0;
	private int grpCnt = 1;
	
	public KPISeriesData(){
	}
	
	public void group(KPISeriesData svData){
		try{
			// A merge is counted only when both ys are nonzero; merging 5 into 0 and then 7 gives
			// y 12 and grpCnt 2.
			if(this.y != 0 && svData.getY() != 0){
				grpCnt++;
			}
			this.y += svData.getY();
			if(this.x > svData.getX())
				this.x = svData.getX();

		} catch(Exception ex){
			logger.error("printStackTrace -> ",ex);	
		}		
	}
	
	public void postProcess(byte isLatestAvgRequired){
		try{
			// Averaging is skipped when nothing was counted or when the flag is 0, so y stays a
			// sum; in the example above it would become 6.
			if(grpCnt == 1 || isLatestAvgRequired == 0)
				return;
			this.y = this.y/ (double)(grpCnt);
		} catch(Exception ex){
			logger.error("printStackTrace -> ",ex);	
		}		
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

}
