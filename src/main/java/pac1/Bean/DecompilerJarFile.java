package pac1.Bean;

import com.strobel.decompiler.Decompiler;
import com.strobel.decompiler.DecompilerSettings;
import com.strobel.decompiler.PlainTextOutput;
import com.strobel.decompiler.languages.java.BraceStyle;
import com.strobel.decompiler.languages.java.JavaFormattingOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import org.benf.cfr.reader.Main;
import org.benf.cfr.reader.bytecode.analysis.parse.utils.Pair;
import org.benf.cfr.reader.state.ClassFileSourceImpl;
import org.benf.cfr.reader.state.DCCommonState;
import org.benf.cfr.reader.util.getopt.GetOptParser;
import org.benf.cfr.reader.util.getopt.Options;
import org.benf.cfr.reader.util.getopt.OptionsImpl;
import org.benf.cfr.reader.util.output.InternalDumperFactoryImpl;

public class DecompilerJarFile {
	
	/**
	 * The output file is opened, and so created or emptied, before any work starts. An IOException
	 * from opening, processing or closing is swallowed. Other exceptions still reach the caller,
	 * after the file has been closed.
	 */
	public static void decompileClassUsingProcyon(String inputFileName, String outputFileName) throws Exception {
        OutputStreamWriter out;
        try {
			out = new OutputStreamWriter(new FileOutputStream(outputFileName));
			try {
	            JavaFormattingOptions javaFormatOptions = new JavaFormattingOptions();
	            javaFormatOptions.ClassBraceStyle = BraceStyle.NextLine;
	            javaFormatOptions.IndentMethodBody = true;
	            javaFormatOptions.KeepCommentsAtFirstColumn = true;
	            javaFormatOptions.IndentClassBody = BraceStyle.NextLine != null;
	            javaFormatOptions.StatementBraceStyle = BraceStyle.EndOfLine;
	            javaFormatOptions.MethodBraceStyle = BraceStyle.NextLine;
	            javaFormatOptions.StatementBraceStyle = BraceStyle.NextLine;
	            
	            DecompilerSettings settings = new DecompilerSettings();
	            settings.setShowDebugLineNumbers(true);
	            settings.setJavaFormattingOptions(javaFormatOptions);
				Decompiler.decompile(inputFileName, new PlainTextOutput(out), settings);
				System.out.println("successfully decrypt using procyon : "+outputFileName);
	        } finally {
	        	out.close();
	        }
		} catch (IOException e) {
		}
    }
	
	
	public void decompileClassUsingCFR(String filePath,String toDir){
		
		// Mirrors CFR's command line: the input path, an output directory, and quiet mode.
		String[] args = new String[5];
	    args[0] =filePath; 
	    args[1] ="--outputdir";
	    args[2] =toDir;
	    args[3] ="--silent";
	    args[4] ="true";
	    
	     GetOptParser getOptParser = new GetOptParser();

	     Options options = null;
	     String path = null;
	     try {
	       // The first leftover positional argument is the input path. If parsing throws, options
	       // and path stay null for the steps below.
	       Pair<List<String>, Options> parsed = getOptParser.parse(args, OptionsImpl.getFactory());
	       options = parsed.getSecond();
	       path = parsed.getFirst().get(0);
	     } catch (Exception e) {
	       e.printStackTrace();
	     }

	     ClassFileSourceImpl classFileSource = new ClassFileSourceImpl(options);
	     classFileSource.informAnalysisRelativePathDetail(null, null);
	    DCCommonState dcCommonState = new DCCommonState(options, classFileSource);        
	    // The input path is read back from the parsed arguments, so it matches filePath.
	    InternalDumperFactoryImpl DumperFactoryImpl = new InternalDumperFactoryImpl(options);

	    try {
	      // Failures are printed, not thrown, so the caller cannot tell whether output was
	      // written.
	      Main.doClass(dcCommonState, path, false, DumperFactoryImpl);
	      System.out.println("successfuly decrypt using CFR : "+path);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	}

}
