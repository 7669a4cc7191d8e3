/*
 * Serializable type with no fields, only a fixed serialVersionUID.
 */
package pac1.Bean.dashboard.data;

import java.io.Serializable;

public class DashboardServerObjectDTO implements Serializable
{
	private static final long serialVersionUID = -5994812502917994368L;
}
