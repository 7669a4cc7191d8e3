/*
 * Serializable bean describing one tier's transaction graph: its tier name, a derived flag, three
 * lists of vector names, nested entities keyed by string, and a list of SubGraphEntity. Getters
 * hand back the stored collections themselves and setters replace them, so callers edit shared
 * state.
 */
package pac1.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TierTransGraphEntity implements Serializable {


	/**
	 * Starts empty, while the tier name and the three string lists start null until set. Values
	 * are entities of this same type, so instances can nest.
	 */
	private HashMap<String, TierTransGraphEntity> hmTransactionVectors = new HashMap<String, TierTransGraphEntity>();
	String actualTierName;

	boolean isDerived;
	
	ArrayList<String> listBTVectors;
	
	ArrayList<String> listNonBTVectors;
	
	ArrayList<String> listTransVectors;	

	/**
	 * Starts as an empty list, so the getter returns non-null unless a setter passed null.
	 */
	ArrayList<SubGraphEntity> subGraphEntityList = new ArrayList<SubGraphEntity>();

	
	public ArrayList<SubGraphEntity> getSubGraphEntityList() {
		return subGraphEntityList;
	}

	public void setSubGraphEntityList(
			ArrayList<SubGraphEntity> subGraphEntityList) {
		this.subGraphEntityList = subGraphEntityList;
	}

	public ArrayList<String> getListTransVectors() {
		return listTransVectors;
	}

	public void setListTransVectors(ArrayList<String> listTransVectors) {
		this.listTransVectors = listTransVectors;
	}

	public String getActualTierName() {
		return actualTierName;
	}

	public void setActualTierName(String actualTierName) {
		this.actualTierName = actualTierName;
	}

	public boolean isDerived() {
		return isDerived;
	}

	public void setDerived(boolean isDerived) {
		this.isDerived = isDerived;
	}

	public ArrayList<String> getListBTVectors() {
		return listBTVectors;
	}

	public void setListBTVectors(ArrayList<String> listBTVectors) {
		this.listBTVectors = listBTVectors;
	}

	public ArrayList<String> getListNonBTVectors() {
		return listNonBTVectors;
	}

	public void setListNonBTVectors(ArrayList<String> listNonBTVectors) {
		this.listNonBTVectors = listNonBTVectors;
	}

	public HashMap<String, TierTransGraphEntity> getHmTransactionVectors() {
		return hmTransactionVectors;
	}

	public void setHmTransactionVectors(
			HashMap<String, TierTransGraphEntity> hmTransactionVectors) {
		this.hmTransactionVectors = hmTransactionVectors;
	}

	@Override
	public String toString() {
		// Prints every field; map values print through their own toString, so nested entities
		// print recursively.
		return "TierTransGraphEntity [isDerived=" + isDerived
				+ ", listBTVectors=" + listBTVectors + ", listNonBTVectors="
				+ listNonBTVectors + ", listTransVectors=" + listTransVectors
				+ ", hmTransactionVectors=" + hmTransactionVectors
				+ ", actualTierName=" + actualTierName 
				+", subGraphEntityList=" + subGraphEntityList+ "]";
	}


	
	
}
