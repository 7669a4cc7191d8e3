package pac1.Bean.monitors.dto;

/**
 * One GDF of a monitor: its name, description and OS type.
 */
public class GdfInfoDTO {
	String gdfName;
	String desc;
	String osType;

	public void setGdfName(String gdfName) {
		this.gdfName = gdfName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}}
