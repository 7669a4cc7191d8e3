/*
 * A tree node holding one MethodCallingTreeDTO, with a child list and a back link to its parent;
 * the add methods keep both links in step.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.List;

public class MethodCallingTreeStructure {
	private MethodCallingTreeDTO data = null;
	private List<MethodCallingTreeStructure> children = null;
	/**
	 * Transient, so Java serialization skips the upward link and the tree is written only
	 * top-down.
	 */
	private transient MethodCallingTreeStructure parent = null;
	private boolean expanded = false;

	public MethodCallingTreeDTO getData() {
		return data;
	}

	public void setData(MethodCallingTreeDTO data) {
		this.data = data;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * Only this constructor creates the child list; it is package-private.
	 */
	MethodCallingTreeStructure(MethodCallingTreeDTO data) {
		this.data = data;
		this.children = new ArrayList<MethodCallingTreeStructure>();
	}

	/**
	 * Sets the parent before adding, so each node reached through children points back to this
	 * one.
	 */
	public void addChild(MethodCallingTreeStructure stru) {
		stru.setParent(this);
		this.children.add(stru);
	}

	public void addChildren(ArrayList<MethodCallingTreeStructure> listStruc) {
		for (MethodCallingTreeStructure structure : listStruc) {
			structure.setParent(this);
		}
		this.children.addAll(listStruc);
	}

	/**
	 * The cast holds because the constructor always creates an ArrayList; the live list is
	 * returned, not a copy.
	 */
	public ArrayList<MethodCallingTreeStructure> getchildrenList() {
		return (ArrayList<MethodCallingTreeStructure>) this.children;
	}

	public void setParent(MethodCallingTreeStructure parent) {
		this.parent = parent;
	}

	public MethodCallingTreeStructure getParent() {
		return parent;
	}

}
