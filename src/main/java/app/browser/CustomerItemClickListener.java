/*
 * Handles a tap on a customer list row. It reads the row's id from the row's txDisplayInfo text
 * and loads the matching CUSTOMERS row through the fragment's DatabaseManager. It then builds a
 * CustomerRecord from that row. On success it stores the record as the activity's currentProgram
 * and navigates to the library destination. If no row matches, nothing happens. An exception
 * thrown inside the lookup try block shows an "Operation failed" toast and skips navigation.
 */
package app.browser;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvivik.R2.MainActivity;
import com.melvivik.R2.R;
import com.melvivik.R2.SecondFragment;

import data.DatabaseManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class CustomerItemClickListener implements AdapterView.OnItemClickListener
{
    public final SecondFragment fragment;

    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final SecondFragment fragment = this.fragment;
        fragment.getClass();
        final String[] selectionArgs = { null };
        // The id is taken from the displayed text, not from the id parameter. CustomerListAdapter
        // writes each record's rowId into this view, so the text parses back to that rowId.
        final String idText = ((TextView)view.findViewById(R.id.txDisplayInfo)).getText().toString();
        fragment.dbHelper.open();
        final DatabaseManager dbHelper = fragment.dbHelper;
        // The parse happens before the try block, so a NumberFormatException here propagates
        // instead of reaching the toast handler.
        final long customerId = Long.parseLong(idText);
        dbHelper.getClass();
        // This pattern must match how LastUsed is stored: day, unpadded month, year, then a
        // 12-hour time with an AM/PM marker, read in English and GMT. A value that does not match
        // throws ParseException, which the handler below turns into the toast.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        CustomerRecord customerRecord = null;
        try {
            final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)dbHelper.database;
            selectionArgs[0] = String.valueOf(customerId);
            // The id is passed through selectionArgs rather than concatenated into the clause.
            // Null columns select every column of the row.
            final Cursor cursor = sqLiteDatabase.query("CUSTOMERS", (String[])null, "_id = ? ", selectionArgs, (String)null, (String)null, (String)null);
            // This first moveToFirst result is ignored; the call on the next condition decides
            // whether a row exists.
            cursor.moveToFirst();
            try {
                // When no row matches, customerRecord stays null, so neither the toast nor
                // navigation happens.
                if (cursor.moveToFirst()) {
                    final long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
                    final long tenantId = cursor.getLong(cursor.getColumnIndex("TenId"));
                    final String libraryId = cursor.getString(cursor.getColumnIndex("LibraryId"));
                    final String libraryName = cursor.getString(cursor.getColumnIndex("LibraryName"));
                    final String libraryUrl = cursor.getString(cursor.getColumnIndex("LibraryUrl"));
                    final String programName = cursor.getString(cursor.getColumnIndex("ProgramName"));
                    final String userDeviceKey = cursor.getString(cursor.getColumnIndex("UserDeviceKey"));
                    final String firstName = cursor.getString(cursor.getColumnIndex("FirstName"));
                    final String lastName = cursor.getString(cursor.getColumnIndex("LastName"));
                    final String username = cursor.getString(cursor.getColumnIndex("Username"));
                    final String lastUsed = cursor.getString(cursor.getColumnIndex("LastUsed"));
                    final Date lastUsedDate = simpleDateFormat.parse(lastUsed);
                    customerRecord = new CustomerRecord(rowId, libraryId, libraryName, libraryUrl, programName, userDeviceKey, firstName, lastName, username, tenantId, lastUsedDate);
                }
            }
            catch (Throwable error) {
                // The cursor is closed before rethrowing. A failure while closing is attached as
                // suppressed, so the original error is what reaches the catch below.
                try {
                    cursor.close();
                }
                catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
            cursor.close();
        }
        catch (Exception ex) {
            // The manager's context is cast to AppCompatActivity for the toast, and 0 is
            // Toast.LENGTH_SHORT.
            Toast.makeText((AppCompatActivity)dbHelper.context, "Operation failed", 0).show();
            customerRecord = null;
        }
        // Navigation only happens with a fully built record. Any failure has already reset it to
        // null.
        if (customerRecord != null) {
            final MainActivity activity = fragment.activity;
            activity.currentProgram = customerRecord;
            Navigation.findNavController(activity).navigate(R.id.action_to_library);
        }
    }

    public CustomerItemClickListener(final SecondFragment fragment) {
        this.fragment = fragment;
    }
}
