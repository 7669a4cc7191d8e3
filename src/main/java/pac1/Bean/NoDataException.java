/*
 * Checked exception with no message or cause, visible only inside package pac1.Bean.
 */
package pac1.Bean;

class NoDataException extends Exception {

	public NoDataException() {
		super();
	}
}
