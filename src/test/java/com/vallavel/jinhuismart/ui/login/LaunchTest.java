/*
 * Checks that the package's launch intent names LoginActivity, the same class Config gives for a
 * failed token refresh, and that the login screen built from that intent shows its phone, code and
 * log-in views with log-in enabled only once the agreement is ticked and both fields hold text.
 */
package com.vallavel.jinhuismart.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vallavel.jinhuismart.App;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** L1: the manifest's launcher screen starts with App created. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherShowsLoginFieldsWithButtonDisabledUntilBothFilled() {
        // The cast fails here unless the running application is App.
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), Config.getRefreshTokenErrorActivityPath());

        // setup() creates, starts and resumes the activity, so its views are attached and isShown
        // can be true.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        TextView phone = activity.findViewById(R.id.et_Name);
        TextView code = activity.findViewById(R.id.et_Pwd);
        TextView login = activity.findViewById(R.id.tv_Login);
        assertTrue(phone.isShown() && code.isShown() && login.isShown());
        assertFalse(login.isEnabled());
        activity.findViewById(R.id.ly_Subscribe).performClick(); // the agreement is ticked
        assertFalse(login.isEnabled());
        // With the code field still empty, a filled phone alone keeps the button disabled.
        phone.setText("13800000001");
        assertFalse(login.isEnabled());
        code.setText("123456");
        assertTrue(login.isEnabled());
    }
}
