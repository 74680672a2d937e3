package com.sylalio.frameworkcommon.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public final class XHHFileUtils {

	private XHHFileUtils() {
	} // cannot be instantiated

	/**
	 * Each map key becomes the entry name; the value must be a File, an InputStream or a String.
	 * Streams passed in are copied but not closed here.
	 */
	public static void compress(Map<String, Object> sources, OutputStream outStream, String encoding) throws IOException {
		if (sources == null) {
			throw new IllegalArgumentException("sources can not be Null.");
		}
		if (outStream == null) {
			throw new IllegalArgumentException("outStream can not be Null.");
		}

		ZipArchiveOutputStream archive = new ZipArchiveOutputStream(outStream);
		// With a null or empty encoding the archive keeps its default entry-name encoding.
		if (StringUtils.isNotEmpty(encoding)) {
			archive.setEncoding(encoding);
		}

		try {
			for (Iterator<Map.Entry<String, Object>> mapEntryIt = sources.entrySet().iterator(); mapEntryIt.hasNext();) {
				Map.Entry<String, Object> mapEntry = mapEntryIt.next();

				String key = mapEntry.getKey();
				Object source = mapEntry.getValue();

				if (source instanceof File) {
					File file = (File) source;
					addFileEntry(archive, file, key);
				} else if (source instanceof InputStream) {
					addInputStreamEntry(archive, (InputStream) source, key);
				} else if (source instanceof String) {
					addStringEntry(archive, (String) source, key);
				} else {
					// A null or unsupported value aborts with the archive left unfinished; it
					// and outStream are still closed.
					throw new IOException("Source must be a String, a File or an InputStream. ");
				}
			}

			archive.finish();
		} finally {
			// Closing the archive also closes the caller's outStream, on success and on failure.
			archive.close();
		}
	}

	private static void addStringEntry(ZipArchiveOutputStream archive, String content, String name) throws IOException {
		archive.putArchiveEntry(new ZipArchiveEntry(name));
		// Written with IOUtils' default character encoding, not the archive's name encoding.
		IOUtils.write(content, archive);
		archive.closeArchiveEntry();
	}

	private static void addInputStreamEntry(ZipArchiveOutputStream archive, InputStream inStream, String name) throws IOException {
		archive.putArchiveEntry(new ZipArchiveEntry(name));
		IOUtils.copy(inStream, archive);
		archive.closeArchiveEntry();
	}

	private static void addFileEntry(ZipArchiveOutputStream archive, File targetFile, String name) throws IOException {
		if (targetFile.isDirectory()) {
			File[] files = targetFile.listFiles();
			// listFiles returns null when the directory cannot be read; such a directory is
			// skipped silently.
			if (files == null) {
				return;
			}

			if (files.length == 0) { // 空文件夹处理
				// A trailing "/" is what marks an entry as a directory, so empty folders
				// survive in the archive.
				archive.putArchiveEntry(new ZipArchiveEntry(name + "/"));
				archive.closeArchiveEntry();
				return;
			}

			for (File file : files) {
				// Recursion builds nested names with the zip separator "/", e.g. key "a" with
				// child "b.txt" becomes "a/b.txt" on every system.
				addFileEntry(archive, file, name + "/" + file.getName());
			}
		} else {
			archive.putArchiveEntry(new ZipArchiveEntry(name));
			FileInputStream fis = new FileInputStream(validateFile(targetFile));
			try {
				IOUtils.copy(fis, archive);
				archive.closeArchiveEntry();
			} finally {
				// The input stream is closed even when copying fails; closeArchiveEntry is skipped
				// in that case.
				fis.close();
			}
		}
	}

	private static File validateFile(File targetFile) throws IOException {
		if (targetFile == null) {
			throw new IOException("file can't be null.");
		}
		return targetFile;
	}
}
