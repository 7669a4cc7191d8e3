package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** An unsynchronized byte buffer whose content is read back through getInputStream() without a copy. */
public class FastByteArrayOutputStream extends OutputStream
{
  private byte[] buf = new byte[4096];
  private int size = 0;

  private void ensure(int extra)
  {
    if (size + extra > buf.length)
      buf = Arrays.copyOf(buf, Math.max(buf.length * 2, size + extra));
  }

  @Override
  public void write(int b)
  {
    ensure(1);
    buf[size++] = (byte) b;
  }

  @Override
  public void write(byte[] b, int off, int len)
  {
    ensure(len);
    System.arraycopy(b, off, buf, size, len);
    size += len;
  }

  public int getSize()
  {
    return size;
  }

  /** Reads the bytes written so far; later writes are not seen. */
  public InputStream getInputStream()
  {
    return new ByteArrayInputStream(buf, 0, size);
  }
}
