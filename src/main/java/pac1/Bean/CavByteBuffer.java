/*
 * Wraps a little-endian memory-mapped buffer and reads or writes 8-byte double slots at offsets
 * counted from a start position. It also offers raw reads that widen 1-, 2-, 4- or 8-byte values
 * to double. Call setStartPos and setMappedByteBuffer before any access.
 */
package pac1.Bean;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public class CavByteBuffer implements Serializable
{
	private static final long serialVersionUID = -119597492980191075L;
	
	private int startPos = -1;
	private static byte UNIT_BYTE_SIZE =  8;
	/**
	 * Transient, so a deserialized instance holds null here until setMappedByteBuffer is called
	 * again.
	 */
	private transient MappedByteBuffer mappedByteBuffer;

	public double getDouble(int dataIndex) 
	{
		// The buffer is little-endian, as packets are written.
		return mappedByteBuffer.getDouble(getGraphDataIndex(dataIndex));
	}
	
	/**
	 * Reads at dataIndex as an absolute byte position, not offset by startPos; the per-width
	 * sentinel value, or an unknown width, yields NaN.
	 */
	public double getDoubleDataByOriginalIndex(int dataIndex, int originalTypeSize) 
	{
		if(originalTypeSize == 8)
		{
			//Return the value directly
			return mappedByteBuffer.getDouble(dataIndex);
		} 
		
		else if(originalTypeSize == 4)
		{
			int value = mappedByteBuffer.getInt(dataIndex);
			
			if(value == -2147483647) 
			{
				return Double.NaN;
			}
			return value;
			
		} 
		
		else if(originalTypeSize == 2) 
		{
			short value = mappedByteBuffer.getShort(dataIndex);
			
			if(value == -32767) 
			{
				return Double.NaN;
			}
			
			return value;
		} 
		
		else if(originalTypeSize == 1) 
		{
			byte value = mappedByteBuffer.get(dataIndex);
			
			if(value == -127) 
			{
				return Double.NaN;
			}
			
			return value;
		} 
		
		return Double.NaN;
	}

	public void setDouble(int dataIndex, double doubleValue) 
	{
		mappedByteBuffer.putDouble(getGraphDataIndex(dataIndex), doubleValue);
	}
	
	public int getActualByteDataIndex(int dataIndex)
	{
		return dataIndex;
	}
	
	public int getMappedBufferIndex(int byteDataIndex)
	{
		return byteDataIndex + startPos;
	}
	
	public int getGraphDataIndex(int dataIndex)
	{
		// Example: startPos 100 and dataIndex 3 give 100 + 3*8 = 124; with the default startPos of
		// -1, slot 0 maps to index -1, which the buffer rejects.
		return startPos + dataIndex*UNIT_BYTE_SIZE;
	}

	public int getStartPos()
	{
		return startPos;
	}

	public void setStartPos(int startPos)
	{
		this.startPos = startPos;
	}

	public MappedByteBuffer getMappedByteBuffer()
	{
		return mappedByteBuffer;
	}

	public void setMappedByteBuffer(MappedByteBuffer mappedByteBuffer)
	{
		this.mappedByteBuffer = mappedByteBuffer;
		
		//Change the byte order to LITTLE_ENDIAN
		if(this.mappedByteBuffer!=null)
		{
			this.mappedByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		}
	}
}
