/*
 * Fixed set of calculator categories, each carrying a numeric id, a title string resource, an icon
 * drawable resource and a MaterialColor. Ids resolve through fromId, which falls back to
 * ALL_CALCULATORS for unknown values, so a lookup never yields null.
 */
package com.quick.math.catalog;

import com.quick.math.R;

public enum CalculatorCategory {
    ALL_CALCULATORS(0, R.string.all_calculators, R.drawable.ic_all_calculators, MaterialColor.BLUE_GRAY),
    /**
     * RECENT_ITEMS and FAVORITES take negative ids, apart from ALL_CALCULATORS at 0, the
     * categories 1 to 7 and SETTINGS at 100; if two ids matched, fromId would return the one
     * declared first.
     */
    RECENT_ITEMS(-1, R.string.recent_items, R.drawable.ic_recent_items, MaterialColor.TEAL),
    FAVORITES(-2, R.string.favorites, R.drawable.ic_favorites, MaterialColor.CYAN),

    ALGEBRA(1, R.string.algebra, R.drawable.ic_algebra, MaterialColor.RED),
    GEOMETRY(2, R.string.geometry, R.drawable.ic_geometry, MaterialColor.AMBER),
    UNIT_CONVERTERS(3, R.string.unit_converters, R.drawable.ic_unit_converters, MaterialColor.LIGHT_BLUE),
    ENGINEERING(4, R.string.engineering, R.drawable.ic_engineering, MaterialColor.BROWN),
    FINANCE(5, R.string.finance, R.drawable.ic_finance, MaterialColor.GREEN),
    HEALTH(6, R.string.health, R.drawable.ic_health, MaterialColor.DEEP_ORANGE),
    MISCELLANEOUS(7, R.string.miscellaneous, R.drawable.ic_miscellaneous, MaterialColor.DEEP_PURPLE),

    SETTINGS(100, R.string.settings, R.drawable.ic_settings, MaterialColor.GRAY);

    private final int categoryId;
    private final int titleRes;
    private final int iconRes;
    private final MaterialColor color;

    CalculatorCategory(int categoryId, int resTitle, int resIcon, MaterialColor color) {
        this.categoryId = categoryId;
        this.titleRes = resTitle;
        this.iconRes = resIcon;
        this.color = color;
    }

    /**
     * Linear scan over values() comparing getId(); for example fromId(5) gives FINANCE, while
     * fromId(8) matches nothing and returns defaultCategory().
     */
    public static CalculatorCategory fromId(int id) {
        for (CalculatorCategory category : CalculatorCategory.values()) {
            if (category.getId() == id) {
                return category;
            }
        }

        return defaultCategory();
    }

    public static CalculatorCategory defaultCategory() {
        return ALL_CALCULATORS;
    }

    public int getId() {
        return categoryId;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public MaterialColor getColor() {
        return color;
    }
}
