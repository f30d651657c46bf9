// Stand-in for the ActiveAndroid library, written for this project, with only the members the app calls.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field stored as a column. onDelete and onUpdate only matter for Model-typed fields,
 * which become foreign keys to the referenced table's Id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    enum ForeignKeyAction {
        SET_NULL("SET NULL"), SET_DEFAULT("SET DEFAULT"), CASCADE("CASCADE"), RESTRICT("RESTRICT"), NO_ACTION("NO ACTION");

        private final String sql;

        ForeignKeyAction(String sql) {
            this.sql = sql;
        }

        /** The SQL text of this action, as written after ON DELETE / ON UPDATE. */
        public String toSql() {
            return sql;
        }
    }

    String name();

    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
