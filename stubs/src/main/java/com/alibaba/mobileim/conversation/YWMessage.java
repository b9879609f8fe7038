// Stand-in for the IM SDK's message (stubs/).
package com.alibaba.mobileim.conversation;

public class YWMessage {
    public final String content;
    public boolean locallyHidden;

    public YWMessage(String content) {
        this.content = content;
    }

    public void setLocallyHideMessage(boolean hide) {
        locallyHidden = hide;
    }
}
