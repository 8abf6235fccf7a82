// Stand-in for the expression evaluator's checked error (obfuscated org.b.a.y).
package org.b.a;

public class y extends Exception {

    y(Throwable cause) {
        super(cause);
    }
}
