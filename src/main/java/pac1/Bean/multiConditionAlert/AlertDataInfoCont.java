/*
 * Category and severity codes matching the numbers the AlertDataInfo filters test in columns 9 and
 * 2, and the action names those filters compare exactly, case included, with column 8 of
 * alertAction.csv rows.
 */
package pac1.Bean.multiConditionAlert;

public interface AlertDataInfoCont 
{
  static final byte CAPACITY_ALERT = 0;

  static final byte BEHAVIOUR_ALERT = 1;

  static final byte ALL_ALERT = 2;

  // Severity types
  static final byte NORMAL = 0;

  static final byte MINOR = 1;

  static final byte MAJOR = 2;

  static final byte CRITICAL = 3;

  // Actions
  static final String EMAIL = "E-Mail";
  
  static final String SMS = "SMS";
  
  static final String THREADDUMP = "Thread Dump";
  
  static final String RUNSCRIPT = "Run Script";
  
  static final String TCPDUMP = "TCP Dump";
  
  static final String SNMP_TRAP = "SNMP Trap";
  
  static final String HEAP_DUMP = "Heap Dump";
  
  static final String CPU_PROFILING = "CPU Profiling";
  
  static final String SENDALERT_TO = "Send Alert to ThirdParty";
  
  static final String FLIGHT_RECORDER = "Java Flight Recorder";
}
