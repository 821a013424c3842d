/*
 * Converts between objects, maps and query strings: format reflects an object's own declared
 * fields into a string map, and getParamsMap splits a string such as "a=1&b=2" into decoded
 * key/value pairs. isBaseType reports whether a field's type is String or one of four boxed number
 * types.
 */
package com.wk.nhjk.app.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    /**
     * 将对象的字段转换为Map
     */
    public static Map<String, String> format(Object obj){
        if(obj == null)
            return null;
        Map<String, String> map = new HashMap<>();
        map.putAll(getParams(obj));
        return map;
    }

    /**
     * 得到Object的值
     */
    private static Map<? extends String, ? extends String> getParams(Object obj) {
        Map<String, String> paramsMap = new TreeMap<>();
        Class<?> clazz = obj.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            String className = clazz.getSimpleName();
            field.setAccessible(true);
            Object temp = null;
            try {
                temp = field.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Keys are the lowercased simple class name, a dash and the field name, e.g. field age
            // of class User gives "user-age"; a null value, or a field that couldn't be read, is
            // stored as "". Inherited fields are not read.
            paramsMap.put(className.toLowerCase() + "-" + field.getName(), temp == null ? "" : temp.toString());
        }
        return paramsMap;
    }

    /**
     * 判断其是否为基本的类型
     */
    public static boolean isBaseType(Field f){
        boolean flag= false;
        Class<?> c = f.getType();
        // Primitive field types such as int don't match; only String and these boxed types do.
        if(c.equals(String.class) || c.equals(Integer.class)
                || c.equals(Float.class) || c.equals(Long.class)
                || c.equals(Double.class)){
            flag= true;
        }
        return flag;
    }

    public static HashMap<String, Object> getParamsMap(String paramsString,String enc)
    {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        if (paramsString != null && paramsString.length() > 0) {
            int p = 0;
            int idx;
            do {
                // Adding 1 to indexOf makes idx 0 once no '&' remains, which ends the loop after
                // the last pair; for "a=1&b=2" the first pass gets idx 4 and kv "a=1", and the
                // second gets idx 0 and kv "b=2".
                idx = paramsString.indexOf('&', p) + 1;
                String kv;
                if (idx > 0) {
                    kv = paramsString.substring(p, idx - 1);
                    p = idx;
                } else {
                    kv = paramsString.substring(p);
                }
                // Only _kv[1] is used, so text after a second '=' is dropped; a pair with no '='
                // or an empty value maps its key to "", and a repeated key keeps its last value.
                String[] _kv = kv.split("=");
                String key = _kv[0];
                String value = _kv.length == 1 ? "" : _kv[1];
                try {
                    // If enc is not a supported encoding, the undecoded value is stored as it is.
                    value = URLDecoder.decode(value, enc);
                } catch (UnsupportedEncodingException e) {
                }
                paramsMap.put(key, value);
            } while (idx > 0);
        }

        return paramsMap;
    }


}
