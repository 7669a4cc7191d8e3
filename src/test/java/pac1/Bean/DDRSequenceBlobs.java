package pac1.Bean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * Writes the sequence blobs of test run 6001's flowpaths as the collector stores them and as ParseFlowPathSeqments,
 * TrxFlowmapDataInfo, RestResource, RestResourceProcessor, WebDDRHandler and WelreRex.jdbc read them: text, mostly
 * gzip members, appended to <run>/<partition>/nd/sqb/<appid>; write() gives each flowpath's flowpathsequenceblob.
 * Old formats: A (plain) and B (gzip) "X:<partition>:<offset>:<sequence length>:<request length>", the sequence
 * ('_' between entries; T callout "T<seq>:<backend>:<ms>:<type 1 HTTP, 2 DB>:<subtype, the SQL index of a DB
 * call>:<s from flowpath start>:<resource>:<net send>:<net receive>:<status>", E errored callout "E...:<s>:<status>:
 * <resource>:<net send>:<net receive>") followed by its request data ('&' between "<0 request, 1 response>:<header>=
 * <value>|..."). New format C ":<segments>:<partition>:<offset>:<length>": a member "<count>|<segment>|..." whose
 * comma-separated segment fields are listed in segment(); a segment's callouts, sequence and request data follow each
 * other from its offset, its track points and request/response bodies are "key:offset:length" references.
 */
class DDRSequenceBlobs {
  static final String PARTITION = "20261217100000";

  static Map<String, String> write(File runDir) throws IOException {
    File dir = new File(runDir, PARTITION + "/nd/sqb");
    dir.mkdirs();
    File web = new File(dir, "111"), app = new File(dir, "211");
    web.delete();
    app.delete();
    Map<String, String> blobs = new LinkedHashMap<>();
    blobs.put("5001", segments(web));
    blobs.put("5002", oldFormat(web, false, "E2:101:15:2:2:0:500:-1:0:0_", "0:User-Agent=Mozilla/5.0&"));
    blobs.put("5003", oldFormat(app, true, "T2:101:10:2:1:0:-1:0:0:200_", "0:Accept=application/json&"));
    return blobs;
  }

  private static String oldFormat(File file, boolean gzip, String sequence, String request) throws IOException {
    int[] seq = append(file, sequence, gzip), req = append(file, request, gzip);
    return (gzip ? "B:" : "A:") + PARTITION + ":" + seq[0] + ":" + seq[1] + ":" + req[1];
  }

  /** Flowpath 5001: one segment with its HTTP callout to PaymentGateway, a track point and request/response bodies. */
  private static String segments(File file) throws IOException {
    // prev flowpath type, kind, seq, call seq, backend, type, subtype, start (s since the product epoch), ms, status,
    // async, resource, net send, net receive, min, max, total ms, count
    String callouts = "0,T,4,0,100,1,-1,408967201,20,200,0,-1,1,2,20,20,20,1";
    String sequence = "T4:100:20:1:-1:0:-1:1:2:200_";
    String request = "0:User-Agent=curl/8&1:Content-Type=text/html&";
    int[] c = append(file, callouts, true), s = append(file, sequence, true), r = append(file, request, true);
    // track point: -, trace id, ms from flowpath start, method id, method seq, line, occurrence | captured variable:
    // name id (ndhttpheadermetadata), mode (1 method argument), type (2 integer), value
    int[] tp = append(file, "0,7,15,2,2,30,1|1,1,2,7", true);
    int[] reqBody = append(file, "0,0,0,0,0,application/json," + hex("{\"id\":7}"), true);
    int[] respBody = append(file, "0,0,0,0,0,text/plain," + hex("ok"), true);
    String segment = String.join(",", "5001", "0", PARTITION, "1", // flowpath, previous, partition, callout count
        "" + c[0], "" + callouts.length(), "" + sequence.length(), "" + request.length(), // offset, sizes
        "" + c[1], "" + s[1], "" + r[1], "41", "1", "1", "120", // compressed sizes, thread, begin seq, BT category, ms
        "408967201", "408967201", "60.0", "id=7", "3", "200", "1", // begin, end (s), CPU, query, methods, status, callouts
        "1073741825", "corr-1", "60.0", "0", "1", "2", "1", "0", "0", // BT, correlation, BT CPU, errors, entry point, DB/HTTP/JMS/coherence
        "0", "0", "0", "http-nio-1", "0", "0", "0", "0", "0", "0", "0", // ND/NV session, NV page, thread, type, waits, -
        "tp:" + tp[0] + ":" + tp[1], "rq:" + reqBody[0] + ":" + reqBody[1], "rs:" + respBody[0] + ":" + respBody[1]);
    int[] list = append(file, "1|" + segment, true);
    return "C:1:" + PARTITION + ":" + list[0] + ":" + list[1];
  }

  /** Appends the text (as a gzip member) and gives its offset and length in the file. */
  private static int[] append(File file, String text, boolean gzip) throws IOException {
    byte[] data = text.getBytes(StandardCharsets.UTF_8);
    if (gzip) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
        out.write(data);
      }
      data = bytes.toByteArray();
    }
    int offset = (int) file.length();
    try (FileOutputStream out = new FileOutputStream(file, true)) {
      out.write(data);
    }
    return new int[] {offset, data.length};
  }

  private static String hex(String text) {
    StringBuilder sb = new StringBuilder();
    for (byte b : text.getBytes(StandardCharsets.UTF_8))
      sb.append(String.format("%02x", b));
    return sb.toString();
  }
}
