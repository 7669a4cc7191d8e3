/*
 * Checks that a MibeLixDTO carrying a callout in its list and coherence callout data survives a
 * Java serialization round trip with the callout's values intact.
 */
package WelreRex.dto;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MibeLixDTOTest {
  @Test
  public void flowpathWithCalloutsSurvivesJavaSerialization() throws Exception {
    CallOutInfo callout = new CallOutInfo();
    callout.setseqNum("3");
    callout.setbackEndDuration(12);
    MibeLixDTO dto = new MibeLixDTO();
    dto.getCallOutList().add(callout);
    dto.setCoherenceCalloutData(new BackendCalloutData(callout));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(dto);
    }
    // Reads the copy back from exactly the bytes just written.
    MibeLixDTO copy = (MibeLixDTO) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("3", copy.getCallOutList().get(0).getseqNum());
    // A delta of 0 demands the exact value.
    assertEquals(12f, copy.getCallOutList().get(0).getbackEndDuration(), 0f);
    // Backend data built from a single callout is expected to count 1.
    assertEquals(1, copy.getCoherenceCalloutData().getCount());
  }
}
