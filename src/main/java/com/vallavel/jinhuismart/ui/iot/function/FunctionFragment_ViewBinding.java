package com.vallavel.jinhuismart.ui.iot.function;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.view.VerticalSwipeRefreshLayout;

/**
 * Connects FunctionFragment's seven view fields to the views of its inflated layout, and clears
 * them again when the view goes away.
 */
public class FunctionFragment_ViewBinding implements Unbinder {
    private FunctionFragment target;

    /**
     * Each field is looked up by id under source. findRequiredViewAsType throws with the quoted
     * field name if the view is missing or is not of the expected type, so a layout change
     * surfaces at bind time.
     */
    public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
        this.target = target;

        target.tvTemper = Utils.findRequiredViewAsType(source, R.id.tv_temper, "field 'tvTemper'", TextView.class);
        target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
        target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_Recycler, "field 'rvRecycler'", RecyclerView.class);
        target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_Empty, "field 'lyEmpty'", LinearLayout.class);
        target.sfRefresh = Utils.findRequiredViewAsType(source, R.id.sf_Refresh, "field 'sfRefresh'", VerticalSwipeRefreshLayout.class);
        target.lyEnv = Utils.findRequiredViewAsType(source, R.id.ly_Env, "field 'lyEnv'", CardView.class);

    }

    /**
     * Drops the reference to the fragment and nulls every bound field so they cannot be used after
     * the view is gone.
     */
    @Override
    public void unbind() {
        FunctionFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTemper = null;
        target.tvHumidity = null;
        target.tvAir = null;
        target.rvRecycler = null;
        target.lyEmpty = null;
        target.sfRefresh = null;
        target.lyEnv = null;

    }
}
