/*
 * Serializable holder for an extension's name, display name and class path, filled through setters
 * after the empty constructor.
 */
package pac1.Bean.AlertEx;

import java.io.Serializable;

public class ExtensionProperty implements Serializable {
	private static final long serialVersionUID = 134534038538492L;
	private static final String className = "ExtensionProperty";
	private String extName;
	private String displayName;
	private String classPath;

	public ExtensionProperty ()
	{
	}

	public String getExtName() {
		return extName;
	}

	public void setExtName(String extName) {
		this.extName = extName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	@Override
	public String toString() {
		// The class path value is printed under the label packageName, so log output must be
		// searched for that label rather than classPath.
		return "ExtensionProperty [extName=" + extName + ", displayName=" + displayName + ", packageName="
				+ classPath + "]";
	}
	
	
	
}
