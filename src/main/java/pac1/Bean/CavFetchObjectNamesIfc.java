/*
 * Contract for any type that supplies a list of object names.
 */
package pac1.Bean;

import java.util.ArrayList;

public interface CavFetchObjectNamesIfc
{
	public ArrayList<String> getObjectNames();
}
