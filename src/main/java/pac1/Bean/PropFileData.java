package pac1.Bean;

import java.util.ArrayList;

/** One user's entry of the user properties: the favorites the user has set. */
public class PropFileData
{
  private ArrayList<String> favoriteNamesList = new ArrayList<String>();

  /** Favorite names as paths relative to the favorite folder, without ".fav" (e.g. "system/_default"). */
  public ArrayList<String> getFavoriteNamesList()
  {
    return favoriteNamesList;
  }
}
