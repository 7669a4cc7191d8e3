/*
 * Parses Java source text with Eclipse JDT and walks the tree with a visitor to fill a
 * `MethodDeclarationDetails` holder. The holder gets the package name, the import list, a type
 * name and, for each method, parallel arrays of start line, end line, name, parameter text and
 * return type. `JavaSorceCodeParser` calls `parse`, which sets source, Java 8 compliance options
 * and binding resolution on the one parser field before building the tree. Failures are logged and
 * a partly filled or empty holder is returned instead of an exception.
 */
package pac1.Bean.autotestplanplugin;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

import pac1.Bean.Log;

public class ASTJavaParser 
{
	private String className = "ASTJavaParser";
	/**
	 * ASTParser resets its settings after each `createAST`, so `parse` sets kind, source and
	 * options again on every call.
	 */
	private final ASTParser parser;
	
    public ASTJavaParser()
    {
        // JLS8 matches the 1.8 compliance options applied in `parse`.
        parser = ASTParser.newParser(AST.JLS8);
        parser.setKind(ASTParser.K_COMPILATION_UNIT);
    }
 
    public MethodDeclarationDetails JavaSorceCodeParser(String SouceCode)
    {
        Log.debugLog(className, "JavaSorceCodeParser", "", "","Method start");
        MethodDeclarationDetails mtd = new MethodDeclarationDetails();
    	try 
        {
            // If `parse` fails it returns null, `accept` then throws NullPointerException, and the
            // catch below returns the empty holder.
            final CompilationUnit cu = this.parse(SouceCode);
            cu.accept(new ASTVisitor(){
                @Override
                public boolean visit(CompilationUnit node) 
                {
                	// Without a package declaration getPackage() is null, so the package is
                	// left null.
                	String Package =  node.getPackage() == null ? null : node.getPackage().getName().toString(); 
                	// This is the raw list of ImportDeclaration nodes from the tree, stored as the
                	// same reference.
                	List importList = node.imports();
                	mtd.setPackage(Package);
                	mtd.setImportList(importList);
                	return super.visit(node);
                }
            	
            	// Returning false stops descent into this type, so nested member types are not
            	// visited. If the source has several top-level types, each visit overwrites the
            	// holder and the last one visited wins.
            	public boolean visit(TypeDeclaration node)
            	{
            		mtd.setClassName(node.getName().toString());
                	// `getMethods` includes constructors, in declaration order, and every array
                	// below is indexed the same way.
                	MethodDeclaration method[] = node.getMethods();
                	int[] startLineNumList = new int[method.length];
                	int[] endLineNumList = new int[method.length];
                	String[] MethodNameList = new String[method.length];
                	String[] ParametersList = new String[method.length];
                	String[] ReturnTypeList = new String[method.length];
                	for (int mt = 0; mt < method.length; mt++)
                	{
                		MethodDeclaration m = method[mt];
                		// Offsets map to 1-based lines, and the start offset covers any leading
                		// Javadoc. The end uses the offset just past the node, e.g. start 40 with
                		// length 25 looks up offset 65.
                		startLineNumList[mt] = cu.getLineNumber(m.getStartPosition());
                		endLineNumList[mt] = cu.getLineNumber(m.getStartPosition()+m.getLength());
                		MethodNameList[mt] = m.getName().toString();
                		// This is `List.toString` of the parameter nodes, e.g. "[String a, int
                		// b]".
                		ParametersList[mt] = m.parameters().toString();
                		// Constructors have no return type, so their entry stays null.
                		if (m.getReturnType2() != null)
                		{
                			ReturnTypeList[mt] = m.getReturnType2().toString();
                		}
                	}
                	mtd.setStartLineNumList(startLineNumList);
                	mtd.setEndLineNumList(endLineNumList);
                	mtd.setMethodNameList(MethodNameList);
                	mtd.setParametersList(ParametersList);
                	mtd.setReturnTypeList(ReturnTypeList);
                	return false;
            	}
            });
            return mtd;
        } 
        catch (Exception e) 
        {
        	Log.stackTraceLog(className, "JavaSorceCodeParser", "", "", "Exception:", e);
        	return mtd;
		}
    }
 
    public CompilationUnit parse(String code)
    {
    	Log.debugLog(className, "parse", "", "","Method start");
        try
		{
	        parser.setSource(code.toCharArray());
	        parser.setResolveBindings(true);
	        parser.setKind(ASTParser.K_COMPILATION_UNIT);
	        parser.setBindingsRecovery(true);
	        Hashtable options = JavaCore.getOptions();
	        // This raises compliance, source and target levels to 1.8, so Java 8 syntax such as
	        // lambdas parses.
	        JavaCore.setComplianceOptions(JavaCore.VERSION_1_8, options);
	        parser.setCompilerOptions(options);
	        // The cast holds because the kind was set to K_COMPILATION_UNIT, and null means no
	        // progress monitor.
	        return (CompilationUnit) parser.createAST(null);
		}
        catch (Exception e)
        {
        	Log.stackTraceLog(className, "parse", "", "", "Exception:", e);
        	return null;
		}
    }
    
    /**
     * A non-static inner class, so instances need an enclosing ASTJavaParser. The five arrays are
     * parallel, with index i describing the same method.
     */
    public class MethodDeclarationDetails
    {
    	private String ClassName;
    	private String Package;
    	private int[] startLineNumList;
    	private int[] endLineNumList;
    	private String[] MethodNameList;
    	private String[] ParametersList;
    	private String[] ReturnTypeList;
    	private List importList;
    	
		public String getClassName() {
			return ClassName;
		}

		public void setClassName(String className) {
			ClassName = className;
		}

		public String getPackage() {
			return Package;
		}

		public void setPackage(String package1) {
			Package = package1;
		}

		public int[] getStartLineNumList() {
			return startLineNumList;
		}

		public void setStartLineNumList(int[] startLineNumList) {
			this.startLineNumList = startLineNumList;
		}

		public int[] getEndLineNumList() {
			return endLineNumList;
		}

		public void setEndLineNumList(int[] endLineNumList) {
			this.endLineNumList = endLineNumList;
		}

		public String[] getMethodNameList() {
			return MethodNameList;
		}

		public void setMethodNameList(String[] methodNameList) {
			MethodNameList = methodNameList;
		}

		public String[] getParametersList() {
			return ParametersList;
		}

		public void setParametersList(String[] parametersList) {
			ParametersList = parametersList;
		}

		public String[] getReturnTypeList() {
			return ReturnTypeList;
		}

		public void setReturnTypeList(String[] returnTypeList) {
			ReturnTypeList = returnTypeList;
		}

		public List getImportList() {
			return importList;
		}

		public void setImportList(List importList) {
			this.importList = importList;
		}

    }
}
