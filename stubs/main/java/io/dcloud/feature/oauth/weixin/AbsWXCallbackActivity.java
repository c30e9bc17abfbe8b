// Stand-in for the DCloud uni-app SDK's WeChat callback activity
// io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity (not available from a registry): a plain Activity.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

public abstract class AbsWXCallbackActivity extends Activity {
}
