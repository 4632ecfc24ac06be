package com.m.rabbit.cache;

import com.m.rabbit.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under a folder of the app's cache dir, one file per key (the key's number as name).
 * getStringCache keeps string results (e.g. server answers, keyed by the hash of their url).
 */
public class DiskCache {

    /**
     * Created lazily, under getStringCache's lock.
     */
    private static DiskCache stringCache;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
        // Any result is ignored; if the folder is missing, put fails with an IOException.
        dir.mkdirs();
    }

    public static synchronized DiskCache getStringCache() {
        if (stringCache == null)
            stringCache = new DiskCache(new File(AppUtils.getContext().getCacheDir(), "string"));
        return stringCache;
    }

    /**
     * Writes value.toString() (UTF-8) under key, replacing an older entry.
     */
    public synchronized void put(int key, Object value) throws IOException {
        // Opening the file truncates any older entry under this key.
        OutputStream out = new FileOutputStream(new File(dir, String.valueOf(key)));
        try {
            // UTF-8 on both sides, so get returns the string that was put.
            out.write(value.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /**
     * The string stored under key, or null when there is none.
     */
    public synchronized String get(int key) throws IOException {
        File file = new File(dir, String.valueOf(key));
        if (!file.exists())
            return null;
        // The whole file is read into one array, so an entry has to fit in memory and in an int.
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // Stops early if the file shrank while being read.
                if (n < 0)
                    break;
                off += n;
            }
        } finally {
            in.close();
        }
        return new String(data, "UTF-8");
    }
}
