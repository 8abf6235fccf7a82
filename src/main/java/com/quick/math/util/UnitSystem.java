/*
 * Lists two unit systems; fromOrdinal turns a stored ordinal back into a constant and returns null
 * for one outside 0–1, such as 5.
 */
package com.quick.math.util;

public enum UnitSystem {
    METRIC, IMPERIAL;

    public static UnitSystem fromOrdinal(int ordinal) {
        for (UnitSystem unitSystem : UnitSystem.values()) {
            if (unitSystem.ordinal() == ordinal) {
                return unitSystem;
            }
        }

        return null;
    }
}
