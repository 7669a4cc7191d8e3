package pac1.Bean.predictors.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpServer;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

public class PredictorTest {
  static final long MINUTE = 60000;
  static final long DAY = 24 * 60 * MINUTE;

  /**
   * A base directory with the predictor's settings, an hour of revenue samples on each of the three
   * days before as its local DB and a 24-minute sample JSON of today (random values from 10 to 29).
   */
  static File makeBaseDir(String name) throws IOException {
    File dir = new File(System.getProperty("NS_WDIR"), "predictor/" + name);
    FileUtils.deleteDirectory(dir);
    new File(dir, "DB").mkdirs();
    new File(dir, "DebugTestJsons").mkdirs();
    write(new File(dir, "DebugConstant.conf"), "K=3\nPredictionLength=4\nPredictFurther=3\n");
    write(new File(dir, "DebugTest.conf"), "TestJson=test.json\n");
    write(new File(dir, "saledates.info"), "25-12-2026-1\n");
    SimpleDateFormat format = new SimpleDateFormat(Constants.FORMAT);
    // three past days from 11:30, an hour a day that never crosses midnight, a sample a minute
    Calendar halfPastEleven = Calendar.getInstance();
    halfPastEleven.set(Calendar.HOUR_OF_DAY, 11);
    halfPastEleven.set(Calendar.MINUTE, 30);
    long start = halfPastEleven.getTimeInMillis() - 3 * DAY;
    StringBuilder db = new StringBuilder();
    Random random = new Random(11);
    for (int day = 0; day < 3; day++)
      for (int i = 0; i < 60; i++)
        db.append(format.format(new Date(start + day * DAY + i * MINUTE))).append("=").append(10 + random.nextInt(20)).append("\n");
    write(new File(dir, "DB/db.csv"), db.toString());
    write(new File(dir, "DebugTestJsons/test.json"), samplesJson(start + 3 * DAY, 24, null));
    return dir;
  }

  /** {"Samples":[{"PacketTime":..,"graphValue":..}..]}, with one bad PacketTime when given. */
  static String samplesJson(long start, int count, String badTime) {
    SimpleDateFormat format = new SimpleDateFormat(Constants.FORMAT);
    StringBuilder json = new StringBuilder("{\"Samples\":[");
    for (int i = 0; i < count; i++)
      json.append(i == 0 ? "" : ",").append("{\"PacketTime\":\"").append(i == 1 && badTime != null ? badTime : format.format(new Date(start + i * MINUTE)))
          .append("\",\"graphValue\":").append(10 + i % 7).append("}");
    return json.append("]}").toString();
  }

  static void write(File file, String text) throws IOException {
    try (FileWriter fw = new FileWriter(file)) {
      fw.write(text);
    }
  }

  @Test
  public void debugTestWritesThePredictionsOfTheNextWindows() throws Exception {
    File dir = makeBaseDir("debug");
    DebugTest.main(new String[] {dir.getPath()});
    List<String> af = Files.readAllLines(new File(dir, "AF.csv").toPath());
    assertEquals(3, af.size());
    for (String value : af)
      assertTrue(value, Double.parseDouble(value) > 0);
    assertTrue(new File(dir, "revenueLogs.csv").length() > 0);
  }

  /** A base directory whose local DB holds no data yet: the model cannot be trained, so no predictions are written. */
  @Test
  public void debugTestWritesNoPredictionsWithoutTrainingData() throws Exception {
    File dir = makeBaseDir("untrained");
    new File(dir, "DB/db.csv").delete();
    DebugTest.main(new String[] {dir.getPath()});
    assertFalse(new File(dir, "AF.csv").exists());
  }

  /**
   * The HTTP source (a server on this machine) answers one sample with a bad time; the first
   * prediction row is written and the start mail reaches the SMTP server.
   */
  @Test
  public void realTimeAnalyzerPredictsFromTheHttpSourceAndMails() throws Exception {
    File dir = makeBaseDir("realtime");
    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    http.createContext("/samples", exchange -> {
      byte[] body = samplesJson(System.currentTimeMillis() - 4 * MINUTE, 4, "not a date").getBytes();
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    http.start();
    GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    smtp.start();
    System.setProperty("mail.smtp.host", "127.0.0.1");
    System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
    write(new File(dir, "CavSeer.conf"), "URL=http://127.0.0.1:" + http.getAddress().getPort() + "/samples\n");
    write(new File(dir, "MailerCredentials.info"), "id=predictor@localhost\n");
    write(new File(dir, "MailingList.info"), "ops@localhost\n");
    Constants.SenderPassword = "";
    Thread analyzer = new Thread(() -> RealTimeAnalyzer.main(new String[] {dir.getPath()}));
    try {
      analyzer.start();
      File out = new File(dir, "RealTimePrediction.csv");
      for (int i = 0; i < 100 && out.length() == 0; i++)
        Thread.sleep(100);
      String row = new String(Files.readAllBytes(out.toPath()));
      assertTrue(row, row.matches("\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d,[0-9.]+"));
      assertTrue(smtp.waitForIncomingEmail(5000, 1));
      assertEquals("Prediction for the previous Day", smtp.getReceivedMessages()[0].getSubject());
    } finally {
      analyzer.interrupt();
      analyzer.join(5000);
      http.stop(0);
      smtp.stop();
      System.clearProperty("mail.smtp.host");
      System.clearProperty("mail.smtp.port");
    }
  }

  /**
   * The instances of the HTTP source and of a file carry the training set's 0/1 weekend flag and the
   * sale event of their day (Saturday 12 December 2026, event 1).
   */
  @Test
  public void testInstancesCarryTheWeekendFlagAndTheSaleEvent() throws Exception {
    File dir = makeBaseDir("encoding");
    write(new File(dir, "saledates.info"), "12-12-2026-1\n");
    CavSeer seer = new CavSeer();
    seer.initializeConfiguration(dir.getPath(), 20, 3, false);
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    DataCollector dc = new DataCollector();
    Instance saleDay = dc.createTestInstance(new RevenueDataPoint(format.parse("12-12-2026 11:30"), 500), seer.cavCrConfig);
    assertEquals(1, saleDay.value(3), 0);
    Instance sundayToMonday = dc.createTestInstance(new RevenueDataPoint(format.parse("27-12-2026 23:50"), 500), seer.cavCrConfig);
    assertEquals(0, sundayToMonday.value(2), 0);
    Instances sunday = dc.createTestSetFromObject(new ArrayList<>(Arrays.asList(new RevenueDataPoint(format.parse("27-12-2026 11:30"), 500),
        new RevenueDataPoint(format.parse("27-12-2026 11:40"), 600))), seer.cavCrConfig);
    assertEquals(1, sunday.get(0).value(2), 0);
  }

  /** Revenue that rises steadily, by about the same amount a window: the neighbours are kept and predict the rise. */
  @Test
  public void aSteadyRiseIsPredicted() throws Exception {
    Constants.Default_K = 3;
    ArrayList<Attribute> attributes = new ArrayList<>();
    for (String name : Constants.HEADER.split(","))
      attributes.add(new Attribute(name));
    for (double[] values : new double[][] {{2000, 2060, 2110}, {2000, 2050, 2100}}) {
      Instances train = new Instances("rise", attributes, 3);
      for (int i = 0; i < 3; i++)
        train.add(new DenseInstance(1, new double[] {10 + i / 2.0, 11.5, 0, 0, values[i]}));
      train.setClassIndex(Constants.CLASS_ATTRIBUTE_INDEX);
      PredictorModel model = new PredictorModel();
      model.trainKNNClassifier(train, 3);
      Instance next = new DenseInstance(1, new double[] {11.5, 11.5, 0, 0, 0});
      next.setDataset(train);
      assertEquals(2150, model.predictValue(next), 20);
    }
  }
}
