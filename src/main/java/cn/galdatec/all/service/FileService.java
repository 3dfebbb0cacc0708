package cn.galdatec.all.service;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileService {
	
	private Context context;
	
	public FileService(Context context) {
		this.context = context;
	}
	
	/**
	 * 保存文件到手机上
	 * @param filename 内部存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveFile(String filename, String filecontent) throws Throwable {
		FileOutputStream outStream = context.openFileOutput(filename, Context.MODE_PRIVATE); 
		try {
			outStream.write( filecontent .getBytes());
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 将数据存储到SDCard上
	 * @param filename 外部存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveFileToSDCard(String filename, String filecontent ) throws Throwable {
		File file = new File(Environment.getExternalStorageDirectory(), filename);
		FileOutputStream outStream = new FileOutputStream( file );		
		try {
			outStream.write(filecontent .getBytes());		
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 保存文件到手机上,追加模式
	 * @param fileName 存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveAppendFile(String fileName, String filecontent ) throws Throwable{
		FileOutputStream outStream = context .openFileOutput(fileName, Context.MODE_APPEND);
		try {
			outStream.write( filecontent .getBytes());
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 保存文件到手机上,可读模式
	 * @param fileName 存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveReadableFile(String fileName, String filecontent) throws Throwable{
		FileOutputStream outStream = context .openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			outStream.write( filecontent .getBytes());
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 保存文件到手机上,可写模式
	 * @param fileName 存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveWriteableFile(String fileName, String filecontent) throws Throwable{
		FileOutputStream outStream = context .openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			outStream.write( filecontent .getBytes());
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 保存文件到手机上,可读写模式
	 * @param fileName 存储的文件名称
	 * @param filecontent 要保存的文件内容
	 * @throws Throwable
	 */
	public void saveWRFile(String fileName, String filecontent) throws Throwable{
		FileOutputStream outStream = context .openFileOutput(fileName, 
				Context.MODE_PRIVATE);
		try {
			outStream.write( filecontent .getBytes());
		} finally {
			outStream.close();
		}
	}
	
	/**
	 * 获取手机上文件的内容
	 * @param filename 存储的文件名称
	 * @return
	 * @throws Throwable
	 */
	public String getContent(String filename) throws Throwable {
		FileInputStream inputStream = context.openFileInput(filename); 
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte [] buffer = new byte[1024];
		int len;
		try {
			while( (len = inputStream.read( buffer )) != -1 ) {
				outStream.write(buffer, 0, len);
			}
		} finally {
			inputStream.close();
		}
		byte [] data = outStream.toByteArray();
		return new String(data);
	}
}
