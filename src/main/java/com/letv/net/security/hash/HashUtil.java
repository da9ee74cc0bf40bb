/*
 * Dispatches on a hash type code; MD5 is the only supported code, and any other code returns null.
 */
package com.letv.net.security.hash;

public class HashUtil {

	
	public static final int MD5 = 1;


	public static byte[] getHash( int hashType, byte[] bytes) { 
		byte[] hashBytes = null;
		if (HashUtil.MD5 == hashType) { 
			hashBytes = SaiMD5.getHashByBytes(bytes);  
		}
		return hashBytes;
	}
}
