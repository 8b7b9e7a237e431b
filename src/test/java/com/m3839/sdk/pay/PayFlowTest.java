package com.m3839.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.SharedDataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Pay from startPay to the listener: refusals, Alipay, close, config and order refusals, login limit. */
public class PayFlowTest extends PayTestBase {

    @Test
    public void refusedBeforeItStartsWithoutDialog() {
        // No sign-in yet, and setUp cleared the SDK context, so this is refused as not
        // initialised.
        startPay(payInfo("60钻石", 6, "cp-1"));
        assertEquals(PayPrecheck.CODE_NOT_INIT, results.get(0).code);
        signIn(activity, "tester");
        // Clearing the saved user after sign-in gives the not-logged-in refusal.
        SharedDataUtil.saveUser(null, null, null, null);
        startPay(payInfo("60钻石", 6, "cp-1"));
        assertEquals(PayPrecheck.CODE_NOT_LOGIN, results.get(1).code);
        signIn(activity, "tester");
        startPay(payInfo("", 6, "cp-1"));
        assertEquals(PayPrecheck.CODE_PARAM_ERROR, results.get(2).code);
        assertEquals("商品名称不能为空", results.get(2).message);
        // Both this pay and the next are refused; results 3 and 4 match them in order.
        startPay(payInfo("60钻石", 0, "cp-1"));
        startPay(payInfo("60钻石", 6, null));
        assertEquals("商品金额必须大于0", results.get(3).message);
        assertEquals("订单号不能为空", results.get(4).message);
        // Refusals come before any request and before a flow controller exists.
        assertTrue(server.requests.isEmpty());
        assertNull(manager.flowController);
    }

    @Test
    public void alipayPaidShowsSuccessNotifiesServerAndBackEndsPay() {
        openPayDialog();
        // Makes the next Alipay answer a paid one; without it Alipay reports a cancel with 6001,
        // as the next test shows.
        PayTask.setNextResultStatus("9000");
        payWith(1);
        View result = resultView();
        assertEquals("支付成功", text(result, R.id.tv_pay_status).getText().toString());
        assertEquals("cp-1", text(result, R.id.tv_order_id).getText().toString());
        assertEquals("alipay", server.requests("pay/submit").get(0).get("payType"));
        // The notify is sent from another thread, so poll instead of asserting at once.
        waitUntil(() -> server.requests("pay/notify").size() == 1);
        // Back hands the 9000 result to the game and clears the paying flag.
        result.findViewById(R.id.tv_back_btn).performClick();
        assertEquals(9000, results.get(0).code);
        assertFalse(manager.paying.get());
    }

    @Test
    public void alipayUnpaidShowsFailureWithReason() {
        openPayDialog();
        payWith(1);
        View result = resultView();
        assertEquals("支付失败", text(result, R.id.tv_pay_status).getText().toString());
        assertEquals("取消支付操作", text(result, R.id.tv_time_or_reason).getText().toString());
        result.findViewById(R.id.tv_back_btn).performClick();
        assertEquals(6001, results.get(0).code);
    }

    @Test
    public void closingPayDialogGivesDialogCloseCodeAndAllowsNextPay() {
        openPayDialog();
        // Closing the pay dialog ends the pay with 20001.
        manager.flowController.payDialog.view.findViewById(R.id.iv_pay_close).performClick();
        idle();
        assertEquals(20001, results.get(0).code);
        assertFalse(manager.flowController.payDialog.isAdded());
        startPay(payInfo("60钻石", 6, "cp-2"));
        // A second config request shows the flag was cleared and the next pay could start.
        waitUntil(() -> server.requests("pay/config").size() == 2);
    }

    @Test
    public void maintenanceConfigShowsItsTextAndEndsWith2102() {
        // Any code other than 41000 ends the config flow with that code; this body also shows its
        // maintenance text as a toast.
        server.answerNext("pay/config", "{\"code\":2102,\"msg\":\"m\",\"data\":{\"maintenanceContent\":\"维护至18点\"}}");
        signIn(activity, "tester");
        startPay(payInfo("60钻石", 6, "cp-1"));
        waitUntil(() -> !results.isEmpty());
        assertEquals(2102, results.get(0).code);
        assertEquals("维护至18点", ShadowToast.getTextOfLatestToast());
        assertNull(manager.flowController);
    }

    @Test
    public void configNetworkFailureEndsWithItsCode() {
        // A dropped answer ends the pay with -1.
        server.dropNext("pay/config");
        signIn(activity, "tester");
        startPay(payInfo("60钻石", 6, "cp-1"));
        waitUntil(() -> !results.isEmpty());
        assertEquals(-1, results.get(0).code);
        assertFalse(manager.paying.get());
    }

    @Test
    public void answersThatAreNotJsonEndThePayAsFailures() {
        // A body that is not JSON ends in -1 too, for the config here and for the submit below.
        server.answerNext("pay/config", "<html>502 Bad Gateway</html>");
        signIn(activity, "tester");
        startPay(payInfo("60钻石", 6, "cp-1"));
        waitUntil(() -> !results.isEmpty());
        assertEquals(-1, results.get(0).code);
        // The same manager starts a new pay after the first failed one.
        openPayDialog();
        server.answerNext("pay/submit", "<html>502 Bad Gateway</html>");
        payWith(1);
        waitUntil(() -> results.size() == 2);
        assertEquals(-1, results.get(1).code);
    }

    @Test
    public void refusedOrderShowsMessageAndEndsWithItsCode() {
        openPayDialog();
        // A refused order shows the server's message, closes the dialog and hands its code to the
        // game.
        server.answerNext("pay/submit", "{\"code\":2105,\"msg\":\"订单重复\"}");
        payWith(1);
        waitUntil(() -> !results.isEmpty());
        assertEquals(2105, results.get(0).code);
        assertEquals("订单重复", ShadowToast.getTextOfLatestToast());
        assertFalse(manager.flowController.payDialog.isAdded());
    }

    @Test
    public void loginLimitSignsOutAndShowsLimitDialog() {
        openPayDialog();
        // 2003 signs the user out, so wait until the saved user state is empty.
        server.answerNext("pay/submit", "{\"code\":2003,\"msg\":\"今日已达登录上限\"}");
        payWith(1);
        waitUntil(() -> SharedDataUtil.getUserState().isEmpty());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("今日已达登录上限", shadowOf(dialog).getMessage().toString());
        assertEquals(CommonMananger.getInstance().getContext().getString(R.string.hykb_common_login_reset),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The pay dialog is closed and the flag cleared, though no result is delivered.
        assertFalse(manager.flowController.payDialog.isAdded());
        assertFalse(manager.paying.get());
    }
}
