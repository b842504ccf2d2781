package com.synovo.publicmodel.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps objects in files of the app's own storage with Java serialization, so an object comes
 * back with its runtime classes (a CommentBean's context stays an OrderBean). Names are paths
 * relative to the app's files folder, such as "common/product_list.abk". Only Serializable
 * objects can be written; any failure is logged, and a failed read gives null.
 */
public class SerializerUtils {
    private static final String COMMON_DIR = "common";

    /**
     * The application context, found through the running app since the callers pass none.
     */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    private static File file(String name) {
        return new File(appContext().getFilesDir(), name);
    }

    /**
     * The cache name of one item, e.g. ("common/order_list_item_", "12") gives
     * "common/order_list_item_12.abk".
     */
    public static String getItemCacheName(String prefix, String id) {
        return prefix + id + ".abk";
    }

    public static String getItemCacheName(String prefix, int id) {
        return getItemCacheName(prefix, String.valueOf(id));
    }

    public static void write(String name, Object object) {
        File file = file(name);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    public static <T> T read(String name, Class<T> clazz) {
        File file = file(name);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return clazz.cast(in.readObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes everything stored under "common/", as at log-in.
     */
    public static void cleanCommonFiles() {
        delete(file(COMMON_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
