/*
 * Declares integer codes for backend kinds such as databases, caches and message queues, plus one
 * size constant; as interface fields they are implicitly public, static and final.
 */
package WelreRex.jdbc;

public interface TransactionFlowConstants
{
  public final static int BACKEND_TYPE_COHERENCE = 3;
  public final static int BACKEND_TYPE_MEMCACHE = 5;
  public final static int BACKEND_TYPE_DATABASE = 2;
  /**
   * A size rather than a backend code, though its value 50 clashes with none of the codes here.
   */
  public final static int BYTE_ARRAY_SIZE = 50;
  public final static int CASSANDRA_TYPE_DATABASE = 9;
  public final static int ADO_DOTNET_BACKEND_NAME = 10;
  public final static int TYPE_BACKEND_IBM_MQ     = 11;
  public final static int TYPE_BACKEND_ACTIVE_MQ     = 12;
  public final static int TYPE_BACKEND_RABBIT_MQ     = 13;


  public final static int MONGODB_TYPE_DATABASE = 15;
  public final static int REDIS_SERVER = 16;
  public final static int JMS_ATG = 14;
  public final static int NEO4J_TYPE_DATABASE = 18; 
  public final static int CLOUDANT_TYPE_DATABASE = 19; 
  public final static int FTP_TYPE_BACKEND = 22; 
  public final static int DYNAMO_TYPE_BACKEND = 25; 
}
