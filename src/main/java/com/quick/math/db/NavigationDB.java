/*
 * Declares a content provider under the authority "Navigation" through simpleprovider annotations.
 * Each @Table inner class defines a table, and each @Column constant names an integer column.
 * Favorites hold a screen id and a position, and recent items hold a screen id and a timestamp.
 * The two Uri constants address these tables for the operations that change them.
 */
package com.quick.math.db;

import android.net.Uri;

import de.triplet.simpleprovider.AbstractProvider;
import de.triplet.simpleprovider.Column;
import de.triplet.simpleprovider.Table;

public class NavigationDB extends AbstractProvider {
    public static final Uri FAVORITES = Uri.parse("content://Navigation/favorites");
    public static final Uri RECENT_ITEMS = Uri.parse("content://Navigation/recentitems");

    @Table
    public class Favorite {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";
        @Column(value = Column.FieldType.INTEGER)
        public static final String POSITION = "position";
        @Column(value = Column.FieldType.INTEGER)
        public static final String SCREEN_ID = "screen_id";
    }

    @Table
    public class RecentItem {

        @Column(value = Column.FieldType.INTEGER, primaryKey = true)
        public static final String ID = "_id";

        @Column(value = Column.FieldType.INTEGER)
        public static final String SCREEN_ID = "screen_id";
        @Column(value = Column.FieldType.INTEGER)
        public static final String TIMESTAMP = "timestamp";
    }

    @Override
    protected String getAuthority() {
        return "Navigation";
    }

    @Override
    protected int getSchemaVersion() {
        return 1;
    }
}
