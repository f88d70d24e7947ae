/*
 * Turns flat maps with dotted keys into nested maps, takes shallow or deep snapshots of objects as
 * plain Maps and Lists, and fills JavaBeans from maps. convertNamespace splits keys at the first
 * dot and recurses through getSubMap. objectSnapshot picks the shallow or deep walk, after
 * optionally clearing a per-thread register of (original, copy) pairs. The deep walk records each
 * copy there before descending, so repeated or cyclic references reuse one copy. The bindingObject
 * overloads wrap a class or instance in Spring's BeanWrapperImpl and pass the map to
 * bindingWrapper, which sets the matching writable properties.
 */
package com.dratania.bfw.common.util;

import com.dratania.bfw.core.Context;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;

public class PojoUtil {
    /**
     * 将属性名称为#a.b.c#格式的数据转化层次结构为 父Map-子Map-孙Map…… 的格式
     */
    @SuppressWarnings("unchecked")
    public static void convertNamespace(Map dataMap) {
        // Keys are copied to an array first because the loop removes and adds entries in this same
        // map, which a live key-set iteration would not allow.
        Object[] keys = dataMap.keySet().toArray();
        if (keys.length > 0) {
            for (int i = 0; i < keys.length; i++) {
                String keyName = keys[i].toString();
                int loc = -1;

                // Splits at the first dot only: "a.b.c" moves its value to dataMap["a"] under
                // "b.c", and the recursion then turns that into {"b": {"c": value}}. Keys without
                // a dot are left untouched.
                if ((loc = keyName.indexOf(".")) != -1) {
                    Object value = dataMap.remove(keyName);
                    String firstKey = keyName.substring(0, loc);

                    // The prefix entry must be missing or already a Map, since any other value
                    // there fails the cast in getSubMap. Keys sharing a prefix, such as "a.x" and
                    // "a.y", land in the same sub-map.
                    Map subMap = getSubMap(firstKey, dataMap);
                    String subkey = keyName.substring(loc + 1);

                    subMap.put(subkey, value);

                    // The recursion reprocesses the whole sub-map, so deeper levels are built as
                    // soon as a remaining dotted key appears.
                    if (subkey.indexOf(".") != -1) {

                        dataMap.remove(keyName);
                        convertNamespace(subMap);
                    }
                }
            }
        } else {
            return;
        }
    }

    /**
     * Returns true at the first key whose string form contains a dot, which is when
     * convertNamespace would change the map. An empty map gives false.
     */
    public static boolean isNeedNamespaceConvert(Map map) {
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (obj.toString().indexOf(".") != -1) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map getSubMap(String name, Map map) {

        // Reuses an existing child map so that sibling keys merge rather than overwrite each
        // other.
        Map subMap = (Map) map.get(name);
        if (subMap == null) {
            subMap = new HashMap();
            map.put(name, subMap);
        }

        return subMap;
    }

    /**
     * Each call starts with an empty cache, so it shows the object as it is now.
     */
    public static Object objectSnapshot(Object pojo) {
        return objectSnapshot(pojo, false, true);
    }

    public static Object objectSnapshot(Object pojo, boolean isDeeply) {
        return objectSnapshot(pojo, isDeeply, true);
    }

    /**
     * With clearCache false, pairs from earlier calls on this thread stay in the register. An
     * object copied before then comes back as that earlier copy, even if it has changed since.
     */
    public static final Object objectSnapshot(Object pojo, boolean isDeeply, boolean clearCache) {
        if (clearCache) {
            clearRegister();
        }
        Object object = null;

        if (isDeeply) {
            object = deeplyConvertBean(pojo);
        } else {
            object = simpleConvertBean(pojo);
        }

        return object;
    }

    /**
     * 普通快照
     */
    @SuppressWarnings("unchecked")
    private static final Object simpleConvertBean(Object pojo) {
        if (pojo == null) {
            return pojo;
        }

        // Only the deep walk registers copies, so this lookup finds something only when clearCache
        // was false and an earlier deep snapshot on this thread held the object.
        Object cacheValue = fetchObject(pojo);
        if (cacheValue != null) {
            return cacheValue;
        }

        Class clazz = pojo.getClass();

        // Maps and collections are copied one level deep, so their elements are the same instances
        // as in the original. Collections become ArrayLists in iteration order.
        if (Map.class.isAssignableFrom(clazz)) {
            Map map = new HashMap();
            map.putAll((Map) pojo);
            return map;

        } else if (Collection.class.isAssignableFrom(clazz)) {
            List list = new ArrayList();
            list.addAll((Collection) pojo);

            return list;
        } else if (clazz.getClass().isPrimitive() || clazz.isArray() || clazz.getName().startsWith("java")) {
            return pojo;
        } else {
            BeanWrapperImpl wrap = new BeanWrapperImpl(pojo);
            PropertyDescriptor[] descriptors = wrap.getPropertyDescriptors();

            Map map = new HashMap(descriptors.length);
            for (int i = 0; i < descriptors.length; i++) {
                String propertyName = descriptors[i].getName();
                // Only properties with both a getter and a setter are captured, so read-only ones
                // such as getClass are skipped.
                if ((descriptors[i].getReadMethod() != null) && (descriptors[i].getWriteMethod() != null)) {
                    map.put(propertyName, wrap.getPropertyValue(propertyName));
                }
            }
            return map;
        }

    }

    /***
     * 深度快照
     */
    @SuppressWarnings("unchecked")
    private static final Object deeplyConvertBean(Object pojo) {
        if (pojo == null) {
            return pojo;
        }

        Object cacheValue = fetchObject(pojo);
        if (cacheValue != null) {
            return cacheValue;
        }

        Class clazz = pojo.getClass();

        if (Map.class.isAssignableFrom(clazz)) {
            Map map = new HashMap(((Map) pojo).size());
            Object[] keys = ((Map) pojo).keySet().toArray();
            // The copy is registered before its entries are converted, so a value that refers back
            // to this map resolves to the same copy and the recursion ends instead of looping.
            registerObject(pojo, map);
            for (int i = 0; i < keys.length; i++) {
                Object key = keys[i];
                map.put(key, deeplyConvertBean(((Map) pojo).get(key)));
            }
            return map;

        } else if (Collection.class.isAssignableFrom(clazz)) {
            List list = new ArrayList();
            registerObject(pojo, list);
            for (Iterator it = ((Collection) pojo).iterator(); it.hasNext();) {
                list.add(deeplyConvertBean(it.next()));
            }

            return list;
        } else if (clazz.getClass().isPrimitive() || clazz.isArray() || clazz.getName().startsWith("java")) {
            // Registering leaf values lets a later occurrence of the same instance return early
            // from fetchObject.
            registerObject(pojo, pojo);
            return pojo;
        } else {
            BeanWrapperImpl wrap = new BeanWrapperImpl(pojo);
            PropertyDescriptor[] descriptors = wrap.getPropertyDescriptors();

            Map map = new HashMap(descriptors.length);
            registerObject(pojo, map);
            for (int i = 0; i < descriptors.length; i++) {
                String propertyName = descriptors[i].getName();
                if ((descriptors[i].getReadMethod() != null) && (descriptors[i].getWriteMethod() != null)) {
                    // Example: a bean A whose property "parent" points to A gives a Map whose
                    // "parent" entry is that same Map.
                    map.put(propertyName, deeplyConvertBean(wrap.getPropertyValue(propertyName)));
                }
            }
            return map;
        }

    }

    /** 更新注册表 * */
    @SuppressWarnings("unchecked")
    private static void registerObject(Object keyobject, Object value) {

        // The register is per thread, so snapshots running on different threads do not see each
        // other's pairs.
        List list = (List) Object_Register.get();
        list.add(new Pair(keyobject, value));
    }

    /** 提取对象 * */
    private static Object fetchObject(Object key) {
        Object value = null;
        List list = (List) Object_Register.get();

        // This is a linear search by identity, so its cost grows with the number of objects
        // already copied in the snapshot.
        for (int i = 0; i < list.size(); i++) {
            Pair pair = (Pair) list.get(i);
            if (pair.keyMatched(key)) {
                value = pair.getValue();
                break;
            }
        }

        return value;
    }

    /** 清空注册表 * */
    private static void clearRegister() {

        Object_Register.set(new ArrayList());
    }

    private static ThreadLocal Object_Register = new ThreadLocal() {

        protected Object initialValue() {
            return new ArrayList();
        }
    };

    private static class Pair {
        Object key;
        Object value;

        public Pair(Object key, Object value) {
            super();
            this.key = key;
            this.value = value;
        }

        /**
         * 按引用比较键
         */
        public boolean keyMatched(Object object) {
            // Compares by identity rather than equals, so two equal but distinct objects get
            // separate copies.
            if (key == object) {
                return true;
            }
            return false;
        }

        /**
		 * @return the Value
		 */
        public Object getValue() {
            return value;
        }

        /**
		 * @return the Key
		 */
        public Object getKey() {
            return key;
        }

    }

    /**
	 * 根据context生成对象
	 */
    public static final Object bindingObject(Class clazz, Context context) {
        // The context's data map is the property source.
        return bindingObject(clazz, context.getDataMap());
    }

    /**
	 * 根据map生成对象
	 */
    @SuppressWarnings("unchecked")
    public static final Object bindingObject(Class clazz, Map parameters) {

        // Building the wrapper from a Class creates a new instance through its no-argument
        // constructor, and the properties are then set on that instance.
        BeanWrapperImpl wrap = new BeanWrapperImpl(clazz);
        bindingWrapper(wrap, parameters);

        return wrap.getWrappedInstance();
    }

    /**
	 * 将map中的属性值拷贝到指定的对象中
	 */
    @SuppressWarnings("unchecked")
    public static final Object bindingObject(Object plainObject, Map parameters) {

        BeanWrapperImpl wrap = new BeanWrapperImpl(plainObject);
        bindingWrapper(wrap, parameters);

        return plainObject;
    }

    /**
	 * 用wrap装配parameters传来的map
	 */
    @SuppressWarnings("unchecked")
    private static final void bindingWrapper(BeanWrapperImpl wrapper, Map parameters) {
        PropertyDescriptor[] descriptors = wrapper.getPropertyDescriptors();

        for (int i = 0; i < descriptors.length; i++) {
            String propertyName = descriptors[i].getName();
            // Because of containsKey, a key mapped to null still sets its property to null. Only
            // property names taken from the descriptors are looked up, so dotted keys and keys
            // without a writable property are ignored. setPropertyValue applies Spring's type
            // conversion to each value.
            if ((descriptors[i].getWriteMethod() != null) && parameters.containsKey(propertyName)) {
                wrapper.setPropertyValue(propertyName, parameters.get(propertyName));
            }
        }

    }

}
