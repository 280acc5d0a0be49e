package com.talrera.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter named by a screen's type argument, e.g. P of BaseActivity&lt;M, P&gt;.
 */
public class ReflectUtils {

    /**
     * A new instance of the index-th type argument of the object's generic superclass, or null
     * when there is none or it cannot be made.
     */
    public static <T> T getT(Object o, int index) {
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) return null;
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index >= args.length || !(args[index] instanceof Class)) return null;
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) args[index];
            if (cls.isInterface() || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) return null;
            return cls.newInstance();
        } catch (Exception e) {
            LogUtils.warn("ReflectUtils: " + e);
            return null;
        }
    }

    public static <T> T getTypeArgumentInstance(Object o, int index) {
        return getT(o, index);
    }
}
