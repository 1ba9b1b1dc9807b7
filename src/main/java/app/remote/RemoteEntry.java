/*
 * Plain row holder for one remote's stored settings. The three-argument constructor leaves name
 * and buttons null, and the empty one leaves every field zero or null.
 */
package app.remote;

/**
 * a class implementing the entry on "remote_table_name"
 */
public class RemoteEntry {

    /* database fields */
    public int id;        // remote id (the skin position)
    public int autoOn;    // auto-on (repeat) flag, 1 = on
    public int faved;     // favourite flag, 1 = shown in favourites
    public String name;   // custom name, "" when none
    public String buttons; // notification buttons

    public RemoteEntry() {
    }

    public RemoteEntry(int id, int autoOn, int faved) {
        this.id = id;
        this.autoOn = autoOn;
        this.faved = faved;
    }
}
