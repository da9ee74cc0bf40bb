package com.letv.net;

import java.util.Map;

/**
 * 网络部分初始化
 */
public interface NetInitListener {

    /**
     * 请求头公共参数
     *
     * @return
     */
    Map<String, String> getHeader();

    /**
     * 请求公共参数
     *
     * @return
     */
    Map<String, String> getParams();
}
