package com.sollatro.im.common.utils;

import java.util.List;
import java.util.Map;

public class ArrayUtils {

    /**
     * null for a null list or an index out of range.
     */
    public static <T> T getSafely(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * null for a null map or a missing key.
     */
    public static <K, V> V getSafely(Map<K, V> map, K key) {
        return map == null ? null : map.get(key);
    }
}
