/*
 * Reads a stream into bytes, XORs bytes with a repeating key, finds and lists DRM book files in a
 * per-user folder on external storage, and clears the chapter-page cache folder and the image
 * loader's caches. The DRM folder path includes the current account's user id, so those calls need
 * an account in AccountSession. On failure they return an empty result: findDrmFile catches only
 * NullPointerException, while listDrmFiles catches any exception.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.model.BookObj;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[1024 * 10];

        // Reads up to 10 KiB per pass and stops on the first read that returns 0 or -1. The whole
        // stream is held in memory.
        while ((nRead = inputStream.read(data, 0, data.length)) > 0) {
            buffer.write(data, 0, nRead);
        }

        return buffer.toByteArray();
    }

    public static byte[] xorBytes(byte[] data, byte[] key) {
        byte[] dataOut = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data: with a 2-byte key, data bytes 0 to 4 use key bytes 0,
            // 1, 0, 1, 0. The key must not be empty, since i % 0 throws ArithmeticException.
            // Applying the same key twice restores the input.
            dataOut[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return dataOut;
    }

    public static String findDrmFile(BookObj b) {
        try {
            String pathDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + ".tttc" + File.separator
                    + AccountSession.getInstance().getAccount().getUserId()
                    + File.separator;
            String[] files = MangaApplication.getAppInstance().getListDirs();
            if (files != null && files.length > 0) {
                for (String s : files) {
                    // Returns the folder path joined to the first listed name that starts with
                    // prefix + id + "_" + version. For example, "p" + "12" + "_" + 3 matches
                    // "p12_3_drm". No match gives the empty string.
                    if (s.startsWith(b.getpreFixFile()+b.getIdString()+"_"+b.getFile_version())) {
                        return pathDir + s;
                    }
                }
            }
        }catch (NullPointerException ignored) {
        }
        return "";
    }

    public static String[] getListDir() {
        return listDrmFiles();
    }

    public static String[] listDrmFiles() {
        try {
            String pathDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator + ".tttc" + File.separator
                    + AccountSession.getInstance().getAccount().getUserId()
                    + File.separator;
            File staff = new File(pathDir);
            if (!staff.exists()) {
                ensureDir(pathDir);
            }
            // File.list returns null when the folder is absent or unreadable, so callers can get
            // null as well as an empty array.
            String[] files = staff
                    .list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            return filename.contains("_drm");
                        }
                    });
            return files;
        } catch (Exception e) {
            return new String[0];
        }
    }

    private static void ensureDir(String pathDir) {
        // Does nothing; the directory is not created here.
    }

    /**
     * Folder of the downloaded chapter pages (one sub-folder per chapter), with a trailing "/".
     */
    public static String getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Deletes every downloaded chapter page. */
    public static void clearImageCache(Context context) {
        deleteContents(new File(getImageDir(context)));
    }

    /** Drops the book images cached by the image loader, in memory and on disk. */
    public static void clearBookCache(Context context) {
        // The caches are only touched once the image loader has been initialised.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    /** Forgets the downloaded pages so the reader fetches them again. */
    public static void refreshCache(Context context) {
        clearImageCache(context);
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Children are deleted depth first so each folder is already empty when its own delete
        // runs; the folder passed in is kept.
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
