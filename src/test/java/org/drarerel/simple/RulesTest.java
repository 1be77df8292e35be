/*
 * Unit tests of the rules alone, without starting the phone. They cover ExpressionCalculator
 * precedence, parentheses, unary minus and failures, the summing of products into a meal, and the
 * DoseCalculation formulas.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import unnamed.DoseCalculation;
import unnamed.DoseOptions;
import unnamed.ExpressionCalculator;
import unnamed.Factors;
import unnamed.Product;

public class RulesTest {

    private static double eval(String text) {
        ExpressionCalculator calc = new ExpressionCalculator();
        calc.setExpression(text);
        return calc.evaluate().doubleValue();
    }

    @Test
    public void expressionsFollowPrecedenceParenthesesAndUnaryMinus() {
        assertEquals(14, eval("2+3*4"), 1e-9);
        assertEquals(20, eval("(2+3)*4"), 1e-9);
        // Division folds from the left: (8 / 4) / 2 = 1.
        assertEquals(1, eval("8/4/2"), 1e-9);
        assertEquals(3, eval("5-4+2"), 1e-9);
        assertEquals(-1.5, eval("-(1+0.5)"), 1e-9);
        // Unary minus is handled in factor, so this is 2 * (-3) * (-1) = 6.
        assertEquals(6, eval("2*-3*-1"), 1e-9);
    }

    @Test
    public void malformedExpressionsAndDivisionByZeroThrow() {
        // Each entry fails in its own way. "" and "*2" give an empty number, "2+" an unexpected
        // end, "(2+3" a missing ')', "2)" leftover text and "1.2.3" a parse error, while the last
        // two divide by zero. Catching RuntimeException covers both exception types.
        String[] bad = {"", "2+", "(2+3", "2)", "1.2.3", "*2", "2/0", "1/(2-2)"};
        for (String text : bad) {
            try {
                eval(text);
                fail(text);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void productsAddWeightsAndCarbohydrateWeightedGlycemicIndex() {
        Product rice = new Product("rice", 10, 5, 20, 40, 0);
        rice.setWeight(50);
        Product juice = new Product("juice", 0, 0, 60, 80, 0);
        Product meal = new Product();
        meal.add(rice);
        meal.add(juice);
        // The totals show values per 100 g scaled by weight. Rice at 50 g gives 10 g of
        // carbohydrate, 5 g of protein and 2.5 g of fat, while juice, whose weight is never set,
        // counts its full 60 g of carbohydrate.
        assertEquals(70, meal.getTotalCarbs(), 1e-4);
        assertEquals(5, meal.getTotalProtein(), 1e-4);
        assertEquals(2.5, meal.getTotalFat(), 1e-4);
        // (40 * 10 g + 80 * 60 g) / 70 g = 74.3
        assertEquals(74, meal.getGlycemicIndex());

        // A meal whose only product weighs 0 g has no carbohydrate, and its glycemic index is 0
        // rather than a division by zero.
        Product none = new Product();
        rice.setWeight(0);
        none.add(rice);
        assertEquals(0, none.getTotalCarbs(), 0);
        assertEquals(0, none.getGlycemicIndex());
    }

    @Test
    public void dosesFollowTheFormulas() {
        Product meal = new Product("meal", 20, 10, 36, 50, 0);
        // Factors ignores its third argument, and 12 g make one bread unit.
        DoseCalculation dose = new DoseCalculation(meal, new Factors(1.5f, 2, 0, 12), new DoseOptions());
        assertEquals(1.5 * 36 / 12, dose.getCarbDose(), 1e-5);
        assertEquals(2 * 4 * 20 / 100.0, dose.getProteinDose(), 1e-5);
        assertEquals(2 * 9 * 10 / 100.0, dose.getFatDose(), 1e-5);
        // 1.5 * 36 / 12 = 4.5, 2 * 4 * 20 / 100 = 1.6 and 2 * 9 * 10 / 100 = 1.8, so the total is
        // 7.9.
        assertEquals(4.5 + 1.6 + 1.8, dose.getTotalDose(), 1e-5);
    }
}
