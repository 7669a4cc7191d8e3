/*
 * Declares int addition, user-name lookup by id and map-based card removal.
 */
package pac1.Bean;

import java.util.HashMap;

public interface Basic {

    public int Add(int a,int b);
    String retrieveUserNameByUserId(long userId);
    Object removeCreditCard(HashMap hashMap);
}
