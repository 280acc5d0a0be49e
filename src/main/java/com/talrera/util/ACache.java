/*
 * Keeps strings as small files under cacheDir/ACache, one file per key, named by the key's
 * hashCode. get hands out one shared instance per directory path. put writes or deletes a key's
 * file, and getAsString reads the file back whole, turning a missing or unreadable file into null.
 */
package com.talrera.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存: strings kept as files under the app's cache directory (ACache/), one file per key.
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Guarded by its own lock in get. It is keyed by absolute path, so different contexts of the
     * same app share one instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // If the folder cannot be made, put later logs the IOException and getAsString returns
        // null.
        if (!dir.exists()) dir.mkdirs();
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (instances) {
            ACache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        // The file name is the decimal hashCode of the key. For example, key "ab" gives 97 × 31 +
        // 98 = 3105, so its file is "3105"; a negative hash gives a name such as "-12".
        File file = new File(dir, String.valueOf(key.hashCode()));
        // A null value removes the entry, so the next getAsString for that key returns null.
        if (value == null) {
            file.delete();
            return;
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates the file, so a shorter value fully replaces a longer one.
            out = new FileOutputStream(file);
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            LogUtils.warn("ACache put " + key + ": " + e);
        } finally {
            if (out != null) try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The cached string, or null when there is none.
     */
    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) return null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length. The loop reads until the buffer is full or
            // the stream ends, and off trims the string if the file shrank meanwhile.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
