package pac1.Bean.predictors.revenue;

import weka.classifiers.functions.SimpleLinearRegression;
import weka.classifiers.lazy.IBk;
import weka.core.Instance;
import weka.core.Instances;

/**
 * Fits a simple linear regression per query on the query's nearest training instances after
 * outlier removal.
 */
public class PredictorModel {

	//variables
	IBk KNN;
	SimpleLinearRegression slr;

	//constructor
	public PredictorModel()
	{
		KNN = new IBk(Constants.Default_K);
		slr = new SimpleLinearRegression();
	}

	/**
	 * trainKNNClassifier must run first so the neighbour search has data. The result is clamped at
	 * 0 and rounded to 3 decimals, e.g. 12.34567 gives 12.346.
	 */
	public double predictValue(Instance testInst) throws Exception
	{
		Instances directSets = getInstancesfor(testInst);
		slr.buildClassifier(directSets);
		double slrprediction = slr.classifyInstance(testInst);
		
		// a negative regression result falls back to scaling the nearest neighbour's label
		if(slrprediction<0){
			Instances temp =KNN.getNearestNeighbourSearchAlgorithm().kNearestNeighbours(testInst, 1);
			Instance tIns = temp.firstInstance();
			double labelled_value = tIns.value(Constants.CLASS_ATTRIBUTE_INDEX);
			// Scales the neighbour's label by the ratio of first attributes. For example, 5/4*800
			// = 1000.
			double amt_predicted = (testInst.value(0))/(tIns.value(0))*labelled_value;
			slrprediction = amt_predicted;
			
		}
		slrprediction = slrprediction>=0?slrprediction:0;
		return getRoundedtoNDecimal(slrprediction, 3);

	}
	
	public Instances getInstancesfor(Instance testInst) throws Exception
	{

 		
 		if(testInst.value(3)==0)
 		{
 			return removeOutliers(KNN.getNearestNeighbourSearchAlgorithm().kNearestNeighbours(testInst, Constants.Default_K),testInst);
 		}
		else
		{
			return removeOutliers(KNN.getNearestNeighbourSearchAlgorithm().kNearestNeighbours(testInst, Constants.Default_K),testInst);
		}
	}

	public void trainKNNClassifier(Instances historicalTrainingSet, int neighbourhood)
	{
		try {
			KNN.buildClassifier(historicalTrainingSet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes from nearests in place and returns it. A neighbour is dropped if its time is more
	 * than 0.25 from the target's, if its deviation is over 4 standard deviations, or if its
	 * label or first attribute is negative.
	 */
	public Instances removeOutliers(Instances nearests, Instance target)
	{
		
		Instances temp = new Instances(nearests);
		
		
		int nearestInstanceCount = nearests.numInstances();
		double []distances = new double[nearestInstanceCount];
		double []timeAttributes= new double[nearestInstanceCount];
		double meanValue = 0;
		double dev=0;
		for(int i = 0;i < nearestInstanceCount;i +=1)
		{
			Instance inst = nearests.get(i);	//nearests will without target and is sorted in ascending distance




			timeAttributes[i] = inst.value(1);
			// The first attribute was stored divided by 100, so this compares it to the label on
			// one scale. For example, 12.34*100 = 1234 against 1300 gives 66.
			distances[i] = Math.abs(inst.value(0)*100-inst.value(Constants.CLASS_ATTRIBUTE_INDEX));
			meanValue += distances[i];

		}
		meanValue = meanValue/nearestInstanceCount;

		for(int i = 0;i < nearestInstanceCount;i +=1)
		{
			dev += (distances[i]-meanValue)*(distances[i]-meanValue);
		}

		dev = dev/nearestInstanceCount;
		dev = Math.sqrt(dev);
		
		// index of the current instance in the shrinking set equals the number of instances kept so far
		int keptInstances = 0;
		for(int i = 0;i < nearestInstanceCount;i +=1)
		{
			if(Math.abs(timeAttributes[i]-target.value(1))>0.25)
				nearests.delete(keptInstances);
			else if(Math.abs(distances[i]-meanValue)<=(dev*4) && nearests.get(keptInstances).value(Constants.CLASS_ATTRIBUTE_INDEX)>=0 && nearests.get(keptInstances).value(0)>=0)
				keptInstances++;
			else
			{
				nearests.delete(keptInstances);
			}
		}
		
		return nearests;
	}
	
	private double getRoundedtoNDecimal(double valueToBeRounded, int decimalPlaces)
	{
		double rounder = Math.pow(10, decimalPlaces);
		return (Math.round(valueToBeRounded*rounder)/rounder);
	}
	
	
}
