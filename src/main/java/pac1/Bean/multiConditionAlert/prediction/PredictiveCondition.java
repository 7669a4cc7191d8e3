/*
 * Pairs an eta value with a severity byte for one predictive condition; the fields are
 * package-private, so classes in this package can read them directly.
 */
package pac1.Bean.multiConditionAlert.prediction;

import java.io.Serializable;

public class PredictiveCondition implements Serializable
{
	private static final long serialVersionUID = 808354311168885l;
	
	double eta = 0;
	byte sev = 0;
	
	public PredictiveCondition()
	{
		
	}
	
	
	/**
	 * Both fields are primitives, so assigning them gives a fully independent copy.
	 */
	public PredictiveCondition copyPredictiveCondition()
	{
		PredictiveCondition copyCondition = new PredictiveCondition();
		copyCondition.eta = this.eta;
		copyCondition.sev = this.sev;
		
		return copyCondition;
	}
	
	public double getEta() {
		return eta;
	}
	public void setEta(double eta) {
		this.eta = eta;
	}
	public byte getSev() {
		return sev;
	}
	public void setSev(byte sev) {
		this.sev = sev;
	}


	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("PredictiveCondition [eta=");
		builder.append(eta);
		builder.append(", sev=");
		builder.append(sev);
		builder.append("]");
		return builder.toString();
	}
	
		
}
