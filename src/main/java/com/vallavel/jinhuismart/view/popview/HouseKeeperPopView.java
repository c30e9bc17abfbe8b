/*
 * Pop-up of given width and height that shows one person's picture, name and description, with a
 * call button and a close icon. The views are looked up in initContentView, so setName, setDesc
 * and setImge work only after it has run. Each button reports to the PopClickListener and then
 * dismisses the pop-up.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.tools.GlideUtils;

public class HouseKeeperPopView extends BasePopView {

    private PopClickListener popClickListener;
    private ImageView pic;
    private ImageView close;
    private TextView call;
    private TextView name;
    private TextView desc;

    /**
     * width and height are handed to BasePopView unchanged.
     */
    public HouseKeeperPopView(Context mContext, int layoutId, int width, int height) {
        super(mContext, layoutId, width, height);
    }

    @Override
    protected void initContentView(View view) {
        pic = view.findViewById(R.id.iv_House_Keeper_Pic);
        close = view.findViewById(R.id.iv_Close);
        name = view.findViewById(R.id.tv_House_Keeper_Name);
        call = view.findViewById(R.id.tv_House_Keeper_Call);
        desc = view.findViewById(R.id.tv_House_Keeper_Desc);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons call the listener first and dismiss second, so a listener must be
                // set before either is tapped.
                popClickListener.callClick();
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popClickListener.closeClick();
                dismiss();
            }
        });
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public void setName(String name) {
        this.name.setText(name);
    }

    public void setDesc(String desc) {
        this.desc.setText(desc);
    }

    public void setImge(String url) {
        // The image at url is loaded through GlideUtils straight into the picture view.
        GlideUtils.LoadImg(mContext, url, pic);
    }

    public interface PopClickListener {
        void callClick();

        void closeClick();
    }
}
