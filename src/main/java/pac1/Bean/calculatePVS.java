/*
 * Walks a tree of run-logic blocks and records, for each block and page it reaches, an incoming
 * session rate multiplied by sessionRateToMultiply and divided by 60. getpageCountFromBlock is the
 * entry point and the hub of the recursion: it stores the rate for the block itself, then
 * dispatches on the block type string to a handler, which calls getpageCountFromBlock again for
 * each child with that child's share of the rate. Handlers return a pass-through fraction rather
 * than a rate, and sequence-like parents multiply it into the rate given to later siblings.
 * Results accumulate in pageBasedPVs and pvsBasedOnPagePath, so failureRate and
 * sessionRateToMultiply must be set before the walk.
 */
package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Holds the lookup maps supplied by the caller and the result maps filled by a traversal. Nothing
 * resets the result maps, so a second walk on the same instance keeps old entries and overwrites
 * only the ids and paths it reaches again.
 */
public class calculatePVS {
	
	/**
	 * Used only as the tag passed to every Log call.
	 */
	private final String className = "FlowPathWithPVS";
	private int nodeID = 0;
	/**
	 * Applied once per page in calculateSessionRatePerPage; 10 means each page passes on 90% of
	 * what it received.
	 */
	private double failureRate = 0; // percentage
	private String sessRate = "0" ;
	private String scenType = "FIX_SESSION_RATE";
	/**
	 * Keyed by the ids found in idBasedOnPath, holding entries for both block nodes and individual
	 * pages; it is returned directly by getPvsBasedOnId, not as a copy.
	 */
	private LinkedHashMap<Integer, Double> pageBasedPVs = new LinkedHashMap<Integer, Double>();
	/**
	 * Holds only page entries, keyed by the underscore path joined with "|" and the page name.
	 */
	private LinkedHashMap<String, Double> pvsBasedOnPagePath = new LinkedHashMap<String, Double>();
	private HashMap<String , Vector> pageListBasedOnFlow; //should contain the linear list of page of a flow
	private HashMap<String , Integer> idBasedOnPath; // should contain unique Id of every page based on their path (generated from RLTreeNodeBase)
	private double sessionRateToMultiply = 0; //Keeping globally and maintaining while recursion
	/**
	 * Keyed by a block's user object string; read by the count, while and do-while handlers to
	 * scale the rate entering the loop.
	 */
	private HashMap<String , Double> effectiveSessionRateMap = new HashMap<String , Double>();
	
	/**
	 * The three maps are stored by reference, so later changes the caller makes to them are seen
	 * during the walk.
	 */
	public calculatePVS (HashMap<String, Double> effectSessTRate, HashMap<String , Vector> pageList, HashMap<String , Integer> idBasedOnPath){		//Constructor
	
		System.out.println("--------------------------------------------");
		effectiveSessionRateMap = effectSessTRate; // Reading effective Session rate map;
		pageListBasedOnFlow = pageList; //filling  pageListBasedOnFlow;
		this.idBasedOnPath = idBasedOnPath;
	}
	
	/**
	 * Leaves pageListBasedOnFlow and idBasedOnPath null, so page and id lookups fail until they
	 * are filled, as main does with fillPageListBasedOnFlow.
	 */
	public calculatePVS()
	{
	}
	
	public LinkedHashMap<Integer , Double> getPvsBasedOnId(){
		return pageBasedPVs;
	}
	
	public LinkedHashMap<String , Double> getPvsBasedOnPagePath(){
		return pvsBasedOnPagePath;
	}
	
	public void setPageFailureRate(double pageFailureRateNew) {
		failureRate = pageFailureRateNew;
	}
	

	/**
	 * Every stored value is rate times this factor over 60; with the default 0, every stored value
	 * is 0.
	 */
	public void setSessionRateToMultiply (double sessRate){
		sessionRateToMultiply = sessRate;		
	}
	/**
	 * Returns the fraction of traffic that passes through the block, used by the caller as a
	 * multiplier. Any exception, or a block type not listed here, yields 0, which in a sequence
	 * zeroes the rate for all later siblings.
	 */
	public double getpageCountFromBlock(RLTreeNodeBase block, Double serssionRate ) {	//Dispatches to the handler for the block type
		
		Log.debugLog(className, "", "", "", "Method called . nodeName - " + block.getUserObject() + ", serssionRate - " + serssionRate + ", blocktype - "+ block.getBlockType());
		try{
			// Runs before the dispatch so each control block also gets its own entry in
			// pageBasedPVs, not just the pages beneath it.
			putSessionRateIntoBlocks(block, serssionRate);
		// An empty block type marks a node that holds pages, looked up by node name in
		// pageListBasedOnFlow.
		if(block.getBlockType().equals(""))	
			return calculateSessionRatePerPage(block, serssionRate);
		
		else if (block.getBlockType().equals("NS_CTRLBLOCK_SEQUENCE"))
			return getCountFromSequenceBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_COUNT"))
			return getCountFromCountBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_WHILE"))
			return getCountFromWhileBlock(block ,serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_DOWHILE"))
			return getCountFromDoWhileBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_WEIGHT"))
			return getCountFromWeightBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_PERCENT"))
			return getCountFromPercentBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_CONDITION"))
			return getCountFromConditionBlock(block, serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_SWITCH"))
			return getCountFromSwitchBlock(block ,serssionRate);
		
		else if(block.getBlockType().equals("NS_CTRLBLOCK_ABANDON"))
			return getCountFromAbandonBlock(block, serssionRate);
		
		else
			return 0;
		}catch(Exception e){
			Log.stackTraceLog(className, " getpageCountFromBlock ", "", "", "Exception occurs Due to - ", e);
		}
		return 0;
	}
	
	/**
	 * Example: failureRate 10, two pages, sessionRate 1, multiplier 120 stores 2.0 for the first
	 * page and 1.8 for the second, and returns 0.9 × 0.9 = 0.81.
	 */
	private double calculateSessionRatePerPage(RLTreeNodeBase nonBlockTypeNode , Double sessionRate){
		Log.debugLog(className, " calculateSessionRatePerPage ", "", "", " Method called. nodeName - " + nonBlockTypeNode.getUserObject() + ", sessionRate - " + sessionRate);
		double outputRate = 1;
		double rate = sessionRate;
		String str = "";
		try{
			// If the node name has no entry, the null list throws at size(), and the catch returns
			// the fraction built so far, here 1.
			Vector < String>pathList = pageListBasedOnFlow.get(nonBlockTypeNode.getName());
			for (int j = 0; j < pathList.size(); j++){
				str = getFullPathOfNode(nonBlockTypeNode.getUserObjectPath());
				str = str + "|" + pathList.get(j);
				// A path missing from idBasedOnPath unboxes null and throws, so that page and any
				// later pages in the list are not stored.
				int id = idBasedOnPath.get(str);
				pageBasedPVs.put(id , ((rate * sessionRateToMultiply)/60));
				pvsBasedOnPagePath.put(str, ((rate * sessionRateToMultiply)/60));
				System.out.println(pathList.get(j) + " -- "+ (rate * sessionRateToMultiply));
				// Reducing after the put means the first page is stored at the full rate and only
				// later pages lose traffic.
				rate = rate * (1 - failureRate/100);
				outputRate = outputRate * (1 -failureRate/100);
				
			}
		}catch(Exception e){			
			Log.stackTraceLog(className, " calculateSessionRatePerPage ", "", "", "Exception occurs due to - " + str, e);
			System.out.println(str);
			e.printStackTrace();
		}
		
		return (outputRate);
	}
	/**
	 * Works the same way as the page store but keyed by the block's own path. A missing id throws
	 * on unboxing; the catch logs it and stores nothing, so the walk still goes on.
	 */
	private void putSessionRateIntoBlocks(RLTreeNodeBase node, Double sessionRate)
	{
		Log.debugLog(className, " putSessionRateIntoBlocks ", "", "", " Method called. nodeName - " + node.getUserObject() + ", sessionRate - " + sessionRate);
		try{
			String pathStr = getFullPathOfNode(node.getUserObjectPath());
			int id = idBasedOnPath.get(pathStr);
			System.out.println("id - " + id + ", pvs - " + sessionRate + ", from else");
			pageBasedPVs.put(id, (sessionRate * sessionRateToMultiply)/60);
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " putSessionRateIntoBlocks ", "", "", "Exception coming due to - ", e);
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Example: a path of root, "Flow A", "Home Page" gives "Flow_A|Home_Page"; this must match how
	 * keys in idBasedOnPath were built.
	 */
	private String getFullPathOfNode(Object paths[])
	{
		Log.debugLog(className, " getFullPathOfNode ", "", "", " Method called.");
		String str = "";
		//Do not put the first element because it is RUN_LOGIC_ROOT
		try{
			for (int i = 1; i < paths.length; i++)
			{
				if(i == 1)
					str = str + paths[i].toString().replace(" ", "_");
				else
					str = str + "|" + paths[i].toString().replace(" ", "_");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Log.debugLog(className, " getFullPathOfNode ", "", "", "The return str - "+ str);
		return str;
	}
	/**
	 * Returning 0 makes every enclosing sequence multiply later siblings' rate by zero.
	 */
	private int getCountFromAbandonBlock(RLTreeNodeBase abandonBlock, double sessionRate) {
		Log.debugLog(className, " getCountFromAbandonBlock ", "", "", " Method called Returned 0 as out put session rate. nodeName - " + abandonBlock.getUserObject() + ", sessionRate - " + sessionRate);
		return 0;
	}
	
	/**
	 * Each child gets sessionRate times its condition weight share and adds that share times its
	 * own fraction. Example: weights 3 and 1 with rate 2 give child rates 1.5 and 0.5.
	 */
	private double getCountFromSwitchBlock(RLTreeNodeBase switchBlock, double sessionRate) {
		Log.debugLog(className, " getCountFromSwitchBlock ", "", "", " Method called. nodeName - " + switchBlock.getUserObject() + ", sessionRate - " + sessionRate);
		double total = 0;
		try{
			// If all weights are 0 the total becomes 1, so every percentage is 0 and each child is
			// walked with rate 0.
			double totalWeightOfCondBlock = getTotalWeightOfConditionBlock(switchBlock);
			int count = switchBlock.getChildCount();
			double sessRateOfCondTmp = sessionRate/count;
			
			for (int i = 0; i < count; i++){
				RLTreeNodeBase block = (RLTreeNodeBase)switchBlock.getChildAt(i);
				double percentageForCond = getPercentageValForCond(block, totalWeightOfCondBlock);				
				double sessRateOfCond = sessionRate * (percentageForCond/100);
				if(totalWeightOfCondBlock == 0)
				{
					total = total +  (percentageForCond/100) * getpageCountFromBlock(block, sessRateOfCond);
				}
				else 
				{
					total = total +   (percentageForCond/100) * getpageCountFromBlock(block, sessRateOfCond);
				}
				
			}
			
		}catch(Exception e){
			Log.stackTraceLog(className, " getCountFromSwitchBlock ", "", "", "Exception occurs Due to - " , e);
			e.printStackTrace();
		}
		return total;
	}

	/**
	 * Shares come from each child's getPct value rather than from weights, so they sum to 100 only
	 * if the configured percents do.
	 */
	private double getCountFromPercentBlock(RLTreeNodeBase percentBlock, double sessionRate) {
		Log.debugLog(className, " getCountFromPercentBlock ", "", "", " Method called. nodeName - " + percentBlock.getUserObject() + ", sessionRate - " + sessionRate);
		try{
			int count = 0;
			double sessRateOfPer = 0 ;
			double total = 0;
			int size = percentBlock.getChildCount();
			for(int i = 0; i < size; i++){
				RLTreeNodeBase block = (RLTreeNodeBase)percentBlock.getChildAt(i);
				sessRateOfPer = sessionRate * (block.getPct()/100.0f);	//Call this function because SessionRate should use for block NOT for only page;
				total = total + (block.getPct()/100.0f) * getpageCountFromBlock(block, sessRateOfPer);
			}
			return total;
					
		}catch(Exception e){
			Log.stackTraceLog(className, " getCountFromPercentBlock ", "", "", "Exception Occurs Due to - " , e);
			e.printStackTrace();
		}
		
		// Reached only after an exception, when the incoming rate is returned in place of a
		// fraction.
		return sessionRate;
	}
	private double getCountFromSequenceBlock(RLTreeNodeBase seqBlock, double sessRate) {
		Log.debugLog(className, " getCountFromSequenceBlock ", "", "", " Method called. nodeName - " + seqBlock.getUserObject() + ", sessionRate - " + sessRate);
		try {
			double rate = sessRate;
			double outputRate = 1;
			int count = seqBlock.getChildCount();
			for (int i = 0 ; i < count; i++) {
				// Each child gets the incoming rate already scaled by the product of the earlier
				// children's outputs, so a page after an abandon child sees rate 0. The return
				// value is that product alone, a bare fraction.
				double tmpRate = getpageCountFromBlock((RLTreeNodeBase)seqBlock.getChildAt(i),rate);
				System.out.println("The output rate - " + tmpRate);
				rate = rate * tmpRate;
				outputRate = outputRate * tmpRate;
			}
			return outputRate;
		}catch(Exception e) {
			Log.stackTraceLog(className, " getCountFromSequenceBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		// On exception the incoming rate is returned where a fraction is expected.
		return sessRate;
	}
	
	/**
	 * The children are walked once, so pages are stored for a single pass, but the returned
	 * fraction is raised to the average of min and max. Example: children product 0.9 with min 1
	 * and max 3 returns 0.9² = 0.81.
	 */
	private double getCountFromCountBlock(RLTreeNodeBase countBlock, double sessionRate){	//put avg value in count
		Log.debugLog(className, " getCountFromCountBlock ", "", "", " Method called. nodeName - " + countBlock.getUserObject() + ", sessionRate - " + sessionRate);
		// Sits outside the try, so a block missing from effectiveSessionRateMap throws up to
		// getpageCountFromBlock, which returns 0.
		double rate = sessionRate * effectiveSessionRateMap.get(countBlock.getUserObject().toString());
		try {           
			double multiplyTimes = (countBlock.getMin() + countBlock.getMax())/2;      
			double rate1 = 1;		
			int count = countBlock.getChildCount();
			for(int i = 0; i < count; i++) {
				double tmpRate = getpageCountFromBlock((RLTreeNodeBase)countBlock.getChildAt(i), rate);
				rate = rate * tmpRate;
				rate1 = rate1 * tmpRate; 				
			}
			
			return Math.pow(rate1,multiplyTimes);
		} catch(Exception e) {
			Log.stackTraceLog(className, " getCountFromCountBlock ", "", "", "Exception occurs due to - " , e);
			e.printStackTrace();
		}
		return rate;
	}
	
	/**
	 * Loop counts of zero or below are treated as 1, so the fraction is the one-pass product. The
	 * map lookup here is inside the try, so a missing key returns the incoming rate instead.
	 */
	private double getCountFromDoWhileBlock(RLTreeNodeBase doWhileBlock, double sessionRate){
		Log.debugLog(className, " getCountFromCountBlock ", "", "", " Method called. nodeName - " + doWhileBlock.getUserObject() + ", sessionRate - " + sessionRate);
		try{
			double multiplyTimes = doWhileBlock.getLoopCount();
			if(multiplyTimes <= 0)
			{
				multiplyTimes = 1;
			}
			double rate = 1;
			int count = doWhileBlock.getChildCount();
			double thisSessRate = sessionRate * effectiveSessionRateMap.get(doWhileBlock.getUserObject().toString());
			for(int i = 0; i < count; i++){
				double tempRate = getpageCountFromBlock((RLTreeNodeBase)doWhileBlock.getChildAt(i), thisSessRate);
				thisSessRate = thisSessRate * tempRate;
				rate = rate * tempRate;
				
			}
			return Math.pow(rate,multiplyTimes);
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " getCountFromDoWhileBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return sessionRate;
	}
	
	/**
	 * A loop count of 0 still walks and stores the children but returns the incoming sessionRate
	 * instead of a fraction; otherwise the one-pass product is raised to the loop count.
	 */
	private double getCountFromWhileBlock(RLTreeNodeBase whileBlock, double sessionRate){
		Log.debugLog(className, " getCountFromWhileBlock ", "", "", " Method called. nodeName - " + whileBlock.getUserObject() + ", sessionRate - " + sessionRate);
		try{
			double multiplyTimes = whileBlock.getLoopCount();
			double sessRateOfWhile = sessionRate * effectiveSessionRateMap.get(whileBlock.getUserObject().toString());
			int count = whileBlock.getChildCount();
			double rate = 1;
			double outputRate = 1;
			for(int i = 0; i < count; i++)
			{
				double tempRate = getpageCountFromBlock((RLTreeNodeBase)whileBlock.getChildAt(i), sessRateOfWhile );
				sessRateOfWhile = sessRateOfWhile * tempRate;
				outputRate = outputRate * tempRate;
			}
			if(multiplyTimes == 0)
				return sessionRate;
			else
				return Math.pow(outputRate,multiplyTimes);								
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " getCountFromWhileBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
			
		}
		return sessionRate;
	}

	/**
	 * Uses the same share rule as the switch handler: weight × 100 / total weights, with the rate
	 * split by that share. With no children the loop never runs and 0 is returned.
	 */
	private double getCountFromConditionBlock(RLTreeNodeBase condBlock, double sessionRate) {
		Log.debugLog(className, " getCountFromConditionBlock ", "", "", " Method called. nodeName - " + condBlock.getUserObject() + ", sessionRate - " + sessionRate);
		try {
			double totalWeightOfCondBlock = getTotalWeightOfConditionBlock(condBlock);
			int count = condBlock.getChildCount();
			double sessRateOfCond = sessionRate / count;
			double rate = 0;
			double percentage = 0;
			for (int i = 0 ; i < count ; i++ ) {
				RLTreeNodeBase block  = (RLTreeNodeBase)condBlock.getChildAt(i);
				percentage = getPercentageValForCond(block ,totalWeightOfCondBlock);
				sessRateOfCond = sessionRate * (percentage/100);
				
				if(totalWeightOfCondBlock == 0)
				{
					rate = rate + (percentage/100)* getpageCountFromBlock((RLTreeNodeBase)condBlock.getChildAt(i), sessRateOfCond );
				}
				else 	{
					rate = rate + (percentage/100) * getpageCountFromBlock(block,sessRateOfCond );
				}
			}
			return rate;
		
		} catch (Exception e) {
			Log.stackTraceLog(className, " getCountFromConditionBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		
		return sessionRate;
	}
	
	/**
	 * Example: child weights 0 and 3 count as 1 and 3, total 4, giving shares 25% and 75%; these
	 * shares always sum to 100.
	 */
	private double getCountFromWeightBlock(RLTreeNodeBase weightBlock, double sessionRate){
		Log.debugLog(className, " getCountFromWeightBlock ", "", "", " Method called. nodeName - " + weightBlock.getUserObject() + ", sessionRate - " + sessionRate);
		try{
			// getTotalWeightOfBlock and getPercentageVal both turn a zero weight into 1; changing
			// one without the other would stop the shares from adding to 100.
			int totalWeight = getTotalWeightOfBlock(weightBlock);
			int count = weightBlock.getChildCount();
			double rate = 0;
			double weightPercentage = 0;
			for (int i = 0 ; i < count ; i++){
				RLTreeNodeBase block = (RLTreeNodeBase)weightBlock.getChildAt(i);
				weightPercentage = getPercentageVal(block, totalWeight);
				rate = rate + (weightPercentage/100)* getpageCountFromBlock(block, (sessionRate * (weightPercentage/100)) ); 						
			}
			return rate;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " getCountFromWeightBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return sessionRate;
	}

	private int getTotalWeightOfBlock(RLTreeNodeBase block){
		Log.debugLog(className, " getTotalWeightOfBlock ", "", "", " Method called. nodeName - " + block.getUserObject());
		int totalWeight = 0, weight = 0;				
		try{
			for (int i = 0; i < block.getChildCount(); i++){
				weight = ((RLTreeNodeBase)block.getChildAt(i)).getWeight();
				if(weight == 0)//tacking 1 when weight is 0
					weight = 1 ;
				totalWeight = totalWeight + weight;			
			}
			// Reached only when the block has no children, since each child adds at least 1.
			if (totalWeight == 0){	//Tacking 1 when total weight is zero.
					totalWeight = 1;
			}
		}catch(Exception e){
			Log.stackTraceLog(className, " getTotalWeightOfBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return totalWeight;
	}
	/**
	 * Unlike the weight block, zero condition weights stay zero, so such a child gets a 0% share
	 * unless all are zero. Even then each share is still 0, because the total becomes 1.
	 */
	private double getTotalWeightOfConditionBlock(RLTreeNodeBase block){
		Log.debugLog(className, " getTotalWeightOfConditionBlock ", "", "", " Method called. nodeName - " + block.getUserObject());
		double totalWeight = 0 , weight = 0;				
		
		try{
			for (int i = 0; i < block.getChildCount(); i++)
			{
				RLTreeNodeBase child = (RLTreeNodeBase)block.getChildAt(i);
				weight = 0;
				weight = child.getConditionWeightVal();
				totalWeight = totalWeight + weight;			
			}
			if (totalWeight == 0)	//Tacking 1 when total weight is zero.
			{
					totalWeight = 1;
			}
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " getTotalWeightOfConditionBlock ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return totalWeight;
	}
	
	/**
	 * totalWeight is at least 1 when it comes from getTotalWeightOfBlock, so the division cannot
	 * be by zero.
	 */
	private double getPercentageVal(RLTreeNodeBase block, int totalWeight){
		Log.debugLog(className, " getPercentageVal ", "", "", " Method called. nodeName - " + block.getUserObject() + ", totalWeight" + totalWeight);
		try{
		int weight = block.getWeight();
		if(weight == 0)
		{
			weight = 1;
		}
		return (weight * 100.0 )/totalWeight;
		}catch(Exception e)
		{
			Log.stackTraceLog(className, " getPercentageVal ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return 0;	
	}

	/**
	 * Returns a percentage in 0 to 100 when the weights are non-negative, since totalWeightOfCond
	 * is their sum or 1.
	 */
	private double getPercentageValForCond(RLTreeNodeBase block, double totalWeightOfCond){	
		Log.debugLog(className, " getPercentageValForCond ", "", "", " Method called. nodeName - " + block.getUserObject() + ", totalWeight" + totalWeightOfCond);
		try{
			double weight = 0; 
			weight = block.getConditionWeightVal();
			return (weight * 100 )/totalWeightOfCond;
		}catch(Exception e){
			Log.stackTraceLog(className, " getPercentageValForCond ", "", "", "Exception occurs due to - ", e);
			e.printStackTrace();
		}
		return 0;
		
	}
	
	/**
	 * Replaces pageListBasedOnFlow with a fixed sample of flow names mapped to page names; only
	 * main calls it.
	 */
	private void fillPageListBasedOnFlow()
	{
		pageListBasedOnFlow = new HashMap <String, Vector>();
		Vector <String>vct = new Vector <String>();
		vct.add("page1");
		vct.add("page2");
		pageListBasedOnFlow.put("flow", vct);
		vct = new Vector <String>();
		vct.add("page3");
		vct.add("page4");
		pageListBasedOnFlow.put("flow2", vct);
		vct = new Vector <String>();
		vct.add("page5");
		vct.add("page6");
		pageListBasedOnFlow.put("flow3", vct);
		vct = new Vector <String>();
		vct.add("page7");
		vct.add("page8");
		pageListBasedOnFlow.put("flow4", vct);
		vct = new Vector <String>();
		vct.add("page9");
		vct.add("page10");
		pageListBasedOnFlow.put("flow5", vct);
		vct = new Vector <String>();
		vct.add("page11");
		pageListBasedOnFlow.put("flow6", vct);
		vct = new Vector <String>();
		vct.add("page12");
		pageListBasedOnFlow.put("flow8", vct);
	}
	
	/**
	 * Builds an instance with the no-arg constructor and sample page lists, reads a serialized
	 * tree and walks its root's first child with an incoming rate of 1.0.
	 */
	public static void main (String args[]){
		try{
		
			calculatePVS obj = new calculatePVS();
			obj.fillPageListBasedOnFlow();
			RLTreeNodeBase rootnode = null;
			ObjectInputStream ois = new ObjectInputStream(new FileInputStream(new File("C:\\Users\\user\\Desktop\\.runlogic.obj"))); 
			rootnode = (RLTreeNodeBase)ois.readObject();
			// The root's own node is skipped, which matches getFullPathOfNode leaving out the
			// first path element.
			RLTreeNodeBase  firstChild = (RLTreeNodeBase)rootnode.getChildAt(0);
			obj.getpageCountFromBlock(firstChild , 1.0);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
}
