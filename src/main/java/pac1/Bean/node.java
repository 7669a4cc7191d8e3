package pac1.Bean;

import java.io.PrintStream;
import java.util.HashMap;

/**
 * One distinct line of the files FileDiff compares: the symbol table keeps one node per line text,
 * counting whether it occurs once or more in the old and the new file.
 */
class node {
	private static final int OLDONCE = 1, NEWONCE = 2, BOTHONCE = 3, OTHER = 4;
	private static final HashMap<String, node> symbols = new HashMap<String, node>();

	String line;
	int linestate;
	/** line number of the text in the old file (the last one it was seen at) */
	int linenum;

	private node(String line) {
		this.line = line;
	}

	/**
	 * Returns the one node for this line text, updating its occurrence state. The first line of an
	 * old file starts a new comparison, so it clears the table.
	 */
	static node addSymbol(String line, boolean inOldFile, int lineNum) {
		if (inOldFile && lineNum == 1)
			symbols.clear();
		node n = symbols.get(line);
		if (n == null) {
			n = new node(line);
			n.linestate = inOldFile ? OLDONCE : NEWONCE;
			symbols.put(line, n);
		} else if ((n.linestate == OLDONCE && !inOldFile) || (n.linestate == NEWONCE && inOldFile))
			n.linestate = BOTHONCE;
		else
			n.linestate = OTHER;
		if (inOldFile)
			n.linenum = lineNum;
		return n;
	}

	/** true when the line occurs exactly once in each file */
	boolean symbolIsUnique() {
		return linestate == BOTHONCE;
	}

	void showSymbol(PrintStream ps) {
		ps.println(line);
	}
}
