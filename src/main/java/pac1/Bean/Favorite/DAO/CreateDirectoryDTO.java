/*
 * Carries a directory name and a parent path, then creates that directory beneath the favorites
 * base path. The directory name comes from the constructor or setDirectoryName, and
 * pathToCreateDir must be set through its setter before createDirectoryForFavorite is called.
 */
package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

import pac1.Bean.Favorite.Utils.FavoriteUtils;
import pac1.Bean.Log;

public class CreateDirectoryDTO implements Serializable 
{	
	private static final long serialVersionUID = -514046010399451875L;
	private String className;
	private byte debugLevel;
	private String directoryName;
	private String pathToCreateDir;
	
	public CreateDirectoryDTO( byte debugLevel, String directoryName )
	{
		className = "CreateDirectoryDTO";
		this.debugLevel = 0;
		this.directoryName = null;
		pathToCreateDir = null;
		this.debugLevel = debugLevel;
		this.directoryName = directoryName;
	}
	
	public String getDirectoryName()
	{
		return directoryName;
	}
	public void setDirectoryName( String directoryName )
	{
		this.directoryName = directoryName;
	}
	public String getPathToCreateDir()
	{
		return pathToCreateDir;
	}
	public void setPathToCreateDir( String PathToCreateDirectory )
	{
		pathToCreateDir = PathToCreateDirectory;
	}
	
	/**
	 * Creates directoryName under pathToCreateDir, relative to FavoriteUtils.getNewFavoritePath(),
	 * recursively. Any exception is logged and the method returns false.
	 */
	public boolean createDirectoryForFavorite()
	{
		// The result is whatever createRecursiveDir returns, and it is called with this object's
		// debugLevel.
		boolean bFlag = false;
		try
		{
			Log.debugLogAlways(className, "createDirectoryForFavorite", "", "", "Method Called. directoryName = " + directoryName + ", PathToCreateDirectory =" + pathToCreateDir );
			// Example: pathToCreateDir "shared" and directoryName "Team" give base +
			// "/shared/Team". If pathToCreateDir is still null, Java string concatenation puts the
			// text "null" in that segment.
			bFlag = FavoriteUtils.createRecursiveDir( debugLevel, FavoriteUtils.getNewFavoritePath() + "/" + pathToCreateDir + "/" + directoryName );
		} catch( Exception e )
		{
			Log.stackTraceLog(className, "createDirectoryForFavorite", "", "", "Exception = ", e);
		}
		return bFlag;
	}

	@Override
	public String toString()
	{
		return "CreateDirectoryDTO [className=" + className + ", directoryName=" + directoryName +
				", pathToCreateDir=" + pathToCreateDir + "]";
	}
}
