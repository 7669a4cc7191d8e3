/*
 * Writes, copies, moves and deletes serialized favorite files (.fav) under the directory given by
 * FavoriteUtils.getNewFavoritePath(). After each successful write it also builds a JSON form
 * through FavoriteJsonConverter. The first constructor holds an in-memory FavoriteDTO for
 * saveFavorite or saveUpdatedFavorite. The second holds old and new relative paths plus a
 * description for replaceFavorite, which reads the old file, renames it, rewrites its description,
 * writes it under the new path and in mode 2 removes the old file. Replace and delete paths are
 * checked by checkFavoritePath to stay inside the favorite directory, and errors are logged and
 * returned as false or null rather than thrown.
 */
package pac1.Bean.Favorite.DAO;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Path;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import pac1.Bean.Favorite.Core.CommonInfo;
import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Tools.FavoriteJsonConverter;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;

//For saving favorite
public class SaveFavoriteDTO implements Serializable{

	private static final long serialVersionUID = -3508498359670935660L;
	private String className = "SaveFavoriteDTO";
	/**
	 * Defaults to the favorite root itself. The first constructor overrides it only with a
	 * non-empty path, while the second sets a relative path without ".fav", which replaceFavorite
	 * and the delete methods prefix with the root.
	 */
	private String favoritePath = FavoriteUtils.getNewFavoritePath();
	/**
	 * Stays null when the first constructor receives null; replaceFavorite overwrites it with the
	 * favorite read from oldFavPath.
	 */
	private FavoriteDTO favoriteDTO = null;
	private byte debugLevel = 0;
	private byte profileMode = 0;
	/**
	 * Relative path of the source favorite without extension, set only by the second constructor.
	 */
	private String oldFavPath = "";
	/**
	 * Last segment of the new relative path, written into both the favorite and its history record
	 * by replaceFavorite.
	 */
	private String favName = "";
 	private String favoriteDesc = "NA";

	/**
	 * Filled only inside replaceFavorite; after a successful move its entry under oldFavPath is
	 * removed.
	 */
	private TreeMap<String, FavoriteFileHistory> favHistoryMap  = null;
	/**
	 * Value 2 makes replaceFavorite a move; any other value leaves the old file in place, so it
	 * acts as a copy.
	 */
	private byte mode = 0;
	
	public SaveFavoriteDTO(FavoriteDTO favoriteDTO, String favoritePath,byte debugLevel, byte profileMode, byte mode){
		 
		Log.debugLogAlways(className, "SaveFavoriteDTO constructor", "", "", "FavoritePathToSave = " + favoritePath);
		
		this.profileMode=profileMode;
		this.debugLevel = debugLevel;
		this.mode = mode;
		// A null or empty path keeps the root default from the field initializer.
		if(favoritePath != null && !favoritePath.equals("")){
			this.favoritePath = favoritePath;
		}	
		
		if(favoriteDTO == null){
			Log.debugLogAlways(className, "SaveFavoriteDTO constructor", "", "", "FavoriteDTO is null");
		} else{
			this.favoriteDTO = favoriteDTO;	
		}
	}
	
	public SaveFavoriteDTO(String oldFav, String newFav, String favDesc ,byte debugLevel, byte profileMode, byte mode){
		try{
			// The try block covers a null newFav: contains() then throws, the exception is logged,
			// and favName stays "", favoriteDesc stays "NA" and the mode fields stay 0.
			Log.debugLogAlways(className, "SaveFavoriteDTO const. for favorite", "", "oldFavNameWithPath = " + oldFav, "favNameWithPathToCopy = " + newFav);
			this.oldFavPath = oldFav;
			this.favoritePath= newFav;
			
			// The name is the part after the last slash. For example, "team/fav1" gives "fav1".
			if(newFav.contains("/") ){
				favName = newFav.substring(newFav.lastIndexOf("/") + 1, newFav.length());
			}else{
				favName = newFav;
			}
		
			this.favoriteDesc = favDesc;
			this.profileMode = profileMode;
			this.debugLevel = debugLevel;
			this.mode = mode;
			
		}catch (Exception e) {
			Log.stackTraceLog(className, "SaveFavoriteDTO const. for favorite", "", "", "Exception - ", e);
		}
	}
	
	public boolean saveUpdatedFavorite(){
		boolean isWritten = false;
		try{
			Log.debugLogAlways(className, "saveUpdatedFavorite", "", "", "Method Called. favoritePath = " + this.favoritePath);
			// The method returns only the write result; a failure inside the JSON step is caught
			// there and does not change it. Unlike saveFavorite, no parent directory is created
			// first.
			isWritten = FavoriteUtils.writeFavoriteDTO(this.favoriteDTO, this.favoritePath, this.debugLevel, this.profileMode);
			//adding json formate file for every favorite
			convertToJsonFavoriteForWebDashboard(isWritten);
		}catch(Exception e){
			Log.stackTraceLog(className, "saveUpdatedFavorite", "", "", "Exception - ", e);
			isWritten =false;
		}
		
		return isWritten;		
	}
	
	private void convertToJsonFavoriteForWebDashboard(boolean isWritten){
		try {
			Log.debugLogAlways(className, "convertToJsonFavoriteForWebDashboard", "", "", "Method Called. isWritten = " + isWritten);
			long startTime = System.currentTimeMillis();
			// Skipping on a failed write keeps a JSON file from being produced for a favorite that
			// was not stored.
			if (!isWritten){
				Log.errorLog(className, "convertToJsonFavoriteForWebDashboard", "", "", "isWritten = " + isWritten);
				return;
			}
			if (this.debugLevel > 0)
				Log.debugLogAlways(className, "convertToJsonFavoriteForWebDashboard", "", "", "going to convert favorite at = "+this.favoritePath+ "to json favorite.");
				
			// Only the constructor call is made and the object is not kept, so any conversion work
			// happens in that constructor.
			new FavoriteJsonConverter(this.debugLevel, null, this.favoritePath, true);
			long endtime = System.currentTimeMillis();
			// Integer division reports whole seconds, so a run under 1000 ms logs 0.
			Log.debugLogAlways(className, "convertToJsonFavoriteForWebDashboard", "", "", "Total Time Taken = " +(endtime-startTime)/1000+" seconds");
		}catch(Exception ex){
			Log.stackTraceLog(className, "convertToJsonFavoriteForWebDashboard", "", "", "Exception = " ,ex);
		}
	}
	
	public boolean saveFavorite(){
		boolean isWritten = false;
		try{
			Log.debugLogAlways(className, "saveFavorite", "", "", "Method Called. favoritePath = " + this.favoritePath);
			// Creates the parent directory before writing so that a first save into a fresh
			// installation has somewhere to go.
			ifFavDirNotAvalThenCreateItFirst();
			isWritten = FavoriteUtils.writeFavoriteDTO(this.favoriteDTO, this.favoritePath, this.debugLevel, this.profileMode);
			convertToJsonFavoriteForWebDashboard(isWritten);
			return isWritten;
		}catch(Exception e){
			Log.stackTraceLog(className, "saveFavorite", "", "", "Exception - ", e);
			isWritten = false;
		}
		
		return isWritten;	
	}
	
	//Creates the parent directory of the favorite if the .favorite directory does not exist
	private void ifFavDirNotAvalThenCreateItFirst(){
		try{
			File newFavDir = new File(FavoriteUtils.getNewFavoritePath());
			// The check looks at the root, but what gets created is everything before the last "/"
			// of favoritePath. For example "/x/.favorites/team/a.fav" yields "/x/.favorites/team".
			// A path with no "/" gives -1, and substring then throws; that is logged here, and the
			// write still runs.
			if(!newFavDir.exists()){
				int lastIndex = this.favoritePath.lastIndexOf("/");
				String tempPath = this.favoritePath.substring(0, lastIndex);
				Log.debugLogAlways(className, "saveFavorite", "", "", ".favorite directory is available so creating. lastindex = " + lastIndex + ", tempPath = " + tempPath);
				if(FavoriteUtils.createRecursiveDir(debugLevel, tempPath)){
					Log.debugLogAlways(className, "saveFavorite", "", "", ".favorite directory is successfully created.");
				}else{
					Log.errorLog(className, "saveFavorite", "", "", ".favorite directory is not created successfully.");
				}
			}else{
				Log.debugLogAlways(className, "saveFavorite", "", "", ".favorite directory is already available.  So need to worry.");
			}
		} catch (Exception ex) {
			Log.stackTraceLog(className, "", "", "", "Exception = " ,ex);
		}
	}
	
	public boolean deleteFavorite(){
		boolean isDeleted = false;
		try{
			Log.debugLogAlways(className, "deleteFavorite", "", "", "Method Called. favoritePath = " + this.favoritePath);
			
			// Example: favoritePath "team/a" becomes "<root>/team/a.fav". A path that leaves the
			// root makes checkFavoritePath throw, which gives false, and File.delete also gives
			// false when the file is absent.
			File fileToDelete = new File(checkFavoritePath(FavoriteUtils.getNewFavoritePath()+"/"+this.favoritePath+".fav"));
			isDeleted = fileToDelete.delete();
		}catch(Exception e){
			Log.stackTraceLog(className, "deleteFavorite", "", "", "Exception - ", e);
			isDeleted = false;
		}
		
		return isDeleted;	
	}

	//Delete favorite dir Path
	public boolean deleteFavoriteDir(){
		boolean isDeleted = false;
		try{
			Log.debugLogAlways(className, "deleteFavoriteDir", "", "", "Method Called. favoritePath = " + this.favoritePath);

			// Same resolution as deleteFavorite but without ".fav", so it names a folder (or file)
			// that the recursive delete removes.
			File fileToDelete = new File(checkFavoritePath(FavoriteUtils.getNewFavoritePath()+"/"+this.favoritePath));
			isDeleted = delete(fileToDelete);
		}catch(Exception e){
			Log.stackTraceLog(className, "deleteFavoriteDir", "", "", "Exception - ", e);
			isDeleted = false;
		}
		
		return isDeleted;	
	}
		
	/**
	 * Both paths are made absolute and normalized, so "<root>/team/../../etc" resolves outside and
	 * is rejected. Path.startsWith compares whole name elements, so a sibling such as "<root>x"
	 * does not count as inside. On success the input is returned unchanged, not normalized.
	 */
	private String checkFavoritePath(String fullPath) throws IOException {
		Path base = new File(FavoriteUtils.getNewFavoritePath()).getAbsoluteFile().toPath().normalize();
		Path target = new File(fullPath).getAbsoluteFile().toPath().normalize();
		if (!target.startsWith(base))
			throw new IOException("Favorite path is outside of favorite directory: " + fullPath);
		return fullPath;
	}

	/**
	 * Works depth first. A file or an empty directory returns File.delete's own result. For a
	 * non-empty directory the children are removed first and their results ignored, then the
	 * directory is deleted if it became empty, and true is returned either way. A null from list()
	 * raises an exception that is caught and returns false.
	 */
	private boolean delete(File file) {
		try {
			if (!file.isDirectory())
				return file.delete();

			if (file.list().length == 0){
				return file.delete();
			}

			for (String child : file.list()) {
				File f = new File(file, child);
				delete(f);
			}

			if (file.list().length == 0)
				file.delete();

			return true;
		} catch (Exception e) {
			Log.stackTraceLog(className, "delete", "", "", "Exception = " ,e);
			return false;
		}
	}

	/**
	 * Returns a history record for the new name with its description and modification time, or
	 * null when reading, path checking or writing fails.
	 */
	public FavoriteFileHistory replaceFavorite(){
		FavoriteFileHistory favoriteFileHistory = null;
		try{
			Log.debugLogAlways(className, "replaceFavorite", "", "", "Method Called. OldFavPath:"+this.oldFavPath+" ,favoritePath = " + this.favoritePath);
			favoriteFileHistory = new FavoriteFileHistory();
			// Reads the source favorite, so its content is what gets written under the new name.
			favoriteDTO = FavoriteUtils.deSerializeFavorite(checkFavoritePath(FavoriteUtils.getNewFavoritePath()+"/"+this.oldFavPath+".fav"), this.debugLevel, profileMode);
			if(favoriteDTO == null){        //for debugging if fav path not found
				Log.debugLogAlways(className, "replaceFavorite", "", "", "favoriteDTO is null");
			}			
			
			// The target path is validated before anything is changed or written.
			String favPathToWrite = checkFavoritePath(FavoriteUtils.getNewFavoritePath()+"/"+this.favoritePath+".fav");
			CommonInfo commInfo = favoriteDTO.getCommonInfo();
			if(commInfo == null){ //this should not happen
				Log.debugLogAlways(className, "replaceFavorite", "", "favPathToWrite = " + favPathToWrite, "commanInfo is null");
			}
			Log.debugLogAlways(className, "replaceFavorite", "", "favPathToWrite = " + favPathToWrite, "FavoriteDescription: "+this.favoriteDesc);
			commInfo.setFavoriteDesc(this.favoriteDesc);
			
			favoriteDTO.setCommonInfo(commInfo);
			favoriteDTO.setFavoriteName(this.favName);
			
			favoriteFileHistory.setFavoriteName(this.favName);
			favoriteFileHistory.setFavoriteDesc(this.favoriteDesc);
			Date todayDate = new Date();
			// Timestamp format is day/month/year followed by 24-hour time with seconds.
			DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			favoriteFileHistory.setModifiedDate(dateFormat.format(todayDate));
			
			//Refresh favHistoryMap from the stored history
			this.setFavHistoryMap(FavoriteUtils.getFavFileHistoryMap());
			// On a failed write it returns null before any delete, so the old favorite is left
			// intact.
			if(!FavoriteUtils.writeFavoriteDTO(this.favoriteDTO, favPathToWrite, this.debugLevel, profileMode)){
				Log.errorLog(className, "replaceFavorite", "", "favPathToWrite = " + favPathToWrite, "Favorite is not written.");
				return null;
			}
			
			// Mode 2 is a move: the old .fav is deleted after the new one is written, and
			// favoritePath keeps the old path afterwards.
			if(this.mode == 2 && !favPathToWrite.equals(FavoriteUtils.getNewFavoritePath()+"/"+this.oldFavPath+".fav")){
				// deleteFavorite reads favoritePath, so the path is pointed at the old file before
				// the call.
				this.favoritePath = this.oldFavPath;
				// The history entry is dropped only when the file was actually deleted and a map
				// was loaded.
				if(deleteFavorite() && this.favHistoryMap != null)
					this.favHistoryMap.remove(this.oldFavPath);
			}
		}catch(Exception e){
			Log.stackTraceLog(className, "replaceFavorite", "", "", "Exception - ", e);
			return null;
		}
		return favoriteFileHistory;
	}

	public void setFavoritePath(String favoritePath){
		this.favoritePath = favoritePath; 
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {	
		this.mode = mode;
	}

	public TreeMap<String, FavoriteFileHistory> getFavHistoryMap() {
		return favHistoryMap;
	}

	public void setFavHistoryMap(TreeMap<String, FavoriteFileHistory> favHistoryMap) {
		this.favHistoryMap = favHistoryMap;
	}
}
