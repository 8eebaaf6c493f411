package app.browser;

/**
 * The library and sign-in that the library screen shows (FirstFragment.defaultLibrary).
 */
public final class SessionState {
    public long tenId;
    public long libraryId;
    public String libraryName;
    public String libraryUrl;
    public String customerDomain;
    public String userDeviceKey;
    public String firstName;
    public String lastName;
    public String username;
    public String programName;
    public CustomerRecord customer;

    public void setCustomer(CustomerRecord customer) {
        this.customer = customer;
    }

    /** Takes every field the record holds and keeps the record. */
    public void copyFrom(CustomerRecord record) {
        tenId = record.tenId;
        libraryId = Long.parseLong(record.libraryId);
        libraryName = record.libraryName;
        libraryUrl = record.libraryUrl;
        userDeviceKey = record.userDeviceKey;
        firstName = record.firstName;
        lastName = record.lastName;
        username = record.username;
        programName = record.programName;
        customer = record;
    }
}
