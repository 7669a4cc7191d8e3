/*
 * A serializable holder for one GDF group: public descriptive strings, an untyped list of vector
 * names and a list of GDFGraphData entries, both lists starting empty.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GDFData implements Serializable{
	
	private static final long serialVersionUID=2787697398409320177l;
	public String gdfName,groupName,groupId,groupType,graphCount,groupDescription;
	public ArrayList groupVectorNames=new ArrayList();
	public ArrayList<GDFGraphData> GDFGraphData=new ArrayList<GDFGraphData>();
}
