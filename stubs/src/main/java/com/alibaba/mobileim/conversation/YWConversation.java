// Stand-in for the IM SDK's conversation (stubs/).
package com.alibaba.mobileim.conversation;

public interface YWConversation {
    String getConversationId();
}
