/*
 * Download request that writes the whole response body, already held in memory, to one file and
 * reports that file. The disk write happens while parsing, so it runs on whichever thread parses
 * the response.
 */
package com.letv.net.request.http;

import com.letv.net.http.NetworkResponse;
import com.letv.net.http.Request;
import com.letv.net.http.Response;
import com.letv.net.request.OnResponseListener;
import com.letv.net.util.FileUtil;
import com.letv.net.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件下载请求：响应内容保存到 savePath，回调 onSuccess(路径, 文件)
 */
public class FileRequest extends Request<File> {

    private final String mSavePath;

    public FileRequest(String url, String savePath, OnResponseListener listener) {
        // Null options means the base class defaults apply.
        super(url, null, listener);
        mSavePath = savePath;
    }

    @Override
    public Response<File> parseNetworkResponse(NetworkResponse response) {
        FileUtil.makeDir(mSavePath);
        File file = new File(mSavePath);
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates any existing file at this path.
            out = new FileOutputStream(file);
            out.write(response.data);
        } catch (IOException e) {
            // Rethrown unchecked so RequestQueue.dispatch turns it into an error delivery.
            throw new RuntimeException(e);
        } finally {
            StreamUtil.close(out);
        }
        // A null cache entry keeps the file bytes out of the cache even when caching is on.
        return Response.success(file, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deliverResponse(File response) {
        if (mResponseListener != null) {
            mResponseListener.onSuccess(response.getPath(), response);
        }
    }
}
