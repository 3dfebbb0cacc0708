/*
 * Covers three utilities. EncryptDecryptData.decrypt must undo DES/ECB/PKCS5 encryption of a JSON
 * body for each of two keys once the package's Base64 has decoded it. MD5.MD5 must return a
 * lower-case hex digest. ExitApplication.exit must finish activities that belong to two different
 * packages.
 */
package cn.galdatec.all.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void responseBodyDecryptsWithEachServiceKey() throws Exception {
		String json = "{\"Code\":1,\"Val\":[{\"a0\":\"基金\"}]}";
		for (String key : new String[] { "CHANGEME", "YOUR_KEY" }) {
			// A new cipher for each key encrypts the UTF-8 JSON; the JDK's Base64 encodes it, and
			// the package's own Base64.decode must read that text back before decrypt.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes())));
			String body = java.util.Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes("UTF-8")));
			byte[] plain = EncryptDecryptData.decrypt(Base64.decode(body), key.getBytes());
			assertEquals(json, new String(plain, "UTF-8"));
		}
	}

	@Test
	public void md5GivesLowerCaseHexDigest() {
		// The MD5 of "123456" written as 32 lower-case hex characters.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.MD5("123456"));
	}

	@Test
	public void exitFinishesActivitiesOfEveryPackage() {
		// Both screens register themselves in onCreate; More opens them with an empty id and url.
		Intent intent = new Intent().putExtra("id", "").putExtra("url", "");
		// create() alone is enough to register each screen; exit() must then mark both of them as
		// finishing.
		Activity one = Robolectric.buildActivity(cn.galdatec.all.activity.AboutActivity.class, intent).create().get();
		Activity two = Robolectric.buildActivity(com.symera.tz.activity.AboutActivity.class, intent).create().get();
		ExitApplication.getInstance().exit();
		assertTrue(one.isFinishing() && two.isFinishing());
	}
}
