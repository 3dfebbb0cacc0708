/*
 * Writes strings as bytes into files, either in the app's private storage through the Context
 * given at construction or in the external storage root, and reads a private file back into a
 * String. Each write method opens its own stream, writes the whole string in one call and closes
 * the stream in a finally block, so the file is released even when the write throws; errors reach
 * the caller as Throwable.
 */
package com.symera.tz.service;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileService {
	private Context context;
	public FileService(Context context){
		this.context = context;
	}
	 
	 public void saveFile(String filename, String filecontent) throws Throwable {
	  // MODE_PRIVATE replaces any existing content of the file rather than adding to it.
	  FileOutputStream ops = context.openFileOutput(filename, Context.MODE_PRIVATE);
	  try {
	   ops.write(filecontent.getBytes());
	  } finally {
	   ops.close();
	  }
	 }
	 /**
	  * 保存文件到SD卡
	  */
	 public void saveFileToSDCard(String filename, String filecontent) throws Throwable {
	   // Resolves the name against the external storage root and overwrites any file already
	   // there.
	   File file = new File(Environment.getExternalStorageDirectory(), filename);
	   FileOutputStream ops = new FileOutputStream(file);
	   try {
	    ops.write(filecontent.getBytes());
	   } finally {
	    ops.close();
	   }
	 }
	 /**
	  * 在手机内存中创建文件填入内容
	  */
	 public void saveAppendFile(String filename, String filecontent) throws Throwable {
	  // MODE_APPEND adds the bytes after any existing content and creates the file if it does not
	  // exist.
	  FileOutputStream ops = context.openFileOutput(filename, Context.MODE_APPEND);
	  try {
	   ops.write(filecontent.getBytes());
	  } finally {
	   ops.close();
	  }
	 }
	 /**
	  * 创建具有可读权限的文件
	  */
	 public void saveReadableFile(String filename, String filecontent) throws Throwable {
	  // Opens with MODE_PRIVATE exactly as saveFile does, replacing earlier content.
	  FileOutputStream ops = context.openFileOutput(filename, Context.MODE_PRIVATE);
	  try {
	   ops.write(filecontent.getBytes());
	  } finally {
	   ops.close();
	  }
	 }
	 /**
	  * 创建具有可写权限的文件
	  */
	 public void saveWriteableFile(String filename, String filecontent) throws Throwable {
	  FileOutputStream ops = context.openFileOutput(filename, Context.MODE_PRIVATE);
	  try {
	   ops.write(filecontent.getBytes());
	  } finally {
	   ops.close();
	  }
	 }
	
	 /**
	  * 创建可读可写的文件
	  */
	 public void saveWRFile(String filename, String filecontent) throws Throwable {
	  FileOutputStream ops = context.openFileOutput(filename, Context.MODE_PRIVATE);
	  try {
	   ops.write(filecontent.getBytes());
	  } finally {
	   ops.close();
	  }
	 }
	
	 /**
	  * 读取文件内容
	  */
	 public String getContent(String filename) throws Throwable {
	  FileInputStream input = context.openFileInput(filename);
	  ByteArrayOutputStream output = new ByteArrayOutputStream();
	  // Reads in 1024-byte chunks and copies only the len bytes each read returned, so a 2500-byte
	  // file takes reads of 1024, 1024 and 452.
	  byte[] buffer = new byte[1024];
	  int len = 0;
	  try {
	   while((len = input.read(buffer)) != -1){
	    output.write(buffer, 0, len);
	   }
	  } finally {
	   input.close();
	  }
	  byte[] data = output.toByteArray();
	  // Decodes with the platform default charset, the same one getBytes uses in the save methods.
	  return new String(data);
	 }
}
