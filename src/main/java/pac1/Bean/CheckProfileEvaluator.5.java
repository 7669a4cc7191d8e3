package pac1.Bean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PanelDataInfo;
import pac1.Bean.Percentile.PercentileDataDTO;
import pac1.Bean.Percentile.PercentileDataProcessor;
import pac1.Bean.Percentile.PercentileInfo;

public class CheckProfileEvaluator {

	private static int debugLevel = 0;

	private static String className = "CheckProfileEvaluator";

	private int testRunNum = -1;

	private GraphNames currentGraphNamesObj = null;

	/**
	 * Returns one percentile of a single graph over the whole test run, from the first packet to
	 * first packet plus total duration.
	 */
	public double getPercentileValue(GraphUniqueKeyDTO graphUniqueKeyDTO, String percValue) {

		try {

			ArrayList<PanelDataInfo> panelWiseDataList = new ArrayList<PanelDataInfo>();
			PanelDataInfo panelDataInfo = new PanelDataInfo(debugLevel);
			PartitionInfoUtils partitionUtils = new PartitionInfoUtils();

			// Get Start time and endtime for panel
			String packetStartTimeStamp = partitionUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			long allPacketDurationInMs = partitionUtils.getTestRunDurationByTestRun(testRunNum, 1);

			// The start time goes to "MM/dd/yy HH:mm:ss" text and back, so milliseconds are
			// dropped; a first packet at 12:00:00.750 gives a start of 12:00:00.000.
			String startDate = ExecutionDateTime
					.convertDateTimeStampToFormattedString(Long.parseLong(packetStartTimeStamp), "MM/dd/yy HH:mm:ss",
							null);
			// getDateInFormattedString must produce the same pattern, or the parse below throws
			// and the method returns 0.
			String endDate = ExecutionDateTime
					.getDateInFormattedString(Long.parseLong(packetStartTimeStamp) + allPacketDurationInMs);

			long longStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());
			long longEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());

			// Creating a new testRunDataType
			TestRunDataType testRunDataType = new TestRunDataType(2, 60, -1,
					longStartTime + "", longEndTime + "", false, false);

			panelDataInfo.setStartTime(longStartTime + "");
			panelDataInfo.setEndTime(longEndTime + "");
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set GraphUniqueKeyDTO for panel
			ArrayList<GraphUniqueKeyDTO> tempgraphUniqueKeyList = new ArrayList<GraphUniqueKeyDTO>();
			tempgraphUniqueKeyList.add(graphUniqueKeyDTO);
			panelDataInfo.setGraphUniqueKeyList(tempgraphUniqueKeyList);
			panelDataInfo.setPhaseName("NA");

			// Set UniqueKey for panel
			ArrayList<String> arrUniqueKey = new ArrayList<String>();
			arrUniqueKey.add("CONTROLLER");
			panelDataInfo.setUniqueKey(arrUniqueKey);

			// Set time dimension and dataKey for graphs
			panelDataInfo.setTestRunDataType(testRunDataType);
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set First Packet Time stamp
			panelDataInfo.setTestRunStartTimeStamp(ExecutionDateTime.convertFormattedDateToMilliscond(startDate,
					"MM/dd/yy HH:mm:ss", null));

			panelWiseDataList.add(panelDataInfo);
			PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNum, panelWiseDataList, debugLevel);
			percentileDataDTO.setGraphType((byte) 0);
			PercentileDataDTO[] arrPercentileDataDTO = new PercentileDataDTO[1];
			arrPercentileDataDTO[0] = percentileDataDTO;
			// The processor is built only for its side effect; the result is read back from the
			// DTO passed in.
			new PercentileDataProcessor(arrPercentileDataDTO);

			Iterator it = arrPercentileDataDTO[0].getPercentileDataMap().entrySet().iterator();

			// With no percentile entry the result is 0, the same as a failed lookup. Only the
			// first entry the iterator yields is used.
			if (!it.hasNext())
				return 0;

			Map.Entry pair = (Map.Entry) it.next();
			PercentileInfo percentileInfo = (PercentileInfo) pair.getValue();

			double[] arrPercentile = percentileInfo.getArrPercentileData();

			// The percentile array is read one slot past the requested value, so percValue "90"
			// returns arrPercentile[91]. A non-numeric or out-of-range value lands in the catch
			// and yields 0.
			return arrPercentile[Integer.parseInt(percValue.trim()) + 1];

		} catch (Exception e) {
			// Any failure returns 0, which callers cannot tell apart from a real zero percentile.
			Log.errorLog(className, "getPercentileValue", "", "", "");
		}
		return 0;
	}

	/**
	 * Uses the same panel setup as getPercentileValue, but for the given test run and a list of
	 * graphs. Returns the filled DTO, or null on any failure.
	 */
	public PercentileDataDTO getPercentileDataForGraphs(final ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList,
			final int testRunNum) {

		try {

			ArrayList<PanelDataInfo> panelWiseDataList = new ArrayList<PanelDataInfo>();
			PanelDataInfo panelDataInfo = new PanelDataInfo(debugLevel);
			PartitionInfoUtils partitionUtils = new PartitionInfoUtils();

			// Get Start time and endtime for panel
			String packetStartTimeStamp = partitionUtils.getTestRunFirstPacketTimeStamp(testRunNum);
			long allPacketDurationInMs = partitionUtils.getTestRunDurationByTestRun(testRunNum, 1);
			String startDate = ExecutionDateTime
					.convertDateTimeStampToFormattedString(Long.parseLong(packetStartTimeStamp), "MM/dd/yy HH:mm:ss",
							null);
			String endDate = ExecutionDateTime
					.getDateInFormattedString(Long.parseLong(packetStartTimeStamp) + allPacketDurationInMs);

			long longStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());
			long longEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDate, "MM/dd/yy HH:mm:ss",
					TimeZone.getDefault());

			// Creating a new testRunDataType
			TestRunDataType testRunDataType = new TestRunDataType(2, 60, -1,
					longStartTime + "", longEndTime + "", false, false);

			panelDataInfo.setStartTime(longStartTime + "");
			panelDataInfo.setEndTime(longEndTime + "");
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set GraphUniqueKeyDTO for panel
			panelDataInfo.setGraphUniqueKeyList(graphUniqueKeyDTOList);
			panelDataInfo.setPhaseName("NA");

			// Set UniqueKey for panel
			ArrayList<String> arrUniqueKey = new ArrayList<String>();
			arrUniqueKey.add("CONTROLLER");
			panelDataInfo.setUniqueKey(arrUniqueKey);

			// Set time dimension and dataKey for graphs
			panelDataInfo.setTestRunDataType(testRunDataType);
			panelDataInfo.setDataKey(testRunDataType.getHMapKey());

			// Set First Packet Time stamp
			panelDataInfo.setTestRunStartTimeStamp(ExecutionDateTime.convertFormattedDateToMilliscond(startDate,
					"MM/dd/yy HH:mm:ss", null));

			panelWiseDataList.add(panelDataInfo);
			PercentileDataDTO percentileDataDTO = new PercentileDataDTO(testRunNum, panelWiseDataList, debugLevel);
			percentileDataDTO.setGraphType((byte) 0);
			PercentileDataDTO[] arrPercentileDataDTO = new PercentileDataDTO[1];
			arrPercentileDataDTO[0] = percentileDataDTO;
			// As above, the DTO is filled by constructing the processor.
			new PercentileDataProcessor(arrPercentileDataDTO);

			return percentileDataDTO;

		} catch (Exception e) {
			Log.errorLog(className, "getPercentileDataForGraphs", "", "", "Exception = " + e);
		}

		return null;
	}

	/**
	 * Intersects the vector lists of all flagged graphs into the common vector list; with none
	 * flagged it falls back to ["NA"].
	 */
	public InnerObject retainCommonGraphValues(InnerObject innerObject) {

		HashMap<String, InnerObjectNew> graphsMap = innerObject.getGraphsMap();
		if (debugLevel > 0)
			Log.debugLogAlways(className, "retainCommonGraphValues", "", "", "graphsMap = " + graphsMap);

		Iterator<Map.Entry<String, InnerObjectNew>> iterator = graphsMap.entrySet().iterator();
		ArrayList<ArrayList<String>> arrayTobeRemoved = new ArrayList<ArrayList<String>>();
		ArrayList<String> commonStrVecName = new ArrayList<String>();

		while (iterator.hasNext()) {

			Map.Entry<String, InnerObjectNew> entry = iterator.next();
			InnerObjectNew innerObjectNew = entry.getValue();

			ArrayList<String> strVecName = innerObjectNew.getStrVecName();
			if (debugLevel > 0)
				Log.debugLogAlways(className, "retainCommonGraphValues", "", "",
						"size of strVecName" + strVecName.size());

			if (innerObjectNew.isChangeFlag()) {
				arrayTobeRemoved.add(strVecName);
			}
		}

		if (!arrayTobeRemoved.isEmpty()) {
			commonStrVecName = arrayTobeRemoved.get(0);

			for (int i = 1; i < arrayTobeRemoved.size(); i++) {
				// retainAll cuts the flagged graphs' own vector lists in place to the running
				// intersection. For example, [a,b,c], [b,c,d], [c,e] become [a,b,c], [b,c], [c],
				// and the common list is [c]. The first list is never cut, and the order follows
				// the map's iteration.
				arrayTobeRemoved.get(i).retainAll(commonStrVecName);
				commonStrVecName = arrayTobeRemoved.get(i);
			}

			// The common list is the same object as the last flagged graph's vector list, so later
			// edits to either show up in both.
			innerObject.setCommonStrVecName(commonStrVecName);
		}

		// Giving flag value in Common StrVec if it is not set...
		if (null == innerObject.getCommonStrVecName()) {
			commonStrVecName.add("NA");
			innerObject.setCommonStrVecName(commonStrVecName);
		}

		if (debugLevel > 0)
			Log.debugLogAlways(className, "retainCommonGraphValues", "", "",
					"innerObject.getCommonStrVecName()" + innerObject.getCommonStrVecName()
							+ "size of innerObject.getCommonStrVecName()" + innerObject.getCommonStrVecName().size());

		return innerObject;
	}

	/*
	 * Steps: 1. getParser expression, data array list. 2. Defining a stringBuffer to replace original string. 3. Initilalizing placeHolderCounter = 0; 4. take one for loop for arraylist of replaced Expression. 5. Through for loop , we get each element. and replace on second placeHolder.
	 * 6. We get replaced expression. and placeholder value.
	 */

	public InnerObject replaceExpression(String replacedExpression) {

		// Turns an expression into a placeholder string such as "a0(a1)" plus a map from each
		// placeholder to its attribute call.
		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpression", "", "",
					"Method Called. replacedExpression: " + replacedExpression);

		HashMap<String, InnerObjectNew> map = new HashMap<String, InnerObjectNew>();
		StringBuffer stringBuffer = new StringBuffer();

		GraphNames graphNamesObj = currentGraphNamesObj;

		int placeHolderCounter = 0;
		// Special characters are hidden before parsing and restored after. An unclosed "(" or "{"
		// makes the encoder index past the end of the array, and that exception is outside the try
		// and reaches the caller.
		ArrayList<String> parsedDataEncoded = getParsedExp(encodeSpecialChar(replacedExpression));
		ArrayList<String> parsedData = decodeSpecialChar(parsedDataEncoded);

		if (debugLevel > 0)
			Log.debugLogAlways(className, "replaceExpression", "", "",
					"parsedDataEncoded = " + parsedDataEncoded + ", parsedData = " + parsedData);
		String strGroupId = "";
		String strGraphId = "";
		String exp = "";
		int check = 0;
		OuterAttribute outerAttribute = new OuterAttribute();
		ArrayList<String> expList = new ArrayList<String>();

		try {

			ArrayList<InnerObjectNew> innerObjectNewArr = new ArrayList<InnerObjectNew>();

			for (int i = 0; i < parsedData.size(); i++) {
				exp = parsedData.get(i).trim();

				// != -1 means exp is an attribute operator
				int attr = getAttributeOperators(exp);
				if (attr != -1) {

					InnerObjectNew newObject = new InnerObjectNew();
					newObject.setAttributeName(exp); // setting attribute
					ArrayList<String> forAttrVecNames = new ArrayList<String>();
					strGroupId = "";
					strGraphId = "";

					String forAttrField = "";
					String forAttrVecName = "";
					// Token positions assume attribute, "(", argument, ")". With tokens avg ( max
					// ( 1.2.v1 ) ) the expression becomes "a0(a1)", a1 maps to max over [v1], and
					// avg becomes the outer attribute under key a0.
					i = i + 2;
					forAttrField = parsedData.get(i).trim();

					int check12 = getAttributeOperators(
							parsedData.get(i).trim());

					// nested attribute: the first one becomes the outer attribute
					if (check12 != -1) {

						// Only the first nested attribute in the expression becomes the outer
						// attribute; later nested ones get an inner key only.
						if (check == 0) {
							outerAttribute.setAttribute(parsedData.get(i - 2).trim());
							check++;
						}

						newObject.setAttributeName(forAttrField); // setting
																	// attribute

						i = i + 2; // skipping operators, so increment by 2;
						forAttrField = parsedData.get(i).trim();
					}

					// The argument is a comma list of group.graph.vector entries. A numeric last
					// item is a percentile or moving-average value, not an entry, so
					// "1.2.v1,1.2.v2,95" gives two entries and value 95.
					String[] arrSplitWithComma = forAttrField.split("\\,");
					int noOfdotSplit = arrSplitWithComma.length;
					if (isNumeric(arrSplitWithComma[arrSplitWithComma.length - 1]) == true) {
						newObject.setPercOrMovAvgValue(arrSplitWithComma[arrSplitWithComma.length - 1]);
						noOfdotSplit = noOfdotSplit - 1;
					}
					for (int j = 0; j < noOfdotSplit; j++) {
						try {
							// The limit of 3 keeps dots inside the vector name, so "1.2.a.b" reads
							// vector "a.b". An entry with a single dot has no third part and is
							// dropped by the catch below.
							String[] arrSplitWithDot = arrSplitWithComma[j].split("\\.", 3);

							if (debugLevel > 0)
								Log.debugLogAlways(className, "replaceExpression", "", "",
										"arrSplitWithDot.length = " + arrSplitWithDot.length);

							// An entry with no dot sets the ids to these literal labels and adds
							// no vector name.
							if (arrSplitWithDot.length == 1) {
								strGroupId = "Group Id";
								strGraphId = "Graph Id";
								forAttrVecName = "Vector Name";
							} else {

								strGroupId = arrSplitWithDot[0];
								strGraphId = arrSplitWithDot[1];
								forAttrVecName = arrSplitWithDot[2];
								if (forAttrVecName.trim().equals("NA")) {
									forAttrVecNames.add(forAttrVecName.trim());
									if (debugLevel > 0)
										Log.debugLogAlways(className, "replaceExpression", "", "",
												"vector name is NA ");
								} else if (forAttrVecName.trim().startsWith("PATTERN")) {
									// Drops the 7-character "PATTERN" prefix from the untrimmed
									// name.
									String pattern_expr = forAttrVecName.substring(7);
									System.out.println(pattern_expr);
									getVectorList(forAttrVecNames, strGroupId, strGraphId, pattern_expr, graphNamesObj);
								} else if (forAttrVecName.trim().toUpperCase().equals("ALL")) {
									String groupTypeGraphType = graphNamesObj
											.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(strGroupId),
													Integer.parseInt(strGraphId));
									String[] arrGroupGraphType = rptUtilsBean.strToArrayData(groupTypeGraphType, "|");
									if (debugLevel > 0)
										Log.debugLogAlways(className, "replaceExpression", "", "",
												" arrGroupGraphType =" + arrGroupGraphType + "arrGroupGraphType size = "
														+ arrGroupGraphType.length);

									// "ALL" always flags the object, even when it resolves to a
									// single vector or to "NA".
									newObject.setChangeFlag(true);
									if ((arrGroupGraphType[0].trim()).equals("vector")) {
										String[] arrGroupIndices = graphNamesObj
												.getNameOfGroupIndicesByGroupId(Integer.parseInt(strGroupId));
										for (int k = 0; k < arrGroupIndices.length; k++)
											forAttrVecNames.add(arrGroupIndices[k]);
									} else {
										forAttrVecNames.add("NA");
									}
								} else {
									forAttrVecNames.add(forAttrVecName);
								}
							}
						} catch (Exception e) {
						}
					}

					String key = "a" + placeHolderCounter;

					// The outer attribute uses up one placeholder number, so its inner call gets
					// the next key.
					if (outerAttribute.getAttribute() != null && check == 1) {
						stringBuffer.append("a" + placeHolderCounter + "(");

						outerAttribute.setAttributeKey("a" + placeHolderCounter);
						placeHolderCounter++; // because one key is used by outerattr
						key = "a" + placeHolderCounter;
						check++;
					}
					placeHolderCounter++;

					// Group and graph ids come from the last entry parsed, even when entries name
					// different graphs.
					newObject.setStrGraphId(strGraphId);
					newObject.setStrGroupId(strGroupId);
					newObject.setStrVecName(forAttrVecNames);

					// More than one vector name marks the object for the common-vector pass in
					// retainCommonGraphValues.
					if (forAttrVecNames.size() > 1) {
						newObject.setChangeFlag(true);
					}

					map.put(key, newObject);
					exp = key;

					// Together with the loop increment this consumes the argument's closing ")",
					// so only an enclosing ")" reaches the expression. An attribute too near the
					// end of the token list reads past it and ends in the outer catch.
					i = i + 1;

					// whole object inserted to the arraylist.
					innerObjectNewArr.add(newObject);

				}

				stringBuffer.append(exp);
				// A closing ")" is kept in the expression string but not in the token list.
				if (!exp.equals(")")) {
					expList.add(exp);
				}
			}
		} catch (Exception e) {
			// On failure the expression and map built so far are still returned.
			Log.stackTraceLog(className, "replaceExpression", "", "", "Exception - ", e);
		}

		InnerObject innerObject = new InnerObject();
		innerObject.setExpression(stringBuffer.toString());
		innerObject.setGraphsMap(map);
		innerObject.setOuterAttribute(outerAttribute);
		innerObject.setExp(expList);

		return innerObject;
	}

	/**
	 * Adds to vectorList each vector name of the group whose whole name matches the pattern.
	 */
	public void getVectorList(ArrayList<String> vectorList, String groupId, String graphId, String exprGraphVector,
			GraphNames graphNames) {

		try {
			String groupTypeGraphType = graphNames
					.getGroupTypeGraphTypeAndNumOfIndices(Integer.parseInt(groupId), Integer.parseInt(graphId));
			String[] arrGroupGraphType = rptUtilsBean.strToArrayData(groupTypeGraphType, "|");

			// Only vector graphs contribute names. Exceptions, such as a non-numeric id or a bad
			// pattern, are logged only at debug level and otherwise ignored.
			if ((arrGroupGraphType[0].trim()).equals("vector")) {
				String arrGroupIndices[] = graphNames.getNameOfGroupIndicesByGroupId(Integer.parseInt(groupId));
				// "*" becomes ".*" and "+" becomes ".+"; other characters keep their regex
				// meaning. matches() needs the whole vector name to fit, so "cpu*" matches "cpu0"
				// but not "xcpu0".
				exprGraphVector = exprGraphVector.replace("*", ".*").replace("+", ".+");
				System.out.println("vectorPattern --> " + exprGraphVector);
				Pattern pattern = Pattern.compile(exprGraphVector);
				System.out.println("G Vec list --> " + Arrays.toString(arrGroupIndices));
				for (int i = 0; i < arrGroupIndices.length; i++) {
					String key = arrGroupIndices[i];
					// Iterating over vectors associated with given graph ID and check for pattern match
					Matcher matcher = pattern.matcher(key);
					if (matcher.matches())
						vectorList.add(key);
				}
			}
		} catch (Exception ex) {
			if (debugLevel > 0)
				Log.debugLogAlways(className, "getVectorList", "", "", "Exception Occurs - " + ex);
		}
	}

	/**
	 * Undoes encodeSpecialChar on every token. Any @, #, $, % or ^ in the input, encoded or not,
	 * comes back as (, ), /, < or >.
	 */
	private ArrayList<String> decodeSpecialChar(ArrayList<String> arr) {
		ArrayList<String> decodedData = new ArrayList<String>();
		for (int i = 0; i < arr.size(); i++) {
			char[] chars = arr.get(i).toCharArray();
			for (int j = 0; j < chars.length; j++) {
				if (chars[j] == '@')
					chars[j] = '(';
				if (chars[j] == '#')
					chars[j] = ')';
				if (chars[j] == '$')
					chars[j] = '/';
				if (chars[j] == '%')
					chars[j] = '<';
				if (chars[j] == '^')
					chars[j] = '>';
			}
			decodedData.add(new String(chars));
		}

		return decodedData;
	}

	/**
	 * Inside (...) turns < and > into % and ^. Inside {...} it turns (, ) and / into @, # and $,
	 * so the parser does not read them as structure; "{x(1)/y}" becomes "{x@1#$y}". Each scan
	 * stops at the first closing character, so nesting is not tracked.
	 */
	private String encodeSpecialChar(String exp) {
		char[] chars = exp.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '(') {
				for (; chars[i] != ')'; i++) {
					if (chars[i] == '<')
						chars[i] = '%';
					if (chars[i] == '>')
						chars[i] = '^';
				}
			}
			if (chars[i] == '{') {
				for (; chars[i] != '}'; i++) {
					if (chars[i] == '(')
						chars[i] = '@';
					if (chars[i] == ')')
						chars[i] = '#';
					if (chars[i] == '/')
						chars[i] = '$';
				}
			}
		}
		return new String(chars);
	}

	/**
	 * Result of replaceExpression: the placeholder expression, the map from keys to attribute
	 * calls, the outer attribute and the token list.
	 */
	private class InnerObject {

		String expression;
		HashMap<String, InnerObjectNew> graphsMap;
		ArrayList<String> commonStrVecName;
		OuterAttribute outerAttribute;
		ArrayList<String> exp;

		public InnerObject() {
			this.graphsMap = new HashMap<String, InnerObjectNew>();
		}

		public ArrayList<String> getExp() {
			return exp;
		}

		public void setExp(ArrayList<String> exp) {
			this.exp = exp;
		}

		public OuterAttribute getOuterAttribute() {
			return outerAttribute;
		}

		public void setOuterAttribute(OuterAttribute outerAttribute) {
			this.outerAttribute = outerAttribute;
		}

		public String getExpression() {
			return expression;
		}

		public void setExpression(String expression) {
			this.expression = expression;
		}

		public HashMap<String, InnerObjectNew> getGraphsMap() {
			return graphsMap;
		}

		public void setGraphsMap(HashMap<String, InnerObjectNew> graphsMap) {
			this.graphsMap = graphsMap;
		}

		public ArrayList<String> getCommonStrVecName() {
			return commonStrVecName;
		}

		public void setCommonStrVecName(ArrayList<String> commonStrVecName) {
			this.commonStrVecName = commonStrVecName;
		}

		@Override
		public String toString() {
			return "InnerObject [expression=" + expression + ", graphsMap=" + graphsMap + ", commonStrVecName="
					+ commonStrVecName + ", outerAttribute=" + outerAttribute + "]";
		}

	}

	/**
	 * One attribute call from the expression: its name, group and graph ids, vector names and
	 * optional percentile or moving-average value.
	 */
	private class InnerObjectNew {
		String outerAttribute; // group by, aggregate.
		String attributeName; // top(Average)... this should be attribute name.
		String strGroupId;
		String strGraphId;
		ArrayList<String> strVecName;
		String percOrMovAvgValue = ""; // for percentile or moving average value

		boolean changeFlag; // effect in expression retrival... if multi
							// parameter .

		public InnerObjectNew() {
			changeFlag = false;
		}

		public String getOuterAttribute() {
			return outerAttribute;
		}

		public void setOuterAttribute(String outerAttribute) {
			this.outerAttribute = outerAttribute;
		}

		public String getAttributeName() {
			return attributeName;
		}

		public void setAttributeName(String attributeName) {
			this.attributeName = attributeName;
		}

		public boolean isChangeFlag() {
			return changeFlag;
		}

		public void setChangeFlag(boolean changeFlag) {
			this.changeFlag = changeFlag;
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

		public ArrayList<String> getStrVecName() {
			return strVecName;
		}

		public void setStrVecName(ArrayList<String> strVecName) {
			this.strVecName = strVecName;
		}

		public String getPercOrMovAvgValue() {
			return percOrMovAvgValue;
		}

		public void setPercOrMovAvgValue(String percOrMovAvgValue) {
			this.percOrMovAvgValue = percOrMovAvgValue;
		}

		@Override
		public String toString() {
			return "InnerObjectNew [outerAttribute=" + outerAttribute + ", attributeName=" + attributeName
					+ ", strGroupId=" + strGroupId + ", strGraphId=" + strGraphId + ", strVecName=" + strVecName
					+ ", percOrMovAvgValue=" + percOrMovAvgValue + ", changeFlag=" + changeFlag + "]";
		}
	}

	/**
	 * The first enclosing attribute of a nested call and the placeholder key it takes in the
	 * expression.
	 */
	private class OuterAttribute {

		String attribute;
		String attributeKey;
		ArrayList<InnerObjectNew> arrInnerObjects;

		public ArrayList<InnerObjectNew> getArrInnerObjects() {
			return arrInnerObjects;
		}

		public String getAttributeKey() {
			return attributeKey;
		}

		public void setAttributeKey(String attributeKey) {
			this.attributeKey = attributeKey;
		}

		public void setArrInnerObjects(ArrayList<InnerObjectNew> arrInnerObjects) {
			this.arrInnerObjects = arrInnerObjects;
		}

		public String getAttribute() {
			return attribute;
		}

		public void setAttribute(String attribute) {
			this.attribute = attribute;
		}

		@Override
		public String toString() {
			return "OuterAttribute [attribute=" + attribute + ", attributeKey=" + attributeKey + ", arrInnerObjects="
					+ arrInnerObjects + "]";
		}
	}
}
