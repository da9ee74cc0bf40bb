/*
 * Computes MD5 digests with one shared MessageDigest, created once when the class loads.
 */
package com.letv.net.security.hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SaiMD5 {

	private static MessageDigest messageDigest = null;
	static {
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
	}

	
	/**
	 * Synchronized because the shared digest holds state between reset, update and digest. Null
	 * input or any failure returns null.
	 */
	public synchronized static byte[] getHashByBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			messageDigest.reset();
			messageDigest.update(bytes);
			return messageDigest.digest();
		} catch (Exception e) {
		}
		return null;

	}

}
