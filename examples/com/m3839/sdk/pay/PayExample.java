package com.m3839.sdk.pay;

import android.view.View;

import org.junit.Test;

/**
 * The pay: signs in through the sign-in stand-in, starts the pay server stand-in (PayTestBase),
 * pays 6 yuan with Alipay, prints the result dialog, presses Back and prints what the game got.
 */
public class PayExample extends PayTestBase {

    @Test
    public void run() {
        openPayDialog();
        // The dialog shows the goods name and money taken from the pay info before any channel is
        // picked.
        System.out.println("pay dialog: " + text(manager.flowController.payDialog.view, R.id.tv_goods_name).getText()
                + " " + text(manager.flowController.payDialog.view, R.id.tv_pay_money).getText());
        // Row 1 is the Alipay row; row 0 would start WeChat H5 instead.
        payWith(1);
        View result = resultView();
        for (int id : new int[]{R.id.tv_pay_status, R.id.tv_order_id, R.id.tv_goods_name, R.id.tv_pay_money,
                R.id.tv_time_reason_title, R.id.tv_time_or_reason}) {
            System.out.println("result dialog: " + text(result, id).getText());
        }
        // Only Back hands the result to the game, so results.get(0) below exists only after this
        // click.
        result.findViewById(R.id.tv_back_btn).performClick();
        System.out.println("listener: code=" + results.get(0).code + " message=" + results.get(0).message);
    }
}
