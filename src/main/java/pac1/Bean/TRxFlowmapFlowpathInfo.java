package pac1.Bean;

import java.util.ArrayList;

/**
 * One flowpath of a transaction flowmap, serialized with Gson under short names: F/pF/jpF flowpath,
 * previous and join flowpath instance; tI/sI/aI tier, server, instance id; btI BT (URL) index; sT
 * start time; D duration; C callout duration; sN store name; E error count; ipc callout count and
 * ips its callouts; erc error code; db, hc database and HTTP callouts; nvS/nvP NV session and page.
 */
public class TRxFlowmapFlowpathInfo {
  public String F, pF, jpF, sT, sN, erc, db, hc, nvS, nvP;
  public int tI, sI, aI, btI, E, ipc;
  public double D, C;
  public ArrayList<CallOutsDTO> ips;
}
