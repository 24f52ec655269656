/*
 * Stores one string or serialized object per key as a file under the ACache folder of the app
 * cache directory, and reads it back. Each instance holds only the directory, so instances from
 * getInstance share the same data. The put methods create the folder on demand. A read of a
 * missing or unreadable file returns null.
 */
package app.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 磁盘缓存：每个键一个文件，放在缓存目录的ACache下。读不到或读错时为null。
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache getInstance(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * The file name is the decimal hashCode of the key, so a key hashing to -42 maps to the file
     * "-42". A null key throws here.
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** 写失败时不缓存 */
    public void put(String key, String value) {
        try {
            dir.mkdirs();
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A failed write may leave a partial file behind; deleting it makes later reads return
            // null instead of truncated content.
            file(key).delete();
        }
    }

    public void put(String key, Serializable value) {
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed serialization also removes the file, so getAsObject then finds nothing.
            file(key).delete();
        }
    }

    public String getAsString(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        // Any deserialization error, such as a class that no longer matches what put wrote, yields
        // null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
