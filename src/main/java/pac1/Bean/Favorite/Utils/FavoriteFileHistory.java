/*
 * Serializable record of one favorite's name, description, updating user and modification date,
 * with an attached FavoriteDTO, all set and read through plain getters and setters.
 */
package pac1.Bean.Favorite.Utils;

import java.io.Serializable;

import pac1.Bean.Favorite.Core.FavoriteDTO;

public class FavoriteFileHistory implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String favoriteName;
	private String favoriteDesc;
	private String updatedUser;
	/**
	 * The date is held as text; this class never parses or formats it.
	 */
	private String modifiedDate;
	private FavoriteDTO favoriteDTO;

	/**
	 * Text fields start as empty strings, but the date and DTO start as null, so readers of a
	 * fresh object must handle null from getModifiedDate and getFavoriteDTO.
	 */
	public FavoriteFileHistory()
	{
		favoriteName = "";
		favoriteDesc = "";
		updatedUser = "";
		modifiedDate = null;
		favoriteDTO = null;
	}
	
	public FavoriteDTO getFavoriteDTO() {
		return favoriteDTO;
	}

	public void setFavoriteDTO(FavoriteDTO favoriteDTO) {
		this.favoriteDTO = favoriteDTO;
	}

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public String getFavoriteDesc() {
		return favoriteDesc;
	}

	public void setFavoriteDesc(String favoriteDesc) {
		this.favoriteDesc = favoriteDesc;
	}

	public String getUpdatedUser() {
		return updatedUser;
	}

	public void setUpdatedUser(String updatedUser) {
		this.updatedUser = updatedUser;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
