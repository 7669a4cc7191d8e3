package pac1.Bean.dashboard.data.db;

/**
 * Samples and statistics of one DB graph (one key of the aggregate table).
 */
public class DBDataContainer {
	double[] arrGraphSamplesData;
	long count;
	double avg;
	double min;
	double max;
	double pctFailure;

	public void setArrGraphSamplesData(double[] arrGraphSamplesData) {
		this.arrGraphSamplesData = arrGraphSamplesData;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public void setAvg(double avg) {
		this.avg = avg;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public void setPctFailure(double pctFailure) {
		this.pctFailure = pctFailure;
	}}
