/*
 * Binds each BlueDeviceInfo in the Bluetooth device search list to a blue_device_item row, showing
 * the device name in a yellow or gray outlined style chosen by the item's check flag.
 */
package com.vallavel.jinhuismart.ui.home.ble;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.bean.BlueDeviceInfo;

//搜索蓝牙设备列表适配器
public class BlueDeviceAdapter extends BaseQuickAdapter<BlueDeviceInfo, BaseViewHolder> {
    public BlueDeviceAdapter() {
        super(R.layout.blue_device_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueDeviceInfo item) {
        // Both branches set the text color and the background, so a recycled row never keeps the
        // look of the item it showed before.
        LinearLayout ly_Root = helper.getView(R.id.ly_Root);
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_Name, ContextCompat.getColor(mContext, R.color.yellow_71));
            ly_Root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_stroke_yellow));
        } else {
            helper.setTextColor(R.id.tv_Name, ContextCompat.getColor(mContext, R.color.gray_e1));
            ly_Root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_oval_stroke_gray));
        }
        helper.setText(R.id.tv_Name, item.getDeviceName());

    }
}
