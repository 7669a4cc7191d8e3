package pac1.Bean.AlertEx;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

public class AlertObjectInputStream extends ObjectInputStream {
  public AlertObjectInputStream(InputStream in) throws IOException {
    super(in);
  }

  /**
   * Method readStreamHeader.
   * Skips reading the stream header, so streams written without a header can be read.
   *
   * @throws IOException
   * @throws StreamCorruptedException
   */
  @Override
  protected void readStreamHeader() throws IOException, StreamCorruptedException {
    // Do nothing
  }
}
