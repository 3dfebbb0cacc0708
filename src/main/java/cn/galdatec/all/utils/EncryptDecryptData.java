/*
 * Decrypts a whole buffer in one doFinal call. DESKeySpec reads the first 8 key bytes and throws
 * if fewer are given, and padding errors reach the caller as exceptions.
 */
package cn.galdatec.all.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 服务器响应解密：DES（ECB，PKCS5填充），密钥为各服务的8字节CODE_KEY。
 */
public class EncryptDecryptData {
	public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return cipher.doFinal(data);
	}
}
