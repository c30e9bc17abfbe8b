/*
 * Pairs the user screen's view callbacks with the presenter's actions in a view/presenter split.
 * The presenter methods return nothing, so results such as the avatar path, house and resident
 * counts and customer details can only reach the screen through the View interface's methods.
 */
package com.vallavel.jinhuismart.ui.user;

import com.vallavel.jinhuismart.base.BaseView;
import com.vallavel.jinhuismart.bean.CustomerInfo;
import com.vallavel.jinhuismart.bean.HouseAndCustomerCountInfo;

import java.io.File;

public interface UserContract {

    /**
     * Extends BaseView, so an implementer also needs whatever BaseView declares.
     */
    interface View extends BaseView {
        //设置头像地址
        void showHeader(String path);
        //按房屋刷新数据
        void refreshDataWithHouseId(String id);
        //设置房屋与居住人数
        void showHouseAndCustomerCount(HouseAndCustomerCountInfo houseAndCustomerCountInfo);
        //设置客户信息
        void showCustomerInfo(CustomerInfo customerInfo);
    }

    interface Presenter {


        /**
         * Takes the image as a File object even though the parameter is named filePath.
         */
        void submitImgFileToOSS(File filePath);

        void submitData(String path);

        void houseSortTop(String id);

        void getHouseAndCustomerCount();

        void getCustomerInfo(String customerId);
    }
}
