/*
 * Serializable holder for one tier node's name and its pvs, res, cpu and count figures, with a
 * copy into a given object and equality by name.
 */
package pac1.Bean.execDashboard;

import java.io.Serializable;

public class NonNDTierNodeInfo implements Serializable {
	private String name;
	private double pvs;
	private double res;
	private double cpu;
	private double count;
	
	 /**
	  * Writes this object's five fields into the given object and returns that same object, so the
	  * caller supplies the target.
	  */
	 public NonNDTierNodeInfo copyObject(NonNDTierNodeInfo nonNDTiernodeInfo) {
		 nonNDTiernodeInfo.setName(name);
		 nonNDTiernodeInfo.setPvs(pvs);
		 nonNDTiernodeInfo.setRes(res);
		 nonNDTiernodeInfo.setCpu(cpu);
		 nonNDTiernodeInfo.setCount(count);
		 return nonNDTiernodeInfo;
	 }
	
	@Override
	public boolean equals(Object obj) {
		// Compares the argument's toString with name, so a String equal to name counts as equal;
		// another NonNDTierNodeInfo prints a longer text than its name.
		return obj.toString().equals(name);
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getPvs() {
		return pvs;
	}
	public void setPvs(double pvs) {
		this.pvs = pvs;
	}
	public double getRes() {
		return res;
	}
	public void setRes(double res) {
		this.res = res;
	}
	public double getCpu() {
		return cpu;
	}
	public void setCpu(double cpu) {
		this.cpu = cpu;
	}
	public double getCount() {
		return count;
	}
	public void setCount(double coutn) {
		this.count = coutn;
	}
	
	@Override
	public String toString() {
		return "name = " +name + ", pvs = " + pvs + ", res = " + res + ", cpu = " + cpu + ", coutn = " + count;
	}
}
