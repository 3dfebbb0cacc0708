/*
 * Writes strings to files and reads them back, either in the app's internal file area through the
 * Context given to the constructor, or in the external storage root. Each writer opens a stream,
 * writes the text as bytes in the platform default charset and closes the stream in a finally
 * block. getContent reads a whole internal file and decodes it with the same default charset.
 */
package com.symera.yh.service;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileService {
	/**
	 * All internal-storage methods go through this Context, so it must be non-null before any of
	 * them is called.
	 */
	private Context context;

	public FileService(Context context) {
		this.context = context;
	}
    
	/**私有保存*/
	public void saveFile(String filename, String content) throws Throwable {
		//对外部应用不可写，不可读
		FileOutputStream outputStream = context.openFileOutput(
				filename, Context.MODE_PRIVATE);//"/data/data/包名/files"
		try {
			outputStream.write(content.getBytes());
		} finally {
			// Closing in finally releases the file even when write throws, and the exception still
			// reaches the caller.
			outputStream.close();
		}
	}
    //保存在sdcard上
	public void saveFileToSDCard(String filename, String content)
			throws Throwable {
		// The file goes straight into the external storage root rather than an app folder, and an
		// existing file of that name is overwritten.
		File file = new File(
				Environment.getExternalStorageDirectory(), filename);
		FileOutputStream outputStream = new FileOutputStream(file);
		try {
			outputStream.write(content.getBytes());
		} finally {
			outputStream.close();
		}
	}

	/**私有追加*/
	public void saveAppendFile(String filename, String content)
			throws Throwable {
		// MODE_APPEND adds to the end of an existing file, or creates it, where MODE_PRIVATE would
		// truncate it.
		FileOutputStream outputStream = context.openFileOutput(
				filename, Context.MODE_APPEND);
		try {
			outputStream.write(content.getBytes());
		} finally {
			outputStream.close();
		}
	}

	/**私有保存，外部应用不可读*/
	public void saveReadableFile(String filename, String content)
			throws Throwable {
		FileOutputStream outputStream = context.openFileOutput(
				filename, Context.MODE_PRIVATE);
		try {
			outputStream.write(content.getBytes());
		} finally {
			outputStream.close();
		}
	}

	/**私有保存，外部应用不可写*/
	public void saveWriteableFile(String filename, String content)
			throws Throwable {
		FileOutputStream outputStream = context.openFileOutput(
				filename, Context.MODE_PRIVATE);
		try {
			outputStream.write(content.getBytes());
		} finally {
			outputStream.close();
		}
	}

	/**私有保存，外部应用不可读不可写*/
	public void saveWRFile(String filename, String content) throws Throwable {
		FileOutputStream outputStream = context.openFileOutput(filename,
				Context.MODE_PRIVATE);
		try {
			outputStream.write(content.getBytes());
		} finally {
			outputStream.close();
		}
	}

	/**读取私有文件的全部内容*/
	public String getContent(String filename) throws Throwable {
		FileInputStream inputStream = context.openFileInput(filename);
		byte[] buffer = new byte[1024];
		int hasRead = 0;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			// Copies in 1024-byte chunks until read returns -1, so the whole file is gathered in
			// memory before decoding.
			while ((hasRead = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, hasRead);
			}
		} finally {
			inputStream.close();
		}
		byte[] data = byteArrayOutputStream.toByteArray();
		return new String(data);
	}
}
