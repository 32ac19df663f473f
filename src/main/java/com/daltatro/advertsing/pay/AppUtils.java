/*
 * Opens the PictureSelector gallery for images only. The result comes back through the activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST, so the calling activity must handle that
 * request code. openGallery picks with optional cropping, while selectPictures allows several
 * pictures and preloads an existing selection.
 */
package com.daltatro.advertsing.pay;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 图片选择,结果回到PictureConfig.CHOOSE_REQUEST
 */
public class AppUtils {

    /**
     * 从相册选一张图片
     *
     * @param crop 是否按1:1裁剪
     */
    public static void openGallery(Activity activity, boolean crop) {
        // The selector is tied to the given activity, so the result is delivered to that activity
        // and not to a fragment inside it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .enableCrop(crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相册选图片(SendTaskActivity,结果为188)
     *
     * @param maxNum   最多张数
     * @param selected 已选中的图片,新选的加在其后
     */
    public static void selectPictures(Activity activity, int maxNum, List<LocalMedia> selected) {
        // Passing the current selection keeps the earlier choices marked, so the caller receives
        // the combined set in the result rather than only the new pictures.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .selectionMedia(selected)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
