package com.m3839.sdk.pay;

/**
 * Model of the order status query; the request itself is sent by PayPlatformHandler.
 */
public class PayOrderModel implements PayOrderRepository {
}
