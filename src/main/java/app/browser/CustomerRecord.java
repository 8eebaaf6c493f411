/*
 * Holds one CUSTOMERS row in memory, together with its _id. Login and library identity fields are
 * fixed at construction, while the name, program and last-used fields stay mutable so the update
 * branch can change them before rewriting the row.
 */
package app.browser;

import java.util.Date;

public final class CustomerRecord {
    /**
     * 0 until DatabaseManager.insert returns the real key; the update and delete branches use it
     * in their where clauses.
     */
    public long rowId;
    public final String libraryId;
    public final String libraryName;
    public final String libraryUrl;
    public String programName;
    public final String userDeviceKey;
    public String firstName;
    public String lastName;
    public String username;
    public final long tenId;
    public Date lastUsed;

    public CustomerRecord(long rowId, String libraryId, String libraryName, String libraryUrl, String programName, String userDeviceKey, String firstName, String lastName, String username, long tenId, Date lastUsed) {
        this.rowId = rowId;
        this.libraryId = libraryId;
        this.libraryName = libraryName;
        this.libraryUrl = libraryUrl;
        this.programName = programName;
        this.userDeviceKey = userDeviceKey;
        this.firstName = firstName;
        this.lastName = lastName;
        this.username = username;
        this.tenId = tenId;
        this.lastUsed = lastUsed;
    }
}
