/*
 * CursorFactory that hands each cursor request, with its database, driver, SQL text and query, to
 * one of two static FrameworkSQLiteDatabase methods. The mode set at construction also fixes what
 * yTHXZ must hold: a SupportSQLiteQuery for mode 0, a Function4 for any other mode.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class nlaQ2_2 implements SQLiteDatabase.CursorFactory {
    public final Object yTHXZ;
    // Selects how yTHXZ is used to build the cursor.
    public final int nlaQ2;

    public nlaQ2_2(Object obj, int i) {
        this.nlaQ2 = i;
        this.yTHXZ = obj;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        switch (this.nlaQ2) {
            case 0:
                // The cast happens only when a cursor is requested, so a yTHXZ of the wrong type
                // for the mode throws ClassCastException here and not in the constructor.
                return FrameworkSQLiteDatabase.w4dAR((SupportSQLiteQuery) this.yTHXZ, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
            default:
                return FrameworkSQLiteDatabase.eXYNY((Function4) this.yTHXZ, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}
