// Stand-in for the platform's real-name service: verification is not available here, so it says
// so and reports a failure.
package com.m3839.sdk.anti;

import com.m3839.sdk.anti.listener.AntiRealNameListener;
import com.m3839.sdk.common.util.ToastUtil;

public class AntiManager {
    public static final int CODE_UNAVAILABLE = 3001;
    private static final AntiManager INSTANCE = new AntiManager();

    public static AntiManager getInstance() {
        return INSTANCE;
    }

    public void doRealName(AntiRealNameListener listener) {
        String msg = "实名认证服务在此不可用";
        ToastUtil.showToast(msg);
        listener.onAntiRealNameListener(CODE_UNAVAILABLE, msg);
    }
}
