/*
 * Opens a data stream on an existing file and keeps a symbol table of MAXLINECOUNT + 2 slots; if
 * the file is missing, file stays null.
 */
package pac1.Bean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class FileDataInfo {
	private final String className = "fileInfo";

	static final int MAXLINECOUNT = 20000;
	
	DataInputStream file;
	public int maxLine;
	node[] symbol = new node[MAXLINECOUNT+2];
	int[] other = null;

	FileDataInfo(String fileName) {
		try {
			boolean filesize = new File(fileName).exists();
			if (filesize == false) {
				Log.errorLog(className, "fileInfo", "", "", "File " + fileName + " does not exist!");
				return;
			}
			this.file = new DataInputStream(new FileInputStream(fileName));
		} catch (IOException e) {
			Log.stackTraceLog(className, "fileInfo", "", "", "Error: Initialization failed due to exception", e);
		}
	}

	void alloc() {
		// Sized from symbol, so it gets 20004 slots: the 20002 symbol slots plus two more.
		this.other = new int[this.symbol.length + 2];
	}
}
