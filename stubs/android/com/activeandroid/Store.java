// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid;

import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Row reading and deleting shared by Model and the query classes. */
public final class Store {

    private Store() {
    }

    /** The rows of type matching where (SQL, or null for all) with its bound args, in Id order. */
    public static <T extends Model> List<T> select(Class<T> type, String where, String[] args, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = ActiveAndroid.database(type)
                .query(quote(tableName(type)), null, where, args, null, null, "Id", limit);
        try {
            while (cursor.moveToNext()) {
                rows.add(load(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Deletes the rows of type matching where (null for all); returns how many went. */
    public static int delete(Class<? extends Model> type, String where) {
        return ActiveAndroid.database(type).delete(quote(tableName(type)), where, null);
    }

    static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static String quote(String name) {
        return '"' + name + '"';
    }

    static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class;
    }

    /** The @Column fields of type and its superclasses up to Model, made accessible. */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Model> T load(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Each load builds a new object, even for a row already loaded, unlike ActiveAndroid,
            // which keeps a cache of loaded entities by table and Id.
            T row = constructor.newInstance();
            row.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
            for (Field field : columns(type)) {
                int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                // This stub reads back only String, int/Integer, long/Long, boolean/Boolean and
                // Model fields and leaves any other field unset, unlike ActiveAndroid, which also
                // loads types such as float, double, enums and dates.
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(row, cursor.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    field.set(row, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(row, cursor.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(row, cursor.getInt(i) != 0);
                } else if (Model.class.isAssignableFrom(t)) {
                    List<? extends Model> parent = select((Class<? extends Model>) t, "Id = ?",
                            new String[]{Long.toString(cursor.getLong(i))}, "1");
                    field.set(row, parent.isEmpty() ? null : parent.get(0));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load a row of " + type, e);
        }
    }
}
