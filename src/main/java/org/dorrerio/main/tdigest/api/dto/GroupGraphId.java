/*
 * Value key for a graph within a group, optionally narrowed by a vector string, that also carries
 * a tier name, entity metadata and split vector parts as mutable extras. Equality and hashing use
 * only groupId, graphId and vector. Two instances that differ only in the extras therefore count
 * as the same key in hash maps and sets.
 */
package org.dorrerio.main.tdigest.api.dto;

import java.io.Serializable;

public class GroupGraphId implements Serializable{
	
	private int groupId = -1;
	private short graphId = -1;
	/**
	 * Null when the two-argument constructor is used; equals treats two null vectors as equal and
	 * hashCode counts a null vector as 0.
	 */
	private String vector = null;
	private String tierName = null;
	private String entityMetadata = null;
	private String vectorParts[] = null;
	
	public GroupGraphId(int groupId, short graphId) {
		super();
		this.graphId = graphId;
		this.groupId = groupId;
	}

	public GroupGraphId(int groupId, short graphId, String vector) {
		super();
		this.graphId = graphId;
		this.groupId = groupId;
		this.vector = vector;
	}

	public int getGroupId() {
		return groupId;
	}

	public short getGraphId() {
		return graphId;
	}

	public String getVector() {
		return vector;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getEntityMetadata() {
		return entityMetadata;
	}

	public void setEntityMetadata(String entityMetadata) {
		this.entityMetadata = entityMetadata;
	}

	public String[] getVectorParts() {
		return vectorParts;
	}

	public void setVectorParts(String[] vectorParts) {
		this.vectorParts = vectorParts;
	}

	/**
	 * Mixes graphId, groupId and vector with the multiplier 31; it must cover the same three
	 * fields that equals compares.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + graphId;
		result = prime * result + groupId;
		result = prime * result + ((vector == null) ? 0 : vector.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GroupGraphId other = (GroupGraphId) obj;
		if (graphId != other.graphId)
			return false;
		if (groupId != other.groupId)
			return false;
		if (vector == null) {
			if (other.vector != null)
				return false;
		} else if (!vector.equals(other.vector))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// vectorParts is left out of the text, so two keys with different parts print the same.
		return "GroupGraphId [groupId=" + groupId + ", graphId=" + graphId + ", vector=" + vector + ", tierName="
				+ tierName + ", entityMetadata=" + entityMetadata + "]";
	}
}
