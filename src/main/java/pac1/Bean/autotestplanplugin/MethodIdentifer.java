/*
 * Contract for turning diff text into changed line numbers and mapping those lines to the
 * enclosing Java methods (or to a JavaScript method for a path and line).
 */
package pac1.Bean.autotestplanplugin;

import java.util.ArrayList;

public interface MethodIdentifer {

	public ArrayList<Integer> getDiffLine(String diff);
	public MethodCallIdentifier.ClassDetails IdentifyJavaMethodCall(String javaSourceCode, ArrayList<Integer> diffLines);
	public String IdentifyJavaScriptMethodCall(String filePath, int lineNumber);

}
