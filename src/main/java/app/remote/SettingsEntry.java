package app.remote;

/**
 * a class implementing the entry on "settings_table_name"
 */
public class SettingsEntry {

    /* database fields */
    public long installDate;   // install date
    public int installVersion;  // install version
    public long expiryDate; // expiry date
    public int trialOpenings;    // number of available trial openings
    public int purchased;  // purchased (+pro)

    /**
     * Only exactly 1 counts as purchased. setPurchasedPro writes 1 or 0.
     */
    public boolean isPurchased() {
        return purchased == 1;
    }
}
