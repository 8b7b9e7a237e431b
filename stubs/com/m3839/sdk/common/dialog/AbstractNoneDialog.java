// Stand-in for the game platform SDK's common module: base DialogFragment that shows a layout in a plain untitled dialog.
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

@SuppressWarnings("deprecation")
public abstract class AbstractNoneDialog extends DialogFragment {
    public View view;
    public String TAG = getClass().getSimpleName();

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initUI() {
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public boolean isBanKeyCodeBack() {
        return false;
    }

    public void show(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        // let a pending dismiss finish first, so a reused dialog can be shown again
        fm.executePendingTransactions();
        if (isAdded()) {
            return;
        }
        show(fm, TAG);
        fm.executePendingTransactions();
    }

    @Override
    public void dismiss() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (isBanKeyCodeBack()) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a dialog's container is null: inflate into a frame so the layout keeps its own width
        FrameLayout root = new FrameLayout(inflater.getContext());
        view = inflater.inflate(getLayoutId(), root, false);
        root.addView(view);
        initView(savedInstanceState);
        initUI();
        return root;
    }
}
