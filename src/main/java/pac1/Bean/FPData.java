/*
 * Holds one time sample with a count of one and its network delay.
 */
package pac1.Bean;

class FPData {

	int count = 0;
	double time = 0.0;
	double totalNetworkDelay = 0.0;

	FPData(double time, double totalNetworkDelay) {
		this.time= this.time+time;
		this.count++;
		this.totalNetworkDelay= totalNetworkDelay;
	}
}
