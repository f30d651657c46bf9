// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid;

import android.content.ContentValues;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Base class of the stored classes: one table per class, one row per saved instance. */
public abstract class Model {

    /** The row id; null until the first save. */
    private Long id;

    public final Long getId() {
        return id;
    }

    final void setId(long id) {
        this.id = id;
    }

    /** Inserts this row when it has no id yet (and takes the new id), else updates its row. */
    public final void save() {
        Class<? extends Model> type = getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : Store.columns(type)) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot read the columns of " + type, e);
        }
        String table = Store.quote(Store.tableName(type));
        if (id == null) {
            id = ActiveAndroid.database(type).insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.database(type).update(table, values, "Id = ?", new String[]{id.toString()});
        }
    }

    /** The rows of type whose foreignKey column holds this row's id (none before the first save). */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        if (id == null) {
            return new ArrayList<>();
        }
        return Store.select(type, Store.quote(foreignKey) + " = ?", new String[]{id.toString()}, null);
    }
}
