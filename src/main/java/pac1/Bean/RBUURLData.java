/*
 * Pairs a baseline and a current URL record. The constructor creates both as empty objects, so the
 * getters return null only after a setter is passed null.
 */
package pac1.Bean;

public class RBUURLData
{
	private BaseLineRBUPageURLData baseLine;
	private CurrentRBUPageURLData current;

	public RBUURLData()
	{
		baseLine = new BaseLineRBUPageURLData();
		current = new CurrentRBUPageURLData();
	}

	public BaseLineRBUPageURLData getBaseLine() {
		return baseLine;
	}
	public void setBaseLine(BaseLineRBUPageURLData baseLine) {
		this.baseLine = baseLine;
	}
	public CurrentRBUPageURLData getCurrent() {
		return current;
	}
	public void setCurrent(CurrentRBUPageURLData current) {
		this.current = current;
	}
	@Override
	public String toString() {
		return "RBUURLData [baseLine=" + baseLine + ", current=" + current + "]";
	}


}
