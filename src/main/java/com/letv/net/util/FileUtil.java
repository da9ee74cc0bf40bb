/*
 * File helpers that read a whole file into bytes and make sure a directory exists.
 */
package com.letv.net.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static byte[] getFileContent(File file) {
		byte[] bytes = null;
		// A null file or a read failure returns null; the stream is closed in every case.
		if (file != null) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				if (in != null) {
					bytes = StreamUtil.getInputStreamBytes(in);
				}
			} catch (IOException e) {

			} finally {
				StreamUtil.close(in);
			}
		}
		return bytes;
	}

	/** 
	 * 如果目录不存在，创建目录，如果是文件名，则截取文件目录创建
	 * @param path 可以是目录也可以是文件名
	 */
	public static void makeDir(String path) {
		if(path == null || path.length() <=0){
			return;
		}

		String checkPath = path;
		File f = new File(path);
		// A path that isn't an existing directory is treated as a file name, e.g. a/b/c.txt
		// creates a/b. A missing directory path is cut too, so a/b creates only a.
		if(!f.isDirectory()){
			if(path.lastIndexOf("/") != -1){
				checkPath = path.substring(0, path.lastIndexOf("/"));
			}
		}

		File dirFile = new File(checkPath);
		if(!dirFile.exists()){
			dirFile.mkdirs();
		}
	}


}
