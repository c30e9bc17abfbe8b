/*
 * Shows the home screen's scenes: each SceneInfo gets its image as the background and a name cut
 * to at most two characters. A tap reports the item position to the inherited itemClickListener.
 * The holder is bound with ButterKnife, and the base class receives the layout id and a holder
 * factory.
 */
package com.vallavel.jinhuismart.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BaseRecyclerAdapter;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.tools.GlideUtils;

//首页的场景
public class SceneHomeAdapter extends BaseRecyclerAdapter<SceneInfo, SceneHomeAdapter.ViewHolder> {

    public SceneHomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SceneInfo item, int pos) {
        GlideUtils.LoadImg(mContext, item.getImage(), holder.ivBg);

        // Names longer than two characters are cut to their first two, so a four-character name
        // shows only its first two. A one- or two-character name is shown whole.
        if (item.getName().length() > 2) {
            holder.tvName.setText(item.getName().substring(0, 2));
        } else {
            holder.tvName.setText(item.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is fixed when the view is bound; the listener is replaced on each bind so a
                // recycled view reports the right index.
                itemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_home_scene_item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_Bg)
        ImageView ivBg;

        @BindView(R.id.tv_Name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
