// Stand-in for PictureSelector (not served by any registry): the device's gallery or camera
// picks the picture; this starts their intent and reads their answer back as LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static List<LocalMedia> kept = new ArrayList<>();
    private static int keptMax = 1;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    static void keep(List<LocalMedia> selection, int max) {
        kept = selection == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selection);
        keptMax = max;
    }

    /**
     * The pictures already chosen (selectionMedia) with the answer added, up to maxSelectNum.
     * The answer: the file: Uri that the picker answered. Nothing is compressed here, so a missing
     * compressPath is the path itself.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads the chosen list from the result intent's extras; this stub returns
        // the static list that forResult kept, and then clears it.
        List<LocalMedia> result = kept;
        kept = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Uri uri = data.getData();
        if (uri != null && "file".equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath()));
        }
        while (result.size() > Math.max(keptMax, 1)) {
            result.remove(result.size() - 1);
        }
        for (LocalMedia media : result) {
            if (media.getCompressPath() == null) {
                media.setCompressPath(media.getPath());
            }
        }
        return result;
    }
}
