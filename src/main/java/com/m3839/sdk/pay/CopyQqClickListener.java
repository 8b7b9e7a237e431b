/*
 * Copies a QQ number to the clipboard and confirms it with a toast, using the activity of the
 * given PayResultDialog.
 */
package com.m3839.sdk.pay;

import android.view.View;

import com.m3839.sdk.common.util.ClipboardUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.pay.ui.PayResultDialog;

/**
 * copy qq number
 */
public class CopyQqClickListener implements View.OnClickListener {
    public final PayResultDialog dialog;
    public final String qq;

    public CopyQqClickListener(PayResultDialog dialog, String qqNumber) {
        this.dialog = dialog;
        qq = qqNumber;
    }

    @Override
    public void onClick(View v) {
        // Both calls use the dialog's activity, so the dialog must still be attached to one when
        // the row is tapped.
        ClipboardUtils.copy(dialog.getActivity(), qq);
        ToastUtil.showToast(dialog.getActivity(), "\u5df2\u590d\u5236QQ\u53f7");
    }
}
