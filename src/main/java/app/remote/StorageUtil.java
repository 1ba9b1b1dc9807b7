package app.remote;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * This class provides static methods for reading and writing text files, directly or through MediaStore
 */
public abstract class StorageUtil {


    /**
     * True only above Android 10 (API 29), so API 29 itself counts as not scoped.
     */
    public static boolean scopedStorage = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;

    public static String systemDataPath = Environment.DIRECTORY_NOTIFICATIONS + "/System Data/";

    public static String alarmDefaultDir = Environment.DIRECTORY_ALARMS + "/Default/";

    /* network configuration file name */
    public static String networkConfigFileName = "networkConfiguration";
    /* update file name */
    public static String updateFileName = "Update";

    /**
     * These paths are resolved once, when the class is loaded.
     */
    public static String documentsSystemDataPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/System Data/";

    public static String downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";


    // App folder names
    public static String appFolderName = "vRGB";
    public static String downloadsRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";

    /* app settings file ("settingsJump"), read by the main activity at start */
    public static String settingsFolder = downloadsRoot + appFolderName + "/";
    public static String settingsFile = "settings";

    /**
     * True when shared external storage is not mounted, so no file there can be read.
     */
    public static boolean storageUnavailable = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

    /**
     * readTextFile with the folder first.
     */
    public static String read(String folder, String file) {
        return readTextFile(file, folder);
    }

    /**
     * Reads path + filename + ".txt", so path needs a trailing separator. Each line gets a leading
     * "\n", so the lines "a" and "b" give "\na\nb". Returns "" on IOException, which is the same
     * result as an empty file.
     */
    public static String readTextFile(String filename, String path) {
        StringBuilder bufferString = new StringBuilder();

        String filePath = path + filename + ".txt";
        try (FileInputStream stream = new FileInputStream(new File(filePath))) {

            InputStreamReader streamReader = new InputStreamReader(stream);
            BufferedReader bufferedReader = new BufferedReader(streamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null)
                bufferString.append("\n").append(line);

        } catch (IOException e) {
            Arrays.toString(e.getStackTrace());
            return "";
        }

        return bufferString.toString();
    }

    /**
     * Looks in the primary external volume for entries whose relative path equals path exactly,
     * and reads the first one named filename + ".mp3". Returns "" when nothing matches, on error,
     * or when the content is empty.
     */
    public static String readMediaFile(Context context, String filename, String path) {

        String bufferString = "";

        // Find the URI of the file via MediaStore

        Uri collection = MediaStore.Files.getContentUri("external_primary");

        String selection = MediaStore.Audio.Media.RELATIVE_PATH + "=?";
        final String[] selectionArgs = new String[]{
                path
        };
        Cursor cursor = context.getApplicationContext().getContentResolver().query(
                collection,
                null,
                selection,
                selectionArgs,
                null
        );

        if (cursor.getCount() != 0)
            while (cursor.moveToNext()) {
                String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                if (display_name.equals(filename + ".mp3")) {

                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                    Uri fileURI = ContentUris.withAppendedId(collection, id);

                    // The buffer is sized by available() and filled by a single read, decoded as
                    // UTF-8.
                    if (fileURI != null) {

                        try (InputStream inputStream = context.getApplicationContext().getContentResolver().openInputStream(fileURI)) {

                            int size = inputStream.available();
                            byte[] buffer = new byte[size];
                            //noinspection ResultOfMethodCallIgnored
                            inputStream.read(buffer);
                            String data = new String(buffer, StandardCharsets.UTF_8);

                            if (!data.isEmpty())
                                bufferString = data;

                            break;

                        } catch (Exception e) {
                            e.getStackTrace().toString();
                        }
                    }

                    // The search stops at the first matching name, whether or not reading it
                    // succeeded.
                    break;
                }
            }

        cursor.close();
        return bufferString;

    }

    /**
     * Creates any missing folders and then overwrites filename + ".txt" in path. Returns false if
     * a folder cannot be created or the write fails.
     */
    public static boolean writeTextFile(String filename, String path, String body) {

        boolean check = true;

        try {
            File destination = new File(path);
            if (!destination.exists()) { // create the folder if it doesn't exist
                if (!destination.mkdirs())
                    return false;
            }

            // new File(path, name) adds the separator itself, unlike readTextFile.
            try (OutputStreamWriter streamWriter = new OutputStreamWriter(new FileOutputStream(new File(path, filename + ".txt")))) {
                streamWriter.write(body);
            }

        } catch (IOException e) {
            check = false;
            e.toString();
        }
        return check;
    }

    /**
     * Overwrites the entry named filename + ".mp3" in path that readMediaFile finds, or else
     * inserts a new Audio entry, and writes body to it as UTF-8. Returns false when the insert
     * yields null or an IOException occurs; an entry that the failed call inserted is removed.
     */
    public static boolean writeMediaFile(Context context, String filename, String path, String body) {

        Uri newSongUri = null;
        boolean inserted = false;

        try {

            // the entry written before, so that readMediaFile reads the update back
            Uri collection = MediaStore.Files.getContentUri("external_primary");
            try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.RELATIVE_PATH + "=? AND " + MediaStore.Audio.Media.DISPLAY_NAME + "=?",
                    new String[]{path, filename + ".mp3"}, null)) {
                if (cursor != null && cursor.moveToFirst())
                    newSongUri = ContentUris.withAppendedId(collection, cursor.getLong(0));
            }

            // else add a new empty file into the media store

            ContentValues newSongValues = new ContentValues();
            newSongValues.put(MediaStore.Audio.Media.RELATIVE_PATH, path);
            newSongValues.put(MediaStore.Audio.Media.DISPLAY_NAME, filename + ".mp3");
            // This uses the same "external_primary" volume that readMediaFile queries through its
            // Files collection.
            if (newSongUri == null) {
                newSongUri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUri("external_primary"), newSongValues);
                inserted = newSongUri != null;
            }

            if (newSongUri != null) {
                // open the file for writing, dropping what it held
                try (OutputStream outputStream = context.getApplicationContext().getContentResolver().openOutputStream(newSongUri, "wt")) {
                    // write the content into the file stream
                    outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                }
                return true;
            }
        } catch (IOException e) {
            if (inserted)
                context.getContentResolver().delete(newSongUri, null, null);
        }

        return false;
    }
}
