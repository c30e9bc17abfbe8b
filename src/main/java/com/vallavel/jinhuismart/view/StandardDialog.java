/*
 * A dialog that cannot be closed with the back key, built through Builder from a title, content,
 * cancel text, confirm text and icon resource. create inflates standard_dialog, hides the parts
 * given an empty string or icon 0, and wires each button to call its listener and then close the
 * dialog. Builder keeps the created dialog and its views, so setContentGravityLeft, dismissDialog
 * and the animation methods work only after create.
 */
package com.vallavel.jinhuismart.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.jinhuismart.R;

public class StandardDialog extends Dialog {

    public StandardDialog(Context context, int theme) {
        super(context, theme);
        // Only the buttons close the dialog, because back presses are ignored.
        this.setCancelable(false);
    }

    public StandardDialog(Context context) {
        super(context);
        this.setCancelable(false);
    }

    public static class Builder {
        private Context context;
        /**
         * An empty string for any of these hides the matching view in create.
         */
        String sTitle, sContent, sSure, sCancel;
        private int res;
        private StandardDialog dialog;
        private DialogInterface.OnClickListener positiveButtonClickListener, cancelButtonClickListener;
        Button cancel, sure;
        TextView content, stick, title;
        ImageView icon;

        public Builder(Context context, String sTitle, String sContent, String sCancel, String sSure, int res) {
            this.context = context;
            this.sTitle = sTitle;
            this.sContent = sContent;
            this.sCancel = sCancel;
            this.sSure = sSure;
            this.res = res;
        }

        /**
         * Set the positive button listener
         *
         */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the cancel button listener
         *
         */
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancelButtonClickListener = listener;
            return this;
        }

        public StandardDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.standard_dialog, null);
            // The dialog is stored in the builder so the click handlers and dismissDialog can
            // close it later.
            dialog = new StandardDialog(context, R.style.Dialog);
            cancel = view.findViewById(R.id.button_cancel);
            sure = view.findViewById(R.id.button_sure);
            content = view.findViewById(R.id.content);
            stick = view.findViewById(R.id.stick);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            // Only an exact empty string hides the title; null does not equal "", so the title
            // stays visible.
            if ("".equals(sTitle)) {
                title.setVisibility(View.GONE);
            }
            if ("".equals(sCancel)) {
                cancel.setVisibility(View.GONE);
                // stick is hidden together with cancel, leaving sure alone.
                stick.setVisibility(View.GONE);
            }
            if ("".equals(sContent)) {
                content.setVisibility(View.GONE);
            }
            // A resource of 0 means no icon, so the icon view is removed.
            if (res == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(res);
            }
            title.setText(sTitle);
            content.setText(sContent);
            cancel.setText(sCancel);
            sure.setText(sSure);

            // Long content scrolls inside its view instead of pushing the buttons off screen.
            content.setMovementMethod(ScrollingMovementMethod.getInstance());

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setPositiveButton must have been called first, since the listener is called
                    // directly; it gets this dialog and BUTTON_POSITIVE before the dialog closes.
                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dismissDialog();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // setCancelButton must have been called first; the listener gets
                    // BUTTON_NEGATIVE and then the dialog closes.
                    cancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    dismissDialog();
                }
            });

            dialog.setContentView(view);
            return dialog;
        }

        /**
         * 内容设置为左对齐
         */
        public Builder setContentGravityLeft() {
            // content is assigned only in create, so this must come after create.
            content.setGravity(Gravity.LEFT);
            return this;
        }

        public void dismissDialog() {
            // The dialog is dismissed and then cancelled.
            dialog.dismiss();
            dialog.cancel();
        }

        public void startAnimation() {
            // The icon's drawable must be an AnimationDrawable, so res must point to one; any
            // other drawable makes this cast throw.
            AnimationDrawable drawable = (AnimationDrawable) icon.getDrawable();
            drawable.start();
        }

        public void stopAnimation() {
            AnimationDrawable drawable = (AnimationDrawable) icon.getDrawable();
            drawable.stop();
        }
    }
}
