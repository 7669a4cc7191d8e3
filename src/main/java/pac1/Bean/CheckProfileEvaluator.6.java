package pac1.Bean;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CheckProfileEvaluator {

	/**
	 * Above 0, method entry and intermediate token lists are logged. Above 1, each token of the
	 * comparison passes is also logged.
	 */
	private static int debugLevel = 0;

	private static String className = "CheckProfileEvaluator";

	/**
	 * The order of this array is significant: getAttributeOperators returns the index into it.
	 */
	private String[] attributeOperator = { "Min", "Max", "Avg", "StdDev",
			"MovAvg", "Percentile", "Median", "Count" };

	private TransactionStatus transStatus;

	/**
	 * Holds the pieces of one resolved attribute call: group, graph, vector, attribute name and
	 * optional percentile or moving-average value. replaceExpParsingMap fills it.
	 */
	private class TestRunDataObject {
		String expression;
		String strGroupId;
		String strGraphId;
		String strVecName;
		String percentValue;
		String attribute;
		boolean isOuter;
		byte oper;

		public byte getOper() {
			return oper;
		}

		public void setOper(byte oper) {
			this.oper = oper;
		}

		public boolean isOuter() {
			return isOuter;
		}

		public void setOuter(boolean isOuter) {
			this.isOuter = isOuter;
		}

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public String getStrGroupId() {
			return strGroupId;
		}

		public void setStrGroupId(String strGroupId) {
			this.strGroupId = strGroupId;
		}

		public String getStrGraphId() {
			return strGraphId;
		}

		public void setStrGraphId(String strGraphId) {
			this.strGraphId = strGraphId;
		}

		public String getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(String strVecName) {
			this.strVecName = strVecName;
		}

		public String getPercentValue() {
			return percentValue;
		}

		public void setPercentValue(String percentValue) {
			this.percentValue = percentValue;
		}

		public String getAttribute() {
			return attribute;
		}

		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return "TestRunDataObject [expression=" + expression
					+ ", strGroupId=" + strGroupId + ", strGraphId="
					+ strGraphId + ", strVecName=" + strVecName
					+ ", percentValue=" + percentValue + ", attribute="
					+ attribute + ", isOuter=" + isOuter + ", oper=" + oper
					+ "]";
		}

	}

	/**
	 * Pairs a rebuilt expression with the vector name it was resolved to.
	 */
	private class VectExp {
		String expression;
		String strVecName;

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public String getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(String strVecName) {
			this.strVecName = strVecName;
		}

	}

	/**
	 * Collects the values and outcome of evaluating one expression.
	 */
	private class ResultValue {
		ArrayList<Double> value;
		boolean result;
		double valueExp;
		/**
		 * This starts as NaN, so any arithmetic on it before setTransExecution yields NaN.
		 * transStatus below starts at 0 instead.
		 */
		double transExecution = Double.NaN;
		String ggv = "";
		ArrayList<String> graphsList;
		ArrayList<TransactionStatus> arrSuccessPct;

		public String getGgv() {
			return ggv;
		}

		public void setGgv(String ggv) {
			this.ggv = ggv;
		}

		public double getTransExecution() {
			return transExecution;
		}

		public void setTransExecution(double transExecution) {
			this.transExecution = transExecution;
		}

		double transStatus = 0;

		public double getTransStatus() {
			return transStatus;
		}

		public void setTransStatus(double transStatus) {
			this.transStatus = transStatus;
		}

		public ArrayList<Double> getValue() {
			return value;
		}

		public void setValue(ArrayList<Double> value) {
			this.value = value;
		}

		public boolean getResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}

		public double getValueExp() {
			return valueExp;
		}

		public void setValueExp(double valueExp) {
			this.valueExp = valueExp;
		}

		public ArrayList<String> getGraphsList() {
			return graphsList;
		}

		public void setGraphsList(ArrayList<String> graphsList) {
			this.graphsList = graphsList;
		}

		public ArrayList<TransactionStatus> getArrSuccessPct() {
			return arrSuccessPct;
		}

		public void setArrSuccessPct(ArrayList<TransactionStatus> arrSuccessPct) {
			this.arrSuccessPct = arrSuccessPct;
		}

	}

	/**
	 * Splits a check expression into a flat token list, one split pass per delimiter, keeping each
	 * delimiter as its own token. For example, "Avg(1.2.v)>10&&Max(1.2.v)<5" gives [Avg, (, 1.2.v,
	 * ), >, 10, &&, Max, (, 1.2.v, ), <, 5]. Returns null if an exception escapes the outer try.
	 */
	private ArrayList<String> getParsedExp(String strExp) {
		try {

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"Method called. expression" + strExp);

			StringBuffer expBuffer = new StringBuffer();

			// Each split below leaves empty strings where a delimiter starts the text (for
			// example, "<5" gives "", "<", "5"). Those empty tokens are only dropped in the final
			// pass.
			String[] arrSplitOpen = strExp.split("\\[");

			ArrayList<String> arrSplitOnOpen = new ArrayList<String>();

			if (arrSplitOpen.length == 1) {
				arrSplitOnOpen.add(strExp);
			} else {
				for (int i = 0; i < arrSplitOpen.length; i++) {
					arrSplitOnOpen.add(arrSplitOpen[i]);
					if (i != arrSplitOpen.length - 1)
						arrSplitOnOpen.add("[");
				}
			}

			// Bracket contents are replaced by placeholders "aN_" and restored at the end
			HashMap<String, String> hashMap = new HashMap<String, String>();

			int bracketCnt = 0;

			for (int i = 0; i < arrSplitOnOpen.size(); i++) {
				String[] arrSplitClose = arrSplitOnOpen.get(i).split("\\]");

				if (arrSplitClose.length == 1) {
					if (debugLevel > 0)
						Log.debugLogAlways(className, "getParsedExp", "", "",
								"Not Contain ] Bracket");
					expBuffer.append(arrSplitOnOpen.get(i));
				} else {
					if (debugLevel > 0)
						Log.debugLogAlways(className, "getParsedExp", "", "",
								"Contain ] Bracket");

					expBuffer.append("a" + bracketCnt + "_");
					hashMap.put("a" + bracketCnt + "_", arrSplitClose[0]);
					bracketCnt++;
					expBuffer.append("]");

					for (int i2 = 1; i2 < arrSplitClose.length; i2++) {
						expBuffer.append(arrSplitClose[i2]);
						if (i2 != arrSplitClose.length - 1)
							expBuffer.append("]");
					}
				}

			}

			String[] arrSplitClose = expBuffer.toString().split("\\(");

			ArrayList<String> arrSplitOnClose = new ArrayList<String>();

			if (arrSplitClose.length == 1) {
				arrSplitOnClose.add(strExp);
			} else {
				for (int i = 0; i < arrSplitClose.length; i++) {
					arrSplitOnClose.add(arrSplitClose[i]);
					if (i != arrSplitClose.length - 1)
						arrSplitOnClose.add("(");
				}
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrSplitOpen = " + arrSplitOnClose);

			ArrayList<String> arrCloseDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrSplitOnClose.size(); i1++) {
				String[] arrCloseData = arrSplitOnClose.get(i1).split("\\)");

				if (arrCloseData.length == 1) {
					arrCloseDataList.add(arrSplitOnClose.get(i1));
				} else {

					for (int i2 = 0; i2 < arrCloseData.length; i2++) {
						arrCloseDataList.add(arrCloseData[i2]);
						if (i2 != arrCloseData.length - 1)
							arrCloseDataList.add(")");
					}
				}

			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrSplitClose = " + arrCloseDataList);

			ArrayList<String> arrAndDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrCloseDataList.size(); i1++) {
				String[] arrAndData = arrCloseDataList.get(i1).split("\\&&");

				// A token that is exactly the delimiter splits to a zero-length array, because
				// split drops trailing empty strings. The length-0 check keeps such bare operator
				// tokens, like an earlier "(" or ")", intact.
				if ((arrAndData.length == 1) || (arrAndData.length == 0)) {
					arrAndDataList.add(arrCloseDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrAndData.length; i2++) {
						arrAndDataList.add(arrAndData[i2]);

						if (i2 != arrAndData.length - 1)
							arrAndDataList.add("&&");

					}

				}

			}

			ArrayList<String> arrOrDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrAndDataList.size(); i1++) {
				String[] arrOrData = arrAndDataList.get(i1).split("\\|\\|");

				if ((arrOrData.length == 1) || (arrOrData.length == 0)) {
					arrOrDataList.add(arrAndDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrOrData.length; i2++) {
						arrOrDataList.add(arrOrData[i2]);

						if (i2 != arrOrData.length - 1)
							arrOrDataList.add("||");

					}

				}

			}

			// "<=" must be split before "<", and ">=" before ">". Otherwise the two-character
			// operators would be cut into "<" or ">" plus a stray "=".
			ArrayList<String> arrLessThanEqualDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrOrDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrSplitOR = "
									+ arrOrDataList.get(i1) + " at i = "
									+ i1);

				if (arrOrDataList.get(i1).indexOf("<=") != -1) {
					String[] arrLessThanEqualData = arrOrDataList.get(i1).split("\\<=");

					for (int i2 = 0; i2 < arrLessThanEqualData.length; i2++) {
						arrLessThanEqualDataList.add(arrLessThanEqualData[i2]);

						if (i2 != arrLessThanEqualData.length - 1)
							arrLessThanEqualDataList.add("<=");
					}

				} else {
					arrLessThanEqualDataList.add(arrOrDataList.get(i1));

				}

			}

			ArrayList<String> arrLessThanDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrLessThanEqualDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrLessThanEqualData = "
									+ arrLessThanEqualDataList.get(i1) + " at i = " + i1);

				// Without this check, the "<=" token from the previous pass also contains "<" and
				// would be split again into "", "<" and "=".
				if (!arrLessThanEqualDataList.get(i1).trim().equals("<=")
						&& arrLessThanEqualDataList.get(i1).indexOf("<") != -1) {
					String[] arrLessThanData = arrLessThanEqualDataList.get(i1).split("\\<");

					for (int i2 = 0; i2 < arrLessThanData.length; i2++) {
						arrLessThanDataList.add(arrLessThanData[i2]);

						if (i2 != arrLessThanData.length - 1)
							arrLessThanDataList.add("<");
					}

				} else {
					arrLessThanDataList.add(arrLessThanEqualDataList.get(i1));

				}

			}

			ArrayList<String> arrGreaterThanEqualDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrLessThanDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrLessThanData = "
									+ arrLessThanDataList.get(i1) + " at i = " + i1);

				if (arrLessThanDataList.get(i1).indexOf(">=") != -1) {
					String[] arrGreaterThanEqualData = arrLessThanDataList.get(i1).split("\\>=");

					for (int i2 = 0; i2 < arrGreaterThanEqualData.length; i2++) {
						arrGreaterThanEqualDataList.add(arrGreaterThanEqualData[i2]);

						if (i2 != arrGreaterThanEqualData.length - 1)
							arrGreaterThanEqualDataList.add(">=");
					}

				} else {
					arrGreaterThanEqualDataList.add(arrLessThanDataList.get(i1));

				}

			}

			ArrayList<String> arrGreaterThanDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrGreaterThanEqualDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrGreaterThanEqualData = "
									+ arrGreaterThanEqualDataList.get(i1) + " at i = " + i1);

				// This skips the ">=" tokens from the previous pass for the same reason as the "<"
				// pass above.
				if (!arrGreaterThanEqualDataList.get(i1).trim().equals(">=")
						&& arrGreaterThanEqualDataList.get(i1).indexOf(">") != -1) {
					String[] arrGreaterThanData = arrGreaterThanEqualDataList.get(i1).split("\\>");

					for (int i2 = 0; i2 < arrGreaterThanData.length; i2++) {
						arrGreaterThanDataList.add(arrGreaterThanData[i2]);

						if (i2 != arrGreaterThanData.length - 1)
							arrGreaterThanDataList.add(">");
					}

				} else {
					arrGreaterThanDataList.add(arrGreaterThanEqualDataList.get(i1));

				}

			}

			ArrayList<String> arrEqualsDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrGreaterThanDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrGreaterThanData = "
									+ arrGreaterThanDataList.get(i1) + " at i = " + i1);

				String[] arrEqualsData = arrGreaterThanDataList.get(i1).split("\\==");

				if ((arrEqualsData.length == 1) || (arrEqualsData.length == 0)) {
					arrEqualsDataList.add(arrGreaterThanDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrEqualsData.length; i2++) {
						arrEqualsDataList.add(arrEqualsData[i2]);

						if (i2 != arrEqualsData.length - 1)
							arrEqualsDataList.add("==");

					}

				}

			}

			ArrayList<String> arrNotEqualsDataList = new ArrayList<String>();

			for (int i1 = 0; i1 < arrEqualsDataList.size(); i1++) {

				if (debugLevel > 1)
					Log.debugLogAlways(className, "getParsedExp", "", "",
							"Method called. arrEqualsData = "
									+ arrEqualsDataList.get(i1) + " at i = " + i1);

				String[] arrNotEqualsData = arrEqualsDataList.get(i1).split("\\!=");

				if ((arrNotEqualsData.length == 1) || (arrNotEqualsData.length == 0)) {
					arrNotEqualsDataList.add(arrEqualsDataList.get(i1));

				} else {
					for (int i2 = 0; i2 < arrNotEqualsData.length; i2++) {
						arrNotEqualsDataList.add(arrNotEqualsData[i2]);

						if (i2 != arrNotEqualsData.length - 1)
							arrNotEqualsDataList.add("!=");

					}

				}

			}

			// Operands with more than one dot are replaced by placeholders "bN_" and restored at the end
			ArrayList<String> arrVariableDataList = new ArrayList<String>();

			HashMap<String, String> hashMapVariable = new HashMap<String, String>();

			int variableCnt = 0;

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrNotEqualsData = " + arrNotEqualsDataList
								+ " arrSplitOR size  = "
								+ arrNotEqualsDataList.size());
			for (int i3 = 0; i3 < arrNotEqualsDataList.size(); i3++) {

				try {

					StringBuffer buffer = new StringBuffer();

					String[] arrDotData = arrNotEqualsDataList.get(i3).split("\\.");

					if ((arrDotData.length == 1)
							|| (arrDotData.length == 2)) {
						arrVariableDataList.add(arrNotEqualsDataList.get(i3));
					} else {

						buffer.append("b" + variableCnt + "_");
						hashMapVariable.put("b" + variableCnt + "_",
								arrNotEqualsDataList.get(i3));
						variableCnt++;
						arrVariableDataList.add(buffer.toString());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ArrayList<String> arrPlusDataList = new ArrayList<String>();

			for (int r = 0; r < arrVariableDataList.size(); r++) {
				String[] arrPlusData = arrVariableDataList.get(r).split("\\+");

				if ((arrPlusData.length == 1) || (arrPlusData.length == 0)) {
					arrPlusDataList.add(arrVariableDataList.get(r));

				} else {
					for (int i2 = 0; i2 < arrPlusData.length; i2++) {
						arrPlusDataList.add(arrPlusData[i2]);

						if (i2 != arrPlusData.length - 1)
							arrPlusDataList.add("+");

					}

				}

			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrPlusData  = " + arrPlusDataList);

			ArrayList<String> arrMinusDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrPlusDataList.size(); i3++) {
				String[] arrMinusData = arrPlusDataList.get(i3).split("\\-");

				if ((arrMinusData.length == 1) || (arrMinusData.length == 0)) {
					arrMinusDataList.add(arrPlusDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrMinusData.length; i2++) {
						arrMinusDataList.add(arrMinusData[i2]);

						if (i2 != arrMinusData.length - 1)
							arrMinusDataList.add("-");

					}

				}

			}

			ArrayList<String> arrmultiplyDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrMinusDataList.size(); i3++) {
				String[] arrmultiplyData = arrMinusDataList.get(i3).split("\\*");

				if ((arrmultiplyData.length == 1)
						|| (arrmultiplyData.length == 0)) {
					arrmultiplyDataList.add(arrMinusDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrmultiplyData.length; i2++) {
						arrmultiplyDataList.add(arrmultiplyData[i2]);

						if (i2 != arrmultiplyData.length - 1)
							arrmultiplyDataList.add("*");

					}

				}

			}

			ArrayList<String> arrdivideDataList = new ArrayList<String>();

			for (int i3 = 0; i3 < arrmultiplyDataList.size(); i3++) {
				String[] arrdivideData = arrmultiplyDataList.get(i3).split("\\/");

				if ((arrdivideData.length == 1) || (arrdivideData.length == 0)) {
					arrdivideDataList.add(arrmultiplyDataList.get(i3));

				} else {
					for (int i2 = 0; i2 < arrdivideData.length; i2++) {
						arrdivideDataList.add(arrdivideData[i2]);

						if (i2 != arrdivideData.length - 1)
							arrdivideDataList.add("/");

					}

				}

			}

			if (debugLevel > 0) {
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"arrDivideData size = " + arrdivideDataList.size()
								+ ",arrDivideData Array List  = "
								+ arrdivideDataList + "\n variableListValue  = "
								+ hashMap);
			}

			ArrayList<String> arrReplacedDataList = new ArrayList<String>();

			boolean isMatch = false;

			// This restores the "aN_" bracket placeholders. The trailing underscore keeps "a1_"
			// from matching inside "a11_".
			for (int i3 = 0; i3 < arrdivideDataList.size(); i3++) {

				try {
					for (String key : hashMap.keySet()) {

						try {

							if (arrdivideDataList.get(i3).contains(key)) {

								arrReplacedDataList.add(arrdivideDataList.get(i3)
										.replace(key, hashMap.get(key) + ""));
								isMatch = true;

							}
						} catch (Exception e) {
							Log.stackTraceLog(className, "getParsedExp", "", "",
									"Exception = ", e);
						}

					}

					if (!isMatch) {
						arrReplacedDataList.add(arrdivideDataList.get(i3));
						isMatch = true;
					}
					isMatch = false;
				} catch (Exception e) {
					Log.stackTraceLog(className, "getParsedExp", "", "",
							"Exception = ", e);
				}
			}

			ArrayList<String> finalResultant = new ArrayList<String>();

			isMatch = false;

			// This restores the "bN_" operand placeholders. The test reads arrdivideDataList and
			// the replacement reads arrReplacedDataList at the same index i3. The two lists only
			// line up while each token contains at most one "aN_" key.
			for (int i3 = 0; i3 < arrReplacedDataList.size(); i3++) {

				try {

					for (String key : hashMapVariable.keySet()) {
						try {
							if (arrdivideDataList.get(i3).contains(key)) {
								String replaced = arrReplacedDataList.get(i3)
										.replace(key, hashMapVariable.get(key)
												+ "");
								// Empty and blank tokens left by the earlier splits are dropped
								// here, so the result holds only real operands and operators.
								if (replaced != null
										&& replaced.trim().length() != 0) {
									finalResultant.add(replaced);
								}
								isMatch = true;

							}
						} catch (Exception e) {
							Log.stackTraceLog(className, "getParsedExp", "", "",
									"Exception", e);
						}
					}

					if (!isMatch) {
						String st = arrReplacedDataList.get(i3);
						if (st != null && st.trim().length() != 0) {
							finalResultant.add(st);
						}
						isMatch = true;
					}

					isMatch = false;
				} catch (Exception e) {
					Log.stackTraceLog(className, "getParsedExp", "", "",
							"Exception", e);
				}
			}

			if (debugLevel > 0)
				Log.debugLogAlways(className, "getParsedExp", "", "",
						"Final Resultant=  " + finalResultant);

			return finalResultant;

		} catch (Exception ex) {
			Log.stackTraceLog(className, "getParsedExp", "", "",
					"Exception in parsing expression - ", ex);
		}

		return null;

	}

	/**
	 * Returns the position of the name in attributeOperator, ignoring case, or -1 when it is not
	 * listed. For example, "median" gives 6. Callers get the position as the code, so reordering
	 * the array changes the codes.
	 */
	private int getAttributeOperators(String oper) {
		if (debugLevel > 0)
			Log.debugLogAlways(className, "getAttributeOperators", "", "",
					"Method called. operator = " + oper);
		for (int i = 0; i < attributeOperator.length; i++) {

			if (attributeOperator[i].equalsIgnoreCase(oper)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Looks up map entries whose key equals parsedExp, ignoring case, and rebuilds the expression
	 * as Attribute(group.graph[.vector][,value]). For example, Avg with group 1, graph 2, vector v
	 * and value 90 gives "Avg(1.2.v,90)". This also fills testRunDataObject as a side effect. If
	 * no key matches, the returned expression and vector name are both "" and testRunDataObject is
	 * left untouched. If several keys match, the last one iterated wins.
	 */
	public VectExp replaceExpParsingMap(String parsedExp,
			HashMap<String, InnerObjectNew> map, String vectorName,
			TestRunDataObject testRunDataObject) {

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpParsingMap", "", "",
					"Method called. parsedExp = " + parsedExp);
		String exp = new String(parsedExp);
		String changedExp = "";
		String chnageVecName = "";

		for (Map.Entry<String, InnerObjectNew> entry : map.entrySet()) {
			InnerObjectNew obj = entry.getValue();
			if ((entry.getKey()).equalsIgnoreCase(parsedExp)) {
				String chgedflowExp = "";
				// When the change flag is set, the vectorName argument replaces the object's own
				// vector. Otherwise the first of the object's vector names is used, or none at
				// all, leaving only group.graph.
				if (obj.isChangeFlag()) {
					chgedflowExp = obj.getAttributeName() + "("
							+ obj.getStrGroupId() + "." + obj.getStrGraphId()
							+ "." + vectorName;
					chnageVecName = vectorName;
				} else {
					chgedflowExp = obj.getAttributeName() + "("
							+ obj.getStrGroupId() + "." + obj.getStrGraphId();
					if (obj.getStrVecName() != null
							&& obj.getStrVecName().size() > 0) {
						chgedflowExp = chgedflowExp + "."
								+ (String) obj.getStrVecName().get(0);
						chnageVecName = (String) obj.getStrVecName().get(0);
					}

				}

				// An empty percentile or moving-average value adds no second argument and clears
				// percentValue to null.
				if (obj.getPercOrMovAvgValue().equals(""))
				{
					chgedflowExp = chgedflowExp + ")";
					testRunDataObject.setPercentValue(null);
				}
				else 
				{
					chgedflowExp = chgedflowExp + "," + obj.getPercOrMovAvgValue()
					+ ")";
					testRunDataObject.setPercentValue(obj.getPercOrMovAvgValue());
				}

				
				testRunDataObject.setAttribute(obj.getAttributeName());
				testRunDataObject.setStrGroupId(obj.getStrGroupId());
				testRunDataObject.setStrGraphId(obj.getStrGraphId());
				testRunDataObject.setStrVecName(chnageVecName);

				if (debugLevel > 0)
					Log.debugLogAlways(className, "replaceExpParsingMap", "",
							"", "Method called. value of  changedExp "
									+ entry.getKey() + " = " + chgedflowExp);
				changedExp = exp.replace(entry.getKey(), chgedflowExp);

			}

		}

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpParsingMap", "", "",
					"Method called. changedExp = " + changedExp);

		VectExp vectExp = new VectExp();
		vectExp.setStrVecName(chnageVecName);
		vectExp.setExpression(changedExp);
		return vectExp;

	}
	

}
