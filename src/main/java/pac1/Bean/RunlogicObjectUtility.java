/*
 * Converts objects between XStream XML text and Java serialization bytes, and chooses the
 * direction by an opcode. getObjectBasedType is the entry point. Opcode 1 treats the bytes as XML
 * text and hands them to xmlToSSerializedJavaObject, which parses them with XStream and writes the
 * result with ObjectOutputStream. Opcode 2 reads one serialized object, stepping past stray data
 * bytes, and passes it to getXMLObject. Failures append a message to the caller's StringBuffer and
 * log a stack trace, leaving null as the result where no bytes were produced. The debugLevel set
 * at construction gates logging: above 0 logs progress, sizes and timings, above 1 also dumps full
 * payloads.
 */
package pac1.Bean;

import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

public class RunlogicObjectUtility
{
    /**
     * Label passed as the class name to every log call made here.
     */
    public String className= "NSJavaObjectUtility";
    /**
     * Logging threshold: 0 logs no debug output, 1 logs steps and sizes, 2 or more also logs the
     * XML text and raw bytes.
     */
    int debugLevel = 0;
    public RunlogicObjectUtility(int debugLevel)
    {
        this.debugLevel = debugLevel;
    }
    /**
     * Marshals any object graph to XML with a new XStream and returns the text as bytes. On an
     * exception it appends a message to strBuf and returns null.
     */
    private byte[] getXMLObject(Object ob, StringBuffer strBuf)
    {
        if(debugLevel > 0)
        {
            Log.debugLogAlways(className, "getXMLObject", "", "", "method called");  
        }
        byte bytes[] = null;
        try {
                XStream xmlStream = new XStream();
                String xmlObject = xmlStream.toXML(ob);
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className, "getXMLObject", "", "", "After converting object into xml format, xml object size = " + xmlObject.length());  
                }
                if(debugLevel > 1)
                {
                    Log.debugLogAlways(className, "getXMLObject", "", "", "Following are the putput of object:\n" + xmlObject);  
                }
                // Uses the platform default charset, the same one opcode 1 uses to decode incoming
                // XML with new String(bytes).
                bytes = xmlObject.getBytes();
              } 
               catch(Exception ex) 
               {
                strBuf.append("Error in createing xml format of object, Please see error log...");
                Log.stackTraceLog(className, "getXMLObject","","","Error in createing xml format of object:", ex);
               }
               return bytes;
    }
    
    /**
     * Rebuilds an object graph from XML and returns its Java serialization bytes. Any failure, in
     * parsing or in serializing, is caught below and gives null.
     */
    public byte[] xmlToSSerializedJavaObject(String xmlObject, StringBuffer strBuf)
    {   
        try
        {
            if(debugLevel > 0)
            {
                Log.debugLogAlways(className, "xmlToSSerializedJavaObject", "", "", "method called");  
            }
            if(debugLevel > 1)
            {
                Log.debugLogAlways(className, "xmlToSSerializedJavaObject", "", "", "Need to convert following xml into serialized object:\n" + xmlObject + "\n");
            }
            byte[]  bytes = null;
            Object ob = null;
            XStream xmlToObject = new XStream();
            // XStream refuses classes it is not told to trust; a runlogic object is a tree of these.
            xmlToObject.allowTypesByWildcard(new String[] {"pac1.**", "javax.swing.tree.**"});
            ob = xmlToObject.fromXML(xmlObject);
           
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = null;
            
            out = new ObjectOutputStream(bos);   
            // Every object in the graph must be Serializable, or else writeObject throws and the
            // method returns null.
            out.writeObject(ob);
            // Flushing pushes any buffered block data into bos before its contents are copied out.
            out.flush();
            bytes = bos.toByteArray();
            out.close();
            bos.close();
            if(debugLevel > 0)
            {
                Log.debugLogAlways(className, "xmlToSSerializedJavaObject", "", "", "After conversion xml to serialized obeject, then oject size = " + bytes.length);
            }
            if(debugLevel > 1)
            {
                Log.debugLogAlways(className, "xmlToSSerializedJavaObject", "", "", "After conversion xml into serialized object is following:\n" + new String(bytes) + "\n");
            }
            
            return bytes;
        }catch (Exception ex) 
        {
           strBuf.append("Caught Exception in converting xml to object, Please see error log...");
           Log.stackTraceLog(className, "xmlToSSerializedJavaObject", "", "", "Caught Exception in converting xml to object", ex);
        }
        return null;
    }
    
    /**
     * Dispatches on opCode: 1 is XML to serialized bytes, 2 is serialized bytes to XML, and any
     * other value is rejected with a message. bytes must be non-null, since its length is read
     * before anything else when debugging is on.
     */
    public byte[] getObjectBasedType(int opCode, byte[] bytes, StringBuffer strBuf)
    {
        if(debugLevel > 0)
        {
            Log.debugLogAlways(className, "getObjectBasedType", "", "", "method called, Opcode = " + opCode + ", Byte Length = " + bytes.length);
        }
        byte[] bytes1= null;
        if(debugLevel > 1)
        {
            Log.debugLogAlways(className, "getObjectBasedType", "", "", "Recieve byte buffer  from client :\n " + new String(bytes) + "\n");
        }
        try
        {
            // The elapsed time is logged in seconds, for example 1500 ms is logged as 1.5 secs.
            if(opCode == 1)// Need to convert xml object to Serialized object
            {
                long start = System.currentTimeMillis();
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className, "getObjectBasedType", "", "", "Creating xml to object for opcode =  " + opCode);
                }
                // Decodes with the platform default charset, so the XML must arrive in that
                // encoding.
                bytes1 = xmlToSSerializedJavaObject(new String(bytes), strBuf);
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className, "getObjectBasedType", "", "", "Total time taken (in secs )in converting xml to object = " + ((System.currentTimeMillis() - start)/1000.0) + " secs.");
                }
            }else if(opCode == 2)// Need to convert serailized object to xmiobject
            {
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className, "getObjectBasedType", "", "", "Creating object to xml for opcode =  " + opCode);
                }
                long start = System.currentTimeMillis();
                Object object = null;
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                // The constructor reads the stream header. A bad header throws outside the inner
                // try and reaches the outer catch.
                ObjectInputStream in = new ObjectInputStream(bis);
                ByteArrayOutputStream skipedBytes = new ByteArrayOutputStream();
                // Retries until one object is read. Each failure other than OptionalDataException
                // returns at once.
                while(true)
                {
                    try
                    {
                        if(debugLevel > 0)
                        {
                            Log.debugLogAlways(className, "getObjectBasedType", "", "", "Frist converting bytes into  object opcode =  " + opCode);
                        }
                        object = in.readObject();
                        if(debugLevel > 0)
                        {
                            Log.debugLogAlways(className, "getObjectBasedType", "", "", "Read object is from file is completed. Opcode =  " + opCode);
                        }
                        break;
                    }catch (EOFException ex) 
                    {
                       strBuf.append("EOF found, in converting byte to object. Please see error log...");
                       Log.stackTraceLog(className, "getObjectBasedType", "", "", "EOF found, in converting byte (" + bytes.length + ") to object. Please see error log...", ex);
                       // bytes1 is still null here, so the caller gets null along with the
                       // message.
                       return bytes1;
                    }catch (OptionalDataException ex) // Skipping 1 byte and will try to read again
                    {
                       if(debugLevel > 1)
                       {
                            Log.debugLogAlways(className, "getObjectBasedType", "", "", "Caught OptionalDataException, Skipping 1 byte and will try to again read object");
                        }
                        skipedBytes.write(in.readByte());
                    }catch (IOException ex) 
                    {
                        strBuf.append("Caught exception in converting byte to object. Please see error log...");
                        Log.stackTraceLog(className, "getObjectBasedType", "", "", "Caught exception in converting byte (" + bytes.length + ") to object", ex);
                        return bytes1;
                    } catch (ClassNotFoundException ex) {
                       ex.printStackTrace();
                       strBuf.append("Class definition is not found of given serialized object. Please see error log...");
                       Log.stackTraceLog(className, "getObjectBasedType", "", "", "Class definition is not found of given serialized object byte  (" + bytes.length + ")", ex);
                       return bytes1;
                    }
                }
                byte[] skipped = skipedBytes.toByteArray();
                // The skipped bytes are logged both as text and as hex so stray data can be
                // inspected.
                if(skipped != null && skipped.length > 0)
                {
                    Log.debugLog(className, "getObjectBasedType", "", "", "Skipped Bytes are = [" + new String(skipped) + "], Length = " + skipped.length);
                    Log.debugLog(className, "getObjectBasedType", "", "", "Skipped Bytes are = [" + toHexString(skipped) + "]");
                }
                skipedBytes.close();
                // Only the first object in the stream is converted; any data after it is ignored.
                bytes1 = getXMLObject(object, strBuf);
                if(debugLevel > 0)
                {
                    Log.debugLogAlways(className, "getObjectBasedType", "", "", "Total time taken (in secs )in converting object to xml = " + ((System.currentTimeMillis() - start)/1000.0) + " secs.");
                }
            } else
            {
                // An unknown opcode leaves bytes1 null.
                strBuf.append("Data conversion would not be done because of invalid opcode = " + opCode);
                Log.errorLog(className, "getObjectBasedType", "", "", "Data conversion would not be done because of invalid opcode = " + opCode);
            }    
        } catch (Exception ex) 
        {
           // Catches failures not handled by the inner catches, such as a bad stream header, and
           // returns whatever bytes1 holds.
           strBuf.append("Caught Exceptio in retrive object, Opcode =  " + opCode);
           Log.stackTraceLog(className, "getObjectBasedType", "", "", "Caught Exceptio in retrive object byte (" + bytes.length + "), Opcode =  " + opCode, ex);
        }
        return bytes1;
    }

    /**
     * Formats each byte as unpadded lowercase hex followed by a space. A negative byte prints as
     * its unsigned value, so {10, -1} gives "a ff ".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
              for(int i = 0; i < bytes.length; i++) {
                  sb.append(String.format("%x", bytes[i]) + " ");
              }
      return sb.toString();
  }
    
}
