/*
 * Binds jiguang Status items to the image_layout_gallery_menu_item layout; convert sets nothing,
 * so each row shows the layout just as it is inflated.
 */
package com.vallavel.jinhuismart.ui.home;

import cn.jiguang.common.app.entity.Status;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavel.jinhuismart.R;

public class QuickAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {

    public QuickAdapter() {
        super(R.layout.image_layout_gallery_menu_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Status item) {

    }

}
