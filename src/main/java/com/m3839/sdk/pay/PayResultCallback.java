package com.m3839.sdk.pay;

/**
 * Receives a channel's pay result; PayResultForwarder is the one that does it.
 */
public interface PayResultCallback {
}
