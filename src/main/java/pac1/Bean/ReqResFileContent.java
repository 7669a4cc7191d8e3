package pac1.Bean;

/**
 * One part of a captured request/response pair (see CorrelationService.getListOfReqAndResponse):
 * headers (upperData), body as text and as bytes (responseData), and what the part tells about the pair.
 */
public class ReqResFileContent
{
  public String fileName = null;
  public String protocol = "http";
  public String upperData = null;
  public String body = null;
  public byte[] responseData = null;
  public String contentType = null;
  public long requestTimeStamp = 0;
}
