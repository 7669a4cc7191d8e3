/*
 * Checks that CreateDirectoryDTO makes its named directory inside the path set relative to the
 * favorite root.
 */
package pac1.Bean.Favorite.DAO;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import pac1.Bean.Favorite.Utils.FavoriteUtils;

public class CreateDirectoryDTOTest {
  @Test
  public void theNamedDirectoryIsMadeUnderTheTargetPath() {
    File dir = new File(FavoriteUtils.getNewFavoritePath() + "/i34team/Daily");
    // A leftover directory is removed first, so the isDirectory check depends on this run.
    dir.delete();
    CreateDirectoryDTO dto = new CreateDirectoryDTO((byte) 0, "Daily");
    dto.setPathToCreateDir("i34team");
    assertTrue(dto.createDirectoryForFavorite());
    assertTrue(dir.isDirectory());
  }
}
