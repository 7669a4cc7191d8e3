/*
 * Batch-converts old .egp favorites into serialized .fav files. main recursively lists the .egp
 * files under the old favorite directory and derives each file's subfolder relative to that
 * directory and its name without extension. It passes these to textToObjectConverter, which
 * rebuilds the source path, creates the matching folder under the new favorite directory and
 * writes the FavoriteDTO built from the .egp. debugLevel and profileMode are read from Config when
 * a converter is constructed, and failures for one file are logged without stopping the loop.
 */
package pac1.Bean.Favorite.Tools;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pac1.Bean.Config;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;

//Tool that converts old .egp favorites into new .fav favorites.
public class FavoriteConverter implements Serializable, FavoriteInfo{

	private static final long serialVersionUID = 4812389631287695622L;
	public static String className = "FavoriteConverter";
	private byte debugLevel = 0;
	/**
	 * Starts at 1 and is replaced from configuration in the constructor; it is passed to every
	 * write.
	 */
	private byte profileMode = 1;
	
	public FavoriteConverter(){
		setDebugLevel();
	}
		
	/**
	 * Example: folder "team/sub" and name "a" read "<old>/team/sub/a.egp" and write
	 * "<new>/team/sub/a.fav". An empty or null folder means the root of both directories.
	 */
	private void textToObjectConverter(String folder, String favoriteName){ 
		try{			
			Log.debugLogAlways(className, "textToObjectConverter", "", "", "Method Called. txtFilePath = "+folder+", txtFileName = "+favoriteName);
			String oldFavoritePath = FavoriteUtils.getOldFavoritePath();
			String favTxtFilePath = null;
			
			//without a folder the .egp file lies directly in the old favorite directory
			if(folder != null && folder.length() != 0){
				favTxtFilePath  = oldFavoritePath + "/" + folder+"/"+favoriteName+ ".egp";
			}else{
				favTxtFilePath = oldFavoritePath+"/"+favoriteName+".egp";
			}
			
			if(debugLevel > 1)
				Log.debugLogAlways(className, "textToObjectConverter", "", "", "fullTxtFilePath = " + favTxtFilePath);
						 		 
			// A missing source is logged and skipped before any directory is created.
			if (!new File(favTxtFilePath).exists()){
				Log.errorLog(className, "textFileToSerielizedObjectConverter", "", "", "Bug: favorite " + favoriteName + " is not exist on at path = " + folder);
				return;
			}
			
			try{
				//new favorite folder by default
				String newFavoritePatrh = FavoriteUtils.getNewFavoritePath();
				if(folder != null && folder.length() != 0){
					newFavoritePatrh = newFavoritePatrh+"/"+folder;
				}
				
				// The four listed names go into a "system" subfolder only when they sit at the
				// root, so a root-level "_default.egp" becomes "<new>/system/_default.fav". The
				// same names inside a subfolder keep that subfolder.
				if((folder == null || folder.length() == 0) && (favoriteName.equals("_default") || favoriteName.equals("_WebAnalytics") || favoriteName.equals("netstorm") ||favoriteName.equals("netvision"))){
					newFavoritePatrh = newFavoritePatrh+"/"+"system";
				}
				
				if (FavoriteUtils.createRecursiveDir(this.debugLevel, newFavoritePatrh)){
					// A null result is only logged and nothing is written. The boolean returned by
					// writeFavoriteDTO is not checked.
					FavoriteDTO favoriteDTO = FavoriteUtils.createFavoriteDTOFromEGP(this.debugLevel, favTxtFilePath);
					if(favoriteDTO != null){
						FavoriteUtils.writeFavoriteDTO(favoriteDTO, newFavoritePatrh+"/"+favoriteName+ ".fav", this.debugLevel, profileMode);
					}else{
						Log.debugLogAlways(className, "textFileToSerielizedObjectConverter", "", "", "Either " + favoriteName + " is already available in .favorites directory or not available in profiles directory ");
						
						return;
					}
				}
				else{
					Log.errorLog(className, "textFileToSerielizedObjectConverter", "", "", " Directory is not created for favorite " + favoriteName + " at path = " + newFavoritePatrh);
					return;
				}
			}catch(Exception e){
				Log.stackTraceLog(className, "textToObjectConverter", "", "", "Exception - ", e);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "textFileToSerielizedObjectConverter", "", "", "Exception - ", e);
		}
	}
	
	public byte getDebugLevel(){
		return this.debugLevel;
	}
		
	/**
	 * Any failure keeps the field defaults of 0 and 1.
	 */
	private void setDebugLevel(){
		try{
			 // The cast keeps only the low 8 bits, so a configured 300 becomes 44.
			 debugLevel = (byte)getConfigIntVal("netstorm.execution.debugLevel", 0);
			 profileMode = (byte)getConfigIntVal("netstorm.execution.profileMode", 1);
		 }catch(Exception e){
			 Log.stackTraceLog(className, "setDebugLevel", "", "", "Exception - ", e);
		 } 
	} 
	
	private int getConfigIntVal(String key, int defaultValue){
		 int debugValue = 0;
		 try{
			 // An empty value falls back to the default. Any exception, such as from a non-numeric
			 // value, is logged and also gives the default.
			 debugValue = Integer.parseInt(Config.getValue(key).equals("") ? defaultValue+"" : Config.getValue(key));
		 }catch(Exception e){
			 Log.errorLog(className, "getConfigIntVal", "", "", "in config.ini, "+key+" value is not correct." );
			 debugValue = defaultValue;
		 }	 
		 return debugValue;
	}
		
	public static void main(String[] args){
		 try{
			 long start = System.currentTimeMillis();
			Log.debugLogAlways(className, "", "Main Method: ", "", "******Converting .egp file to object file... ******");
			//set tmp directory used while listing files
			System.setProperty("java.io.tmpdir", "/tmp");
			String oldFavPath= FavoriteUtils.getOldFavoritePath();
			List<File> files = (List) FileUtils.listFiles(new File(oldFavPath), new String[]{"egp"}, true);   //load all egp recursively
			
			FavoriteConverter obj = new FavoriteConverter();
			for(File file : files){
 				try{
					String txtFileName = file.getName();   //get file name
					Log.debugLogAlways(className, "", "Main Method: ", "", "****** Converting into object file from " + txtFileName + ", Please wait...  ******");
					// The name up to the last dot is used as the favorite name.
					String favoriteName = txtFileName.substring(0, txtFileName.lastIndexOf("."));
					String favPath = file.getAbsolutePath();    //get complete path
					
					//create favorite dir path without file name.
					if (favPath.indexOf(oldFavPath) == -1)	// skip files outside the old favorite path
						continue;
					
					// Drops the old directory plus its separator, then keeps what is before the
					// last "/". For example "<old>/team/sub/a.egp" becomes "team/sub/a.egp" and
					// then "team/sub". A root file gives "a.egp", which has no "/", so the folder
					// is "" and the root branch of the converter is used.
					String favDir= favPath.substring(oldFavPath.length()+1, favPath.length());
					int startIndex =  favDir.lastIndexOf("/");
					if(startIndex != -1){
						favDir = favDir.substring(0, startIndex);
					}else
						favDir = "";
					
					obj.textToObjectConverter(favDir, favoriteName);
					Log.debugLogAlways(className, "", "Main Method: ", "", "******** Converting into object file from " + txtFileName + ", Conversion Done! ********");
 				}catch(Exception e){
 					Log.errorLog(className, "", "Main Method:","******************Warning: Error in parsing " + file.getAbsolutePath()
 								+ " ***********************"," Exception: " + e);
 							continue;
 				}
 			 }
 			long endtime = System.currentTimeMillis();
			// The count is of every listed .egp, including skipped ones, and the time is in whole
			// seconds.
			Log.debugLogAlways(className, "", "Main Method: ", "", "****** Total Time Taken In Converting " + files.size() + " egp = "
					+ (endtime - start) / 1000 + " seconds ******");
	 	  }catch(Exception e){
	  			Log.errorLog(className,"Main Method End","","","Exception -"+ e);
	  			e.printStackTrace();
	 	 }
	}

}
