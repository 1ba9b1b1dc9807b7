/*
 * SQLite helper for two tables: remote_table_name, with one row per remote holding auto-on and
 * favourite flags, a name and a button string, and settings_table_name. On the settings table only
 * the lowest rowid row is updated and only the first row returned is read. Readers open a readable
 * database, read columns by position through parseInt or parseLong on their string form, and close
 * cursor and database before returning; a missing row yields null. onCreate lays out both tables
 * and onUpgrade appends columns to older ones in the same order.
 */
package app.remote;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obvelio.vrgb.SkinRegistry;

import java.util.ArrayList;

/**
 * Provides CRUD operation for the information stored in SQLite db on the device
 */
public class SettingsStore extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database with its old
     * version number.
     */
    private static final int DATABASE_VERSION = 6; // Database Version
    private static final String DATABASE_NAME = "db"; // Database Name

    // Table Columns
    private static final String KEY_ID = "remote_id";
    /**
     * Remote columns sit at positions 0 to 4 in this order, as onCreate and onUpgrade lay them
     * out, and findRemote and listRemotes read them by position.
     */
    private static final String KEY_AUTOON = "remote_autoon";
    private static final String KEY_FAVED = "remote_faved";
    private static final String KEY_NAME = "remote_name";
    private static final String KEY_BUTTONS = "remote_buttons";

    /**
     * Settings columns at positions 0 to 5 run id, install date, install version, trial openings,
     * purchased, expiry; getSettings reads them by those positions, not in the declaration order
     * below.
     */
    private static final String KEY_ID_SETTINGS = "settings_id";
    private static final String KEY_INSTALL_DATE = "settings_install_date";
    private static final String KEY_INSTALL_VERSION = "settings_install_version";
    private static final String KEY_PURCHASED_PRO = "settings_purchased_pro";
    private static final String KEY_EXPIRY_DATE = "settings_expiry_date";
    private static final String KEY_TRIAL_OPENINGS = "settings_trial_openings";

    public SettingsStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    /**
     * Returns null when no row has that id. A name or buttons value that is null or the text "0",
     * which onUpgrade gives existing rows as a default, comes back as an empty string.
     */
    public RemoteEntry findRemote(final int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        final Cursor cursor = db.query("remote_table_name",  // a. table
                null, // b. column names
                "remote_id = ?", // c. selections
                new String[]{String.valueOf(id)}, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null); // h. limit

        if (cursor != null && cursor.moveToFirst()) {

            RemoteEntry remote = new RemoteEntry();

            // parseInt on the string form throws NumberFormatException if one of these three
            // columns is null.
            remote.id = Integer.parseInt(cursor.getString(0));
            remote.autoOn = Integer.parseInt(cursor.getString(1));
            remote.faved = Integer.parseInt(cursor.getString(2));

            final String cursorString3 = cursor.getString(3);
            if (cursorString3 != null && !cursorString3.equals("0")) remote.name = cursorString3;
            else remote.name = "";

            final String cursorString4 = cursor.getString(4);
            if (cursorString4 != null && !cursorString4.equals("0")) remote.buttons = cursorString4;
            else remote.buttons = "";

            cursor.close();
            db.close();
            return remote;

        } else if (cursor != null) cursor.close();

        db.close();

        return null;

    }

    /**
     * Lists all entries on remote table
     * @return ArrayList from entries on remote table
     */
    public ArrayList<RemoteEntry> listRemotes() {

        // Only the id, auto-on and faved columns are read; an empty table returns null, not an
        // empty list.
        ArrayList<RemoteEntry> info = new ArrayList<>();

        String selectQuery = "SELECT  * FROM remote_table_name";

        SQLiteDatabase db = this.getReadableDatabase();

        final Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                RemoteEntry remote = new RemoteEntry(
                        Integer.parseInt(cursor.getString(0)),
                        Integer.parseInt(cursor.getString(1)),
                        Integer.parseInt(cursor.getString(2))
                );
                info.add(remote);
            } while (cursor.moveToNext());
            cursor.close();
            db.close();
            return info;
        }
        db.close();
        cursor.close();
        return null;
    }

    /**
     * Return the settings row
     * @return settings information
     */
    public SettingsEntry getSettings() {

        // Only the first row the query returns is read; an empty table gives null.
        String selectQuery = "SELECT  * FROM settings_table_name";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        SettingsEntry info;

        if (cursor.moveToFirst()) {
            info = new SettingsEntry();

            info.installDate = Long.parseLong(cursor.getString(1));
            Integer.parseInt(cursor.getString(2));
            // installVersion is set to 1 whatever the table holds; the stored column is only
            // parsed, so a non-numeric value there still throws.
            info.installVersion = 1;
            info.trialOpenings = Integer.parseInt(cursor.getString(3));
            info.purchased = Integer.parseInt(cursor.getString(4));
            info.expiryDate = Long.parseLong(cursor.getString(5));

            cursor.close();
            db.close();
            return info;
        }

        cursor.close();
        db.close();
        return null;
    }


    /**
     * Updates only the row with the lowest rowid; with no settings row nothing is written, since
     * update does not insert.
     */
    public void setExpiryDate(final long expiryDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EXPIRY_DATE, expiryDate);
        // updating row
        db.update("settings_table_name",
                values,
                "rowid=(SELECT MIN(rowid) FROM settings_table_name)",
                null);

        db.close();
    }

    /**
     * Sets purchased flag to DB
     */
    public void setPurchasedPro(final boolean isPurchased) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PURCHASED_PRO, isPurchased ? 1 : 0);
        // updating the row
        db.update("settings_table_name",
                values,
                "rowid=(SELECT MIN(rowid) FROM settings_table_name)",
                null);
        db.close();
    }

    /**
     * Sets auto-on flag to DB
     */
    public void setAutoOn(final int id, final boolean isAutoOn) {

        // The boolean is stored as the text "1" or "0", which the INTEGER column affinity turns
        // into a number. Both SkinRegistry caches are set to null after the write.
        updateRemoteColumn(id, isAutoOn ? String.valueOf(1) : String.valueOf(0), KEY_AUTOON);

        // reset the cached lists

        SkinRegistry.visibleSkins = null;
        SkinRegistry.visibleSkinIds = null;

    }

    /**
     * Sets favourite flag to DB
     */
    public void setFaved(final int id, final boolean isFaved) {

        // Same write pattern as setAutoOn, on the faved column, followed by the same SkinRegistry
        // cache reset.
        updateRemoteColumn(id, isFaved ? String.valueOf(1) : String.valueOf(0), KEY_FAVED);

        // reset the cached lists

        SkinRegistry.visibleSkins = null;
        SkinRegistry.visibleSkinIds = null;

    }


    /**
     * updates a remote column related to a given id
     * @param id The remote id
     */
    public final void updateRemoteColumn(final int id, final String name, final String columnName) {
        // The id digits carry no % or _ wildcard, so the LIKE clause matches only the row whose
        // remote_id text equals them. columnName is used as given as the column key.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(columnName, name);
        // update row
        db.update("remote_table_name", values, KEY_ID + " LIKE ?",
                new String[]{String.valueOf(id)});
    }


    /**
     * For creating tables, called when the database is created
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here fixes the cursor positions read by findRemote and listRemotes.
        String CREATE_REMOTE_TABLE = "CREATE TABLE remote_table_name (" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_AUTOON + " INTEGER," +
                KEY_FAVED + " INTEGER," +
                KEY_NAME + " TEXT," +
                KEY_BUTTONS + " TEXT)";

        db.execSQL(CREATE_REMOTE_TABLE);

        // LONG is not an SQLite type name; under SQLite affinity rules these columns get NUMERIC
        // affinity, which still keeps whole numbers as integers.
        String CREATE_SETTINGS_TABLE = "CREATE TABLE settings_table_name (" +
                KEY_ID_SETTINGS + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                KEY_INSTALL_DATE + " LONG," +
                KEY_INSTALL_VERSION + " INTEGER," +
                KEY_TRIAL_OPENINGS + " INTEGER," +
                KEY_PURCHASED_PRO + " INTEGER," +
                KEY_EXPIRY_DATE + " LONG)";

        db.execSQL(CREATE_SETTINGS_TABLE);
    }

    /**
     * For upgrading the database, adds the columns missing in older versions
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // column added in version 2
        if (oldVersion < 2) {
            // Blocks run for each version step above oldVersion, in order: a version 1 database
            // gets all five ALTERs, while a version 4 database gets only the buttons and expiry
            // columns. Appending in this order matches the order onCreate lists these columns.
            String ADD_REMOTE_TABLE = "ALTER TABLE settings_table_name ADD COLUMN "
                    + KEY_TRIAL_OPENINGS + " INTEGER DEFAULT 10";
            db.execSQL(ADD_REMOTE_TABLE);
        }

        // column added in version 3
        if (oldVersion < 3) {
            String ADD_REMOTE_TABLE = "ALTER TABLE settings_table_name ADD COLUMN "
                    + KEY_PURCHASED_PRO + " INTEGER DEFAULT 0";
            db.execSQL(ADD_REMOTE_TABLE);
        }

        // column added in version 4
        if (oldVersion < 4) {
            // Existing rows get the text "0" as name; findRemote reads that back as an empty name.
            String ADD_REMOTE_TABLE = "ALTER TABLE remote_table_name ADD COLUMN "
                    + KEY_NAME + " TEXT DEFAULT 0";
            db.execSQL(ADD_REMOTE_TABLE);
        }

        // column added in version 5
        if (oldVersion < 5) {
            String ADD_REMOTE_TABLE = "ALTER TABLE remote_table_name ADD COLUMN "
                    + KEY_BUTTONS + " TEXT DEFAULT 0";
            db.execSQL(ADD_REMOTE_TABLE);
        }

        if (oldVersion < 6) {
            String ADD_REMOTE_TABLE = "ALTER TABLE settings_table_name ADD COLUMN "
                    + KEY_EXPIRY_DATE + " LONG DEFAULT 0";
            db.execSQL(ADD_REMOTE_TABLE);
        }

    }
}
