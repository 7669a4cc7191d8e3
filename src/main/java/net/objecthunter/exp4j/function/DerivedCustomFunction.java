package net.objecthunter.exp4j.function;

/**
 * Function of derived graph formulas, CusFunction(a, b): a divided by b, 0 when b is 0 or either
 * value is missing (NaN), so a ratio of graphs never turns into infinity.
 */
public class DerivedCustomFunction extends Function {

  public DerivedCustomFunction(String name) {
    super(name, 2);
  }

  @Override
  public double apply(double... args) {
    if (Double.isNaN(args[0]) || Double.isNaN(args[1]) || args[1] == 0)
      return 0;
    return args[0] / args[1];
  }
}
