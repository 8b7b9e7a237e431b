package com.m3839.sdk.pay;

/**
 * The game's pay callback: receives how the pay ended.
 */
public interface PayListener {

    /**
     * Also called for refusals before any dialog, with PayPrecheck's codes 1001 to 1003.
     */
    void onPayResult(PayResult result);
}
