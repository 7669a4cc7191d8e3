package pac1.Bean;

import java.util.Vector;

/**
 * executeCommand is called from pool threads, once per ip, and all calls share one status list.
 */
public interface ServerUtilsInterface
{
	//method has used to execute any command to be run on multiple server
		public boolean executeCommand(String ip, StringBuffer buffer, Vector<Boolean> flagWaitingList);

		//this method is used to sent time out to be used for particular command while executing
		public int getTimeOut();
}
