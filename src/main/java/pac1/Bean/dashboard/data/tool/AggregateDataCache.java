/*
 * Declares an empty class with no fields or methods.
 */
package pac1.Bean.dashboard.data.tool;

public class AggregateDataCache 
{
}
