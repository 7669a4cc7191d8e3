/*
 * Writes binary data to a file in one of two independent ways: a DataOutputStream over a
 * FileOutputStream, opened by openFileStreamThroughDataStream and fed by writePackets, or a
 * read-write memory-mapped region opened by openMemoryMappedFile and handed out through getBuffer
 * for callers to fill. Each open method first closes the earlier resources of its own kind, so one
 * instance can be pointed at another file. Exceptions are logged and never rethrown, so a failed
 * open shows only as a null buffer or a later failed write.
 */
package pac1.Bean.dashboard.data;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import pac1.Bean.Log;
import pac1.Bean.ModuleDebugLevel;

public class BinaryFileWriter 
{
	String className = "BinaryFileWriter";
	//To specify End Of Stream
	private static final int EOF=-1;
	private FileOutputStream outputStream = null;
	private DataOutputStream dataWriter = null;
	private int debugLevel = 0;
	private FileChannel fileChannel = null;
	/**
	 * Region mapped by the last successful openMemoryMappedFile; it is set to null when mapping
	 * fails.
	 */
	private transient MappedByteBuffer buffer;
	private RandomAccessFile randomAccessFileObj = null;

	/**
	 * debugLevel gates debug logging in the stream methods only; openMemoryMappedFile checks
	 * ModuleDebugLevel.commonLogs instead.
	 */
	public BinaryFileWriter(int debugLevel)
	{
		this.debugLevel = debugLevel;
	}
	
	/**
	 * Truncates an existing file unless isAppendMode is true, in which case new bytes go after the
	 * current end.
	 */
	public void openFileStreamThroughDataStream(String strFileName, boolean isAppendMode)
	{	
		if(debugLevel > 0)
			Log.debugLogAlways(className, "openFileStreamThroughDataStream", "", "","Method Called. fileName = " + strFileName + ", appendMode = " + isAppendMode);
		
		try
		{
			//Reset and close the Streams
			closeFileAndDataStream();
			
			//This stream is used for writing the raw bytes into the file.
			outputStream = new FileOutputStream(strFileName, isAppendMode);
			
			//Data output stream wrapping the file stream
			dataWriter = new DataOutputStream(outputStream);
		}
		catch(Exception e)
		{
			Log.errorLog(className, "openFileStreamThroughDataStream", "", "","Exception while opening file for writing = "+ strFileName + ", mode = " + isAppendMode);	
			Log.stackTraceLog(className, "openFileStreamThroughDataStream", "", "", "Exception - ", e);
		}
		
	}
	
	/**
	 * An existing file is left untouched, so its contents survive; a missing parent directory
	 * makes createNewFile throw IOException, which is logged.
	 */
	public void createNewFile(String strFileName)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "createNewFile", "", "","Method Called. fileName = " + strFileName);
		
		try
		{
			File file = new File(strFileName);
			if(!file.exists())
			{
				file.createNewFile();
			}
		}
		catch(Exception e)
		{
			Log.errorLog(className, "createNewFile", "", "","Exception while creating file = "+ strFileName);
			Log.stackTraceLog(className, "createNewFile", "", "", "Exception - ", e);
		}	
	}
	
	/**
	 * Needs openFileStreamThroughDataStream first; otherwise dataWriter is null and the
	 * NullPointerException is only logged. The flush pushes the bytes to the file stream on every
	 * call.
	 */
	public void writePackets(byte[] packetBytes)
	{
		if(debugLevel > 0)
			Log.debugLogAlways(className, "writePackets", "", "","Method Called.");
		
		try
		{
			dataWriter.write(packetBytes);
			
			//Flush the written bytes to the file stream
			dataWriter.flush();
		}
		catch(Exception e)
		{
			Log.errorLog(className, "writePackets", "", "","Exception while writing data in file");
			Log.stackTraceLog(className, "writePackets", "", "", "Exception - ", e);
		}
	}

	/**
	 * Maps from offset 0 in read-write mode. A fileSize of zero or less maps the file's current
	 * length, so a 4096-byte file with fileSize 0 maps 4096 bytes. A positive size larger than the
	 * file grows the file to that size.
	 */
	public void openMemoryMappedFile(String strFileName, int fileSize)
	{	
		if(ModuleDebugLevel.commonLogs > 0)
			Log.debugLogAlways(className, "openMemoryMappedFile", "", "","Method Called. fileName = " + strFileName + ", fileSize - " + fileSize);
		
		try
		{
			//Reset and close the Streams
			resetAndCloseStream();
			
			//Random access file backing the memory mapped file
			randomAccessFileObj = new RandomAccessFile(strFileName, "rw");
			
			//Get the File Channel Object
			fileChannel = randomAccessFileObj.getChannel();
		
			if(fileSize <= 0)
				fileSize = (int)fileChannel.size();
			
			//Open the Mapped File to write to
			buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0, fileSize );
		}
		catch(Exception e)
		{
			// Only a stack trace is logged here; getBuffer() returns null after a failed open.
			buffer = null;
			Log.stackTraceLog(className, "openMemoryMappedFile", "", "", "Exception - ", e);
		}
	}
	
	/**
	 * Closing the channel does not unmap the region, so the old buffer stays usable until
	 * replaced. clear() only resets position and limit and does not erase the mapped bytes.
	 */
	public void resetAndCloseStream()
	{
		try
		{
			if(randomAccessFileObj != null)
			{
				randomAccessFileObj.close();
				randomAccessFileObj = null;
			}
			
			if(fileChannel != null)
			{
				fileChannel.close();
			}

			if(buffer != null)
			{
				buffer.clear();
			}
		}
		catch(Exception e)
		{
			Log.stackTraceLog(className, "resetAndCloseStream", "", "", "Error in closing streams. Error = ", e);
		}
	}
	
	public MappedByteBuffer getBuffer()
	{
		return buffer;
	}
	
	/**
	 * Fields are not reset to null, so writePackets after this call fails and is logged until the
	 * stream is reopened.
	 */
	public void closeFileAndDataStream()
	{
		try
		{
			if(outputStream != null)
			{
				outputStream.close();
			}
			
			if(dataWriter != null)
			{
				dataWriter.close();
			}
		}
		catch(Exception e)
		{
			Log.errorLog(className, "closeFileAndDataStream", "", "","Exception while closing file streams.");
			Log.stackTraceLog(className, "closeFileAndDataStream", "", "", "Exception - ", e);
		}
	}
	
	public static void main(String args[])
	{
	
	}
}
