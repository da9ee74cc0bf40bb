/*
 * Stream helpers. One drains an input stream into a byte array; the other closes anything
 * Closeable while ignoring null and close errors, for use in finally blocks.
 */
package com.letv.net.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    /**
     * 读取流中全部字节
     */
    public static byte[] getInputStreamBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Reads in 4096-byte chunks until read returns -1; the stream is left open for the caller
        // to close.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * 关闭流，null 和关闭出错都忽略
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
