/*
 * Implements AntiRealNameListener for use with a PayLimitDialog listener; the constructor argument
 * is not kept, and real-name results are ignored.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.anti.listener.AntiRealNameListener;
import com.m3839.sdk.pay.ui.PayLimitDialog;

public class AntiRealNameCallback implements AntiRealNameListener {

    public AntiRealNameCallback(PayLimitDialog.PayLimitListener target) {
    }

    @Override
    public void onAntiRealNameListener(int code, String msg) {
    }
}
