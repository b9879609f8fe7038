package com.sollatro.lszs.teacher.data.entity;

import java.io.Serializable;

/**
 * Sign-in, sign-up and reset form data. platform -1 is a mobile and password login; the other
 * fields are for third-party logins. capTime is the SMS countdown in seconds, -1 for none.
 */
public class RegisterInfo implements Serializable {
    public int platform = -1;
    public String openid;
    public String nickname;
    public String gender;
    public String avatar;

    private String mobile;
    private String pwd;
    private String code;
    private int capTime = 60;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public int getCapTime() {
        return capTime;
    }

    public void setCapTime(int capTime) {
        this.capTime = capTime;
    }
}
