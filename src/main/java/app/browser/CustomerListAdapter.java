/*
 * Binds a list of CustomerRecord objects to list_row views. Although it extends
 * SimpleCursorAdapter, the count, items, ids and views all come from entries, not from the cursor.
 * Each row shows the record's rowId, library, program and full name. Each row also gets select and
 * delete buttons wired to CustomerRowClickListener with that row's position. The database,
 * activity and fragment are kept here so those listeners can reach them through the adapter.
 */
package app.browser;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.melvivik.R2.MainActivity;
import com.melvivik.R2.R;
import com.melvivik.R2.SecondFragment;

import data.DatabaseManager;

import java.util.List;

public final class CustomerListAdapter extends SimpleCursorAdapter implements ListAdapter
{
    public final Context context;
    public final DatabaseManager database;
    /**
     * Every element must be a CustomerRecord, because getItemId and getView cast to it.
     */
    public final List entries;
    public final MainActivity activity;
    public final SecondFragment fragment;

    public CustomerListAdapter(final Context context, final Cursor cursor, final String[] from, final int[] to, final List entries, final MainActivity activity, final DatabaseManager database, final SecondFragment fragment) {
        super(context, R.layout.list_row, cursor, from, to, 0);
        this.entries = entries;
        this.context = context;
        this.activity = activity;
        this.database = database;
        this.fragment = fragment;
    }

    public final int getCount() {
        return this.entries.size();
    }

    public final Object getItem(final int position) {
        return this.entries.get(position);
    }

    public final long getItemId(final int position) {
        // The item id is the record's database rowId, not its position; for example, position 0
        // may report id 42.
        return ((CustomerRecord)this.entries.get(position)).rowId;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        View inflate;
        // A recycled view is reused as is. Otherwise list_row is inflated with no parent. In both
        // paths inflate and view end up as the same object, which is what gets returned.
        if ((inflate = view) == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_row, null);
            view = (inflate = view);
        }
        final CustomerRecord customerRecord = (CustomerRecord)this.entries.get(position);
        final TextView idView = view.findViewById(R.id.txDisplayInfo);
        // CustomerItemClickListener parses this text back into the id it queries, so it must stay
        // the plain rowId.
        idView.setText((CharSequence)Long.toString(customerRecord.rowId));
        final TextView libraryView = view.findViewById(R.id.txLibraryName);
        libraryView.setText((CharSequence)customerRecord.libraryName);
        final TextView programView = view.findViewById(R.id.txProgramName);
        programView.setText((CharSequence)customerRecord.programName);
        final TextView nameView = view.findViewById(R.id.txCusName);
        final StringBuilder sb = new StringBuilder();
        sb.append(customerRecord.firstName);
        sb.append(" ");
        // StringBuilder appends a null name part as the text "null", for example "Ann null".
        sb.append(customerRecord.lastName);
        nameView.setText((CharSequence)sb.toString());
        final Button selectButton = view.findViewById(R.id.btn_select);
        // Fresh listeners are attached on every bind, so a recycled row always acts on its current
        // position. Mode 0 selects the record and mode 1 deletes it.
        selectButton.setOnClickListener(new CustomerRowClickListener(this, position, 0));
        final Button deleteButton = view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new CustomerRowClickListener(this, position, 1));
        return inflate;
    }
}
