/*
 * Backend type ids that select a separate grouping branch in TransactionIndividualInfo.
 */
package MibeLix.jdbc;

public interface TransactionFlowConstants {
	  public static final int  BACKEND_TYPE_COHERENCE = 3;
	  public static final int  BACKEND_TYPE_MEMCACHE = 5;

}
