/*
 * Tree node holding one StackTraceDTO and an ordered list of child nodes. HotspotStackTraceJson
 * links frames into chains by adding each frame's node as the child of the previous one, and
 * getChildren exposes the live list.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.List;

public class HotSpotStrackTraceTreeStructure {
	private StackTraceDTO data;
	private List<HotSpotStrackTraceTreeStructure> children;
 
	HotSpotStrackTraceTreeStructure(StackTraceDTO data) {
		this.data = data;
		this.children = new ArrayList<HotSpotStrackTraceTreeStructure>();
	}
 
	public void addChild(HotSpotStrackTraceTreeStructure child) {
		children.add(child);
	}

	public StackTraceDTO getData() {
		return data;
	}

	public void setData(StackTraceDTO data) {
		this.data = data;
	}

	public List<HotSpotStrackTraceTreeStructure> getChildren() {
		return children;
	}

	public void setChildren(List<HotSpotStrackTraceTreeStructure> children) {
		this.children = children;
	}
}
