/*
 * Small working replacement for xUtils 2's DbUtils (xUtils 2 is not served by any registry), with
 * only the calls the app makes, over Android SQLite in the database "xUtils.db". As in xUtils, each
 * bean class has its own table, named after the class with '.' as '_', created on the first write;
 * reads of a table not created yet give null. Columns are the bean's String fields (read by
 * reflection in declaration order); the first of them is the id column (PRIMARY KEY). Values go in
 * as SQL parameters.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    private static DbUtils instance;

    private final Context context;
    private final SQLiteDatabase database;

    private DbUtils(Context context) {
        this.context = context;
        database = context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
    }

    /** One instance per application (a test host may start a new one). */
    public static synchronized DbUtils create(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DbUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void save(Object entity) throws DbException {
        List<Field> fields = columns(entity.getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Field f : fields) {
            names.append(names.length() == 0 ? "" : ",").append('"').append(f.getName()).append('"');
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        try {
            createTableIfNotExist(entity.getClass());
            database.execSQL("INSERT INTO " + table(entity.getClass()) + " (" + names + ") VALUES (" + marks + ")",
                    values(entity, fields, false));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Sets every other column of the row whose id equals the entity's id. */
    public void update(Object entity) throws DbException {
        List<Field> fields = columns(entity.getClass());
        StringBuilder sets = new StringBuilder();
        for (Field f : fields.subList(1, fields.size())) {
            sets.append(sets.length() == 0 ? "" : ",").append('"').append(f.getName()).append("\"=?");
        }
        try {
            createTableIfNotExist(entity.getClass());
            database.execSQL("UPDATE " + table(entity.getClass()) + " SET " + sets + " WHERE \""
                    + fields.get(0).getName() + "\"=?", values(entity, fields, true));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            if (tableIsExist(entityType)) {
                database.execSQL("DELETE FROM " + table(entityType));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        List<T> found = query(entityType, " WHERE \"" + columns(entityType).get(0).getName() + "\"=?",
                new String[]{String.valueOf(idValue)});
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, "", null);
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args) throws DbException {
        try {
            if (!tableIsExist(entityType)) {
                return null;
            }
            List<Field> fields = columns(entityType);
            List<T> result = new ArrayList<T>();
            Cursor cursor = database.rawQuery("SELECT * FROM " + table(entityType) + where, args);
            try {
                while (cursor.moveToNext()) {
                    T entity = entityType.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        f.set(entity, cursor.getString(cursor.getColumnIndexOrThrow(f.getName())));
                    }
                    result.add(entity);
                }
            } finally {
                cursor.close();
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> entityType) {
        StringBuilder cols = new StringBuilder();
        for (Field f : columns(entityType)) {
            // The first String field is the primary key, unlike xUtils, which takes the @Id field
            // or one named id or _id.
            cols.append(cols.length() == 0 ? "\"" + f.getName() + "\" TEXT PRIMARY KEY" : ",\"" + f.getName() + "\" TEXT");
        }
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table(entityType) + " (" + cols + ")");
    }

    private boolean tableIsExist(Class<?> entityType) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{entityType.getName().replace('.', '_')});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static String table(Class<?> entityType) {
        return '"' + entityType.getName().replace('.', '_') + '"';
    }

    /**
     * Only String fields become columns. xUtils maps int, long, boolean and other types too, so
     * such fields are neither stored nor read back here.
     */
    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : entityType.getDeclaredFields()) {
            if (f.getType() == String.class && !f.isSynthetic()
                    && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The field values in column order; with idLast the id value moves to the end (for UPDATE). */
    private static Object[] values(Object entity, List<Field> fields, boolean idLast) throws IllegalAccessException {
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            int at = idLast ? (i == 0 ? fields.size() - 1 : i - 1) : i;
            values[at] = fields.get(i).get(entity);
        }
        return values;
    }
}
