/*
 * Maps an image URI to a file through the name generator and writes image data there. Each write
 * goes first to a sibling file ending in ".tmp" and is renamed onto the final name only after it
 * succeeds, so a failed or partial write leaves no file under the cached name. The target
 * directory is cacheDir when it exists or can be created, otherwise fallbackDir when it is set and
 * usable, and otherwise still cacheDir.
 */
package cache;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import config.CacheDefaults;
import disc.ImageDiskCache;
import naming.FileNameGenerator;
import util.StreamUtils;

public abstract class BaseDiskCache implements ImageDiskCache {

	public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.PNG;
	protected final File cacheDir;
	protected final File fallbackDir;
	/**
	 * Used both as the BufferedOutputStream size and as the chunk size passed to
	 * StreamUtils.copyStream.
	 */
	protected int bufferSize = 32768;
	protected Bitmap.CompressFormat compressFormat = DEFAULT_FORMAT;
	protected int quality = 100;

	protected final FileNameGenerator fileNameGenerator;

	public BaseDiskCache(File cacheDir) {
		this(cacheDir, null);
	}

	public BaseDiskCache(File cacheDir, File fallbackDir) {
		this(cacheDir, fallbackDir, CacheDefaults.createFileNameGenerator());
	}

	/**
	 * @param cacheDir          Directory for file caching.
	 * @param fallbackDir       Fallback directory if primary directory (cacheDir) is unavailable.
	 *                          Can be null.
	 * @param fileNameGenerator {@linkplain FileNameGenerator Name generator} for cached files
	 */
	public BaseDiskCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
		// Both checks run before any field is set, so a constructed cache always has a directory
		// and a name generator; fallbackDir alone may be null.
		if (cacheDir == null) {
			throw new IllegalArgumentException("cacheDir argument must be not null");
		}
		if (fileNameGenerator == null) {
			throw new IllegalArgumentException("fileNameGenerator argument must be not null");
		}

		this.cacheDir = cacheDir;
		this.fallbackDir = fallbackDir;
		this.fileNameGenerator = fileNameGenerator;
	}

	@Override
	public File get(String imageUri) {
		// Returns the computed path whether or not a file exists there, so callers must check
		// existence themselves.
		return getCacheFile(imageUri);
	}

	@Override
	public boolean saveStream(String imageUri, InputStream imageStream, StreamUtils.CopyListener listener) throws IOException {
		File imageFile = getCacheFile(imageUri);
		// The ".tmp" suffix keeps the temporary file next to the target, so renameTo moves it
		// within the same directory.
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean loaded = false;
		try {
			OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
			try {
				loaded = StreamUtils.copyStream(imageStream, os, listener, bufferSize);
			} finally {
				StreamUtils.closeQuietly(os);
			}
		} finally {
			// A copy that finished but whose rename failed counts as a failure and is cleaned up
			// like one.
			if (loaded && !tmpFile.renameTo(imageFile)) {
				loaded = false;
			}
			if (!loaded) {
				tmpFile.delete();
			}
		}
		return loaded;
	}

	@Override
	public boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException {
		File imageFile = getCacheFile(imageUri);
		File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
		boolean savedSuccessfully = false;
		OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
		try {
			// compress reports success as a boolean; false leaves savedSuccessfully false, so the
			// temporary file is deleted.
			savedSuccessfully = bitmap.compress(compressFormat, quality, os);
		} finally {
			StreamUtils.closeQuietly(os);
			if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
				savedSuccessfully = false;
			}
			if (!savedSuccessfully) {
				tmpFile.delete();
			}
		}
		// Reached only when no exception was thrown, whatever the result, so the caller must not
		// use the bitmap after this returns.
		bitmap.recycle();
		return savedSuccessfully;
	}

	/**
	 * Returns cache file for incoming {@code imageUri}. <br /><br /> Cache dir and name generator from
	 * {@linkplain #BaseDiskCache(File, File, FileNameGenerator) constructor} are used for creation cache file.
	 */
	protected File getCacheFile(String imageUri) {
		String fileName = fileNameGenerator.generate(imageUri);
		File dir = cacheDir;
		// The directory is checked on every call, so a cacheDir that appears or disappears later
		// changes where new files go.
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			if (fallbackDir != null && (fallbackDir.exists() || fallbackDir.mkdirs())) {
				dir = fallbackDir;
			}
		}
		return new File(dir, fileName);
	}
}
