/*
 * Maps a customer record to its last-used date; a null record throws.
 */
package app.browser;

import java.util.Date;
import java.util.function.Function;

public final class LastUsedFunction implements Function<CustomerRecord, Date> {
    public LastUsedFunction() {
        super();
    }

    @Override
    public Date apply(CustomerRecord record) {
        return record.lastUsed;
    }
}
