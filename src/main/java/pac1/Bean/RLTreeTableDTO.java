package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A row of the runlogic page-view table (tree table): data holds "name" and "pvs"; children the rows under it. */
public class RLTreeTableDTO
{
  private HashMap<String, Object> data = new HashMap<String, Object>();
  private List<RLTreeTableDTO> children = new ArrayList<RLTreeTableDTO>();

  public HashMap<String, Object> getData() { return data; }
  public List<RLTreeTableDTO> getChildren() { return children; }
}
