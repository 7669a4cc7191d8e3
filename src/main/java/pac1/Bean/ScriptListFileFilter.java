/*
 * Decides which entries a script listing shows by their names alone, with case-sensitive checks.
 * It hides four fixed folder names and any name starting with '.' or '#' or ending in '~'.
 * registrations.spec appears only when a configuration switch is on.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileFilter;

public class ScriptListFileFilter implements FileFilter
{
  /**
   * Read once when the class loads, so later configuration changes have no effect, and any value
   * other than "on" hides the spec file.
   */
  static boolean showRegistrationSpec = Config.getValue("netstorm.scripts.showRegistrationsSpecs") != null
                                        && Config.getValue("netstorm.scripts.showRegistrationsSpecs").equals("on");
  public boolean accept(File pathname)
  {
    if (pathname.getName().equals("WEB-INF")) return(false);
    if (pathname.getName().equals("dump")) return(false);
    if (pathname.getName().equals("temp")) return(false);
    if (pathname.getName().equals("Snapshots")) return(false);
    if (pathname.getName().startsWith(".")) return(false);
    if (pathname.getName().endsWith("~")) return(false);
    if (pathname.getName().startsWith("#")) return(false);
    if (pathname.getName().equals("registrations.spec") &&
        !showRegistrationSpec) return(false);
    return(true);
  }
}
