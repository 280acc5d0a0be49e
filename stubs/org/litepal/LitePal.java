// Stand-in for LitePal 2.x (not served): only the members this app calls. Over the framework's SQLite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindMultiExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Stores LitePalSupport models in one SQLite database, "litepal.db". Each model class has a table
 * named after the class, made on first use, with an id column and one column per field of the
 * types String, int, long, short, float, double and boolean (booleans as 0/1); fields added
 * later are added as columns. Conditions are an SQL where clause followed by its arguments, which
 * are bound as parameters.
 */
public class LitePal {
    /**
     * The name and the version 1 are fixed here and no litepal.xml is read, unlike LitePal, which
     * takes the database name, version and mapped classes from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<String> knownTables = new HashSet<>();

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Sets values on the rows of modelClass that match the conditions; returns how many. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = getDatabase(modelClass);
        return update(db, tableName(modelClass), values, whereClause(conditions), whereArgs(conditions));
    }

    /** updateAll on a background thread. */
    public static void updateAllAsync(final Class<?> modelClass, final ContentValues values, final String... conditions) {
        // In this stub nothing is returned, so the count of updated rows can't be listened for,
        // unlike LitePal, which returns an executor whose listener gets that count.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateAll(modelClass, values, conditions);
            }
        }, "litepal-update").start();
    }

    /** A query by conditions, as made by LitePal.where. */
    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = getDatabase(modelClass);
            List<T> result = new ArrayList<>();
            String where = whereClause(conditions);
            // This stub always returns rows in id order, unlike LitePal, which adds an ORDER BY
            // only when order() is called on the query.
            Cursor cursor = db.rawQuery("SELECT * FROM " + quote(tableName(modelClass))
                    + (where == null ? "" : " WHERE " + where) + " ORDER BY id", whereArgs(conditions));
            try {
                RowReader<T> reader = null;
                while (cursor.moveToNext()) {
                    if (reader == null) {
                        reader = new RowReader<>(modelClass);
                    }
                    result.add(reader.read(cursor));
                }
            } finally {
                cursor.close();
            }
            return result;
        }

        public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
            return new FindMultiExecutor<>(new Callable<List<T>>() {
                @Override
                public List<T> call() {
                    return find(modelClass);
                }
            });
        }
    }

    // ---- shared with LitePalSupport

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The stored fields of a model class and its superclasses below LitePalSupport. */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // A field named id is skipped here and never filled from the id column, so a model
                // sees its id only in baseObjId, unlike LitePal, which fills such a field.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    /** The database, with the table of modelClass made or brought up to its fields. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = tableName(modelClass);
        // Here a table is made and given new columns the first time its class is used in a
        // process, whatever the version, unlike LitePal, which makes tables only for classes
        // mapped in litepal.xml and changes them when the version is raised.
        if (knownTables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            Cursor info = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
            try {
                while (info.moveToNext()) {
                    columns.add(info.getString(info.getColumnIndexOrThrow("name")).toLowerCase());
                }
            } finally {
                info.close();
            }
            for (Field field : columnFields(modelClass)) {
                if (!columns.contains(field.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName()) + " " + sqlType(field.getType()));
                }
            }
        }
        return db;
    }

    /** Inserts a row; the names are quoted, since fields such as "from" are SQL keywords. */
    public static long insert(SQLiteDatabase db, String table, ContentValues values) {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            columns.append(columns.length() == 0 ? "" : ",").append(quote(key));
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(values.get(key));
        }
        String sql = columns.length() == 0
                ? "INSERT INTO " + quote(table) + " DEFAULT VALUES"
                : "INSERT INTO " + quote(table) + " (" + columns + ") VALUES (" + marks + ")";
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    /** Updates the matching rows; returns how many. */
    public static int update(SQLiteDatabase db, String table, ContentValues values, String where, String[] whereArgs) {
        StringBuilder sets = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (String key : values.keySet()) {
            sets.append(sets.length() == 0 ? "" : ",").append(quote(key)).append("=?");
            args.add(values.get(key));
        }
        if (whereArgs != null) {
            args.addAll(Arrays.asList(whereArgs));
        }
        SQLiteStatement statement = db.compileStatement("UPDATE " + quote(table) + " SET " + sets
                + (where == null ? "" : " WHERE " + where));
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, args.get(i));
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Makes models of one class from the rows of a query; the reflection is looked up once, at the first row. */
    private static class RowReader<T> {
        private final Constructor<T> constructor;
        private final List<Field> fields;
        private final Field idField;

        RowReader(Class<T> modelClass) {
            try {
                constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                fields = columnFields(modelClass);
                idField = LitePalSupport.class.getDeclaredField("baseObjId");
                idField.setAccessible(true);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        T read(Cursor cursor) {
            try {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || (cursor.isNull(index) && !field.getType().isPrimitive())) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(model, cursor.getInt(index) != 0);
                    } else if (type == int.class || type == Integer.class) {
                        field.set(model, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(model, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(model, cursor.getShort(index));
                    } else if (type == float.class || type == Float.class) {
                        field.set(model, cursor.getFloat(index));
                    } else {
                        field.set(model, cursor.getDouble(index));
                    }
                }
                idField.set(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                return model;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
