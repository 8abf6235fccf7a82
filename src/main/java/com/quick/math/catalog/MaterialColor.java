/*
 * Fixed table of palette colours as fully opaque ARGB ints. getShade picks one of each pair by
 * role, and getValue always gives the normal shade, which DrawerFragment uses to tint the current
 * row.
 */
package com.quick.math.catalog;

/**
 * Material palette colours, each as its normal (500) and dark (700) shade.
 */
public enum MaterialColor {
    BLUE_GRAY(0xFF607D8B, 0xFF455A64),
    TEAL(0xFF009688, 0xFF00796B),
    CYAN(0xFF00BCD4, 0xFF0097A7),
    RED(0xFFF44336, 0xFFD32F2F),
    AMBER(0xFFFFC107, 0xFFFFA000),
    LIGHT_BLUE(0xFF03A9F4, 0xFF0288D1),
    BROWN(0xFF795548, 0xFF5D4037),
    GREEN(0xFF4CAF50, 0xFF388E3C),
    DEEP_ORANGE(0xFFFF5722, 0xFFE64A19),
    DEEP_PURPLE(0xFF673AB7, 0xFF512DA8),
    GRAY(0xFF9E9E9E, 0xFF616161);

    public enum ColorRole {
        NORMAL, DARK
    }

    private final int normal;
    private final int dark;

    MaterialColor(int normal, int dark) {
        this.normal = normal;
        this.dark = dark;
    }

    public int getShade(ColorRole role) {
        // Any role other than DARK, null included, gives the normal shade.
        return role == ColorRole.DARK ? dark : normal;
    }

    public int getValue() {
        return normal;
    }
}
