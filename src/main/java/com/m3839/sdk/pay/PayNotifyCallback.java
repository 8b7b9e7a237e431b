package com.m3839.sdk.pay;

/**
 * Tells the server how a payment ended; PayNotifier is the one that does it.
 */
public interface PayNotifyCallback {
}
