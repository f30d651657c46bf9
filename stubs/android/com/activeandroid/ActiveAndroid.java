// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Opens the app's SQLite database; each Model's table is created the first time it is used. */
public final class ActiveAndroid {

    static final String DATABASE_NAME = "clubsfoot.db";

    private static SQLiteOpenHelper helper;
    /** Model classes whose table exists in the open database. */
    private static final Set<Class<?>> created = new HashSet<>();

    private ActiveAndroid() {
    }

    /** Opens (or creates) the database file; a second call closes the previous one first. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        created.clear();
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    /** The database, with the table of type (and the tables it references) created. */
    static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        createTable(db, type);
        return db;
    }

    @SuppressWarnings("unchecked")
    private static void createTable(SQLiteDatabase db, Class<? extends Model> type) {
        if (!created.add(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(Store.quote(Store.tableName(type)))
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : Store.columns(type)) {
            Column column = field.getAnnotation(Column.class);
            Class<?> fieldType = field.getType();
            sql.append(", ").append(Store.quote(column.name()));
            if (fieldType == String.class) {
                sql.append(" TEXT");
            } else if (Model.class.isAssignableFrom(fieldType)) {
                Class<? extends Model> parent = (Class<? extends Model>) fieldType;
                createTable(db, parent);
                sql.append(" INTEGER REFERENCES ").append(Store.quote(Store.tableName(parent)))
                        .append("(Id) ON DELETE ").append(column.onDelete().toSql())
                        .append(" ON UPDATE ").append(column.onUpdate().toSql());
            } else if (Store.isInteger(fieldType)) {
                sql.append(" INTEGER");
            } else {
                throw new IllegalArgumentException("Unsupported column type " + fieldType + " for " + field);
            }
        }
        db.execSQL(sql.append(')').toString());
    }
}
