/*
 * Shows short or long toasts and drops a repeat of the same text that comes within two seconds of
 * the last shown toast. Both methods share the static last-message and last-shown-time fields, so
 * a short and a long toast with the same text also count as repeats of each other.
 */
package com.vallavel.jinhuismart.tools;

import android.widget.Toast;

import com.vallavel.jinhuismart.App;

public class ToastUtils {

    private static ToastUtils instance;
    /**
     * Time in milliseconds of the last toast actually shown; it is set only when a toast appears,
     * so suppressed repeats do not extend the window.
     */
    private static long time;
    /**
     * Text of the last request, whether it was shown or suppressed.
     */
    private static String oldMsg;


    public static ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * msg must not be null, since toString is called on it first.
     */
    public void showShort(CharSequence msg) {
        if (!msg.toString().equals(oldMsg)) {
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
            time = System.currentTimeMillis();
        } else {
            // Example: the same text shown at 0 ms is dropped at 1500 ms and shown again at 2500
            // ms.
            if (System.currentTimeMillis() - time > 2 * 1000) {
                Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
                time = System.currentTimeMillis();
            }
        }
        // Updated on every call, so A, B, A shows all three toasts because B resets the repeat
        // check.
        oldMsg = msg.toString();
    }

    public void showLong(CharSequence msg) {
        if (!msg.toString().equals(oldMsg)) {
            Toast.makeText(App.getApp(), msg, Toast.LENGTH_LONG).show();
            time = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - time > 2 * 1000) {
                Toast.makeText(App.getApp(), msg, Toast.LENGTH_LONG).show();
                time = System.currentTimeMillis();
            }
        }
        oldMsg = msg.toString();
    }
}
