package pac1.Bean;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of a profile or favorite tree: a name and a type (1 directory, 0 file).
 */
public class ProfileNode extends DefaultMutableTreeNode
{
  private static final long serialVersionUID = 1L;
  private String name;
  private int type = 0;

  public ProfileNode(String name)
  {
    super(name);
    this.name = name;
  }

  public String getName() { return name; }
  public int getType() { return type; }
  public void setType(int type) { this.type = type; }
}
