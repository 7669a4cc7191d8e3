/*
 * Defines instance-type codes as distinct powers of two from 1 to 128, so several types can be
 * combined in one int with bitwise OR and tested with AND.
 */
package pac1.Bean.monitors.constants;

public interface TopoConstants
{
  
  static final int CAV_INSTANCE_TYPE_JAVA    = 1;
  static final int CAV_INSTANCE_TYPE_DOTNET  = 2;
  static final int CAV_INSTANCE_TYPE_NODEJS  = 4;
  static final int CAV_INSTANCE_TYPE_GO      = 8;
  static final int CAV_INSTANCE_TYPE_PYTHON  = 16;
  static final int CAV_INSTANCE_TYPE_PHP     = 32;
  static final int CAV_INSTANCE_TYPE_DOTNETC = 64;
  static final int CAV_INSTANCE_TYPE_UNKNOWN = 128;
}
