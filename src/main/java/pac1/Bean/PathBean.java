/*
 * Declares an empty public bean class with no fields or methods.
 */
package pac1.Bean;

public class PathBean {

}
