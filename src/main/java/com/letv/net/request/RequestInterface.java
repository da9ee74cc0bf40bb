package com.letv.net.request;

/**
 * 请求配置的标记接口（请求方式常量见 Request.Method）
 */
public interface RequestInterface {
}
