// Small replacement of the Orma runtime, written for this project: only what the generated code calls.
package com.github.gfx.android.orma.annotation;

import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an int that holds one of the SQLiteDatabase.CONFLICT_* values.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface OnConflictAlgorithm {
    int NONE = SQLiteDatabase.CONFLICT_NONE;
    int ROLLBACK = SQLiteDatabase.CONFLICT_ROLLBACK;
    int ABORT = SQLiteDatabase.CONFLICT_ABORT;
    int FAIL = SQLiteDatabase.CONFLICT_FAIL;
    int IGNORE = SQLiteDatabase.CONFLICT_IGNORE;
    int REPLACE = SQLiteDatabase.CONFLICT_REPLACE;
}
