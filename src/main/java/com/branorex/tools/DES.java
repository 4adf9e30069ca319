package com.branorex.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Wire encoding of the server protocol: DES/CBC/PKCS5Padding under an 8-character key that is also
 * the IV, the cipher bytes carried as Base64 text so they pass through the HTTP body unchanged.
 * The same key serves both directions.
 */
public class DES {
	public static String decryptKey = "hwcp2200";

	private static Cipher getCipher(int mode, String key) throws Exception {
		// DESKeySpec uses the first 8 bytes as the key and the IV reuses them, so a key shorter
		// than 8 UTF-8 bytes throws and bytes past 8 are ignored.
		byte[] keyBytes = key.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
				new IvParameterSpec(keyBytes, 0, 8));
		return cipher;
	}

	public static String encryptDES(String src, String key) throws Exception {
		byte[] data = getCipher(Cipher.ENCRYPT_MODE, key).doFinal(src.getBytes("UTF-8"));
		// NO_WRAP keeps the text on one line.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decryptDES(String src, String key) throws Exception {
		// trim removes whitespace around the response text before decoding; a wrong key or corrupt
		// text usually makes doFinal throw.
		byte[] data = Base64.decode(src.trim(), Base64.DEFAULT);
		return new String(getCipher(Cipher.DECRYPT_MODE, key).doFinal(data), "UTF-8");
	}
}
