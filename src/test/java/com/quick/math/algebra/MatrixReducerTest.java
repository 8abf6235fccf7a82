/*
 * Checks that MatrixReducer.reduce picks stable pivots, rewrites the passed matrix in place, and
 * throws ArithmeticException on singular or inconsistent systems.
 */
package com.quick.math.algebra;

import com.quick.math.matrix.MatrixReducer;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

public class MatrixReducerTest {

    @Test
    public void pivotsOnLargestEntryAndReducesInPlace() {
        // Pivoting on 1e-17 would scale that row by 1e17; 1-1e17 and 2-1e17 both round to -1e17,
        // which gives y=1 but x=0 instead of 1.
        double[][] m = {{1e-17, 1, 1}, {1, 1, 2}};
        MatrixReducer.reduce(m, true);
        assertArrayEquals(new double[]{1, 0, 1}, m[0], 1e-12);
        assertArrayEquals(new double[]{0, 1, 1}, m[1], 1e-12);
    }

    @Test
    public void singularOrInconsistentSystemsThrow() {
        double[][][] cases = {{{1, 1, 2}, {2, 2, 5}}, {{0, 0, 1}, {0, 0, 0}},
                {{0.1, 0.2, 0.3, 1}, {0.4, 0.5, 0.6, 2}, {0.7, 0.8, 0.9, 3}}};
        for (double[][] m : cases) {
            try {
                MatrixReducer.reduce(m, true);
                fail();
            } catch (ArithmeticException expected) {
            }
        }
    }
}
