// Stand-in for the app's expression evaluator (obfuscated org.b.a.x): hands the work to exp4j.
package org.b.a;

import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.operator.Operator;

public class x {

    private static final Operator FACTORIAL = new Operator("!", 1, true, Operator.PRECEDENCE_POWER + 1) {
        @Override
        public double apply(double... args) {
            if (args[0] < 0 || args[0] != Math.floor(args[0])) {
                throw new IllegalArgumentException("Factorial of " + args[0]);
            }
            double result = 1;
            for (int i = 2; i <= args[0] && result < Double.POSITIVE_INFINITY; i++) {
                result *= i;
            }
            return result;
        }
    };

    /** Divides as double arithmetic does: a zero divisor gives ±∞ or NaN instead of throwing. */
    private static final Operator DIVISION = new Operator("/", 2, true, Operator.PRECEDENCE_DIVISION) {
        @Override
        public double apply(double... args) {
            return args[0] / args[1];
        }
    };

    /**
     * Evaluates what the keyboards type: × ÷ − as * / -, log( base 10, ln( natural, postfix !,
     * constants e and π, implicit multiplication ("2π"). Any error throws y.
     */
    public Double a(String expression) throws y {
        try {
            // "(e)" keeps "2e+1" from reading as 2E+1
            return new ExpressionBuilder(expression.replace('\u00d7', '*').replace('\u00f7', '/')
                    .replace('\u2212', '-').replace("e", "(e)").replace("log(", "log10(").replace("ln(", "log("))
                    .operator(FACTORIAL).operator(DIVISION).build().evaluate();
        } catch (RuntimeException e) {
            throw new y(e);
        }
    }
}
