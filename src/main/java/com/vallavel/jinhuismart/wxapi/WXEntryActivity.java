/*
 * Declares a WeChat callback activity whose behaviour is entirely inherited from
 * AbsWXCallbackActivity.
 */
package com.vallavel.jinhuismart.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
