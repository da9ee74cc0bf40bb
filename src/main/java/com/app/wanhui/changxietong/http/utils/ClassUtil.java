/*
 * Resolves the generic type arguments of an object's superclass by reflection, can instantiate one
 * of them, and loads classes by name; each method returns null instead of throwing for the
 * failures it catches.
 */
package com.app.wanhui.changxietong.http.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    /**
     * 获取对象上的第n个参数类型的实例
     */
    public static <T> T getObjArgsInstance(Object object, int index) {
        try {
            Class<T> clazz = getObjArgsCls(object, index);
            if (clazz != null) {
                // Needs an accessible no-argument constructor; any failure, including a null
                // object, ends as null.
                return clazz.newInstance();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取对象上的指定参数类型的Class
     */
    public static <T> Class<T> getObjArgsCls(Object object, int index) {
        try {
            Type superCls = object.getClass().getGenericSuperclass();

            // Only an instance of plain Object has no superclass here.
            if (superCls == null) {
                return null;
            }

            ParameterizedType parameterizedType = (ParameterizedType) superCls;
            // For class Foo extends Base<String, Integer>, index 1 gives Integer.class; a
            // non-generic superclass, an index out of range or an argument that is not a Class
            // throws and ends as null.
            return (Class<T>) parameterizedType.getActualTypeArguments()[index];
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 通过类路径获取相应的类Class，注意有些类是需要包名的但又是私有的内部类，像 ResponseBody.xxxDetail
     * ，此时的路径格式须改为：包名.ResponseBody$xxxDetail
     */
    public static Class<?> forName(String classPath) {
        Class<?> clazz = null;
        try {
            // Only ClassNotFoundException is swallowed, after its trace is printed, leaving null.
            clazz = Class.forName(classPath);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

}
