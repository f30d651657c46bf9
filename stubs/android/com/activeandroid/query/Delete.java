// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Store;

/** new Delete().from(X.class)[.where(sql)].execute(). */
public final class Delete {

    public From from(Class<? extends Model> type) {
        return new From(type);
    }

    public static final class From {
        private final Class<? extends Model> type;
        private String where;

        From(Class<? extends Model> type) {
            this.type = type;
        }

        /** An SQL condition, used as it is. */
        public From where(String where) {
            this.where = where;
            return this;
        }

        /** Deletes the matching rows (their foreign-key actions apply); returns how many went. */
        public int execute() {
            return Store.delete(type, where);
        }
    }
}
