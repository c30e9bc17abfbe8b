/*
 * Pop-up menu with three entries whose taps call addSceneClick, addFunctionClick or addAutoClick
 * on the PopClickListener and then close the pop-up. The entry views are found and wired in
 * initContentView; the listener is read only at tap time, so setPopClickListener may come after
 * that but before any tap.
 */
package com.vallavel.jinhuismart.view.popview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;

public class IoTAddFunctionPopView extends BasePopView {

    private PopClickListener popClickListener;
    private TextView addScene;
    private LinearLayout addFunction;
    private LinearLayout addAuto;

    public IoTAddFunctionPopView(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    @Override
    protected void initContentView(View view) {
        // The scene entry is a single TextView, while the other two entries are whole
        // LinearLayouts, so taps on their children reach the same listener unless a child handles
        // clicks itself.
        addScene = view.findViewById(R.id.tv_Add_Scnee);
        addFunction = view.findViewById(R.id.ly_Add_Function);
        addAuto = view.findViewById(R.id.ly_Add_Auto);
        addScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.addSceneClick();
                dismiss();
            }
        });
        addFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.addFunctionClick();
                dismiss();
            }
        });
        addAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popClickListener.addAutoClick();
                dismiss();
            }
        });
    }

    public void setPopClickListener(PopClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }

    public interface PopClickListener {
        void addSceneClick();
        void addFunctionClick();
        void addAutoClick();
    }
}
