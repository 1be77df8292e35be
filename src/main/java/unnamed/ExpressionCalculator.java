/*
 * Evaluates the text by recursive descent. evaluate resets the shared cursor pos to 0 and calls
 * sum, which joins products with + or -; product joins factors with * or /; factor reads a unary
 * minus, a parenthesised sum or a run of digits and dots. Each step moves pos past what it has
 * read. evaluate then requires pos to have reached the end. setExpression must be called first,
 * and evaluate can run again on the same text because it starts over at 0. No whitespace is
 * skipped, so "1 + 2" fails at the space, index 1.
 */
package unnamed;

/**
 * Evaluates arithmetic expressions: decimal numbers, + - * / with the usual precedence,
 * parentheses and unary minus.
 */
public final class ExpressionCalculator {

    private String text = "";
    private int pos;

    public final void setExpression(String expression) {
        text = expression;
    }

    /**
     * @return the value of the expression
     * @throws IllegalArgumentException on malformed text
     * @throws ArithmeticException on division by zero
     */
    public final Double evaluate() {
        pos = 0;
        double value = sum();
        // Text left over makes this throw. For "2)", sum stops at ')' with pos 1.
        if (pos != text.length()) {
            throw new IllegalArgumentException("unexpected '" + text.charAt(pos) + "' at " + pos);
        }
        return new Double(value);
    }

    private double sum() {
        double value = product();
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            // The sign is read before the right operand, and terms fold from left to right:
            // "5-4+2" gives 5 + (-1) * 4 = 1, then 1 + 2 = 3.
            double right = (text.charAt(pos++) == '+' ? 1 : -1) * product();
            value += right;
        }
        return value;
    }

    private double product() {
        double value = factor();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
            char op = text.charAt(pos++);
            double right = factor();
            if (op == '*') {
                value *= right;
            } else if (right == 0) {
                throw new ArithmeticException("division by zero");
            } else {
                value /= right;
            }
        }
        return value;
    }

    private double factor() {
        // Reached for empty text or a trailing operator: in "2+" the cursor is at the end after
        // the plus.
        if (pos >= text.length()) {
            throw new IllegalArgumentException("unexpected end");
        }
        char c = text.charAt(pos);
        if (c == '-') {
            pos++;
            // Because of the recursion, minus binds tighter than * and /, so "2*-3" reads as 2 *
            // (-3) and "--2" as 2.
            return -factor();
        }
        if (c == '(') {
            pos++;
            double value = sum();
            if (pos >= text.length() || text.charAt(pos) != ')') {
                throw new IllegalArgumentException("missing ')'");
            }
            pos++;
            return value;
        }
        // An empty run, as in "*2", reaches parseDouble too. Its NumberFormatException is a
        // subclass of IllegalArgumentException, which matches the documented throw.
        int start = pos;
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        // Double.parseDouble rejects "", "." and "1.2.3".
        return Double.parseDouble(text.substring(start, pos));
    }
}
