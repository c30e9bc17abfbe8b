/*
 * Each call creates its own MediaPlayer and gives it the asset's slice of the file through a
 * descriptor. It then prepares the player synchronously and starts playback. The player is
 * released when playback completes, or at once when loading fails. Several calls can play at the
 * same time because no player is shared.
 */
package com.vallavel.jinhuismart.tools;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays a short sound from assets/ once; a missing file is only logged.
 */
public class SwitchSoundsUtils {

    private static SwitchSoundsUtils instance;

    public static SwitchSoundsUtils getInstance() {
        if (instance == null) {
            instance = new SwitchSoundsUtils();
        }
        return instance;
    }

    public void selectSounds(Context context, String assetName) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetName);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor may be closed as soon as setDataSource returns, because the player no
            // longer needs it.
            fd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare blocks the calling thread until the sound is loaded. start runs only if
            // prepare did not throw.
            player.prepare();
            player.start();
        } catch (IOException e) {
            LogUtils.d("SwitchSoundsUtils", "cannot play " + assetName + ": " + e);
            player.release();
        }
    }
}
