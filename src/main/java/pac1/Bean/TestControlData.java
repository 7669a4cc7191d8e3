package pac1.Bean;

import java.io.Serializable;

/**
 * Control state of a running test sent to a dashboard client with its data packets
 * (DataPacketDTO). No caller sets any yet, so it carries nothing; it is Serializable because the
 * packets are.
 */
public class TestControlData implements Serializable {
  private static final long serialVersionUID = -6190254458211330712L;
}
