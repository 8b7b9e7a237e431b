package com.m3839.sdk.pay;

import com.m3839.sdk.common.interfaces.IBaseModel;

/**
 * Source of the order status queries.
 */
public interface PayOrderRepository extends IBaseModel {
}
