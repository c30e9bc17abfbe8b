/*
 * Pairs the presenter's three requests with the view callbacks they end in: showCode after a code
 * request, showHouseList after the house lookup.
 */
package com.vallavel.jinhuismart.ui.login;

import com.vallavel.jinhuismart.base.BaseView;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;

public interface LoginContract {

    interface Presenter {
        void login(String phone, String code);

        void getCode(String phone);

        void getHouseList();
    }

    interface View extends BaseView {

        void showCode();

        void showHouseList(UnBindHouseListInfo data);
    }
}
