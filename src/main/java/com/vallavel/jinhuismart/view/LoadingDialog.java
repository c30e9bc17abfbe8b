/*
 * A wrap-content loading dialog with one text line. Both constructors build the view at once, so
 * setText works before the dialog is shown. start shows the dialog only if it is hidden, and
 * startTouchNotGone does the same but first makes it impossible to close with back or an outside
 * touch.
 */
package com.vallavel.jinhuismart.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallavel.jinhuismart.R;

public class LoadingDialog extends Dialog {
    private TextView content;

    public LoadingDialog(Context context) {
        super(context);
        // init runs in the constructor rather than in onCreate, so content already exists when
        // setText or getText is called before show.
        init(context);
    }

    public LoadingDialog(Context context, int style) {
        super(context, style);
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.load_dialog);
        content = findViewById(R.id.tv_load_dialog);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // Both sizes are WRAP_CONTENT, so the window shrinks to the layout instead of the theme's
        // default width.
        getWindow().setAttributes(lp);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public String getText() {
        // The text is trimmed, so surrounding spaces set through setText are not returned.
        return content.getText().toString().trim();
    }

    public void start() {
        // The isShowing check makes repeated calls harmless while the dialog is already up.
        if (!this.isShowing()) {
            show();
        }
    }

    public void startTouchNotGone() {
        // Nothing resets these flags, so later start calls on the same instance also show a dialog
        // that cannot be closed by back or an outside touch.
        setCancelable(false);// 不能用“返回键”取消
        setCanceledOnTouchOutside(false);
        if (!this.isShowing()) {
            show();
        }
    }

    public void stop() {
        // The dialog is dismissed and then cancelled; both happen on every stop call.
        dismiss();
        cancel();
    }
}
