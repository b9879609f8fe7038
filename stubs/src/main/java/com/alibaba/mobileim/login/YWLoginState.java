// Stand-in for the IM SDK's login states (stubs/).
package com.alibaba.mobileim.login;

public enum YWLoginState {
    logining, success;

    public int getValue() {
        return ordinal();
    }
}
