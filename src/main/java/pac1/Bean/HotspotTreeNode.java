/*
 * Node of a hotspot tree in which each child is stored under its entry string, so a parent holds
 * at most one child per distinct entry, in insertion order. Callers raise counter, which starts at
 * 1, and feed durations that accumulate. equals compares entries only, and a null or non-node
 * argument yields false.
 */
package pac1.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** This is the node that holds tree data for the hotspot report. */
public class HotspotTreeNode {

    private String            entry;
    private long              time;
    private LinkedHashMap<String, HotspotTreeNode> children;
    private int counter=1;
    private long duration=0;
    
	public long getDuration() {
		return duration;
	}

	/**
	 * Adds to the stored duration rather than replacing it: calls with 30 and then 20 leave 50.
	 */
	public void setDuration(long duration) {
		this.duration += duration;
	}    

	public int getCounter() {
		return counter;
	}
	private List<String> startTimeAndDurationList = new ArrayList<String>(5);

	public void incrementCounter() {
		this.counter++;
	}

    public LinkedHashMap<String, HotspotTreeNode> getChildren() {
      return children;
    }

    public HotspotTreeNode(String entry, long time) {
        children = new LinkedHashMap<String, HotspotTreeNode>(200);
        this.entry = entry;
        this.time = time;
    }

    /** Creates a node without a time. */
    public HotspotTreeNode(String entry) {      
        children = new LinkedHashMap<String, HotspotTreeNode>(200);
        this.entry = entry;
    }

    /**
     * When a child with the same entry already exists, the existing one is kept and false is
     * returned.
     */
    public boolean addChild(HotspotTreeNode newNode) {
        if (children.containsKey(newNode.getEntry())) {
            return false;
        }
        children.put(newNode.getEntry(), newNode);      
        return true;
    }

    /**
     * Values are kept in call order, duplicates included.
     */
    public void addStartTimeAndDuration(String startTimeAndDuration) {
		startTimeAndDurationList.add(startTimeAndDuration);
	}

	public List<String> getStartTimeAndDurationList() {
		return startTimeAndDurationList;
	}

    public HotspotTreeNode getChild(String entry) {
        return children.get(entry);
    }
    public String getEntry() {
        return entry;
    }
    public void setEntry(String entry) {
        this.entry = entry;
    }
    public long getTime() {
        return time;
    }
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
         try{
              HotspotTreeNode hnode = (HotspotTreeNode)o;
              return this.getEntry().equals(hnode.getEntry());
         }catch(Exception e){
             e.printStackTrace();
             return false;
         }
    }   
   
    public String toString(){
        return entry;
    }        
}
