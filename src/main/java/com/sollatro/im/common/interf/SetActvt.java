package com.sollatro.im.common.interf;

/**
 * Marks screens that DrawApp.logout() leaves open.
 */
public interface SetActvt {
}
