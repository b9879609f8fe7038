package com.quavinex.jjrzj.core.v2.util;

/**
 * @Package com.quavinex.jjrzj.core.v2.util
 */
public class CacheUtil {
}
