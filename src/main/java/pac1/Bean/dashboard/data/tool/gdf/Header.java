/*
 * Wraps the header line's fields and joins them with '|' for output; no equals or hashCode is
 * defined, so instances compare by identity.
 */
package pac1.Bean.dashboard.data.tool.gdf;

import java.util.Arrays;

public class Header {

	private String[] headerLine;

	public Header(String[] headerLine) {
		this.headerLine = headerLine;
	}

	public String[] getHeaderLine() {
		return headerLine;
	}

	public void setHeaderLine(String[] headerLine) {
		this.headerLine = headerLine;
	}

	public String getGDFHeaderLine() {
		if (headerLine != null) {
			return String.join("|", headerLine);
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		return "Header [headerLine=" + Arrays.toString(headerLine) + "]";
	}
}
