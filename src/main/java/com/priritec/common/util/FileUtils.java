/*
 * Helpers for locating, creating, copying and clearing files, mostly under external storage, plus
 * builders for file URIs that point into the app's internal files dir and assets. Paths are built
 * by string concatenation onto Environment.getExternalStorageDirectory() or Context.getFilesDir(),
 * so callers pass relative directory and file names. Stream copies from assets and raw resources
 * go through the private buffered copyFile(InputStream, OutputStream) loop, while copyFile(File,
 * File) uses a FileChannel transfer. In both stream copies the callers open and close the streams,
 * and the loop itself only moves bytes.
 */
package com.priritec.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * Provides file access utility methods
 *
 */
public class FileUtils {

	public static File getFRootDir() {
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
		// The root folder name is fixed under external storage, and cleanUpWorkingFolder scans
		// only this folder.
		sb.append("/com.priritec.peldarel");
		return new File(sb.toString());
	}

	public static File getFDir(String dirName) {
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append(dirName);
		return new File(sb.toString());
	}

	public static File isDirExistsElseMake(String dirName) {
		File f = FileUtils.getFDir(dirName);
		// The directory is returned whether or not mkdirs succeeded, so callers that depend on it
		// existing must check exists() themselves.
		if (!f.exists())
			f.mkdirs();
		return f;
	}

	public static boolean isExist(String dirPath, String fName) {
		File sd = Environment.getExternalStorageDirectory();
		File f = new File(sd, dirPath + File.separator + fName);
		return f.exists();
	}

	public static boolean createFile(String dirPath, String fName)
			throws IOException {
		File dir = FileUtils.getFDir(dirPath);
		File f = new File(dir, fName);
		// createNewFile returns false when the file already exists and throws IOException when the
		// directory is missing, because getFDir does not create it.
		return f.createNewFile();
	}

	public static void copyAssetsToFile(Context ctx, String dirPath,
			String assetName) throws IOException {
		AssetManager am = ctx.getAssets();
		InputStream in = am.open(assetName);
		try {
			// The target directory must already exist, and the asset name, including any subpath
			// in it, is reused as the output file name.
			OutputStream out = new FileOutputStream(
					Environment.getExternalStorageDirectory() + File.separator
							+ dirPath + File.separator + assetName);
			// The nested try blocks close the output before the input, and the input is still
			// closed when opening the output fails.
			try {
				copyFile(in, out);
				out.flush();
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static Uri getFilesUri(Context ctx, String dirPath) {
		String target = "file://" + ctx.getFilesDir().getAbsolutePath()
				+ File.separator + dirPath;
		return Uri.parse(target);
	}

	/*
	 * 
	 * URLs of the form: "file:///android_asset/some_dir/some_file"
	 */
	public static Uri getAssetsUri(Context ctx, String dirPath) {
		return Uri.parse("file:///android_asset/" + dirPath);
	}

	public static Uri getExternalStorageUri(Context ctx, String dirName,
			String fName) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + dirName, fName);
		Uri u = null;
		// Returns null when the file is absent, so callers must null-check before using the URI.
		if (file.exists()) {
			u = Uri.fromFile(file);
		}
		return u;
	}

	public static Uri copyDrawableToFiles(Context ctx, int rcResId, String fName)
			throws IOException {
		InputStream in;
		OutputStream out;

		// Save the raw resource to the file system
		in = ctx.getResources().openRawResource(rcResId);

		// The target file is overwritten on each call with the same fName.
		String target = ctx.getFilesDir().getAbsolutePath() + File.separator
				+ fName;

		try {
			out = new FileOutputStream(target);
			try {
				copyFile(in, out);
				out.flush();
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		Uri uri = Uri.parse("file://" + target);
		return uri;
	}

	public static void cleanUpWorkingFolder() {

		FileFilter pFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				if (file.isFile()) {
					String name = file.getName();
					// Only regular files whose names start with "pfile_" are deleted;
					// subdirectories and other files stay, and the result of delete is not
					// checked.
					return name.startsWith("pfile_");
				}
				return false;
			}
		};

		File[] files = getFRootDir().listFiles(pFilter);
		// listFiles returns null when the folder does not exist or cannot be read.
		if (files == null) {
			return;
		}
		for (File file : files) {
			file.delete();
		}
	}

	public static int cleanUpFolder(String folderPath) {
		FileFilter uFilter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				if (file.isFile()) {
					return true;
				}
				return false;
			}
		};
		int deletedFileCount = 0;
		StringBuilder sb = new StringBuilder();
		// folderPath is appended without a separator, so it must start with "/"; for example
		// "/sessions" gives <external storage>/sessions.
		sb.append(Environment.getExternalStorageDirectory()).append(folderPath);
		File sessionFile = new File(sb.toString());
		if (!sessionFile.exists()) {
			return deletedFileCount;
		}
		File[] files = sessionFile.listFiles(uFilter);
		if (files == null) {
			return deletedFileCount;
		}
		// Subdirectories are skipped rather than recursed, and only successful deletions are
		// counted in the returned total.
		for (File file : files) {
			boolean isDeleted = file.delete();
			if (isDeleted)
				deletedFileCount++;
		}
		return deletedFileCount;
	}

	public static void copyFile(File src, File dst) throws IOException {
		FileInputStream inStream = new FileInputStream(src);
		FileChannel inChannel = inStream.getChannel();
		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(dst);
		} catch (IOException e) {
			// When the destination cannot be opened, the already-open source is closed before
			// rethrowing.
			inStream.close();
			throw e;
		}
		FileChannel outChannel = outStream.getChannel();
		try {
			// Copies from position 0 through the source's current size in a single transferTo
			// call.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null) {
				inChannel.close();
			}
			if (outChannel != null) {
				outChannel.close();
			}
		}
	}

	public static String getPathFileName(String path) {
		// For "/a/b.png" this returns "b.png", and with no "/" lastIndexOf gives -1, so the whole
		// path is returned.
		int i = path.lastIndexOf("/");
		return path.substring(i + 1);
	}

	private static void copyFile(InputStream in, OutputStream out)
			throws IOException {
		final int BUF_SIZE = 1024;
		byte[] buffer = new byte[BUF_SIZE];
		int read;
		// read returns -1 at end of stream, and only the bytes actually read are written, so a
		// short final chunk copies correctly.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

}
