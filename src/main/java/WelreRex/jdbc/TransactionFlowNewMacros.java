/*
 * Defines two independent sets of int index positions: the first addresses fields of the top fpi
 * info record, the second addresses fields of one callout entry. Both sets start at 0, so the same
 * number means a different field depending on the record being read, and code must take its
 * constant from the matching set.
 */
package WelreRex.jdbc;

public class TransactionFlowNewMacros
{
  //top fpi info idx
  public static final int IDX_FPI = 0;
  public static final int IDX_PREV_FPI = 1;
  public static final int IDX_PARTITION = 2;
  /**
   * IDX_NUM_CALLOUTS (3) and IDX_NUM_CALLOUT (21) are distinct positions despite their
   * near-identical names.
   */
  public static final int IDX_NUM_CALLOUTS = 3;
  public static final int IDX_CALLOUT_OFFSET = 4;
  public static final int IDX_CALLOUT_INFO_SIZE = 5;
  public static final int IDX_SQB_SIZE = 6;
  public static final int IDX_REQ_DETAILS_SIZE = 7;
  public static final int IDX_COMPRESS_CALLOUT_SIZE = 8;
  public static final int IDX_COMPRESS_SQB_SIZE = 9;
  public static final int IDX_COMPRESS_REQ_DETAIL_SIZE = 10;

  public static final int IDX_THREAD_ID = 11;
  public static final int IDX_BEGIN_SEQ = 12;
  public static final int IDX_SEGMENT_BT_CATEGORY = 13;
  public static final int IDX_RESPONSE_TIME = 14;
  public static final int IDX_BEGIN_TIMESTAMP = 15; 
  public static final int IDX_END_TIMESTAMP = 16;
  public static final int IDX_CUM_CPU_TIME = 17;
  public static final int IDX_QUERY_PARAMS = 18;
  public static final int IDX_NUM_METHODS = 19;

  public static final int IDX_STATUS_CODE = 20;
  public static final int IDX_NUM_CALLOUT = 21;
  public static final int IDX_URL_ID = 22;
  public static final int IDX_CORR_ID = 23;
  public static final int IDX_CPU_TIME = 24;
  public static final int IDX_NUM_ERROR = 25;
  public static final int IDX_ID_ENTRY_POINT = 26;
  public static final int IDX_NUM_DB_CALLS = 27;
  public static final int IDX_NUM_HTTP_CALLS = 28;
  public static final int IDX_NUM_JMS_CALLS = 29;
  public static final int IDX_NUM_COHERENCE_CALLS = 30;

  public static final int IDX_ND_SESS_ID = 31;
  public static final int IDX_NV_SESS_ID = 32;
  public static final int IDX_NV_PAGE_ID = 33;
  public static final int IDX_THREAD_NAME = 34;
  public static final int IDX_FP_TYPE = 35;
  public static final int IDX_FP_WAIT_TIME = 36;
  public static final int IDX_FP_SYNC_TIME = 37;
  public static final int IDX_FP_IO_TIME = 38;
  public static final int IDX_FP_SUSPENSION_WAIT_TIME = 39;
  public static final int IDX_FP_QUEUE_WAIT_TIME = 40;

  /**
   * No constant here takes position 41, and this set continues at 42, 43 and 44;
   * REQ_COMPRESSED_SIZE and RESP_COMPRESSED_SIZE lack the IDX_ prefix but belong to the same top
   * set.
   */
  public static final int IDX_DYN_LOG_COMPRESSED_SIZE = 42;
  public static final int REQ_COMPRESSED_SIZE = 43;
  public static final int RESP_COMPRESSED_SIZE = 44;
  
  //callOut info idx
  public static final int IDX_PREV_API = 0;
  /**
   * The callout set runs from 0 to 18 without gaps, so a callout entry read through these needs at
   * least 19 positions.
   */
  public static final int IDX_TYPE = 1;
  public static final int IDX_SEQ_NUM = 2;
  public static final int IDX_CALLOUT_SEQ_NUM = 3;
  public static final int IDX_BACKEND_ID = 4;
  public static final int IDX_BACKEND_TYPE = 5;
  public static final int IDX_BACKEND_SUBTYPE = 6;
  public static final int IDX_START_TIME = 7;
  public static final int IDX_DURATION = 8;

  /**
   * Not the same position as the top-level IDX_STATUS_CODE (20); each applies only to its own
   * record.
   */
  public static final int IDX_CALLOUT_STATUS_CODE = 9;
  public static final int IDX_ASYNC_FLAG = 10;
  public static final int IDX_RESOURCE_ID = 11;
  public static final int IDX_SEND_NW_DELAY = 12;
  public static final int IDX_REC_NW_DELAY = 13;
  public static final int IDX_MIN_DUR = 14;
  public static final int IDX_MAX_DUR = 15;
  public static final int IDX_TOTAL_DUR = 16;
  /**
   * These two close the callout set at 17 and 18 and must be referenced exactly as spelled.
   */
  public static final int IDX_TOTAl_COUNT = 17;
  public static final int IDX_TOTAl_ERR_COUNT = 18;
  



}
