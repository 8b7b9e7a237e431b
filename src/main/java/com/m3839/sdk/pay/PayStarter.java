package com.m3839.sdk.pay;

/**
 * Starts an order for the pay dialog; PayConfigPresenter is the one that does it.
 */
public interface PayStarter {
}
