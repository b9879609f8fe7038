package com.sollatro.lszs.teacher.ui.cc;

/**
 * Form checks; true means the text is invalid.
 */
public class ValiUtils {

    /**
     * A mobile is 11 digits starting with 1.
     */
    public static boolean isInvalidMobile(String mobile) {
        return mobile == null || !mobile.matches("1\\d{10}");
    }

    /**
     * A password is 6 to 16 letters or digits (string reg_pwd_unformat).
     */
    public static boolean isInvalidPwd(String pwd) {
        return pwd == null || !pwd.matches("[A-Za-z0-9]{6,16}");
    }
}
