package pac1.Bean;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sourceforge.jeval.Evaluator;

import pac1.Bean.GraphName.GraphNames;

/**
 * Turns a tokenized check expression into variables "a0_", "a1_" and so on, then substitutes graph
 * values for those variables and evaluates the condition with JEval.
 */
public class CheckProfileEvaluator {

    private static int debugLevel = 0;

    private static String className = "CheckProfileEvaluator";

    private int testRunNum = -1;

    private GraphNames currentGraphNamesObj = null;

    private transient Evaluator evaluator = null;

    /**
     * "1" enables the transaction status lookup for the listed groups.
     */
    private String successCol = "0";

    /**
     * Nothing here sets this back to false. Once an attribute operator has been seen, later
     * arithmetic operators on this instance are accepted, including in later calls.
     */
    private boolean isAttributeOperatorFound;

    /**
     * One variable map per evaluateExpression call, recursive calls included.
     */
    private ArrayList<HashMap<String, TestRunDataObject>> expressionData = new ArrayList<HashMap<String, TestRunDataObject>>();

    private TransactionStatus transStatus;
    double transactionVal = Double.NaN;
    String errValue[][] = null;

    /**
     * Evaluate the expressions and return the series info
     * 
     * @param exp
     * @param response
     * @return ArrayList<String>
     */
    public ArrayList<String> evaluateExpression(ArrayList<String> exp, StringBuffer response) {
        if (debugLevel > 0)
            Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for arrayList: " + exp);
        int index = 0;
        HashMap<String, TestRunDataObject> testRunDataObject = new HashMap<String, TestRunDataObject>();
        ArrayList<String> modifiedExp = new ArrayList<String>();
        int i = 0;
        while (i < exp.size()) {
            String symbol = exp.get(i).trim();

            if (exp.get(i).equals(" "))
                modifiedExp.add(exp.get(i));

            if (symbol.equals("(")) {
                modifiedExp.add(exp.get(i));
            }

            if (symbol.equals(")")) {
                modifiedExp.add(exp.get(i));
            }
            StringBuffer sBuf = new StringBuffer();
            int operatorIndex = getAttributeOperators(symbol);
            if (operatorIndex != -1) {
                StringBuffer attrExp = new StringBuffer();
                isAttributeOperatorFound = true;
                String operator = symbol;

                // Names are unique only within one call, since index restarts with each call.
                String var = "a" + index + "_";
                modifiedExp.add(var);

                /* fetch next token */
                attrExp.append(symbol);
                // A token list that ends early makes exp.get throw IndexOutOfBoundsException,
                // which is not caught here.
                i++;

                String nextToken = exp.get(i).trim();
                // An empty token may sit between the operator and its bracket.
                if (nextToken.equals("")) {
                    attrExp.append(nextToken);
                    i++;
                }

                String nextToken2 = exp.get(i).trim();
                if (nextToken2.equals("(")) {
                    attrExp.append(nextToken2);
                    i++;
                } else {
                    response.append("After Series operator 1 open bracket should come");
                    return null;
                }

                /* fetch next token */
                nextToken = exp.get(i).trim();

                if (getAttributeOperators(nextToken) != -1) {
                    // sBuf now refers to the same buffer as attrExp. Its length above 1 later on
                    // is what marks this iteration as nested and makes the code skip one extra
                    // token for the outer closing bracket.
                    sBuf = attrExp;
                    TestRunDataObject testRunDataObject2 = new TestRunDataObject();
                    testRunDataObject2.setAttribute(operator);
                    testRunDataObject2.setExpression(sBuf.toString());
                    testRunDataObject2.setOuter(true);
                    testRunDataObject2.setOper((byte) 1);
                    testRunDataObject.put(var, testRunDataObject2);
                    attrExp.setLength(0);
                    // Tokens already collected in this call are dropped, so the output starts with
                    // the inner variable. The outer operator lives only in the map, marked outer
                    // with oper 1, which replaceVariableAndCreateExp reads as an average of the
                    // inner values.
                    modifiedExp.clear();

                    index++;
                    var = "a" + index + "_";
                    operator = nextToken;
                    modifiedExp.add(var);
                    attrExp.append(nextToken);
                    /* fetch next token */
                    i++;
                    nextToken = exp.get(i).trim();

                    /* if next token is empty again fetch next token */
                    if (nextToken.equals("")) {
                        i++;
                        nextToken = exp.get(i).trim();
                    }

                    if (nextToken.equals("(")) {
                        attrExp.append(nextToken);
                        /* fetch next token */
                        i++;
                        nextToken = exp.get(i).trim();
                    }

                }
                String attributeOperator = nextToken;

                /* append to attribute expression */
                attrExp.append(attributeOperator);

                TestRunDataObject testRunDataObject2 = addGraphIndex(attributeOperator);

                /* fetch next token */
                i++;

                /* if next token is equal to " " again fetch next token */
                nextToken = exp.get(i).trim();

                if (nextToken.equals(" ")) {
                    while (nextToken.equals(" ")) {
                        attrExp.append(nextToken);
                        i++;
                        nextToken = exp.get(i).trim();
                    }
                }

                /* If next token is equal to ")" add in attribute expression */
                if (nextToken.equals(")")) {
                    attrExp.append(nextToken);
                }

                /* fetch next token */
                if (sBuf.length() > 1) {
                    i++;
                }

                symbol = exp.get(i).trim();

                testRunDataObject2.setExpression(attrExp.toString());
                testRunDataObject2.setAttribute(operator);

                if (debugLevel > 1)
                    Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for testRunDataObject.getExpression(): " + testRunDataObject2.getExpression() + "Object.getStrGraphId()" + testRunDataObject2.getStrGraphId() + "testRunDataObject.getStrGroupId()" + testRunDataObject2.getStrGroupId() + "testRunDataObject.getStrVecName()" + testRunDataObject2.getStrVecName());
                testRunDataObject.put(var, testRunDataObject2);
                index++;
            }

            /* if symbol is an arithmetic operator then */
            if (symbol.trim().equals("+") || symbol.trim().equals("-") || symbol.trim().equals("*") || symbol.trim().equals("/")) {

                if (isAttributeOperatorFound == true) {

                    modifiedExp.add(symbol);

                    /* fetch next token */
                    i++;
                    symbol = exp.get(i).trim();

                    if (isNumeric(symbol)) {
                        modifiedExp.add(exp.get(i));
                    } else {
                        StringBuffer attrExp = new StringBuffer();
                        operatorIndex = getAttributeOperators(symbol);
                        if (operatorIndex != -1) {
                            isAttributeOperatorFound = true;
                            String operator = symbol;

                            String var = "a" + index + "_";
                            modifiedExp.add(var);

                            /* fetch next token */
                            attrExp.append(symbol);
                            i++;

                            String nextToken = exp.get(i).trim();

                            if (nextToken.equals("")) {
                                attrExp.append(nextToken);
                                i++;
                            }

                            nextToken = exp.get(i).trim();
                            if (nextToken.equals("(")) {
                                attrExp.append(nextToken);
                                /* fetch next token */
                                i++;
                            } else {
                                response.append("After Series operator 1 open bracket should come");
                                return null;
                            }

                            /* fetch next token */
                            nextToken = exp.get(i).trim();

                            attrExp.append(nextToken);

                            TestRunDataObject testRunDataObject2 = addGraphIndex(nextToken);

                            /* fetch next token */
                            i++;

                            /* if next token is equal to " " again fetch next token */
                            nextToken = exp.get(i).trim();

                            if (nextToken.equals(" ")) {
                                while (nextToken.equals(" ")) {
                                    attrExp.append(nextToken);
                                    i++;
                                    nextToken = exp.get(i).trim();
                                }
                            }

                            /* If next token is equal to ")" add in attribute expression */
                            if (nextToken.equals(")")) {
                                attrExp.append(nextToken);
                            }

                            symbol = exp.get(i).trim();

                            /* fetch next token */
                            if (sBuf.length() > 1) {
                                i++;
                                i++;
                                symbol = exp.get(i).trim();
                            }

                            testRunDataObject2.setExpression(attrExp.toString());
                            testRunDataObject2.setAttribute(operator);

                            if (debugLevel > 1)
                                Log.debugLogAlways(className, "evaluateExpression", "", "", "method called for testRunDataObject.getExpression(): " + testRunDataObject2.getExpression() + "Object.getStrGraphId()" + testRunDataObject2.getStrGraphId() + "testRunDataObject.getStrGroupId()" + testRunDataObject2.getStrGroupId() + "testRunDataObject.getStrVecName()" + testRunDataObject2.getStrVecName());
                            testRunDataObject.put(var, testRunDataObject2);
                            index++;
                        } else {
                            response.append("No numeric value or expression after simple operators");
                            return null;
                        }
                    }

                } else {
                    response.append("Attribute operator should come before arithmetic operator.");
                    return null;
                }
            }

            // The right side of a comparison must be numeric. An attribute call there is rejected.
            if (symbol.trim().equals(">") || symbol.trim().equals("<") || symbol.trim().equals("<=") || symbol.trim().equals(">=") || symbol.trim().equals("!=") || symbol.trim().equals("==")) {
                modifiedExp.add(exp.get(i));

                /* fetch next token */
                i++;
                symbol = exp.get(i).trim();
                if (isNumeric(symbol.trim())) {
                    modifiedExp.add(exp.get(i));
                } else {
                    response.append("No numeric value after conditional operators");
                    return null;
                }
            }

            // The logical operator is kept and the rest of the expression is checked recursively.
            if (symbol.trim().equals("&&") || symbol.trim().equals("||")) {
                modifiedExp.add(symbol.trim());
                ArrayList<String> arrList = new ArrayList<String>();
                int j = i + 1;

                while (j < exp.size()) {
                    arrList.add(exp.get(j));
                    j++;
                }

                // The remaining tokens are checked by a fresh call whose index starts again at 0,
                // so its variables reuse names like "a0_". They stay apart only because that call
                // stores them in its own map in expressionData, which is added before this call's
                // map.
                ArrayList<String> logicalTwoExp = evaluateExpression(arrList, response);
                /* the second expression is invalid, error is already in response */
                if (logicalTwoExp == null)
                    return null;
                modifiedExp.addAll(logicalTwoExp);
                // The recursive call has consumed every token after the logical operator.
                break;
            }
            i++;
        }

        expressionData.add(testRunDataObject);
        return modifiedExp;
    }

    /**
     * Function to check whether the value can be parsed as a number
     * 
     * @param value
     * @return true if value is numeric, else return false
     */
    private boolean isNumeric(String value) {
        if (debugLevel > 0)
            Log.debugLogAlways(className, "isNumeric", "", "", "Method Called, value = " + value);
        try {
            // Accepts anything Double.parseDouble accepts, such as "1e3" or "NaN". A null value
            // throws NullPointerException, which is caught and reported as false.
            Double.parseDouble(value);
            if (debugLevel > 0)
                Log.debugLogAlways(className, "isNumeric", "", "", "value = " + value + ", isNumeric = true");
            return true;
        } catch (Exception e) {
            if (debugLevel > 0)
                Log.debugLogAlways(className, "isNumeric", "", "", "value = " + value + ", isNumeric = false");
            return false;
        }
    }

    /**
     * @param exp
     * @return TestRunDataObject
     */
    private TestRunDataObject addGraphIndex(String exp) {

        if (debugLevel > 0)
            Log.debugLogAlways(className, "addGraphIndex", "", "", "method called for series: " + exp);

        TestRunDataObject testRunDataObject = new TestRunDataObject();

        try {

            // "10.3.Tx.A,95" splits into series "10.3.Tx.A" and percent "95". Anything after a
            // second comma is ignored.
            String[] infoArray = exp.trim().split("\\,");
            if (infoArray.length > 1) {
                testRunDataObject.setPercentValue(infoArray[1]);
            }

            // The limit of 3 keeps any further dots inside the vector name: "10.3.Tx.A" gives
            // group "10", graph "3" and vector "Tx.A".
            String[] token = infoArray[0].trim().split("\\.", 3);

            if (debugLevel > 0)
                Log.debugLogAlways(className, "getDataFromSeries", "", "", "length: " + token.length);

            String groupId = "";
            String graphId = "";
            String vecName = "";

            // With fewer than three parts the ids stay empty strings, and Integer.parseInt on them
            // later throws.
            if (token.length >= 3) {
                groupId = token[0].trim();
                int indx = groupId.lastIndexOf("(");
                int lastindx = groupId.lastIndexOf(")");
                if (indx != -1 && lastindx == -1) {
                    groupId = groupId.substring(indx + 1, groupId.length() - 1).trim();
                }
                graphId = token[1].trim();
                vecName = token[2].trim();
            }
            testRunDataObject.setStrGraphId(graphId);
            testRunDataObject.setStrGroupId(groupId);
            testRunDataObject.setStrVecName(vecName);
        } catch (Exception e) {
            e.printStackTrace();
            Log.stackTraceLog(className, "addGraphIndex", "", "", "", e);
        }

        return testRunDataObject;
    }

    /**
     * 
     * @param replacedVariableList
     * @param timeBasedTestRunData
     * @param mapa
     * @param boolean1
     * @param testRunNum
     * @return ResultValue
     */
    private ResultValue replaceVariableAndCreateExp(ArrayList<String> replacedVariableList, TimeBasedTestRunData timeBasedTestRunData, HashMap<String, TestRunDataObject> mapa, boolean boolean1, int testRunNum) {
        GraphNames currentGraphNamesObj = this.currentGraphNamesObj;
        DecimalFormat form = new DecimalFormat("#.000");

        if (debugLevel > 0)
            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "method start for encodeExp: " + replacedVariableList);

        ResultValue resultValue = new ResultValue();
        String strOrignalExp = "";
        boolean judge = false;
        double value = 0;
        ArrayList<Double> graphValue = new ArrayList<Double>();
        ArrayList<TransactionStatus> arrSuccessPct = new ArrayList<TransactionStatus>();
        double valueExp = 0.0;
        ArrayList<String> graphsList = new ArrayList<String>();
        boolean outerFlag = false;
        String str = "";

        try {

            ArrayList<String> arrList = new ArrayList<String>();
            arrList = replacedVariableList;
            StringBuilder sb = new StringBuilder();
            boolean changedExp = false;

            if (debugLevel > 0)
                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "method. size for replacedVariableList: " + arrList.size());

            /* collect the outer expressions */
            if (mapa.size() >= 3) {
                for (String s : mapa.keySet()) {
                    TestRunDataObject twoLogicalExpObject = mapa.get(s);
                    if (twoLogicalExpObject.isOuter()) {
                        str = str + twoLogicalExpObject.getExpression();
                    }
                }
            }
            StringBuilder outerStr = new StringBuilder();
            String strGgv = "";
            for (int i = 0; i < arrList.size(); i++) {
                String expVar = arrList.get(i).trim();
                /* traverse the replaced variables */
                Set set1 = mapa.entrySet();
                Iterator i1 = set1.iterator();
                while (i1.hasNext()) {
                    Map.Entry me = (Map.Entry) i1.next();
                    String expr = (String) me.getKey();
                    // Variable names are matched ignoring case.
                    if (expVar.equalsIgnoreCase(expr)) {
                        StringBuffer sb1 = new StringBuffer();
                        String strGrpId = ((TestRunDataObject) me.getValue()).getStrGroupId();
                        String strGrphId = ((TestRunDataObject) me.getValue()).getStrGraphId();
                        String strVecName = ((TestRunDataObject) me.getValue()).getStrVecName();
                        String attribute = ((TestRunDataObject) me.getValue()).getAttribute();
                        String percentValue = ((TestRunDataObject) me.getValue()).getPercentValue();

                        /* graph expression without attribute value */
                        String graphExp = strGrpId + "." + strGrphId + "." + strVecName;
                        // Raw ids are joined with commas, for example "10.3.Tx,10.4.Tx".
                        if (!strGgv.equals(""))
                            strGgv = strGgv + ",";
                        strGgv = strGgv + graphExp;
                        resultValue.setGgv(strGgv);

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "graphExp = " + graphExp);

                        graphExp = new CheckProfileUtils().getGraphExpression(graphExp, currentGraphNamesObj, sb1, "");
                        if (percentValue != null) {
                            graphExp = graphExp + "," + percentValue;
                        }

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "sb = " + sb1 + "decodedGraphExp = " + graphExp);

                        String str1 = attribute + "(" + graphExp + ")";

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "graph = " + str1);
                        graphsList.add(str1);

                        str += str1;

                        if (debugLevel > 0)
                            Log.debugLog(className, "replaceVariableAndCreateExp", "", "", "strOrignalExp =" + str);

                        int dataIndex = timeBasedTestRunData.getGraphNamesObj().getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName);
                        GraphUniqueKeyDTO graphInfo = new GraphUniqueKeyDTO(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName, timeBasedTestRunData.getGraphNamesObj());
                        if (dataIndex == -1) {
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", " before mapping vector Name = " + strVecName + ", data index  = " + dataIndex);
                            // When no data index is found, the vector name is looked up in the
                            // mapping file and the search retried. graphInfo takes the mapped name
                            // only if the retry succeeds.
                            String mappedVector = rptUtilsBean.getVectorNameFromVectorMapping(rptUtilsBean.getVectorNameFromMappedFile("VectorMapping.dat"), Integer.parseInt(strGrpId), strVecName.trim());
                            if (mappedVector != null)
                                strVecName = mappedVector;
                            dataIndex = timeBasedTestRunData.getGraphNamesObj().getGraphDataIdxByGrpIdGraphIdVecName(Integer.parseInt(strGrpId), Integer.parseInt(strGrphId), strVecName);
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "after mapping vector Name =" + strVecName + ", data index  =" + dataIndex);
                            if (dataIndex != -1)
                                graphInfo.setVectorName(null, strVecName);
                        }

                        GraphStats objGraphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphInfo);
                        transStatus = new TransactionStatus();
                        if (dataIndex != -1) {
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "attribute = " + attribute);

                            double valueTemp = getValuesFromSeries(dataIndex, attribute, percentValue, null, objGraphStats);
                            // A percent value replaces the series value with the percentile for
                            // this test run.
                            if (percentValue != null)
                                valueTemp = getPercentileData(graphInfo, percentValue, testRunNum);
                            // Empty or NaN samples count as 0.0, so the expression still
                            // evaluates.
                            if (TimeBasedDataUtils.isEmptyORNaNSample(valueTemp))
                                valueTemp = 0.0;
                            if (debugLevel > 0)
                                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "key = " + expr + ", valueTemp = " + valueTemp + ", dataIndex = " + dataIndex + ", attribute = " + attribute + ", percentValue = " + percentValue);
                            // Rounds to three decimals: 12.34567 becomes "12.346". A value of 0.5
                            // formats as ".500", since "#" requires no integer digit, and parses
                            // back to 0.5.
                            value = Double.parseDouble(form.format(valueTemp));
                            // graphValue and arrSuccessPct both grow only when dataIndex is not
                            // -1, and each branch below adds exactly one status. This keeps the
                            // two lists index-aligned up to the averaging step.
                            graphValue.add(value);
                            // Transaction data is gathered only for these group ids, and only when
                            // a test run number is given. Group 6 is looked up with vector "NA".
                            if (Integer.parseInt(strGrpId) == 102 || Integer.parseInt(strGrpId) == 10245 || Integer.parseInt(strGrpId) == 6 || Integer.parseInt(strGrpId) == 103 || Integer.parseInt(strGrpId) == 10) {
                                if (testRunNum != -1) {
                                    if (debugLevel > 0)
                                        Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "groupId =" + strGrpId + ", testRunNum =" + testRunNum);
                                    if (Integer.parseInt(strGrpId) == 6) {
                                        strVecName = "NA";
                                    }
                                    if (successCol.trim().equals("1") && Integer.parseInt(strGrpId) != 10) {
                                        // Error codes are read for the field testRunNum, while the
                                        // guard above checks the parameter of the same name.
                                        errValue = getErrorCodesValues(this.testRunNum);

                                        transStatus = getTransData(strGrpId, strGrphId, strVecName, objGraphStats, timeBasedTestRunData);
                                        if (debugLevel > 0)
                                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "Graph Info = " + graphInfo + ", transStatus = " + transStatus);
                                    }

                                    // Only group 102 yields an unexecuted transaction count. Every
                                    // other listed group resets it to NaN.
                                    if (Integer.parseInt(strGrpId) == 102) {
                                        transactionVal = getUnexecutedTransc(strGrpId, strGrphId, strVecName, objGraphStats, timeBasedTestRunData);
                                    } else {
                                        transactionVal = Double.NaN;
                                    }
                                    if (transStatus == null) {
                                        if (debugLevel > 0)
                                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "transStatus is null");
                                    }
                                    // transStatus can be null here after getTransData, so the list
                                    // may hold null entries. Series outside the listed groups get
                                    // an empty TransactionStatus instead.
                                    arrSuccessPct.add(transStatus);
                                } else {
                                    arrSuccessPct.add(transStatus);
                                }
                            } else {
                                arrSuccessPct.add(transStatus);
                            }
                        }

                        if (debugLevel > 0)
                            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "key = " + expr + ", value = " + value);
                        sb.append(value);
                        changedExp = true;
                    }
                }

                if (expVar.equals(">") || expVar.equals("<") || expVar.equals("<=") || expVar.trim().equals(">=") || expVar.trim().equals("!=") || expVar.trim().equals("==")) {
                    // sb holds the substituted values and tokens seen so far, so this is the left
                    // side of the comparison. For example "2.0+3.0" gives 5.0. The comparison
                    // token is appended to sb only after this block.
                    valueExp = Double.parseDouble(form.format(evaluator.getNumberResult(sb.toString())));
                    if (mapa.size() >= 3) {
                        str += ")";
                        outerFlag = true;
                        for (String s : mapa.keySet()) {
                            TestRunDataObject twoLogicalExpObject = mapa.get(s);
                            if (twoLogicalExpObject.isOuter() == true) {
                                switch (twoLogicalExpObject.oper) {
                                case 1:
                                    /* average of the graph values */
                                    double addition = 0.0;
                                    double divide = 0.0;
                                    for (int it = 0; it < graphValue.size(); it++) {
                                        addition += graphValue.get(it);
                                    }
                                    // Averages the inner values: 2.0 and 4.0 give 3.0. With no
                                    // values the result is 0/0, which is NaN. The average replaces
                                    // the collected values and is the left side written to
                                    // outerStr.
                                    divide = addition / graphValue.size();
                                    valueExp = divide;
                                    graphValue.clear();
                                    graphValue.add(valueExp);
                                    outerStr.append(divide + "");
                                    break;

                                default:
                                    System.out.println("Invalid Operator");
                                    break;
                                }
                            }
                        }
                    }
                }
                if (debugLevel > 0)
                    Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "changedExpr = " + changedExp + ", value Exp = " + valueExp + ", outerStr = " + outerStr);
                // Tokens that are not variables are copied verbatim. str stops taking them once
                // the outer expression has been closed at the comparison.
                if (!changedExp) {
                    outerStr.append(arrList.get(i));
                    if (!outerFlag) {
                        str += arrList.get(i);
                    }
                    sb.append(arrList.get(i));
                }

                changedExp = false;
            }
            String finalJudgement = "0.0";
            String expVar = sb.toString();
            if (mapa.size() >= 3) {
                finalJudgement = evaluator.evaluate(outerStr.toString());
            } else {
                finalJudgement = evaluator.evaluate(expVar);
            }
            // Only the exact text "1.0" counts as true. Any other result, including a plain number
            // such as "5.0", leaves judge false.
            if (finalJudgement.equalsIgnoreCase("1.0")) {
                judge = true;
            } else {
                judge = false;
            }
            if (debugLevel > 0)
                Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "result" + judge + ", expressionValue = " + expVar + ", conditionResult = " + finalJudgement);

        } catch (Exception e) {
            e.printStackTrace();
            Log.stackTraceLog(className, "replaceVariableAndCreateExp", "", "", "", e);
        }

        // In the outer form the single combined text replaces the per-series graph strings.
        if (mapa.size() >= 3) {
            graphsList.clear();
            graphsList.add(str);
        }

        if (debugLevel > 0)
            Log.debugLogAlways(className, "replaceVariableAndCreateExp", "", "", "final Graph List = " + graphsList + ", Graph Value = " + graphValue);

        resultValue.setValue(graphValue);
        resultValue.setResult(judge);
        resultValue.setValueExp(valueExp);
        resultValue.setGraphsList(graphsList);

        ArrayList<TransactionStatus> temp = new ArrayList<TransactionStatus>();
        temp.addAll(arrSuccessPct);
        resultValue.setArrSuccessPct(temp);
        arrSuccessPct.clear();
        // transactionVal is assigned only inside the group and test-run branch. Without such a
        // series it keeps the value from an earlier call, which starts as NaN.
        resultValue.setTransExecution(transactionVal);
        return resultValue;
    }
}
