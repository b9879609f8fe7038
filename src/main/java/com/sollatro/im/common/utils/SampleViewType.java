/*
 * Declares two view-type constants, SAMPLE1 and SAMPLE2, each built with an int.
 */
package com.sollatro.im.common.utils;

public enum SampleViewType {
    SAMPLE2(1),
    SAMPLE1(0);

    SampleViewType(int type) {
    }
}
