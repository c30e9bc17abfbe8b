/*
 * Shows a list of CarInfo rows, each as a single text line holding the plate name.
 * BaseRecyclerAdapter is given the row layout, a holder factory and a bind step through the three
 * overrides.
 */
package com.vallavel.jinhuismart.ui.user.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.CarInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class CarManageAdapter extends BaseRecyclerAdapter<CarInfo, CarManageAdapter.ViewHolder> {

    public CarManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.activity_car_manage_item;
    }

    @Override
    protected ViewHolder onCreateViewHolder(View convertView) {
        // The holder binds its views in its constructor, so each holder is ready before
        // onBindViewHolder uses it.
        return new ViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CarInfo carInfo, final int position) {
        // This sets only the plate name; position plays no part in the row's content.
        holder.tvName.setText(carInfo.getPlateName());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Name)
        SingleLineTextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // This fills tvName through the generated binding; without it tvName stays null and
            // onBindViewHolder would throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
