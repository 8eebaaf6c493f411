/*
 * Click handler for the buttons in a customer row. Mode 0 makes the row's record the activity's
 * currentProgram and navigates to the library destination. Any other mode deletes that record's
 * CUSTOMERS row and asks the fragment to reload its adapter. Both paths read the record from the
 * adapter's entries at the position captured when the row was bound.
 */
package app.browser;

import com.melvivik.R2.R;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import data.DatabaseManager;

import androidx.navigation.Navigation;

public final class CustomerRowClickListener implements View.OnClickListener
{
    // 0 selects the customer entry, anything else deletes it
    public final int mode;
    public final CustomerListAdapter adapter;
    public final int position;

    public CustomerRowClickListener(final CustomerListAdapter adapter, final int position, final int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final CustomerRecord customerRecord = (CustomerRecord)this.adapter.entries.get(this.position);
                final DatabaseManager database = this.adapter.database;
                database.open();
                // The where clause is built from the numeric rowId, so rowId 42 gives "_id=42" and
                // removes only that row.
                final StringBuilder sb = new StringBuilder("_id=");
                sb.append(customerRecord.rowId);
                ((SQLiteDatabase)database.database).delete("CUSTOMERS", sb.toString(), (String[])null);
                database.close();
                // The reload runs after the delete and close, so the rebuilt list no longer
                // contains the removed record.
                this.adapter.fragment.reloadAdapter();
                return;
            }
            case 0: {
                final CustomerRecord currentProgram = (CustomerRecord)this.adapter.entries.get(this.position);
                final CustomerListAdapter adapter = this.adapter;
                // Same selection step as CustomerItemClickListener: the record is stored first,
                // then the navigation happens.
                adapter.activity.currentProgram = currentProgram;
                Navigation.findNavController(adapter.activity).navigate(R.id.action_to_library);
                return;
            }
        }
    }
}
