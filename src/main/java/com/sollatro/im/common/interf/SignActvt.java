package com.sollatro.im.common.interf;

/**
 * Marks the sign-in, sign-up and password screens; DrawApp closes them as a group.
 */
public interface SignActvt {
}
