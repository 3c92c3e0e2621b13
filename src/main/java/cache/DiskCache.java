/*
 * Concrete disk cache that adds nothing to BaseDiskCache; its one-argument form uses no fallback
 * directory and the default name generator.
 */
package cache;

import java.io.File;

import naming.FileNameGenerator;

public class DiskCache extends BaseDiskCache {
	public DiskCache(File cacheDir) {
		super(cacheDir);
	}

	public DiskCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
		super(cacheDir, fallbackDir, fileNameGenerator);
	}
}
