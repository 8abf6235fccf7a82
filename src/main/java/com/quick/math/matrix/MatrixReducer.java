/*
 * Solves linear systems by elimination with partial pivoting: in each column, the row with the
 * largest remaining entry becomes the pivot row.
 */
package com.quick.math.matrix;

/**
 * Gauss-Jordan elimination, in place, of an augmented matrix: n rows of n coefficients and a
 * constant. Afterwards row i holds variable i's value in its last column.
 */
public class MatrixReducer {

    /**
     * With reduced false only the rows below each pivot are cleared (row-echelon form). A singular
     * system throws ArithmeticException and leaves the matrix partly reduced.
     */
    public static void reduce(double[][] m, boolean reduced) {
        int n = m.length;
        // max covers only the n coefficient columns and sets the singularity tolerance once for
        // the whole run.
        double max = 0;
        for (double[] row : m) {
            for (int j = 0; j < n; j++) max = Math.max(max, Math.abs(row[j]));
        }
        for (int c = 0; c < n; c++) {
            int p = c;
            for (int r = c + 1; r < n; r++) {
                if (Math.abs(m[r][c]) > Math.abs(m[p][c])) p = r;
            }
            // The negated test also throws when the pivot is NaN.
            if (!(Math.abs(m[p][c]) > max * 1e-12)) throw new ArithmeticException("singular system");
            double[] t = m[p];
            m[p] = m[c];
            m[c] = t;
            // The loop runs from the constant downward so that m[c][c] is divided last and stays
            // the divisor throughout. Example: rows x+y=3 and x−y=1 reduce to [1,0,2] and [0,1,1],
            // so x = 2 and y = 1.
            for (int j = n; j >= c; j--) m[c][j] /= m[c][c];
            for (int r = reduced ? 0 : c + 1; r < n; r++) {
                double f = m[r][c];
                if (r != c && f != 0) {
                    for (int j = c; j <= n; j++) m[r][j] -= f * m[c][j];
                }
            }
        }
    }
}
