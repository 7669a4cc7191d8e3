package pac1.Bean.multiConditionAlert.prediction;

import java.util.Arrays;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TrendDetector 
{
	private static final Logger logger = LogManager.getLogger(TrendDetector.class);
	
	/**
	 * currentIndex is the next slot to write, so the newest sample is the one just before it,
	 * wrapping to the last slot.
	 */
	public Trend getTrend(double[] data, short currentIndex, double targetVal, double a, int graphPollInterval, long currTime) 
	{	
		short lastIdx = (short) (currentIndex - 1);
		
		// a divides the weight in the slope walk. A value of 1 drops the weight to 0 after the
		// first pair, so only the newest pair counts.
		if (a == 0)
			a = 1.0;
		
		if (lastIdx < 0)
			lastIdx = (short) (data.length - 1);
		
		Trend t = getTrend(data, lastIdx, a);
		double latestData = data[lastIdx];
	
		double timeToTarget;
		
		//Latest value is NaN: no trend, ETA set to the maximum.
		if(latestData != latestData)
		{
			t.setTrend(false);
			t.setETA(Math.round((float) (Integer.MAX_VALUE * (graphPollInterval/60.0))));
			return t;
		}
		
		try
		{
			// Distance to the target in sample steps. Example: target 100, latest 80, slope 2
			// gives 10.
			timeToTarget = ((targetVal - latestData) / t.slope);
		}
		catch (Exception e)
		{
			timeToTarget = Integer.MAX_VALUE;
		}
		
		if (timeToTarget < 0 || timeToTarget != timeToTarget)
			timeToTarget = Integer.MAX_VALUE;
		
		long sec = Math.round(timeToTarget * (graphPollInterval/60.0));
		t.setETA(Math.round(sec));
		
		logger.trace("currentIndex : {}, targetVal : {}, data : {}, ETA : {}"
				, lastIdx, targetVal, Arrays.toString(data), timeToTarget);
		
		// A trend only counts when the value is moving toward the target. A zero slope never
		// counts.
		if(latestData < targetVal && t.slope > 0)
		{
			t.setTrend(true);
		}
		else if ((latestData > targetVal && t.slope < 0))
		{
			t.setTrend(true);
		}
		else
		{
			if(sec < 0)
			{
				t.setTrend(false);
			}
			else
			{
				t.setTrend(false);
			}
		}
		
		return t;
	}
	
	/**
	 * Weighted mean per-sample step. Each pair is two slots apart, and the weight starts at the
	 * buffer length and shrinks by 1/a each step. Example: a rise of 1 per slot gives pair
	 * difference 2 over 2 samples, so the slope is 1.
	 */
	public Trend getTrend(double[] x, short currentIndex, double a) {
		int i = currentIndex;
		int nextIdx = i + 1; // index following the current one, where the walk stops

		if (nextIdx == x.length)
			nextIdx = 0;

		double weight = x.length; // decays with every older pair of samples
		double prefix = 0;
		double sampleCnt = 0;
		double slope;

		// Walk back from the current sample in steps of two, wrapping around the buffer
		do {
			int leftIdx = i - 2;
			if (leftIdx < 0)
				leftIdx = x.length + leftIdx;
			
			if (x[leftIdx] == x[leftIdx] && x[i] == x[i]) {// Checking to ensure neither sample is NaN
				prefix += (x[i] - x[leftIdx]) * weight;
				sampleCnt += 2.0 * weight;
			}
			
			weight -= weight / a;
			
			if (weight <= 0) 
				break;

			i -= 2;
			if (i < 0)
				i = x.length + i;
		} while (i != nextIdx && i != currentIndex);

		try
		{
			slope = prefix / sampleCnt;
		}
		catch (Exception e)
		{
			slope = Double.MAX_VALUE;
		}
		
		// If no pair had two valid values, the result is 0/0 = NaN, which is reported as a flat
		// trend.
		if(slope != slope)
			return new Trend(0);
		
		return new Trend(slope);
	}
}
