/*
 * Shared constants for the scenario package: string keys, audit module labels, mode codes, integer
 * column indexes for virtual-user summaries and per-user lists, numeric opcodes, and short JSON
 * labels. There is no state or behaviour, only public static final values. Each is a compile-time
 * constant, so Java copies its value into every class that uses it, and changing one here needs
 * those classes recompiled too.
 */
package pac1.Bean.scenario;

public class ScenConstants {
	
	/**
	 * The values match the field names userName, scenMode, keyword and scenName in
	 * ScenRequestParam, but TEST_RUN is "testRun" while that field is testRunNum.
	 */
	public static final String USER_NAME = "userName";
	public static final String SCEN_MODE = "scenMode";
	public static final String KEYWORD = "keyword";
	public static final String TEST_RUN = "testRun";
	public static final String SCEN_NAME = "scenName";
	
	/**
	 * Both labels put "::" between a shared prefix and a sub-area.
	 */
	public static final String AUDIT_MODULE = "Load Generation::Scenario";
	public static final String AUDIT_MODULE_TEST = "Load Generation::Start Test";
	
	 public static final String GLOBAL_KEY = "_G";
	 public static final String SESS_LOGIN_NAME = "loaduser";
      
      public static final String ALL_LIST = "All";
      
      /**
       * This is an int, while the profile mode codes below are strings, so comparing the two kinds
       * needs a conversion first.
       */
      public static final int READ_ONLY = 4;
      
      public static final String SCEN_PROF_EDIT_MODE = "3";
      public static final String SCEN_PROF_VIEW_MODE = "4";
      
      /**
       * Indexes 0 to 13 with no gaps, so a row holding every summary field needs VUSER_RAMP_DOWN +
       * 1 = 14 slots.
       */
      public static final int VUSER_GRP_NAME = 0;
      public static final int VUSER_GRP_ID = 1;
      public static final int VUSER_GEN_NAME = 2;
      public static final int VUSER_GEN_ID = 3;
      public static final int VUSER_SCRIPT_NAME = 4;
      public static final int VUSER_NUM_DOWN = 5;
      public static final int VUSER_NUM_RUNNING = 6;
      public static final int VUSER_NUM_SYNC_POINT = 7;
      public static final int VUSER_NUM_PAUSE = 8;
      public static final int VUSER_NUM_EXITING = 9;
      public static final int VUSER_NUM_GRADUAL_EXITING = 10;
      public static final int VUSER_NUM_STOPPED = 11;
      public static final int VUSER_TOTAL = 12;
      public static final int VUSER_RAMP_DOWN = 13;
      
      /**
       * Each of these 14 names pairs with one VUSER_* index above (grpName to VUSER_GRP_NAME,
       * gExit to VUSER_NUM_GRADUAL_EXITING, total to VUSER_TOTAL). They are declared in a
       * different order, so pair them by meaning, not by position.
       */
      public static final String grpName = "grpName";
      public static final String scriptName = "scriptName";
      public static final String down = "down";
      public static final String running = "running";
      public static final String syncPt = "syncPt";
      public static final String gExit = "gExit";
      public static final String exit = "exit";
      public static final String pause = "pause";
      public static final String stopped = "stopped";
      public static final String rampDown = "rampDown";
      public static final String genName = "genName";
      public static final String genId = "genId";
      public static final String grpId = "grpId";
      public static final String total = "total";
      
      /**
       * The string and the int carry the same number, 164. The string starts with a space and
       * GET_VUSER_LIST does not, so code that appends GET_VUSER_LIST must add its own separator.
       */
      public static final String GET_VUSER_SUMMARY = " -o 164";
      public static final int GET_VUSR_SUMMARY = 164;
      
      /**
       * Together with 164 and 165 these make the run 164 to 168.
       */
      public static final int PAUSE_VUSER= 166;
      public static final int RESUME_VUSER = 167;
      public static final int STOP_VUSER = 168; 
      
      public static final String GET_VUSER_LIST = "-o 165";
      
      /**
       * Per-user list indexes run from 0 to 14, so a full row has 15 fields. ELAPSED_TIME (10) is
       * declared before SESSION_ELAPSED_TIME (9), so declaration order is not index order.
       */
      public static final int USER_ID = 0;
      public static final int VPTR = 1;
      public static final int STATUS = 2;
      public static final int GRP_NAME = 3;
      public static final int GRP_IDX = 4;
      public static final int GEN_NAME = 5;
      public static final int GEN_IDX = 6;
      public static final int MESSAGE = 7;
      public static final int LOCATION = 8;
      public static final int ELAPSED_TIME = 10;
      public static final int SESSION_ELAPSED_TIME = 9;
      public static final int SCRIPT_STATUS = 11;
      public static final int PAGE_NAME = 12;
      public static final int TRANSACTION_NAME = 13;
      public static final int MSG_OPCODE = 14;

      
      /**
       * Short labels that name fields; most are one or two letters.
       */
      public static final String ROW_ID_LABEL = "Id";
      public static final String USER_ID_LABEL = "uId";
      public static final String STATUS_LABEL = "s";
      public static final String MESSAGE_LABEL = "m";
      public static final String GEN_NAME_LABEl = "gn";
      public static final String GEN_ID_LABEl = "gnId";
      public static final String LOCATION_LABEL = "l";
      public static final String ELAPSED_TIME_LABEL = "et";
      public static final String VPTR_LABEL = "v";
      public static final String TRANS_LABEL = "t";
      public static final String PAGE_LABEL = "p";
      public static final String MSG_OPCODE_LABEL = "mo";
      public static final String GROUP_ID_LABEL = "p";
      public static final String SCRIPT_STATUS_LABEL = "ss";
      
      /**
       * Keys that sit beside the per-field labels above, and several reuse the same short letters.
       */
      public static final String KEY_VU_SUMMARY = "s";
      public static final String KEY_VU_LIST = "v";
      public static final String KEY_STATUS = "status";
      public static final String KEY_MSG = "msg";
      public static final String EXIT_KEY = "ek";
      public static final String TOTAL_INFO ="totInfo";
      
      /**
       * Each value is the constant's own name in upper case.
       */
      public static final String QUANTITY = "QUANTITY";
      public static final String SCHEDULE = "SCHEDULE";

}
