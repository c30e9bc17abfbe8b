/*
 * Defines the home screen's presenter and view pair. Presenter methods each request one piece of
 * home data or trigger one action and return nothing. Results come back through View show methods:
 * for example, getSceneList leads to showSceneList with a list of SceneInfo, and getRanking leads
 * to showRanking with a RankingInfo. refreshDataWithHouseId lets the view reload its content for a
 * single house id.
 */
package com.vallavel.jinhuismart.ui.home;

import com.vallavel.jinhuismart.base.BaseView;
import com.vallavel.jinhuismart.bean.HomeNoticeListInfo;
import com.vallavel.jinhuismart.bean.HouseInfo;
import com.vallavel.jinhuismart.bean.HouseKeeperInfo;
import com.vallavel.jinhuismart.bean.RankingInfo;
import com.vallavel.jinhuismart.bean.SceneInfo;
import com.vallavel.jinhuismart.bean.ServiceInfo;
import com.vallavel.jinhuismart.bean.ServiceJinHuiInfo;
import com.vallavel.jinhuismart.bean.SipInfo;
import com.vallavel.jinhuismart.bean.UnBindHouseListInfo;

import java.util.List;

/**
 * 首页 Contract
 */
public interface HomeContract {

    /**
     * Every method here returns void and none declares a checked exception, so each result or
     * failure has to reach the screen through View calls.
     */
    interface Presenter   {
        /** 获取首页的场景列表数据 */
        void getSceneList();

        /** 获取HouseList*/
        void getHouseList();

        /** 绑定推送ID */
        void pushIdBind(String deviceRegId,List<String> communityCodes);

        /** 执行场景 */
        void sceneExecute(String sceneID);

        /**获取用户常用服务列表 */
        void getServiceList();

        /**获取房管专家 */
        void housekeeper();

        /**获取通知通告 */
        void getNoticeList();

        /**获取未绑定房屋*/
        void getUnBindHouseList();

        /**房屋排序*/
        void houseSortTop(String customerId);

        /**检查新的发布版本*/
        void checkVersion(String packageName,int versionCode);

        /**
         * Takes no arguments and has no documentation, so its effect is defined only by the
         * implementing presenter.
         */
        void initRunAway();


        /**获取排行榜 */
        void getRanking();

    }

    /**
     * Extends BaseView, so an implementer must also supply every method that shared base declares,
     * next to the home-specific display methods below.
     */
    interface View extends BaseView {
        /** 显示首页场景列表 */
        void showSceneList(List<SceneInfo> list);

        /**根据房屋ID刷数据 */
        void refreshDataWithHouseId(String houseID);

        /** 显示HouseList*/
        void showHouseList(List<HouseInfo>list);

        /** 显示通知 */
        void showNoticeList(HomeNoticeListInfo homeNoticeListInfo);

        /** 显示JinHui服务列表 */
        void showJinHuiServiceList(ServiceJinHuiInfo serviceJinHuiInfo);

        /** 显示Sip信息*/
        void showSipInfo(SipInfo sipServerInfo);

        /** 显示用户服务列表 */
        void showServiceList(List<ServiceInfo> serviceList);

        /**显示房管专家 */
        void showHousekeeper(HouseKeeperInfo houseKeeperInfo);

        /**显示未绑定房子列表 */
        void showUnBingHouseList(UnBindHouseListInfo info);

        /**显示排行榜 */
        void showRanking(RankingInfo info);
    }
}
