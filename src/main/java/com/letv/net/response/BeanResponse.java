/*
 * Decodes the bytes in the platform default charset and converts that JSON into the class given at
 * construction.
 */
package com.letv.net.response;

import com.letv.net.util.ObjectConvert;

/**
 * 实体反序列化返回
 * 
 *
 */
public class BeanResponse extends ResponseParse{
	
	private Class<?> mCls;

	public BeanResponse(Class<?> cls){
		mCls = cls;
	}
	
	@Override
	public Object parse(byte[] response) {
		String str = new String(response);
		return ObjectConvert.json2Object(str, mCls);
	}

}
