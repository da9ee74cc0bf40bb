/*
 * Base for parsers that turn raw response bytes into a caller-chosen type.
 */
package com.letv.net.response;

/**
 * 反序列化
 */
public abstract class ResponseParse {

	public abstract <T> T parse(byte[] bytes);

}
