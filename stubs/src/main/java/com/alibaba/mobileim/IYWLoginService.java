// Stand-in for the IM SDK's login service (stubs/): there is no IM server here, so login and logout both
// answer onError on the main thread. Logout failing too keeps the app's "login failed -> logout -> login
// again" path from looping.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(String userId, String password, IWxCallback callback);

    void logout(IWxCallback callback);
}
