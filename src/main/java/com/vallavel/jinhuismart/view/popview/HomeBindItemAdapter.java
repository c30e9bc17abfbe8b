/*
 * Renders a list of UnBindHouseInfo items as rows, each showing the house full name and the
 * community name, with a divider line under every row but the last. getItemLayout supplies the row
 * layout id, onCreateViewHolder wraps each row view in a ViewHolder whose fields ButterKnife
 * fills, and onBindViewHolder fills one holder from one item. The items come from mList, which is
 * inherited from BaseRecyclerAdapter.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.UnBindHouseInfo;
import com.vallavel.jinhuismart.view.SingleLineTextView;

public class HomeBindItemAdapter extends BaseRecyclerAdapter<UnBindHouseInfo,HomeBindItemAdapter.ViewHolder> {

    public HomeBindItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, UnBindHouseInfo unBindHouseInfo, int position) {
        holder.tvHouse.setText(unBindHouseInfo.getHouseFullName());
        holder.tvCommunity.setText(unBindHouseInfo.getCommunityName());
        // The else branch matters because a reused holder keeps its old visibility. With 3 items,
        // position 2 hides the line; if that holder is later reused for position 0, the line must
        // be shown again.
        if(position==(mList.size()-1)){
            holder.tvLine.setVisibility(View.GONE);
        }else{
            holder.tvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragmet_home_house_bind_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_Community)
        SingleLineTextView tvCommunity;
        @BindView(R.id.tv_House)
        SingleLineTextView tvHouse;
        @BindView(R.id.tv_Line)
        TextView tvLine;
        ViewHolder(View itemView) {
            super(itemView);
            // The three annotated fields stay null until this call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
