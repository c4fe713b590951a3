/*
 * Keeps one loading dialog for the whole app in static fields. A show from a Context other than
 * the last one cancels any dialog still showing and builds a new one. Cancelling clears both
 * fields, so the next show starts fresh.
 */
package com.wellebex.utils;

import android.content.Context;

import com.wellebex.base.R;

public class ConstantDialog {
    private static MyProgressDialog _Pd = null;
    public static Context Context = null;

    public ConstantDialog() {
    }

    public static boolean loadDialogShow(Context context, boolean touch, String message) {
        boolean result = false;
        if (context != null) {
            // A new dialog is built only when the Context changes. Repeated calls from the same
            // screen reuse it and only update its text and touch behaviour.
            if (Context == null || !Context.equals(context)) {
                if (_Pd != null && _Pd.isShowing()) {
                    try {
                        _Pd.mDialog.cancel();
                    } catch (Exception e) {
                    }
                    _Pd = null;
                }
                _Pd = new MyProgressDialog(context, context.getResources().getString(R.string.hold_on));
                Context = context;
            }
            if (_Pd != null) {
                _Pd.setCanceledOnTouchOutside(touch);
                // A null or blank message falls back to the hold_on string, so the one-argument
                // overload always shows that default text.
                if (message == null || message.trim().length() == 0) {
                    message = context.getResources().getString(R.string.hold_on);
                }
                _Pd.setText(message);
                try {
                    _Pd.show();
                } catch (Exception e) {
                }
                result = true;
            }
        }

        return result;
    }

    public static boolean loadDialogShow(Context context) {
        return loadDialogShow(context, false, "");
    }

    public static boolean loadDialogShow(Context context, String message) {
        return loadDialogShow(context, false, message);
    }

    /**
     * Returns true only when a dialog was showing and got cancelled. Either way the dialog and
     * Context are cleared, so the next loadDialogShow builds a new dialog.
     */
    public static boolean loadDialogCancel() {
        boolean result = true;
        if (_Pd != null && _Pd.isShowing()) {
            try {
                _Pd.mDialog.cancel();
            } catch (Exception e) {
            }

            _Pd = null;
            Context = null;
            System.gc();
        } else {
            result = false;
            _Pd = null;
            Context = null;
        }

        return result;
    }
}
