/*
 * Writes five 320x240 JPEG snapshots for two page instances of one session, plus one unrelated
 * image. It converts the session's snapshots to an MP4 and reads the result back with
 * FFmpegFrameGrabber to check width, frame rate and frame count. A source directory that does not
 * exist must make the conversion return false.
 */
package pac1.Bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SnapShotToVideoConvertorTest {
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void makesOneFramePerIntervalOfEachPage() throws Exception {
    // page instance, clip index, clip time (ms); frame interval 500 ms
    int[][] clips = {{0, 0, 0}, {0, 1, 600}, {0, 2, 1100}, {1, 0, 0}, {1, 1, 500}};
    // Only the page instance, clip index and clip time change between file names; every name
    // starts with video_1_ and carries 500 in the interval position.
    for (int[] clip : clips)
      ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_3BYTE_BGR), "jpeg",
          new File(dir.getRoot(), "video_1_0_0_0_" + clip[0] + "_0_0_0_0_0_0_" + clip[1] + "_" + clip[2] + "_0_500_x.jpeg"));
    // This file does not match ^video_1_, so it adds no frame; the asserted width is 320, not 10.
    ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_3BYTE_BGR), "jpeg", new File(dir.getRoot(), "other.jpeg"));
    String video = dir.getRoot() + "/session.mp4";
    assertTrue(new SnapShotToVideoConvertor().generateVideoFromSnapshots(dir.getRoot().getPath(), "^video_1_", video, "0"));
    try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(video)) {
      grabber.start();
      assertEquals(320, grabber.getImageWidth());
      // A 500 ms frame interval gives 1000 / 500 = 2 frames a second.
      assertEquals(2.0, grabber.getFrameRate(), 0.01);
      int frames = 0;
      while (grabber.grabImage() != null)
        frames++;
      // page 0: slots at 0, 500, 1000, 1500 ms; page 1: 0 and 500 ms
      assertEquals(6, frames);
    }
    assertFalse(new SnapShotToVideoConvertor().generateVideoFromSnapshots(dir.getRoot() + "/none", "^video_1_", video, "0"));
  }
}
