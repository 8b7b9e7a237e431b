/*
 * Checks how PayFlowController builds its pay dialog from a list of channel codes. The dialog
 * shows the goods name and "¥ 6", with one row per known code. When the first code is unknown, the
 * dialog is not added and a maintenance toast appears instead. Each case signs in first and passes
 * a null listener.
 */
package com.m3839.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PayDialogTest extends PayTestBase {

    private PayFlowController start(String... channels) {
        signIn(activity, "tester");
        // Only channels is set, so the other config fields stay null.
        PayChannelInfo config = new PayChannelInfo();
        config.channels = Arrays.asList(channels);
        PayFlowController flow = new PayFlowController(activity, config, payInfo("60钻石", 6, "cp-1"), null);
        flow.start();
        return flow;
    }

    @Test
    public void startShowsGoodsMoneyAndBothChannels() {
        View view = start("wechatH5", "alipay").payDialog.view;
        assertEquals("60钻石", text(view, R.id.tv_goods_name).getText().toString());
        assertEquals("¥ 6", text(view, R.id.tv_pay_money).getText().toString());
        ListView list = view.findViewById(R.id.lv_pay_channels);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("微信支付", ((PayChannelItem) list.getAdapter().getItem(0)).name);
        assertEquals("支付宝支付", ((PayChannelItem) list.getAdapter().getItem(1)).name);
    }

    @Test
    public void onlyTheFirstChannelDecidesWhetherTheDialogOpens() {
        // Here "unionpay" comes first, so the dialog stays closed even though alipay follows.
        assertFalse(start("unionpay", "alipay").payDialog.isAdded());
        assertEquals("充值维护中，给您带来不便，敬请谅解", ShadowToast.getTextOfLatestToast());
        assertTrue(start("alipay", "unionpay").payDialog.isAdded());
    }

    @Test
    public void unknownChannelsAreLeftOut() {
        // The unknown middle code is dropped, which moves wechatH5 up to row 1.
        ListView list = start("alipay", "unionpay", "wechatH5").payDialog.view.findViewById(R.id.lv_pay_channels);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("wechatH5", ((PayChannelItem) list.getAdapter().getItem(1)).channelCode);
    }
}
