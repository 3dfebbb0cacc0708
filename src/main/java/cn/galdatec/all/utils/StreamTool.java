package cn.galdatec.all.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Copies a stream into a byte array, 1024 bytes at a time, until read returns -1.
 */
public class StreamTool {
	// 读取输入流的全部内容
	public static byte[] readInputStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = inStream.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			// The caller's stream is closed here, on success or failure.
			inStream.close();
		}
		return out.toByteArray();
	}
}
