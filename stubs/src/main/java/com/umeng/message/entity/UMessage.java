// Stand-in for the Umeng push SDK's message (stubs/): a pushed notification, with the app's own JSON in custom.
package com.umeng.message.entity;

public class UMessage {
    public String custom = "";
}
