package com.sollatro.lszs.teacher.data.net.pair;

/**
 * 用于传递 post 或者 get 请求的参数
 */

public class ParamPair extends BasicPair {
    public ParamPair(String name, Object value) {
        // String.valueOf turns a null value into the four-letter text null.
        super(name, String.valueOf(value));
    }
}
