package com.m3839.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.pay.ui.PayLimitDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** WeChat H5 with the query on return, the pay limit and real-name, retry, and the contact QQ. */
public class PayWechatLimitRetryTest extends PayTestBase {

    private void install(String packageName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(versionCode);
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private String payWithWechat() {
        // WeChat is installed before the dialog opens, since the WeChat row is used.
        install("com.tencent.mm", 1);
        openPayDialog();
        payWith(0);
        // The interim 9001 status sets pending; by then the order ID is known.
        waitUntil(() -> manager.flowController.platformHandler.pending);
        return manager.flowController.platformHandler.orderId;
    }

    private void leaveAndComeBack() {
        // The whole lifecycle back to resume is what starts the order query on return.
        controller.pause().stop().restart().start().resume();
    }

    private String status() {
        return text(resultView(), R.id.tv_pay_status).getText().toString();
    }

    @Test
    public void wechatOpensPageWaitsAndOnReturnShowsPaidOrder() {
        String orderId = payWithWechat();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The page URL comes from the order's payParams.url: the server host plus the order ID.
        assertEquals(server.host + "h5pay?orderId=" + orderId, page.getDataString());
        assertEquals("正在等待微信支付结果…",
                text(manager.flowController.payDialog.view, R.id.tv_open_desc).getText().toString());
        // The order is paid before the return, so the first query finds it paid.
        server.pay(orderId);
        leaveAndComeBack();
        assertEquals("支付成功", status());
        waitUntil(() -> server.requests("pay/notify").size() == 1);
        assertEquals("ok", server.requests("pay/notify").get(0).get("content"));
    }

    @Test
    public void orderQueryAnswerThatIsNotJsonShowsFailure() {
        payWithWechat();
        server.answerNext("pay/search", "<html>502 Bad Gateway</html>");
        leaveAndComeBack();
        assertEquals("支付失败", status());
        // One answer that is not JSON stops the queries, unlike the five of the unpaid case.
        assertEquals(1, server.requests("pay/search").size());
    }

    @Test
    public void interimStatusAfterPayDialogClosedOnlyMarksPending() {
        openPayDialog();
        PayPlatformHandler handler = manager.flowController.platformHandler;
        manager.flowController.payDialog.view.findViewById(R.id.iv_pay_close).performClick();
        idle();
        // Sent after the close, the interim status only marks the order pending.
        new PayResultForwarder(handler).onPayCallback(false, "9001", "正在等待微信支付结果…");
        assertTrue(handler.pending);
    }

    @Test
    public void wechatUnpaidOrderFailsAfterFiveQueries() {
        payWithWechat();
        leaveAndComeBack();
        assertEquals("支付失败", status());
        assertEquals("订单未支付", text(resultView(), R.id.tv_time_or_reason).getText().toString());
        // An unpaid order is queried five times before the failure shows.
        assertEquals(5, server.requests("pay/search").size());
    }

    private PayLimitDialog openLimit() {
        openPayDialog();
        // A 2106 answer with limit data opens the limit dialog instead of paying.
        server.answerNext("pay/submit", "{\"code\":2106,\"msg\":\"limit\",\"data\":{\"content\":\"本月充值已达上限\","
                + "\"tips\":\"请理性消费\",\"link\":{\"name\":\"详情\",\"url\":\"" + server.host + "limit\"},"
                + "\"buttons\":[{\"name\":\"退出\",\"action\":\"exit_popup\"},{\"name\":\"实名\",\"action\":\"wssfxx\"}]}}");
        payWith(1);
        waitUntil(() -> manager.flowController.limitDialog != null && manager.flowController.limitDialog.isAdded());
        return manager.flowController.limitDialog;
    }

    @Test
    public void limitDialogShowsTextsLinkAndButtonsAndExitEndsPay() {
        PayLimitDialog dialog = openLimit();
        assertEquals("本月充值已达上限", dialog.policyText.getText().toString());
        assertEquals("请理性消费", dialog.warmTipText.getText().toString());
        // The detail link opens its URL in another activity.
        dialog.detailText.performClick();
        assertEquals(server.host + "limit", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("实名", dialog.confirmButton.getText().toString());
        // Cancel is the "exit_popup" button; it ends the pay with 20002.
        dialog.cancelButton.performClick();
        idle();
        assertEquals(20002, results.get(0).code);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void realNameWithoutPlatformAppRunsSdkVerification() {
        // Without the platform app, real-name runs the SDK check, which reports itself unavailable
        // here, and the pay goes on.
        openLimit().confirmButton.performClick();
        assertEquals("实名认证服务在此不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
    }

    @Test
    public void realNameInPlatformAppEndsPayOnlyWhenOk() {
        // With the platform app installed (version 400), real-name opens its ID card screen and
        // waits for a result.
        install("com.xmcy.hykb", 400);
        openLimit().confirmButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.xmcy.hykb.app.ui.idcard.IdCardActivity", started.intent.getComponent().getClassName());
        // status false shows msg and keeps the pay open; only status true ends it with 20002.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("status", false).putExtra("msg", "身份证号有误"));
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("status", true));
        idle();
        assertEquals(20002, results.get(0).code);
    }

    @Test
    public void retryQueriesTheOrderAgainAndAgain() {
        openPayDialog();
        payWith(1);
        resultView().findViewById(R.id.tv_retry_btn).performClick();
        // Retry queries five times again; the counts add up across retries, 5 then 6.
        waitUntil(() -> server.requests("pay/search").size() == 5 && manager.flowController.resultDialog.isAdded());
        assertEquals("订单未支付", text(resultView(), R.id.tv_time_or_reason).getText().toString());
        // Paid now, so the next retry's first query succeeds.
        server.pay(manager.flowController.platformHandler.orderId);
        resultView().findViewById(R.id.tv_retry_btn).performClick();
        waitUntil(() -> server.requests("pay/search").size() == 6 && manager.flowController.resultDialog.isAdded());
        assertEquals("支付成功", status());
    }

    @Test
    public void closingRetryDialogGivesRetryCloseCode() {
        openPayDialog();
        payWith(1);
        resultView().findViewById(R.id.tv_retry_btn).performClick();
        idle();
        // Closing the retry dialog ends the pay with 20004.
        manager.flowController.retryDialog.view.findViewById(R.id.iv_pay_close).performClick();
        idle();
        assertEquals(20004, results.get(0).code);
    }

    @Test
    public void contactShowsQqNumberThatCopies() {
        openPayDialog();
        payWith(1);
        TextView contact = text(resultView(), R.id.tv_contact_problem);
        // The first click fills in the QQ number from the config; the span then copies it.
        contact.performClick();
        assertEquals("订单有疑问，可以联系QQ：800012345", contact.getText().toString());
        ((Spanned) contact.getText()).getSpans(0, contact.length(), ClickableSpan.class)[0].onClick(contact);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制QQ号", ShadowToast.getTextOfLatestToast());
    }
}
