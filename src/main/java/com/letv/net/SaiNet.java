/*
 * Holds process-wide static network state, the Application and a SaiNetConfig set by init, and
 * hands requests to SaiVolley's general request queue or its file-download queue. Before queueing,
 * each add method checks connectivity through DriveUtil. With no network, the request gets error
 * "NET_SQ0001" plus a finish callback and is never queued. init should run before anything else,
 * because mContext and mSaiNetConfig stay null until then.
 */
package com.letv.net;

import android.app.Application;

import com.letv.net.http.Request;
import com.letv.net.request.http.FileRequest;
import com.letv.net.util.DriveUtil;

public class SaiNet {
    // 创建一个上下文对象
    private static Application mContext = null;
    //网络配置类
    private static SaiNetConfig mSaiNetConfig = null;

    private SaiNet() {

    }

    /**
     * 类初始化
     *
     * @param context
     */
    private static void init(Application context) {
        // The private overload only stores the context; the public overload also sets the config.
        mContext = context;
    }

    /**
     * 类初始化
     *
     * @param context
     * @param saiNetConfig
     */
    public static void init(Application context, SaiNetConfig saiNetConfig) {
        init(context);
        // A null config falls back to a default SaiNetConfig whose base URL, SSL keys and listener
        // are all null.
        if (saiNetConfig != null) {
            mSaiNetConfig = saiNetConfig;
        } else {
            mSaiNetConfig = new SaiNetConfig();
        }
    }

    public static SaiNetConfig getNetConfig() {
        return mSaiNetConfig;
    }

    public static Application getContext() {
        return mContext;
    }

    /**
     * 当前网络状态
     *
     * @return 网络状态 0：没有网络、1：2g/3g、2：wifi
     */
    public static int getCurrentNetworkState() {
        return DriveUtil.getNetworkState(mContext);
    }

    /**
     * 添加请求
     *
     * @param request
     */
    public static void addRequest(Request request) {
        // Only NetState.NULL (0) short-circuits; MOBILE (1) and WIFI (2) both go to the queue.
        if (getCurrentNetworkState() == NetState.NULL) {
            request.deliverError("NET_SQ0001", "无网络");
            // deliverFinish follows deliverError so callers waiting for the finish callback still
            // get it when offline.
            request.deliverFinish();
        } else {
            SaiVolley.get().getRequestQueue().add(request);
        }
    }

    /**
     * 删除请求
     *
     * @param tag
     */
    public static void cancelRequest(Object tag) {
        if (tag != null) {
            // cancelAll drops every queued request sharing this tag, not just one.
            SaiVolley.get().getRequestQueue().cancelAll(tag);
        }
    }

    /**
     * 删除请求
     *
     * @param request
     */
    public static void cancelRequest(Request request) {
        // Cancelling by a request's tag also cancels any other request with the same tag; a
        // request without a tag is ignored.
        if (request != null && request.getTag() != null) {
            SaiVolley.get().getRequestQueue().cancelAll(request.getTag());
        }
    }

    /**
     * 添加文件下载请求
     *
     * @param request
     */
    public static void addFileRequest(FileRequest request) {
        if (getCurrentNetworkState() == NetState.NULL) {
            request.deliverError("NET_SQ0001", "无网络");
            request.deliverFinish();
        } else {
            SaiVolley.get().getFileDownloadQueue().add(request);
        }
    }

    /**
     * 结束文件下载
     */
    public static void stopFileQueue() {
        // Stops only the file-download queue; the general request queue keeps running.
        SaiVolley.get().getFileDownloadQueue().stop();
    }

    /**
     * 获取缓存
     *
     * @param cacheKey
     * @return
     */
    public static String getNetCache(String cacheKey) {
        return SaiVolley.get().getCache(cacheKey);
    }

    /**
     * 网络状态
     */
    public interface NetState {
        /**
         * These values match what getCurrentNetworkState returns and what addRequest compares
         * against.
         */
        int NULL = 0;
        int MOBILE = 1;
        int WIFI = 2;
    }
}
