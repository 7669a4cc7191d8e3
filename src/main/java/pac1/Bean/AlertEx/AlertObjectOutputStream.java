package pac1.Bean.AlertEx;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class AlertObjectOutputStream extends ObjectOutputStream {
  public AlertObjectOutputStream(OutputStream out) throws IOException {
    super(out);
  }

  /**
   * Method writeStreamHeader.
   * Skips writing the stream header, so objects can be appended to an existing stream.
   *
   * @throws IOException
   */
  @Override
  protected void writeStreamHeader() throws IOException {
    // Do nothing
  }
}
