package com.m3839.sdk.pay;

/**
 * The pay logic that the dialogs drive; PayPlatformHandler is the one that does it.
 */
public interface PayController {
}
