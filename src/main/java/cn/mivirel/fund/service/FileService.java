/*
 * Writes strings to files in the app's private storage or on external storage, and reads a private
 * file back into a string, all through the Context given at construction. Each save method opens
 * the file, writes the whole string and closes the stream in a finally block. Only saveAppendFile
 * adds to existing content. saveFileToSDCard writes to the root of external storage.
 */
package cn.mivirel.fund.service;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 该类用于读取和写入文件的功能
 * 
 */
public class FileService {
	private Context context;

	public FileService(Context context) {
		this.context = context;
	}

	/**
	 * 保存内容到指定文件
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveFile(String fileName, String fileContent) throws Throwable {
		FileOutputStream outStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);
		try {
			// getBytes uses the platform default charset, and getContent decodes with the same
			// default.
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 保存内容到SDcard中
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveFileToSDCard(String fileName, String fileContent)
			throws Throwable {
		// 打开指定文件对应的输出流
		File file = new File(Environment.getExternalStorageDirectory(),
				fileName);
		// The file goes in the external storage root and replaces any existing file of that name.
		FileOutputStream outStream = new FileOutputStream(file);
		try {
			// 把内容写入文件中
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 追加写入文件内容
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveAppendFile(String fileName, String fileContent)
			throws Throwable {
		// 操作模式为追加
		FileOutputStream outStream = context.openFileOutput(fileName,
				Context.MODE_APPEND);
		// MODE_APPEND adds to the end of the file and creates it if it is absent.
		try {
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 保存内容到指定文件，其他应用程序不可读
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveReadableFile(String fileName, String fileContent)
			throws Throwable {
		// Opened with MODE_PRIVATE, the same mode as saveFile, so existing content is replaced.
		FileOutputStream outStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);
		try {
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 保存内容到指定文件，其他应用程序不可写入
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveWriteableFile(String fileName, String fileContent)
			throws Throwable {
		// Uses the same MODE_PRIVATE open and overwrite as saveFile.
		FileOutputStream outStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);
		try {
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 保存内容到指定文件，其他应用程序不可读写
	 * 
	 * @param fileName
	 * @param fileContent
	 * @throws Throwable
	 */
	public void saveWRFile(String fileName, String fileContent)
			throws Throwable {
		FileOutputStream outStream = context.openFileOutput(fileName,
				Context.MODE_PRIVATE);
		try {
			outStream.write(fileContent.getBytes());
		} finally {
			outStream.close();
		}
	}

	/**
	 * 读取文件内容
	 * 
	 * @param fileName
	 * @return
	 * @throws Throwable
	 */
	public String getContent(String fileName) throws Throwable {
		// 打开文件对应的输入流
		final FileInputStream inputStream = context.openFileInput(fileName);
		final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		// Reads in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452 bytes
		// before read returns -1.
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			while ((len = inputStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
		}
		buffer = outStream.toByteArray();// 把读到的文件数据保存在数组中
		// A missing file makes openFileInput throw before any reading.
		return new String(buffer);
	}
}
