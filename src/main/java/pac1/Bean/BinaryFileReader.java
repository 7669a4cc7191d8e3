package pac1.Bean;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads binary data files (RTG packets) either through a memory mapped file (openFileStream,
 * readPackets, skipBytesFromInputStream, getBuffer) or through a data stream for large files
 * (openFileStreamThroughDataStream, readPacketsThroughDataStream). Errors are logged and reported
 * through the return values.
 */
public class BinaryFileReader {
  private static String className = "BinaryFileReader";
  private RandomAccessFile randomAccessFile = null;
  private MappedByteBuffer buffer = null;
  private DataInputStream dataInputStream = null;
  private boolean eof = false;

  public File getFileObj(String filePath) {
    return new File(filePath);
  }

  public boolean isFileAvailable(File file) {
    return file != null && file.exists();
  }

  /**
   * Maps the whole file read-only, with the position at the start.
   */
  public void openFileStream(String filePath) {
    openMapped(filePath, "r", FileChannel.MapMode.READ_ONLY, -1);
  }

  /**
   * Maps the file for writing with the given size (-1 for the file's current length); the file
   * grows when the size is larger.
   */
  public void openFileStreaminReadWriteMode(String filePath, int size) {
    openMapped(filePath, "rw", FileChannel.MapMode.READ_WRITE, size);
  }

  private void openMapped(String filePath, String mode, FileChannel.MapMode mapMode, long size) {
    try {
      resetAndCloseStream();
      eof = false;
      randomAccessFile = new RandomAccessFile(filePath, mode);
      FileChannel channel = randomAccessFile.getChannel();
      buffer = channel.map(mapMode, 0, size < 0 ? channel.size() : size);
    } catch (Exception e) {
      Log.stackTraceLog(className, "openMapped", "", "", "Exception while opening file = " + filePath + " - ", e);
    }
  }

  public MappedByteBuffer getBuffer() {
    return buffer;
  }

  public int getBufferPosition() {
    return buffer == null ? 0 : buffer.position();
  }

  public void setBufferPosition(int position) {
    buffer.position(position);
  }

  /**
   * Copies the next bytes of the mapped file into the array and returns how many were read (0 at
   * the end of the file).
   */
  public int readPackets(byte[] packet) {
    if (buffer == null)
      return 0;
    int len = Math.min(packet.length, buffer.remaining());
    buffer.get(packet, 0, len);
    eof = !buffer.hasRemaining();
    return len;
  }

  public void skipBytesFromInputStream(int numBytes) {
    if (buffer != null)
      buffer.position(Math.max(0, Math.min(buffer.limit(), buffer.position() + numBytes)));
  }

  /**
   * Reads up to length bytes from the start of the file.
   */
  public int readRTGFile(File file, int length, byte[] packet) {
    try (FileInputStream in = new FileInputStream(file)) {
      return in.read(packet, 0, Math.min(length, packet.length));
    } catch (Exception e) {
      Log.stackTraceLog(className, "readRTGFile", "", "", "Exception - ", e);
      return -1;
    }
  }

  public void openFileStreamThroughDataStream(String filePath) {
    try {
      closeFileAndDataStream();
      eof = false;
      dataInputStream = new DataInputStream(new FileInputStream(filePath));
    } catch (Exception e) {
      Log.stackTraceLog(className, "openFileStreamThroughDataStream", "", "", "Exception - ", e);
    }
  }

  public int readPacketsThroughDataStream(byte[] packet) {
    try {
      int total = 0, read = 0;
      while (total < packet.length && (read = dataInputStream.read(packet, total, packet.length - total)) > 0)
        total += read;
      eof = read < 0 || dataInputStream.available() == 0;
      return total;
    } catch (Exception e) {
      Log.stackTraceLog(className, "readPacketsThroughDataStream", "", "", "Exception - ", e);
      eof = true;
      return 0;
    }
  }

  public boolean getEOF() {
    return eof;
  }

  public void closeFileAndDataStream() {
    try {
      if (dataInputStream != null)
        dataInputStream.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "closeFileAndDataStream", "", "", "Exception - ", e);
    }
    dataInputStream = null;
  }

  public void closeFileStream() {
    resetAndCloseStream();
  }

  public void resetAndCloseStream() {
    try {
      if (buffer != null)
        buffer.force();
    } catch (Exception e) {
      // read-only mappings cannot be forced
    }
    try {
      if (randomAccessFile != null)
        randomAccessFile.close();
    } catch (Exception e) {
      Log.stackTraceLog(className, "resetAndCloseStream", "", "", "Exception - ", e);
    }
    randomAccessFile = null;
    buffer = null;
  }
}
