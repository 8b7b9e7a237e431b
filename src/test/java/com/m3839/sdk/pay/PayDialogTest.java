package com.m3839.sdk.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;

public class PayDialogTest extends PayTestBase {

    @Test
    public void startShowsGoodsMoneyAndBothChannels() {
        signIn(activity, "tester");
        PayChannelInfo config = new PayChannelInfo();
        config.channels = Arrays.asList("wechatH5", "alipay");
        PayFlowController flow = new PayFlowController(activity, config, payInfo("60钻石", 6, "cp-1"), null);
        flow.start();
        View view = flow.payDialog.view;
        assertEquals("60钻石", text(view, R.id.tv_goods_name).getText().toString());
        assertEquals("¥ 6", text(view, R.id.tv_pay_money).getText().toString());
        ListView list = view.findViewById(R.id.lv_pay_channels);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("微信支付", ((PayChannelItem) list.getAdapter().getItem(0)).name);
        assertEquals("支付宝支付", ((PayChannelItem) list.getAdapter().getItem(1)).name);
    }
}
