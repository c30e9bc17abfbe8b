package com.vallavel.jinhuismart.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.StrictMode;

import com.vallavel.jinhuismart.Config;
import com.vallavel.jinhuismart.tools.LogUtils;
import com.vallavel.jinhuismart.tools.WgtReleaseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an update started by HomePresenter. Extras: "updateUrl" the file to fetch,
 * "downLoadName" the app name, "downLoadType" "0" for an APK (then offered for install) or "1"
 * for the mini-program package (saved where WgtReleaseUtils reads it, then released).
 */
public class ApkDownLoadService extends Service {

    // A client of its own: the shared one logs bodies and refreshes tokens.
    private OkHttpClient okHttpClient = new OkHttpClient();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || intent.getStringExtra("updateUrl") == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String updateUrl = intent.getStringExtra("updateUrl");
        String downLoadName = intent.getStringExtra("downLoadName");
        final String downLoadType = intent.getStringExtra("downLoadType");
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file;
        if ("1".equals(downLoadType)) {
            // Same path as WgtReleaseUtils.release reads.
            file = new File(dir, Config.UNIAPPID + ".wgt");
        } else {
            file = new File(dir, (downLoadName == null || "".equals(downLoadName) ? "jinhuismart" : downLoadName) + ".apk");
        }
        Request request = new Request.Builder().url(updateUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("下载失败：" + e.getMessage());
                stopSelf(startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        LogUtils.d("下载失败：" + response.code());
                        return;
                    }
                    writeFile(response, file);
                    if ("1".equals(downLoadType)) {
                        WgtReleaseUtils.release();
                    } else {
                        installApk(file);
                    }
                } catch (IOException e) {
                    LogUtils.d("下载失败：" + e.getMessage());
                } finally {
                    response.close();
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * Writes to a .tmp file first and renames it, so a broken download never leaves a partial
     * package under the final name.
     */
    private void writeFile(Response response, File file) throws IOException {
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("rename failed: " + file);
        }
    }

    /**
     * Opens the system installer on the downloaded APK.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A file:// Uri is refused when the intent leaves the app (API 24+); the check runs inside
        // startActivity, so it is lifted for this one call only.
        StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            startActivity(intent);
        } finally {
            StrictMode.setVmPolicy(oldPolicy);
        }
    }
}
