// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Store;

import java.util.List;

/** new Select().from(X.class)[.where(sql)].execute() or .executeSingle(). */
public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }

    public static final class From<T extends Model> {
        private final Class<T> type;
        private String where;

        From(Class<T> type) {
            this.type = type;
        }

        /** An SQL condition, used as it is. */
        public From<T> where(String where) {
            this.where = where;
            return this;
        }

        /** The matching rows in Id order; an empty list when there are none. */
        public List<T> execute() {
            return Store.select(type, where, null, null);
        }

        /** The first matching row, or null. */
        public T executeSingle() {
            List<T> rows = Store.select(type, where, null, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
    }
}
