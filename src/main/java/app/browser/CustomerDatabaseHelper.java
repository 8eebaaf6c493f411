/*
 * Creates and versions the SQLite file holding the CUSTOMERS table, one row per stored library
 * login, with an autoincrement _id, a required LibraryId and text LastUsed. Any version change
 * drops the table and recreates it, so all saved logins are lost on upgrade.
 */
package app.browser;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class CustomerDatabaseHelper extends SQLiteOpenHelper {
    public CustomerDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        try {
            StringBuilder s1 = new StringBuilder();
            s1.append("create table CUSTOMERS(");
            s1.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            s1.append("LibraryId INTEGER NOT NULL, ");
            s1.append("LibraryName TEXT,");
            s1.append("LibraryUrl TEXT, ");
            s1.append("ProgramName TEXT, ");
            s1.append("UserDeviceKey TEXT, ");
            s1.append("FirstName TEXT, ");
            s1.append("LastName TEXT, ");
            s1.append("Username TEXT, ");
            s1.append("TenId INTEGER, ");
            s1.append("LastUsed TEXT");
            s1.append(");");
            // Exceptions are swallowed and logged only when they carry a message, so a failed
            // create is not reported to the caller.
            database.execSQL(s1.toString());
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.e("SQLiteDatabase onCreate", e.getMessage());
        }
    }

    @Override
    public void onUpgrade (SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS CUSTOMERS");
        this.onCreate(database);
    }
}
