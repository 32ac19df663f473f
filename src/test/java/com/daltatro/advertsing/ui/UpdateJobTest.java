/*
 * Checks the app update flow: checkForUpdate logs in, opens the Me tab, taps the check-update item
 * and waits until MainActivity's versionInfo is set. The first test confirms the UpdateDialog,
 * takes the service intent it fires, runs UpdateService by hand and follows its notification until
 * the download finishes. The second sets the installed versionCode to 2 and expects no dialog.
 */
package com.daltatro.advertsing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.daltatro.advertsing.AppTestBase;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.UpdateDialog;
import com.daltatro.advertsing.service.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Me > 检查更新, the version check, and UpdateService's download with its notifications. */
public class UpdateJobTest extends AppTestBase {

    private MainActivity checkForUpdate() {
        logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.nav_item_me);
        main.findViewById(R.id.me_jcgx).performClick();
        // A non-null versionInfo means the backend's reply was handled, so the presence or absence
        // of a dialog can be checked right after.
        waitFor(() -> main.versionInfo != null);
        return main;
    }

    private static UpdateDialog updateDialog() {
        // getShownDialogs also lists dialogs shown earlier, so only one still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog && d.isShowing()) {
                return (UpdateDialog) d;
            }
        }
        return null;
    }

    @Test
    public void newerVersionDownloadsWithNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and mounted storage are set before the check so the download can write its
        // file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        checkForUpdate();
        waitFor(() -> updateDialog() != null);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, so the service start is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

        // Robolectric records startService without running it, so the service is built from the
        // same intent and given start id 1.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        // Each step of the download replaces the one notification: read it after every main-looper task.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> seen = new ArrayList<>();
        // A 10-second wall-clock limit stops the loop if the download never completes.
        long end = System.currentTimeMillis() + 10000;
        while (seen.isEmpty() || !seen.get(seen.size() - 1).startsWith("下载完成")) {
            assertTrue("download did not complete: " + seen, System.currentTimeMillis() < end);
            // Running one main-looper task at a time lets each progress text be read before the
            // next one replaces it; idling the looper in one go would leave only the last text.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                String text = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
                // Only a text that differs from the last one seen is added, so repeated reads of
                // one step are not counted twice.
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
                    seen.add(text);
                }
            }
        }
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.startsWith("已下载")));
        // The final text is "下载完成：" followed by the file path; stripping that prefix gives the
        // file, whose length must match the stub APK served by the backend.
        File apk = new File(seen.get(seen.size() - 1).substring("下载完成：".length()));
        assertEquals(new File("stubs/backend/files/app-update.apk").length(), apk.length());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        checkForUpdate();
        assertNull(updateDialog());
    }
}
