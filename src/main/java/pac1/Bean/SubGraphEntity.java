/*
 * Serializable holder linking an entity string to a derived graph's number, type and key, with
 * accessors and a toString listing all four.
 */
package pac1.Bean;

import java.io.Serializable;

public class SubGraphEntity implements Serializable{

	/**
	 * -1 and null mark values not yet set; the number stays -1 until setDerivedGraphNum is called.
	 */
	int derivedGraphNum = -1;
	String derivedGraphType = null;
	String dervGraphKey = null;
	String entity = null;
	
	
	
	public String getEntity() {
		return entity;
	}
	public void setEntity(String entity) {
		this.entity = entity;
	}
	public String getDerivedGraphType() {
		return derivedGraphType;
	}
	public void setDerivedGraphType(String derivedGraphType) {
		this.derivedGraphType = derivedGraphType;
	}
	public int getDerivedGraphNum() {
		return derivedGraphNum;
	}
	public void setDerivedGraphNum(int derivedGraphNum) {
		this.derivedGraphNum = derivedGraphNum;
	}
		
	public String getDervGraphKey() {
		return dervGraphKey;
	}
	public void setDervGraphKey(String dervGraphKey) {
		this.dervGraphKey = dervGraphKey;
	}
	
	@Override
	public String toString() {
		return "SubGraphEntity [derivedGraphNum=" + derivedGraphNum + ", dervGraphKey=" + dervGraphKey + ", derivedGraphType=" + derivedGraphType + ", entity=" + entity + "]";
	}
	
}
