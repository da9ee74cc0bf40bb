/*
 * Reflection helpers that read a generic superclass's type argument as classes, or load a class by
 * name, returning null instead of throwing.
 */
package com.letv.net.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {
	
	@SuppressWarnings("unchecked")
	public static <T> Class<T>[] getObjArgsCls(Object obj, int index){
		try{
			// Only the direct superclass is inspected; interfaces and deeper ancestors are
			// ignored.
			Type tSupClz = obj.getClass().getGenericSuperclass();
			if(tSupClz == null){
				return null;
			}
			
			if(!(tSupClz instanceof ParameterizedType)){
				return null;
			}
			
			ParameterizedType pSupCls = (ParameterizedType) tSupClz;
			Type[] types = pSupCls.getActualTypeArguments();
			Type t = types[index];
			if(t == null){
				return null;
			}
			
			Class<T>[] cls;
			if(t instanceof ParameterizedType){
				ParameterizedType pType = (ParameterizedType) t;
				// A nested type keeps only its first argument, e.g. Map<K,V> yields Map and K.
				cls = new Class[]{(Class<T>)pType.getRawType(), (Class<T>)pType.getActualTypeArguments()[0]};
			}else{
				cls = new Class[]{(Class<T>)t};
			}

			return cls;
		}catch(Exception e){
			// An index out of range or a non-class argument such as a wildcard ends here.
			return null;
		}
	}

	public static Class<?> forName(String className) {
		Class<?> clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return clazz;
	}
}
