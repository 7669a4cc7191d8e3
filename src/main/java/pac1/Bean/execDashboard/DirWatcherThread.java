/*
 * Background loop that waits on a watch service and calls initConfig when the DC info config file
 * is modified. Other files in the watched directory are ignored.
 */
package pac1.Bean.execDashboard;

import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

class DirWatcherThread implements Runnable {
	
	private WatchService watchService = null;
	private DcConfigIntf dcConfigIntf = null;
	private static final Logger logger = LogManager.getLogger(DirWatcherThread.class);
	
	
	public DirWatcherThread(WatchService watchService,DcConfigIntf dcConfigIntf){
		this.watchService=watchService;
		this.dcConfigIntf = dcConfigIntf;
		
	}

	@SuppressWarnings({ "rawtypes" })
	public void run() {
		try {
			// take blocks until an event arrives and does not return null, so the loop runs until
			// the thread is interrupted or take throws.
			WatchKey watchKey = watchService.take();
			while(watchKey!= null){
				for(WatchEvent event: watchKey.pollEvents()){
					Path eventPath = (Path)event.context();
					
					// The event context is the file name relative to the watched directory, so the
					// name is checked with endsWith.
					if(event.kind() == StandardWatchEventKinds.ENTRY_MODIFY && eventPath.endsWith(DcConfigIntf.DC_INFO_CONFIG_FILE_NAME)){
						this.dcConfigIntf.initConfig();
						
					}
				
				}
				// Without reset the key stops reporting events, and later changes to the file
				// would not trigger a reload.
				watchKey.reset();
				watchKey = watchService.take();
			}
		} catch (InterruptedException e) {
			logger.error("Exception :", e);
		}
		
	}
	
}
