/*
 * Robolectric tests drive the smart-lock screen against the test server from AppTestBase. They
 * cover the face panel as set by the customer detail, uploading a camera or album picture as the
 * face, switching face access at the server, and the QR and BLE entries. Each test changes the
 * store's customer record before the screen starts, so the detail request returns the new values.
 * It then seeds the preferences the home screen would leave and waits for the loading dialog to
 * close before reading panels through state(). Popups, started activities, toasts and mini-program
 * calls are read back through Robolectric shadows and the SDK's recorded state.
 */
package com.vallavel.jinhuismart.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.vallavel.jinhuismart.AppTestBase;
import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.tools.SharedPreferencesUtils;
import com.vallavel.jinhuismart.ui.MainActivity;
import com.vallavel.jinhuismart.ui.home.ble.BleActivity;
import com.vallavel.jinhuismart.ui.home.ble.BleAgreementActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** S1–S5: the smart-lock screen, face enrolment and access, QR door page, BLE entry. */
public class SmartLockTest extends AppTestBase {

    /** u1's customer record at its first house, in the server's store. */
    private JSONObject c1() {
        // The store's first customer is edited in place, so the next detail request sees a change
        // made here; the face-access test also polls it to see what the switch endpoints wrote
        // back.
        return server().store().getJSONArray("customers").getJSONObject(0);
    }

    /** The first house of u1 (signed in) chosen, as the home screen leaves it. */
    public static void atFirstHouse() {
        // Public and static so BleDoorTest can seed the same house context; the customer id,
        // community code and customer type set here reach the door report in that test as
        // customerId, communityCode and userType.
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance();
        prefs.putStringParam("customerId", "c1");
        prefs.putStringParam("communityCode", "JH001");
        prefs.putStringParam("customerType", "1");
    }

    private SmartLockActivity signedInLock() {
        // Signing in comes first, then the house preferences are written, and only then does the
        // screen start and read them.
        signIn("13800138000");
        atFirstHouse();
        return openLock();
    }

    /** Starts the screen (u1 at its first house) and waits for the customer detail to be applied. */
    private SmartLockActivity openLock() {
        // setup() creates, starts and resumes the activity, and that is what shows the loading
        // dialog read on the next line.
        SmartLockActivity lock = Robolectric.buildActivity(SmartLockActivity.class).setup().get();
        // This has to run right after setup so the latest dialog is the one this screen opened,
        // not one left by an earlier screen.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog closes once the customer-detail reply has been handled, so callers can read
        // the panels straight away.
        waitUntil(() -> !loading.isShowing());
        return lock;
    }

    /** Which panel shows (no face / closed / open) and the background's resource. */
    private static String state(Activity lock) {
        // Each visible panel adds its word, so exactly one visible panel gives "none", "closed" or
        // "open"; two visible would run together (for example "noneopen") and fail any equality
        // check.
        String panel = lock.findViewById(R.id.ly_No_Face).getVisibility() == View.VISIBLE ? "none" : "";
        panel += lock.findViewById(R.id.ly_Close_Face).getVisibility() == View.VISIBLE ? "closed" : "";
        panel += lock.findViewById(R.id.ly_Open_Face).getVisibility() == View.VISIBLE ? "open" : "";
        // The shadow keeps the resource id the background drawable was inflated from, which is the
        // only way to tell the two face backgrounds apart.
        int bg = shadowOf(lock.findViewById(R.id.ly_Face).getBackground()).getCreatedFromResId();
        // The two known backgrounds map to "/face" and "/face1"; any other id is printed as a
        // number so a failing assert shows what was set.
        return panel + (bg == R.mipmap.bg_smart_lock_face ? "/face" : bg == R.mipmap.bg_smart_lock_face1 ? "/face1" : "/" + bg);
    }

    @Test
    public void lockTileOpensScreenShowingFaceStateFromCustomerDetail() {
        // With a face URL and faceClose "2", the screen should show the closed panel on the face1
        // background.
        c1().put("customerFaceUrl", server().url() + "/files/face-c3.jpg");
        c1().put("faceClose", "2");
        signIn("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lock tile is tapped only after the running layout shows, which means the home screen
        // has finished loading.
        waitUntil(() -> main.findViewById(R.id.ly_Running).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_Lock).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SmartLockActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the intent MainActivity started, so any extras it put there are
        // what the screen receives.
        SmartLockActivity lock = Robolectric.buildActivity(SmartLockActivity.class, next).setup().get();
        waitUntil(() -> lock.findViewById(R.id.ly_Close_Face).getVisibility() == View.VISIBLE);
        assertEquals("closed/face1", state(lock));
        assertEquals("c1", server().lastRequest("/basis-user/app/customer/detail").getString("customerId"));

        // Each openLock() starts a fresh screen, so the changed record is fetched again: faceClose
        // "1" gives the open panel.
        c1().put("faceClose", "1");
        assertEquals("open/face", state(openLock()));
        // No face wins over the access flag.
        c1().put("customerFaceUrl", "");
        c1().put("faceClose", "2");
        assertEquals("none/face", state(openLock()));
    }

    /** Opens the popup from the given face button and taps one of its items. */
    private ShadowActivity.IntentForResult pick(SmartLockActivity lock, int faceButton, int item) {
        // pick() taps the face button, takes the popup it opened from the application shadow, taps
        // one item and returns the camera or album request, which the test then answers with
        // receiveResult.
        lock.findViewById(faceButton).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(item).performClick();
        // Tapping an item must dismiss the popup before the picker starts.
        assertFalse(pop.isShowing());
        return shadowOf(lock).getNextStartedActivityForResult();
    }

    private void assertFaceUploaded(byte[] picture) throws Exception {
        // The saved face URL has to be the server's file URL for the newest upload, which ties the
        // customer record to the file just sent.
        String url = c1().getString("customerFaceUrl");
        String name = server().uploads().get(server().uploads().size() - 1);
        assertEquals(server().url() + "/files/" + name, url);
        // The face-input request must carry the same URL as userFace, and the stored file must
        // hold exactly the picture's bytes.
        assertEquals(url, server().lastRequest("/community-wisdom/app/doorDevice/inputJhUserFace").getString("userFace"));
        assertArrayEquals(picture, server().file(name));
    }

    @Test
    public void cameraPictureIsUploadedAndSavedAsFace() throws Exception {
        SmartLockActivity lock = signedInLock();
        // A customer without a face URL starts on the no-face panel.
        assertEquals("none/face", state(lock));

        ShadowActivity.IntentForResult camera = pick(lock, R.id.tv_Input_Face, R.id.tv_Camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // TAKE_PHOTO is the request code the screen later uses to tell a camera result from an
        // album result.
        assertEquals(SmartLockActivity.TAKE_PHOTO, camera.requestCode);
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The picture is written where the screen asked the camera to save it, as a camera app
        // would.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), picture);
        // The result carries null data, so the screen has to read the picture from the output file
        // it handed out, not from the result intent.
        shadowOf(lock).receiveResult(camera.intent, Activity.RESULT_OK, null);

        waitUntil(() -> "录入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload the panel switches from no-face to open.
        assertEquals("open/face", state(lock));
        assertFaceUploaded(picture);
    }

    @Test
    public void albumPictureChangesFaceAndMissingPicturesUploadNothing() throws Exception {
        c1().put("customerFaceUrl", server().url() + "/files/face-c3.jpg");
        SmartLockActivity lock = signedInLock();
        assertEquals("open/face", state(lock));

        // Camera cancelled, then a camera that wrote nothing: no upload.
        ShadowActivity.IntentForResult camera = pick(lock, R.id.tv_Change_Face, R.id.tv_Camera);
        // A cancelled camera result uploads nothing and shows no toast that the test waits for.
        shadowOf(lock).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        idleFor(1100);
        camera = pick(lock, R.id.tv_Change_Face, R.id.tv_Camera);
        // RESULT_OK while the output file was never written gives the picture-failure toast and no
        // upload.
        shadowOf(lock).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        idleFor(1100);

        ShadowActivity.IntentForResult album = pick(lock, R.id.tv_Change_Face, R.id.tv_Album);
        // The album is asked for through GET_CONTENT, limited to images, under the SELECT_PHOTO
        // request code.
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        assertEquals("image/*", album.intent.getType());
        assertEquals(SmartLockActivity.SELECT_PHOTO, album.requestCode);
        File picked = new File(lock.getCacheDir(), "picked.jpg");
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), picture);
        // The chosen picture comes back as the result's data URI, a file in the app cache.
        shadowOf(lock).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        waitUntil(() -> "录入成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one upload proves that neither the cancelled result nor the empty camera result
        // sent a file.
        assertEquals(1, server().uploads().size());
        assertFaceUploaded(picture);
        assertEquals("open/face", state(lock));
    }

    @Test
    public void faceAccessSwitchesOffAndOnAtTheServer() {
        c1().put("customerFaceUrl", server().url() + "/files/face-c3.jpg");
        SmartLockActivity lock = signedInLock();

        // Tapping iv_Open makes the server store faceClose "2" and brings up the closed panel with
        // the face1 background.
        lock.findViewById(R.id.iv_Open).performClick();
        // Both the store and the panel are awaited, because the panel only changes once the server
        // has replied.
        waitUntil(() -> "2".equals(c1().getString("faceClose")) && lock.findViewById(R.id.ly_Close_Face).isShown());
        assertEquals("closed/face1", state(lock));

        idleFor(2100);
        // iv_Close sets faceClose back to "1" and returns the panel to open with the plain face
        // background.
        lock.findViewById(R.id.iv_Close).performClick();
        waitUntil(() -> "1".equals(c1().getString("faceClose")) && lock.findViewById(R.id.ly_Open_Face).isShown());
        assertEquals("open/face", state(lock));

        // A refused switch leaves the panel as it was.
        server().store().getJSONArray("users").getJSONObject(0).getJSONArray("customerIds").remove("c1");
        idleFor(1100);
        lock.findViewById(R.id.iv_Open).performClick();
        waitUntil(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the panel stays open.
        assertEquals("open/face", state(lock));
    }

    @Test
    public void qrEntryOpensDoorMiniProgramPage() {
        SmartLockActivity lock = signedInLock();
        lock.findViewById(R.id.ly_Qr).performClick();
        // The QR entry starts the app's own mini-program at the visitor door page rather than a
        // native screen.
        assertEquals(Config.UNIAPPID, DCUniMPSDK.getInstance().getLastStartedAppId());
        assertEquals("/visitorDoor/pages/door?action=redirect", DCUniMPSDK.getInstance().getLastStartedPath());
    }

    @Test
    public void bleEntryAsksAgreementOnceThenOpensDoorsDirectly() {
        SmartLockActivity lock = signedInLock();
        // The "ble" preference is unset, so the first tap has to go to the agreement screen.
        lock.findViewById(R.id.ly_Ble).performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(BleAgreementActivity.class.getName(), next.getComponent().getClassName());

        BleAgreementActivity agreement = Robolectric.buildActivity(BleAgreementActivity.class, next).setup().get();
        assertFalse(SharedPreferencesUtils.getInstance().getBooleanParam("ble"));
        agreement.findViewById(R.id.tv_Submit).performClick();
        // Submitting the agreement stores the consent flag, starts the door screen and finishes
        // itself.
        assertTrue(SharedPreferencesUtils.getInstance().getBooleanParam("ble"));
        assertEquals(BleActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(agreement.isFinishing());

        idleFor(1100);
        // With the flag set, the same entry opens the door screen directly.
        lock.findViewById(R.id.ly_Ble).performClick();
        assertEquals(BleActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after that one activity, so the second tap started nothing else, and
        // no agreement in particular.
        assertNull(shadowOf(lock).getNextStartedActivity());
    }
}
