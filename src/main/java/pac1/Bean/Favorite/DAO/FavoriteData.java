/*
 * Loads one saved favorite from a .fav file under the favorites base path and keeps it together
 * with the settings used to load it. The full constructor records the debug level, profile mode,
 * relative path and name. Unless the call comes from a client, it also fetches the file history
 * map and runs fillFavoriteDTO. fillFavoriteDTO checks that the built path stays inside the base
 * directory and deserializes the file into favoriteDTO. On failure it loads a fallback into
 * defaultFavoriteDTO instead, so callers must check both fields. The one-argument constructor sets
 * only the debug level and leaves loading to later calls.
 */
package pac1.Bean.Favorite.DAO;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.TreeMap;

import pac1.Bean.Favorite.Core.FavoriteDTO;
import pac1.Bean.Favorite.Utils.FavoriteFileHistory;
import pac1.Bean.Favorite.Utils.FavoriteInfo;
import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;

public class FavoriteData implements Serializable, FavoriteInfo
{
	private static final long serialVersionUID = 705966106285533629L;
	
	private String className = "FavoriteData";
	private byte 		debugLevel;
	private byte 		profileMode;
	
	private FavoriteDTO favoriteDTO;
	private String 		favoriteName;
	private String 		relativePath;
	private FavoriteDTO defaultFavoriteDTO = null;
	private TreeMap<String, FavoriteFileHistory> favHistoryMap = null;
	private DefaultFavorite defaultFavorite = null;
	
	public FavoriteData( byte debugLevel, byte profileMode, String relativePath, String favName, boolean isCalledFromClient )
	{
		this.debugLevel = 0;
		this.profileMode = 1;
		favoriteDTO = null;
		favoriteName = null;
		this.relativePath = null;
		defaultFavoriteDTO = null;
		favHistoryMap = null;
		defaultFavorite = null;
		Log.debugLogAlways(className, "FavoriteData", "", "", "Method Called, relativePath = " + relativePath + ", favName = " + favName + ", isCalledFromClient = " + isCalledFromClient);
		this.debugLevel = debugLevel;
		favoriteName = favName;
		this.relativePath = relativePath;
		this.profileMode= profileMode;
		//if request is from client then we will not fill favorite DTO. 
		if( !isCalledFromClient )
		{
			// favHistoryMap was set to null a few lines above, so this branch always runs and the
			// map is always fetched from FavoriteUtils.
			if( favHistoryMap == null )
			{
				Log.debugLogAlways(className, "FavoriteData const.", "", "", "FavFileHistoryMap is null");
				favHistoryMap = FavoriteUtils.getFavFileHistoryMap();
				setFavHistoryMap( favHistoryMap );
			}
			// Must run after the assignments above, because it reads relativePath, favoriteName,
			// debugLevel and profileMode.
			fillFavoriteDTO();
		}
	}
	
	public TreeMap<String, FavoriteFileHistory> getFavHistoryMap()
	{
		return favHistoryMap;
	}

	public DefaultFavorite getDefaultFavorite()
	{
		return defaultFavorite;
	}
	
	public void setDefaultFavorite( DefaultFavorite defFavorite )
	{
		defaultFavorite = defFavorite;
	}

	public void setFavHistoryMap(TreeMap<String, FavoriteFileHistory> favHistoryMap)
	{
		this.favHistoryMap = favHistoryMap;
	}

	public FavoriteDTO getDefaultFavoriteDTO()
	{
		return defaultFavoriteDTO;
	}

	public void setDefaultFavoriteDTO( FavoriteDTO defFavoriteDTO )
	{
		defaultFavoriteDTO = defFavoriteDTO;
	}

	public byte getDebugLevel()
	{
		return debugLevel;
	}

	public void setDebugLevel( byte debugLevel )
	{
		this.debugLevel = debugLevel;
	}

	public byte getProfileMode()
	{
		return profileMode;
	}

	public void setProfileMode( byte profileMode )
	{
		this.profileMode = profileMode;
	}

	public String getRelativePath()
	{
		return relativePath;
	}

	public void setRelativePath( String relativePath )
	{
		this.relativePath = relativePath;
	}

	public String getFavoriteName()
	{
		return favoriteName;
	}

	public void setFavoriteName( String favoriteName )
	{
		this.favoriteName = favoriteName;
	}

	public FavoriteDTO getFavoriteDTO()
	{
		return favoriteDTO;
	}

	public void setFavoriteDTO( FavoriteDTO favoriteDTO )
	{
		this.favoriteDTO = favoriteDTO;
	}
	
	
	public FavoriteData( byte debugLevel ) {
		className = "FavoriteData";
		this.debugLevel = 0;
		profileMode = 1;
		favoriteDTO = null;
		favoriteName = null;
		defaultFavoriteDTO = null;
		favHistoryMap = null;
		this.debugLevel = debugLevel;
	}
	
	public void fillFavoriteDTO()
	{
		long startTime = 0L;
		long endTime =0L;
		String filePath = "";
		try
		{
			startTime = System.currentTimeMillis();
			if( debugLevel > 0 )
				Log.debugLogAlways(className, "fillFavoriteDTO", "", "", "Method Called.");
			String favoriteBasePath = FavoriteUtils.getNewFavoritePath();
			// Example: relativePath "team/a" and favoriteName "cpu" give base + "/team/a/cpu.fav".
			filePath = favoriteBasePath + "/" + relativePath + "/" + favoriteName + ".fav";
			
			// Rejects a name or relative path whose canonical form leaves the base directory, such
			// as relativePath "../other". The favorite is then treated as missing, and the
			// fallback below applies.
			if( isPathInsideDir( favoriteBasePath, filePath ) )
				favoriteDTO = FavoriteUtils.deSerializeFavorite( filePath, debugLevel, profileMode );
			else
			{
				Log.debugLogAlways(className, "fillFavoriteDTO", "", "", "Favorite file path " + filePath
						+ " is outside favorite directory " + favoriteBasePath);
				favoriteDTO = null;
			}
			// The fallback goes into defaultFavoriteDTO, not favoriteDTO, which stays null.
			if( favoriteDTO == null )
			{
				Log.debugLogAlways(className, "fillFavoriteDTO", "", "", "favoriteDTO is null at " + filePath
						+ ", so we are going to load default favoriteDTO");
				defaultFavoriteDTO = 
					FavoriteUtils.deSerializeFavorite( FavoriteUtils.getNewFavoritePath() + "/system/_default.fav",
							debugLevel, profileMode ) ;
				if( defaultFavoriteDTO == null )
				{
						Log.debugLogAlways(className, "fillFavoriteDTO", "", "","favoriteDTO is null at " + filePath
								+ ", May be .favorites directory is not available. So we are going to load _blank Favorite");
						// The second fallback, tried only when the system default file also fails
						// to load.
						defaultFavoriteDTO = FavoriteUtils.deSerializeFavorite( FavoriteUtils.getAvailableFavNamewithPath().trim(), debugLevel, profileMode );
				}
			}
	    	endTime = System.currentTimeMillis();
			if( profileMode > 0 )
				Log.debugLogAlways(className, "fillFavoriteDTO", "", "","Total Time Taken in creating FavoriteDTO = " + (endTime- startTime ) + " ms." );
		}
		catch(Exception e)
		{
			// Any exception, including an IOException from canonicalizing a path, is only logged;
			// both DTO fields keep whatever had been assigned before it was thrown.
			Log.stackTraceLog(className, "fillFavoriteDTO", "", "", "Exception - ", e);		
		}
	}

	/**
	 * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
	 * The separator is appended so that base "/fav" does not match the sibling "/favorites/x",
	 * while "/fav/a.fav" does. A null baseDir is read as the empty path, which canonicalizes to
	 * the current working directory.
	 */
	private static boolean isPathInsideDir( String baseDir, String path ) throws IOException
	{
		String base = new File( baseDir == null ? "" : baseDir ).getCanonicalPath();
		String target = new File( path ).getCanonicalPath();
		String basePrefix = base.endsWith( File.separator ) ? base : base + File.separator;
		return target.equals( base ) || target.startsWith( basePrefix );
	}
}
