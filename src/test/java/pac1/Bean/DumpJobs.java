package pac1.Bean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;

import org.glassfish.jersey.internal.MapPropertiesDelegate;
import org.glassfish.jersey.server.ApplicationHandler;
import org.glassfish.jersey.server.ContainerRequest;
import org.glassfish.jersey.server.ContainerResponse;
import org.glassfish.jersey.server.ResourceConfig;

/**
 * Shared fixture of the dump, recording and GC log jobs: a JVM of this machine to act on (class dump.Target, instance
 * name "Target", writing its GC log to gc.log), the collector stand-in stubs/bin/ndc_stand_in on the port of
 * ndc/conf/ndc.conf, and the resources RestResource and WebDDRHandler as Jersey joins them (in memory). Started once.
 */
class DumpJobs {
  static final File DIR = new File("target/dump-jobs").getAbsoluteFile();
  static final File GC_LOG = new File(DIR, "gc.log");
  static final String PID;
  static final ApplicationHandler APP = new ApplicationHandler(new ResourceConfig(RestResource.class, WebDDRHandler.class));

  static {
    try {
      File src = new File(DIR, "dump/Target.java");
      src.getParentFile().mkdirs();
      Files.write(src.toPath(), ("package dump; public class Target { public static void main(String[] a) throws Exception {"
          + " java.util.List<byte[]> l = new java.util.ArrayList<>(); while (true) { l.add(new byte[100000]);"
          + " if (l.size() > 50) l.clear(); Thread.sleep(20); } } }").getBytes(StandardCharsets.UTF_8));
      ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", DIR.getPath(), src.getPath());
      GC_LOG.delete();
      // the indexes of the test runs of these tests (8000-8999) start empty
      File[] runs = new File(Config.getWorkPath() + "/logs").listFiles((dir, name) -> name.matches("TR8\\d{3}"));
      for (int i = 0; runs != null && i < runs.length; i++)
        FileUtils.deleteDirectory(runs[i]);
      Process jvm = new ProcessBuilder("java", "-Xmx32m", "-Xlog:gc*:file=" + GC_LOG, "-cp", DIR.getPath(), "dump.Target").start();
      PID = String.valueOf(jvm.pid());
      // a process dump of this JVM keeps no memory pages: small enough for a test
      try (FileOutputStream filter = new FileOutputStream("/proc/" + PID + "/coredump_filter")) {
        filter.write('0');
      }
      ProcessBuilder ndc = new ProcessBuilder("stubs/bin/ndc_stand_in").inheritIO();
      ndc.environment().put("NS_WDIR", Config.getWorkPath());
      Process collector = ndc.start();
      // heapDump.txt: the monitor agent's answer to a heap dump, kept by the code in the working directory
      Runtime.getRuntime().addShutdownHook(new Thread(() -> { jvm.destroy(); collector.destroy(); new File("heapDump.txt").delete(); }));
      rptUtilsBean.getNDCHostPort();
      for (int i = 0; i < 100 && !(GC_LOG.length() > 0 && listening()); i++)
        Thread.sleep(200);
    } catch (Exception e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private static boolean listening() {
    try (Socket s = new Socket(rptUtilsBean.ndcHostIp, rptUtilsBean.ndcPort)) {
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** The run's topology in the database (ddr.sql): tier T, server S, instance Target of agent type Java. */
  static void topology(int tr) throws Exception {
    String sql = "SELECT ddr_create_tr_tables(" + tr + "); DELETE FROM ndtier_" + tr + "; DELETE FROM ndappserver_" + tr + "; DELETE FROM ndappinstance_" + tr
        + "; INSERT INTO ndtier_" + tr + " VALUES (1, 'T'); INSERT INTO ndappserver_" + tr + " VALUES (1, 'S', 1);"
        + " INSERT INTO ndappinstance_" + tr + " VALUES (1, 'Target', 1, 1, 'Java');";
    Process psql = new ProcessBuilder("psql", "-h", "127.0.0.1", "-U", "postgres", "-d", "test", "-v", "ON_ERROR_STOP=1", "-c", sql).redirectErrorStream(true).start();
    byte[] out = psql.getInputStream().readAllBytes();
    if (psql.waitFor() != 0)
      throw new IllegalStateException(new String(out));
  }

  /** The entity of the answer to a GET, a File entity as its path. */
  static String get(String uri) throws Exception {
    return call("GET", uri, null);
  }

  static String call(String method, String uri, String body) throws Exception {
    ContainerRequest request = new ContainerRequest(URI.create("http://localhost/"), URI.create("http://localhost" + uri), method, null, new MapPropertiesDelegate(), null);
    if (body != null) {
      request.getHeaders().add("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
      request.setEntityStream(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
    }
    ContainerResponse response = APP.apply(request).get();
    Object entity = response.getEntity();
    return entity instanceof File ? ((File) entity).getPath() : response.getStatus() + ":" + entity;
  }
}
