/*
 * Declares an empty public class with no fields, methods or state.
 */
package pac1.Bean;

public class DrillDownBreadCrumb {
}
