/*
 * Reports whether the stored Context holds READ_EXTERNAL_STORAGE by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED; it never requests the permission.
 */
package app.remote;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    public Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasStoragePermission() {

        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

    }
}
