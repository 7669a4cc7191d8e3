/*
 * Holds one graph entry: a numeric id plus its line already split into fields, which
 * getGDFGraphLine joins back together with '|'. Equality rests on the id alone, so Group's graph
 * map treats two instances with the same id as one key even if their lines differ.
 */
package pac1.Bean.dashboard.data.tool.gdf;

import java.util.Arrays;

public class Graph {

	private int graphId;

	private String[] graphLine;

	public Graph(int graphId, String[] graphLine) {
		this.graphId = graphId;
		this.graphLine = graphLine;
	}

	public int getGraphId() {
		return graphId;
	}

	public void setGraphId(int graphId) {
		this.graphId = graphId;
	}

	public String[] getGraphLine() {
		return graphLine;
	}

	public void setGraphLine(String[] graphLine) {
		this.graphLine = graphLine;
	}

	/**
	 * Returns null rather than an empty string when no fields are set; fields {"a","b"} give
	 * "a|b".
	 */
	public String getGDFGraphLine() {
		if (graphLine != null) {
			return String.join("|", graphLine);
		} else {
			return null;
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + graphId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Graph other = (Graph) obj;
		if (graphId != other.graphId)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Graph [graphId=" + graphId + ", graphLine=" + Arrays.toString(graphLine) + "]";
	}

}
