package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/** Reads captured scripts (the request/ and response/ files of a capture under the default test assets) and checks values. */
public class CorrelationService
{
  private static String className = "CorrelationService";

  /**
   * The request/response pairs of capture captureName (<default TA>/scripts/<capture>/request/<file> with
   * response/<file> of the same name), ordered by request time when orderBy is "REQUEST-TIME", else by
   * file name. Each row: [0] request headers, protocol and file name; [1] request body (text and bytes);
   * [2] response headers; [3] response body (text and bytes) and content type; [4] request time (the
   * request file's modification time, ms). Every part holds the request time too.
   */
  public ReqResFileContent[][] getListOfReqAndResponse(String captureName, String orderBy) throws Exception
  {
    String dir = TestAssetUtility.getTAPath("default", "default") + "scripts/" + captureName;
    Log.debugLog(className, "getListOfReqAndResponse", "", "", "Method called. capture = " + dir + ", orderBy = " + orderBy);
    File[] requests = new File(dir + "/request").listFiles(File::isFile);
    Arrays.sort(requests, orderBy.equals("REQUEST-TIME") ? Comparator.comparingLong(File::lastModified).thenComparing(File::getName) : Comparator.comparing(File::getName));
    ArrayList<ReqResFileContent[]> rows = new ArrayList<ReqResFileContent[]>();
    for (File request : requests)
    {
      ReqResFileContent[] row = new ReqResFileContent[5];
      for (int i = 0; i < 5; i++)
      {
        row[i] = new ReqResFileContent();
        row[i].fileName = request.getName();
        row[i].requestTimeStamp = request.lastModified();
      }
      split(Files.readAllBytes(request.toPath()), row[0], row[1]);
      String requestUrl = row[0].upperData.split(" ").length > 1 ? row[0].upperData.split(" ")[1] : "";
      if (requestUrl.startsWith("https://"))
        row[0].protocol = "https";
      File response = new File(dir + "/response/" + request.getName());
      if (response.exists())
        split(Files.readAllBytes(response.toPath()), row[2], row[3]);
      else
        row[2].upperData = "";
      for (String header : row[2].upperData.split("\r\n"))
        if (header.toLowerCase().startsWith("content-type:"))
          row[3].contentType = header.substring(13).trim();
      rows.add(row);
    }
    return rows.toArray(new ReqResFileContent[rows.size()][]);
  }

  /** True for a whole number written with digits only, such as a test run number. */
  public boolean isNumeric(String value)
  {
    return value != null && value.matches("[0-9]+");
  }

  /** Headers (up to the first empty line, each line ending in CRLF) into head, the rest into body; no rest leaves body null. */
  private static void split(byte[] data, ReqResFileContent head, ReqResFileContent body)
  {
    String text = new String(data, StandardCharsets.ISO_8859_1);
    int end = text.indexOf("\r\n\r\n");
    head.upperData = end == -1 ? text : text.substring(0, end + 2);
    if (end != -1 && end + 4 < data.length)
    {
      body.responseData = Arrays.copyOfRange(data, end + 4, data.length);
      body.body = new String(body.responseData, StandardCharsets.UTF_8);
    }
  }
}
