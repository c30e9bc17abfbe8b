package com.vallavel.jinhuismart.view.popview;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.vallavel.jinhuismart.R;
import com.vallavel.jinhuismart.base.BasePopView;
import com.vallavel.jinhuismart.tools.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Bottom popup offering 拍照 or 相册. The picture comes back through the host's onActivityResult
 * (request code TAKE_PHOTO or SELECT_PHOTO), which must call displayImage, handleImgeOnKitKat or
 * handleImageBeforeKitKat; those hand the picture's File to CameraAlbumListener.successCallBack.
 */
public class CameraAlbumPopWindow extends BasePopView {

    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;

    private Activity mActivity;
    private CameraAlbumListener cameraAlbumListener;
    /**
     * File the camera writes into; set each time the camera is opened.
     */
    private File outputImage;

    public CameraAlbumPopWindow(Activity activity, CameraAlbumListener cameraAlbumListener) {
        super(activity, R.layout.pop_camera_album, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mActivity = activity;
        this.cameraAlbumListener = cameraAlbumListener;
    }

    @Override
    protected void initContentView(View view) {
        // Runs inside the super constructor: the listeners only read the fields when tapped.
        view.findViewById(R.id.tv_Camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                takePhoto();
            }
        });
        view.findViewById(R.id.tv_Album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                openAlbum();
            }
        });
        view.findViewById(R.id.tv_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void takePhoto() {
        outputImage = new File(mActivity.getExternalCacheDir(), "output_image_" + System.currentTimeMillis() + ".jpg");
        try {
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImage));
        // A file:// Uri is refused when the intent leaves the app (API 24+); the check runs inside
        // startActivityForResult, so it is lifted for this one call only.
        StrictMode.VmPolicy oldPolicy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            mActivity.startActivityForResult(intent, TAKE_PHOTO);
        } finally {
            StrictMode.setVmPolicy(oldPolicy);
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, SELECT_PHOTO);
    }

    /**
     * 拍照返回: the camera has written the picture into outputImage.
     */
    public void displayImage() {
        if (outputImage != null && outputImage.length() > 0) {
            cameraAlbumListener.successCallBack(outputImage);
        } else {
            ToastUtils.getInstance().showShort("获取图片失败");
        }
    }

    /**
     * 相册返回 (4.4及以上): the Uri may be a document, content or file Uri.
     */
    public void handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (uri == null) {
            displayImage(null);
            return;
        }
        if (DocumentsContract.isDocumentUri(mActivity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The document id looks like "image:123"; the number is the media id.
                String id = docId.split(":")[1];
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        displayImage(imagePath);
    }

    /**
     * 相册返回 (4.4以下): the Uri is a plain media content Uri.
     */
    public void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        displayImage(uri == null ? null : getImagePath(uri, null, null));
    }

    private String getImagePath(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = mActivity.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }

    private void displayImage(String imagePath) {
        if (imagePath != null && new File(imagePath).exists()) {
            cameraAlbumListener.successCallBack(new File(imagePath));
        } else {
            ToastUtils.getInstance().showShort("获取图片失败");
        }
    }

    public interface CameraAlbumListener {
        void successCallBack(File file);
    }
}
