package com.m3839.sdk.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.util.ConditionUtils;
import com.m3839.sdk.login.HykbLogin;
import com.zenritia.sdkadapter.HYKBAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import payserver.PayServer;

/** The game's activity, a signed-in user, the pay server stand-in, and what the listener got. */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestBase {
    protected ActivityController<HYKBAdapter> controller;
    protected HYKBAdapter activity;
    protected PayServer server;
    protected final List<PayResult> results = new ArrayList<>();
    /**
     * The manager is one shared instance for all tests, so setUp resets its state.
     */
    protected final PayManager manager = PayManager.Holder.INSTANCE;

    @Before
    public void setUpPay() throws Exception {
        // Cleared so each test starts uninitialised; signIn sets it again.
        CommonMananger.getInstance().setContext(null);
        controller = Robolectric.buildActivity(HYKBAdapter.class).setup();
        activity = controller.get();
        // Reset so a pay left running by an earlier test cannot block this one.
        manager.paying.set(false);
        manager.flowController = null;
        // the double-click guard's last click is static: a click of an earlier test must not count
        java.lang.reflect.Field lastClick = ConditionUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE);
        // A new server per test, so the request counts start at zero.
        server = PayServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Initialises the sign-in service and signs a user in through its dialog. */
    public static void signIn(android.app.Activity activity, String nick) {
        HykbLogin.init(activity, "4321", 0, new com.m3839.sdk.login.listener.HykbV2InitListener() {
            public void onSucceed() {
            }

            public void onFailed(int code, String message) {
            }
        });
        HykbLogin.login(activity);
        // The sign-in dialog appears only once the main looper runs.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(nick);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static PayInfo payInfo(String goodsName, int money, String cpOrderId) {
        PayInfo info = new PayInfo();
        info.goodsName = goodsName;
        info.money = money;
        info.cpOrderId = cpOrderId;
        // The server ID is always 1; it is not a parameter.
        info.server = 1;
        return info;
    }

    protected void startPay(PayInfo info) {
        // results::add keeps every result in order, so indexes match the pays started.
        manager.startPay(activity, info, results::add);
        idle();
    }

    /** Signs in, starts a pay of 6 yuan and waits for the pay dialog. */
    protected TextView openPayDialog() {
        signIn(activity, "tester");
        startPay(payInfo("60钻石", 6, "cp-1"));
        // The config answer arrives on another thread, so poll until the dialog's view exists.
        waitUntil(() -> manager.flowController != null && manager.flowController.payDialog.view != null);
        return text(manager.flowController.payDialog.view, R.id.tv_goods_name);
    }

    /** Picks the channel row at this position and presses the pay button. */
    protected void payWith(int row) {
        View dialog = manager.flowController.payDialog.view;
        ListView list = dialog.findViewById(R.id.lv_pay_channels);
        // Without populating, the list has no child rows and getChildAt returns null.
        shadowOf(list).populateItems();
        list.getChildAt(row).performClick();
        // One second after the row click, so the double-click guard lets the pay button's click
        // through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_pay_btn).performClick();
        idle();
    }

    protected View resultView() {
        // The result dialog opens once the channel's answer arrives, so poll for it.
        waitUntil(() -> manager.flowController.resultDialog != null
                && manager.flowController.resultDialog.isAdded());
        return manager.flowController.resultDialog.view;
    }

    public static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock too, until the condition holds (answers come from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // At most 500 rounds: 50 s of looper time and about 10 s of real pauses.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // a real pause: Robolectric's clock does not move other threads
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
        // Checked again after the loop, so a timeout fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
