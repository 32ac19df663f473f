// Stand-in for PictureSelector's PictureSelectionModel (not served by any registry): the chained
// options are taken and left to the device's picker; forResult starts the gallery or camera intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    private final boolean camera;
    private int maxSelectNum = 1;
    private List<LocalMedia> selection;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * These options ignore their argument here, while PictureSelector itself applies them (crop,
     * compress, theme) in its own picker.
     */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** The pictures already chosen: the answer is added to them, up to maxSelectNum. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selection = media;
        return this;
    }

    public void forResult(int requestCode) {
        // PictureSelector starts its own picker activity; this stub starts the system's pick or
        // capture intent instead.
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        PictureSelector.keep(selection, maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
