/*
 * Opens the bundled SQLite database HPCData.db at version 1 through SQLiteAssetHelper, which
 * supplies it from the app's assets instead of creating tables in code.
 */
package prinevex.hindupanchag.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAMES = "HPCData.db";
    private static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAMES, null, DATABASE_VERSION);
    }
}
