package pac1.Bean.execDashboard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Chart data of one graph: one series per tier (or vector) with its [x = time, y = value] points.
 * Graphs are equal when their names are equal; group merges the series of an equal graph (of
 * another tier or data center) into this one and postProcess turns the summed averages back into
 * an average.
 */
public class JSONGraphData implements Serializable {

	String name;
	String dcName;
	String graphUniqueKeyDTO;
	String timeZone;
	long count;
	long avg;
	// holds the average of each grouped graph summed, until postProcess divides it
	long sum;
	int grpCnt = 1;
	ArrayList<Series> series = new ArrayList<Series>();

	public static class Series implements Serializable {
		String name;
		String dcName;
		ArrayList<Data> data = new ArrayList<Data>();

		public static class Data implements Serializable {
			long x;
			double y;

			public void setX(long x) {
				this.x = x;
			}

			public double getY() {
				return y;
			}

			public void setY(double y) {
				this.y = y;
			}
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setDcName(String dcName) {
			this.dcName = dcName;
		}

		public ArrayList<Data> getData() {
			return data;
		}
	}

	/**
	 * Adds the other graph's series, counts and summed averages to this one.
	 */
	public void group(JSONGraphData other) {
		series.addAll(other.getSeries());
		count += other.count;
		sum += other.sum;
		grpCnt += other.grpCnt;
	}

	/**
	 * Average of the grouped averages; a graph never grouped keeps its own.
	 */
	public void postProcess() {
		if (grpCnt > 1)
			avg = Math.round((double) sum / grpCnt);
	}

	public JSONGraphData copyObject(JSONGraphData graphData) {
		graphData.name = name;
		graphData.dcName = dcName;
		graphData.graphUniqueKeyDTO = graphUniqueKeyDTO;
		graphData.timeZone = timeZone;
		graphData.count = count;
		graphData.avg = avg;
		graphData.sum = sum;
		graphData.grpCnt = grpCnt;
		graphData.series = new ArrayList<Series>(series);
		return graphData;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof JSONGraphData && name != null && name.equals(((JSONGraphData) obj).name);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public void setGraphUniqueKeyDTO(String graphUniqueKeyDTO) {
		this.graphUniqueKeyDTO = graphUniqueKeyDTO;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public long getAvg() {
		return avg;
	}

	public void setAvg(long avg) {
		this.avg = avg;
	}

	public void setSum(long sum) {
		this.sum = sum;
	}

	public ArrayList<Series> getSeries() {
		return series;
	}
}
