// Stand-in for LitePal 2.x (not served): only the members this app calls. Over the framework's SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * The base of a stored model: one table per model class, named after the class, one column per
 * field (see LitePal), and an id column kept in baseObjId.
 */
public class LitePalSupport {
    long baseObjId;

    /** Inserts the row, or updates it when this object was saved or read before. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.columnFields(getClass())) {
                LitePal.putValue(values, field.getName(), field.get(this));
            }
            String table = LitePal.tableName(getClass());
            if (baseObjId > 0) {
                LitePal.update(db, table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = LitePal.insert(db, table, values);
                if (id == -1) {
                    return false;
                }
                baseObjId = id;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
