// Stand-in for android-storage's Storage (not served by any registry): real directories on the device's storage.
package com.snatik.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Storage {
    /**
     * The context is dropped in this stub; android-storage's Storage keeps it.
     */
    public Storage(Context context) {
    }

    /**
     * Absolute path of the public external directory of the given type (e.g.
     * Environment.DIRECTORY_PICTURES).
     */
    public String getExternalStorageDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
    }

    /**
     * Creates the directory and any missing parents. If it exists, override deletes it with its
     * contents first and makes it anew; without override nothing changes and false is returned.
     * Returns whether a directory was created.
     */
    public boolean createDirectory(String path, boolean override) {
        File dir = new File(path);
        if (dir.exists()) {
            if (!override) {
                return false;
            }
            deleteRecursively(dir);
        }
        return dir.mkdirs();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
