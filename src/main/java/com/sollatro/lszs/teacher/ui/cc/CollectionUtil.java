/*
 * Returns the given list itself, typed as a raw List.
 */
package com.sollatro.lszs.teacher.ui.cc;

import java.util.List;

public class CollectionUtil {
    @SuppressWarnings("unchecked")
    public static <T> List toList(List<T> arrayList) {
        return arrayList;
    }
}
