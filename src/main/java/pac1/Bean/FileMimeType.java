/*
 * Finds a file's MIME type with the jmimemagic Magic matcher, either from the leading bytes of a
 * buffer or array, or by reading the whole file at fileNameWithPath. readFileAndGetFileType loads
 * the file into a ByteBuffer and passes it to getFileType, which both returns its answer and
 * stores it in the shared contentType field. checkForTextFile reads the file separately and
 * reports whether the matched type starts with "text". The path has to be supplied through the
 * one-argument constructor before either file-reading method is used.
 */
package pac1.Bean;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import net.sf.jmimemagic.Magic;

class FileMimeType {

	private String className = "FileMimeType";

	String fileNameWithPath = "";
	/**
	 * Capacity of the read buffer; for a file larger than this the limit call throws, so
	 * readFileAndGetFileType returns null.
	 */
	int buffSize = 1024 * 1024 * 100; // 100 MB read buffer
	/**
	 * Starts as "text" and is overwritten by each getFileType call, whose result
	 * readFileAndGetFileType returns.
	 */
	String contentType = "text";

	FileMimeType() {
	}

	FileMimeType(String fileNameWithPath) {
		this.fileNameWithPath = fileNameWithPath;
	}

	/**
	 * This method is to read file and get file type
	 * @return
	 */
	public String readFileAndGetFileType() {
		
		Log.debugLog(className, "readFileAndGetFileType", "", "", "Method Called");
		FileInputStream fileInputStream = null;
		try {
			ByteBuffer buffer = ByteBuffer.allocate(buffSize);
			fileInputStream = new FileInputStream(fileNameWithPath);
			FileChannel channel = fileInputStream.getChannel();
			// The size goes through a string, so a file longer than Integer.MAX_VALUE bytes fails
			// to parse and the method returns null.
			int file_size = Integer.parseInt(String.valueOf(channel.size()));
			int bytes_read = 0, offset = 0;

			bytes_read=0;
			offset=0;
			buffer.position(offset);
			buffer.limit(offset + file_size);
			// A single positional read from offset 0 may bring in fewer bytes than file_size; that
			// case is only logged and matching still goes ahead.
			bytes_read = channel.read(buffer, offset);

			if (bytes_read != file_size)
				Log.errorLog(className, "readFileAndGetFileType", "", "", "bytes read = " + bytes_read
						+ " not equals to  file_size = " + file_size);
			// Rewinds to the start so that getFileType sees the first bytes of the file.
			buffer.position(0);
			buffer.limit(file_size);
			contentType = getFileType(buffer);
		} catch (Exception e) {
			Log.errorLog(className, "readFileAndGetFileType", "", "", "ERROR: in converting file data to byte buffer ");
			return null;
		} finally {
			try {
				if (fileInputStream != null)
					fileInputStream.close();
			} catch (IOException ioException) {
				Log.stackTraceLog(className, "readFileAndGetFileType", "", "", "Exception in closing stream.", ioException);
			}
		}
		return contentType;
	}

	/**
	 * This method is to get file type by passing buffer
	 * @param buffer
	 * @return
	 */
	public String getFileType(ByteBuffer buffer) {
		
		Log.debugLog(className, "getFileType", "", "", "Method Called");
		try {
			byte bytes[] = new byte[8];
			Log.debugLog(className, "getFileType", "", "", "fileBytes.length = " + bytes.length);
			// Copies seven bytes into the eight-byte array, so its last byte stays zero; a buffer
			// with fewer than seven remaining bytes throws and the result is "UnknownType".
			buffer.get(bytes, 0, 7);
			// Magic throws when no type matches, which also ends in the catch and gives
			// "UnknownType".
			contentType = Magic.getMagicMatch(bytes).getMimeType();
			Log.debugLog(className, "getFileType", "", "", "contentType = " + contentType);
		} catch (Exception e) {
			contentType = "UnknownType";
			Log.errorLog(className, "getFileType", "", "", "ERROR: in getting file type ");
		}
		return contentType;
	}

	/**
	 * This method is to get file type by passing byte array
	 * @param byteArray
	 * @return
	 */
	public String getFileType(byte[] byteArray) {
		
		Log.debugLog(className, "getFileType", "", "", "Method Called");

		try {
			byte reqByte[] = new byte[8];
			// An array shorter than eight bytes throws here and is reported as "UnknownType".
			for(int i=0;i<8;i++)
				reqByte[i]=byteArray[i];
			Log.debugLog(className, "getFileType", "", "", "byteArray.length = " + reqByte.length);
			contentType = Magic.getMagicMatch(reqByte).getMimeType();
			Log.debugLog(className, "getFileType", "", "", "contentType = " + contentType);
		} catch (Exception e) {
			contentType = "UnknownType";
			Log.errorLog(className, "getFileType", "", "", "ERROR: in getting file type ");
		}
		return contentType;
	}
	
	/**
	 * This method is to check whether the file at fileNameWithPath is text or not
	 * 
	 * @return boolean returns true when file is text or else false
	 */
	boolean checkForTextFile() {

		Log.debugLog(className, "checkForTextFile", "", "", "Method Called for fileNameWithPath = " + fileNameWithPath);
		RandomAccessFile randomAccessFile = null;
		// This local shadows the field, so this method leaves the shared contentType untouched.
		String contentType = "";
		boolean isTextFile = false;

		try {
			randomAccessFile = new RandomAccessFile(fileNameWithPath, "r");

			int fileLength = (int) randomAccessFile.length();
			byte[] fileBytes = new byte[fileLength];

			randomAccessFile.read(fileBytes);
			// Unlike getFileType, the whole file is matched rather than only its first bytes; for
			// example "text/plain" makes the method return true.
			contentType = Magic.getMagicMatch(fileBytes).getMimeType();

			Log.debugLog(className, "checkForTextFile", "", "", "fileNameWithPath = " + fileNameWithPath
					+ ", contentType = " + contentType);
			if (contentType.startsWith("text")) {
				isTextFile = true;
			}
		} catch (Exception exception) {
			Log.stackTraceLog(className, "checkForTextFile", "", "", "Exception in getting file MIME type.", exception);
			return false;
		} finally {
			try {
				if (randomAccessFile != null)
					randomAccessFile.close();
			} catch (IOException ioException) {
				Log.stackTraceLog(className, "checkForTextFile", "", "", "Exception in closing stream.", ioException);
			}
		}
		Log.debugLog(className, "checkForTextFile", "", "", "Returning isText = " + isTextFile);
		return isTextFile;
	}
}
