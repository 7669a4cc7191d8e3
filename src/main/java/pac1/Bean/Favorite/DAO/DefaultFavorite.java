package pac1.Bean.Favorite.DAO;

import java.io.Serializable;

/**
 * The default favorites that FavoriteData falls back to; it carries them with the favorite it holds.
 */
public class DefaultFavorite implements Serializable
{
  private static final long serialVersionUID = 1L;
}
