// Stand-in for the maker's monitor library (monitor.common.CmonConfig): the monitor agent's settings. The
// stand-in AdminServer runs on this machine and needs none, so it holds nothing.
package monitor.common;

public class CmonConfig
{
}
