/*
 * Evaluates an arithmetic expression string with exp4j, with named variables bound before
 * evaluation. The constructor captures the expression and addVariable declares each name on the
 * builder and records its value. getValue then builds the expression and evaluates it with those
 * values, and main is a timing demo.
 */
package pac1.Bean;

import java.util.HashMap;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class MathEvaluator {
	private String mathexpression = null;
	private ExpressionBuilder builder = null;
	private HashMap<String, Double> mapVarNameValue = new HashMap<String, Double>();
	/**
	 * Builds "a0+a1+...+a999", binds each aj to j and prints the sum, 499500, with the elapsed
	 * time. argv only decides whether the usage text is printed; the demo runs either way.
	 */
	public static void main(final String[] argv) {
		if (argv == null ||argv.length != 1) {
			System.err.println("Math Expression Evaluator by Jane Doe jdoe@mail.example C(2001):");
			System.err.println("Usage: java MathEvaluator.main [your math expression]");
		}
		try {
			final int num = 1000;
			String exp = "";
			final String ch = "a";
			for (int i = 0; i < num; ++i) {
				exp = exp + ch + i;
				if (i != num - 1) {
					exp = exp + "+";
				}
			}
			final MathEvaluator mathEvaluator = new MathEvaluator(exp);
			for (int j = 0; j < num; ++j) {
				mathEvaluator.addVariable(ch + j, j);
			}
			System.out.println(exp);
			final long t1 = System.currentTimeMillis();
			if (mathEvaluator.getValue() == null) {
				System.out.println("null");
			}
			else {
				// getValue builds and evaluates again here, so the printed time covers two
				// evaluations.
				System.out.println(mathEvaluator.getValue());
			}
			final long t2 = System.currentTimeMillis();
			System.out.println("Time taken in evaluating expression is :: " + (t2 - t1) + " ms");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public MathEvaluator(final String s) {
		mathexpression = s;
		builder = new ExpressionBuilder(mathexpression);
	}
	
	/**
	 * Every variable in the expression must be added before getValue; adding the same name again
	 * just replaces its value.
	 */
	public void addVariable(final String name, final double value) {
		builder = builder.variable(name);
		mapVarNameValue.put(name, value);
	}
	
	/**
	 * Builds anew on each call, so variables added after construction are included. An
	 * ArithmeticException yields 0, while other exceptions from build or evaluate propagate.
	 */
	public Double getValue() {
		try {
			final Expression expression = builder.build();
			expression.setVariables(mapVarNameValue);
			return expression.evaluate();
		}
		catch (ArithmeticException e) {
			e.getMessage();
			return 0D;
		}
	}
}
