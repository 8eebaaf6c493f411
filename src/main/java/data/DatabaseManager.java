/*
 * Which constructor is used decides what the object holds: a context for database work, a screen's
 * views, or an Intent. For database use, open() must run first to create the helper and the
 * writable database that insert, getProgramList, getProgramCursor and getProgram query. close()
 * releases it through the helper. insert and getProgramList both go through lastUsedFormat, so the
 * LastUsed text written is read back with the same pattern and zone.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import app.browser.CustomerDatabaseHelper;
import app.browser.CustomerRecord;
import app.browser.LastUsedFunction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The saved programs (table CUSTOMERS), a screen's view holder, or a deep-link request, by constructor.
 */
public final class DatabaseManager {
    public Context context;
    /**
     * Set only by open(); every query method dereferences it, so calling them before open() throws
     * NullPointerException.
     */
    public SQLiteDatabase database;
    public CustomerDatabaseHelper helper;

    /**
     * Typed Object so that the view constructors can store either a FrameLayout or a
     * NestedScrollView root and their different widgets.
     */
    public Object root;
    public Object progressBar;
    public Object first;
    public Object second;

    public Intent intent;

    /** Only keeps the context: MainActivity builds it before its onCreate. */
    public DatabaseManager(Context context) {
        this.context = context;
    }

    public DatabaseManager(FrameLayout root, ProgressBar progressBar, WebView webView, int kind) {
        this.root = root;
        this.progressBar = progressBar;
        // In this form first repeats the progress bar and second holds the WebView.
        this.first = progressBar;
        this.second = webView;
    }

    public DatabaseManager(NestedScrollView root, Button first, Button second, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
    }

    public DatabaseManager(Intent intent) {
        this.intent = intent;
    }

    public void open() {
        helper = new CustomerDatabaseHelper(context, "Customers.db", null, 1);
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** LastUsed as CustomerItemClickListener parses it. */
    public static DateFormat lastUsedFormat() {
        // M writes the month without padding, and hh with a gives a 12-hour clock, so the AM/PM
        // marker is needed to read the hour back. Locale.ENGLISH keeps that marker the same
        // whatever the device's language.
        DateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.ENGLISH);
        // Fixing GMT makes the stored text independent of the device's time zone, so a value
        // written in one zone parses back to the same instant in another.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A new instance on each call, because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        return format;
    }

    /** Returns the new row id. */
    public long insert(CustomerRecord record) {
        ContentValues values = new ContentValues();
        values.put("TenId", record.tenId);
        values.put("LibraryId", record.libraryId);
        values.put("LibraryName", record.libraryName);
        values.put("LibraryUrl", record.libraryUrl);
        values.put("FirstName", record.firstName);
        values.put("LastName", record.lastName);
        values.put("Username", record.username);
        values.put("UserDeviceKey", record.userDeviceKey);
        values.put("ProgramName", record.programName);
        // Stored as text in lastUsedFormat, so getProgramList can parse it back with the same
        // pattern.
        values.put("LastUsed", lastUsedFormat().format(record.lastUsed));
        // SQLiteDatabase.insert returns -1 when the row could not be inserted.
        return database.insert("CUSTOMERS", null, values);
    }

    /** Every saved program, the most recently used first; a LastUsed that does not parse counts as oldest. */
    public List<CustomerRecord> getProgramList() {
        DateFormat format = lastUsedFormat();
        List<CustomerRecord> records = new ArrayList<>();
        // try-with-resources closes the cursor even when a lookup throws; getColumnIndexOrThrow
        // throws IllegalArgumentException for a missing column.
        try (Cursor cursor = database.query("CUSTOMERS", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                CustomerRecord record = new CustomerRecord(
                        cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("LibraryId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("LibraryName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("LibraryUrl")),
                        cursor.getString(cursor.getColumnIndexOrThrow("ProgramName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("UserDeviceKey")),
                        cursor.getString(cursor.getColumnIndexOrThrow("FirstName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("LastName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Username")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("TenId")),
                        null);
                String lastUsed = cursor.getString(cursor.getColumnIndexOrThrow("LastUsed"));
                try {
                    // A null column is kept as null and not passed to parse, which would throw.
                    record.lastUsed = lastUsed == null ? null : format.parse(lastUsed);
                } catch (ParseException e) {
                    // An unparsable value is treated like a missing one, so one bad row does not
                    // abort the list.
                    record.lastUsed = null;
                }
                records.add(record);
            }
        }
        // Orders by the key LastUsedFunction takes from each record, newest first; nullsLast moves
        // null keys to the end. Example: dates d1 earlier than d2, plus one null, come out as d2,
        // d1, null.
        records.sort(Comparator.comparing(new LastUsedFunction(), Comparator.nullsLast(Comparator.reverseOrder())));
        return records;
    }

    /** The columns that SecondFragment's list adapter maps. */
    public Cursor getProgramCursor() {
        // _id is included because CursorAdapter requires a column with that name.
        return database.query("CUSTOMERS", new String[]{ "_id", "LibraryName", "ProgramName", "FirstName" }, null, null, null, null, null);
    }

    /** The most recently used saved program, or null. */
    public CustomerRecord getProgram() {
        // Relies on getProgramList's newest-first order; an empty table gives null.
        List<CustomerRecord> records = getProgramList();
        return records.isEmpty() ? null : records.get(0);
    }
}
