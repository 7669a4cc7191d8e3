/*
 * Watches the sys directory under the work path for file changes and has the given config object
 * reload when the DC info file changes.
 */
package pac1.Bean.execDashboard;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class DCInfoFileWatcher {
	private static final Logger logger = LogManager.getLogger(DCInfoFileWatcher.class);

	

	/**
	 * Returns as soon as the background thread has started; the thread then calls initConfig on
	 * each change.
	 */
	public void watchDCFile(DcConfigIntf dcConfigIntf) {
		try{
			WatchService watchService = FileSystems.getDefault().newWatchService();
			
			// Matches DcConfigIntf.DC_INFO_CONFIG_FILE_PATH under the work path; only ENTRY_MODIFY
			// events are registered below.
			String extPropertyPath = Config.getWorkPath()+"/webapps/sys/";
			logger.debug("extPropertyPath : {}", extPropertyPath);
			final Path path = Paths.get(extPropertyPath);
			DirWatcherThread watcherThread= new DirWatcherThread(watchService, dcConfigIntf);
			// The directory is registered before the thread starts, so a failed registration
			// closes the watch service without leaving a blocked thread behind.
			try {
				path.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
			} catch (Exception e) {
				watchService.close();
				throw e;
			}
			new Thread(watcherThread, "ExtPropertyFileWatcher").start();
			logger.debug("Watcher created.");
	
		} catch(Exception e){
	        e.printStackTrace();
	    } 
		
		
	}
	
}
