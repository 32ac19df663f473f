/*
 * Hosts the main screen, where a navigation fragment switches tabs inside a container, and adds
 * server work on top of it. Each resume fetches a pending alert notice and, once the user confirms
 * it, reports the stored alert id as read. The update check compares the server's Android version
 * number with the installed one. After a confirm dialog and a storage-permission check, it passes
 * the download URL to the update service. Picked or captured photos come back through
 * onActivityResult and go through an upload-then-save chain that ends in an event broadcast;
 * event-bus registration happens in initialization and is undone in onDestroy.
 */
package com.daltatro.advertsing.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.VersionUtils;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.App;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.dialog.AlertNoticeDialog;
import com.daltatro.advertsing.dialog.UpdateDialog;
import com.daltatro.advertsing.entity.AlertNoticeEntity;
import com.daltatro.advertsing.entity.FileEntity;
import com.daltatro.advertsing.entity.VersionEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.interfaces.RefreshableFragment;
import com.daltatro.advertsing.service.UpdateService;
import com.daltatro.advertsing.ui.main.NavFragment;
import com.daltatro.advertsing.ui.user.LoginActivity;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.widget.NavigationButton;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements NavFragment.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {


    private NavFragment navFragment;

    /**
     * True for two seconds after the first back press; only a press inside that window lets the
     * activity close.
     */
    private boolean exitPending = false;
    /**
     * Last version payload stored by checkUpdate; showUpdateDialog and startDownload read it, so
     * they only make sense after a successful check.
     */
    VersionEntity versionInfo;
    /**
     * Installed version code read in initData; while it is still 0, checkUpdate never offers an
     * update.
     */
    int versionCode = 0;
    /**
     * Id of the notice shown by fetchAlertNotice, sent back by markAlertRead; every fetch
     * overwrites it, so a confirm after a later fetch reports the newer id.
     */
    private int alertId;
    /**
     * Request code for the storage permission request made in startDownload.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must be read before any update check, since checkUpdate treats 0 as an unknown version
        // and skips the dialog.
        versionCode = VersionUtils.getVersionCode(App.getAppContext());
        initNavigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the notice dialog appears again each time
        // the server still returns a non-zero alert id.
        fetchAlertNotice();
    }

    private void initNavigation() {
        setTitleBarVisible(false);
        // Pairs with the unregister in onDestroy; onEventMainThread receives messages only while
        // this registration holds.
        EventBusHelper.register(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The nav fragment is declared in the layout, so it is looked up by id rather than
        // created; setup gets this activity as host and tab listener, plus the container id for
        // tab fragments.
        navFragment = (NavFragment) fragmentManager.findFragmentById(R.id.fag_nav);
        navFragment.setup(this, fragmentManager, R.id.main_container, this);
    }


    @Override
    public void onTabSelected(NavigationButton newNavigationButton) {
        // Each tab selection asks the tab's fragment to refresh, but only when it implements
        // RefreshableFragment; other fragments are left untouched.
        Fragment newFragment = newNavigationButton.getFragment();
        if (newFragment != null && newFragment instanceof RefreshableFragment) {
            ((RefreshableFragment) newFragment).refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // The first press arms exitPending and shows a toast; only a press while it is still true
        // reaches the default back handling. Example: presses at 0 s and 1.5 s close the screen,
        // while presses at 0 s and 2.5 s show the toast twice.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            ToastUtils.show("再按一次退出程序");
            // The Handler is created on the main thread, so the reset runs on the same thread that
            // reads the flag in onBackPressed.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage message) {
        // Event code 7 clears stored user info first and then opens the login screen; every other
        // code is ignored here.
        if (message.getCode() == 7) {//登陆失效
            UserUtils.clearUserInfo();
            navigateTo(LoginActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public void checkUpdate() {
        HttpParams params = new HttpParams();
        // An update is offered only when the server number is higher than the installed code and
        // that code was read (greater than 0). Example: server 12 and installed 10 shows the
        // dialog; installed 0 never does.
        ApiClient.get(context, "https://www.server.example/api/Index/version", context.hashCode(), params, new JsonCallback<ResponseBean<VersionEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<VersionEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    versionInfo = response.body().data;
                    if (versionInfo.getVersionVersionAndroid() > versionCode && versionCode > 0) {
                        showUpdateDialog();

                    }

                }
            }

            @Override
            public void onError(Response<ResponseBean<VersionEntity>> response) {
                super.onError(response);
            }
        });
    }

    private void showUpdateDialog() {
        // The dialog gets the whole entity plus its URL and explanation text; confirming starts
        // the download and then dismisses the dialog.
        final UpdateDialog dialog = new UpdateDialog(context, versionInfo);
        dialog.setVersionInfo(versionInfo.getVersionVersionAndroidUrl(), versionInfo.getVersionVersionAndroidExplain());
        dialog.setOnUpdateConfirmListener(new UpdateDialog.OnUpdateConfirmListener() {
            @Override
            public void onConfirm(VersionEntity versionInfo) {

                startDownload();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void startDownload() {
        // Does nothing until a successful checkUpdate has stored versionInfo.
        if (versionInfo != null) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // With the permission granted, the download also needs mounted external storage;
            // without it, only the permission request is made and no download starts in this call.
            if (EasyPermissions.hasPermissions(this, perms)) {
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(this, "没有外部存储!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // While App.isDownloading is true, a confirm only shows a toast instead of
                // starting UpdateService again.
                if (App.isDownloading) {
                    showToast(getString(R.string.app_name) + "正在下载中...");
                } else {
                    showToast(getString(R.string.app_name) + "准备开始下载...");
                    UpdateService.startUpdate(context, versionInfo.getVersionVersionAndroidUrl());
                }
            } else {
                EasyPermissions.requestPermissions(this, "请授予保存文件权限", PERMISSION_REQUEST_STORAGE, perms);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有外部存储权限!", Toast.LENGTH_SHORT).show();
        // If the user chose never to be asked again, the system prompt can no longer appear, so
        // the app settings dialog is opened instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.
                    Builder(this)
                    .build()
                    .show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied; without it neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the library's choose code and 909, the code SubmitTaskActivity's camera path passes
        // to forResult, lead to the same avatar upload.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection returns without uploading anything.
                    if (selectList == null || selectList.size() < 1) {
                        return;
                    }
                    // Only the first item is used, preferring its compressed path and falling back
                    // to the original path when no compressed path was set.
                    String pathReal = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(pathReal)) {
                        pathReal = selectList.get(0).getPath();
                    }
                    uploadAvatar(pathReal);
                    break;
                }
                break;
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() < 1) {
                        return;
                    }
                    String pathReal = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(pathReal)) {
                        pathReal = selectList.get(0).getPath();
                    }
                    uploadAvatar(pathReal);
                }
                break;
        }
    }

    private void uploadAvatar(String pathReal) {
        // The wait dialog stays open across both requests: a successful upload passes the first
        // returned URL to changeAvatar, which dismisses it.
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("files[0]", new File(pathReal));
        params.put("is_only_url", "0");
        ApiClient.post(context, "https://www.server.example/api/upload/upload", context.hashCode(), params, new JsonCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FileEntity>> response) {
                super.onSuccess(response);
                // Any outcome other than a non-empty URL list dismisses the dialog here without a
                // message.
                if (response.body() != null && response.body().data != null && response.body().data.getList() != null
                        && !response.body().data.getList().isEmpty()) {
                    final String avatar = response.body().data.getList().get(0);
                    changeAvatar(avatar);
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                // The server message is shown only when a response body was parsed.
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    private void changeAvatar(final String avatar) {
        HttpParams params = new HttpParams();
        params.put("avatar", avatar);
        ApiClient.post(context, "https://www.server.example/api/personal/changeAvatar", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                super.onSuccess(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show("保存成功");
                    // Event code 8 carries the new avatar URL to registered subscribers; it is
                    // posted only when the response had a body.
                    EventBusHelper.post(new EventMessage(8, avatar));
                }
            }

            @Override
            public void onError(Response<ResponseBean<Void>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    private void fetchAlertNotice() {
        HttpParams params = new HttpParams();
        ApiClient.get(context, "https://www.server.example/api/index/alertNotice", context.hashCode(), params, new JsonCallback<ResponseBean<AlertNoticeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AlertNoticeEntity>> response) {
                dismissProgressDialog();
                if (response.body() != null && response.body().data != null) {
                    AlertNoticeEntity alertNoticeEntity = response.body().data;
                    alertId = alertNoticeEntity.getAlert_id();
                    // An alert id of 0 means there is nothing to show; any other id is kept for
                    // markAlertRead, and the dialog is shown with the notice title.
                    if (alertId != 0) {
                        String title = alertNoticeEntity.getTitle();
                        AlertNoticeDialog alertNoticeDialog = new AlertNoticeDialog(context);
                        alertNoticeDialog.setNoticeTitle(title);
                        alertNoticeDialog.setConfirmListener(new AlertNoticeDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                markAlertRead();
                            }
                        });
                        alertNoticeDialog.show();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<AlertNoticeEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
            }
        });
    }

    private void markAlertRead() {
        HttpParams params = new HttpParams();
        // Sends alertId as it is when the user confirms, not a value captured when the dialog was
        // built.
        params.put("alert_id", alertId);
        ApiClient.get(context, "https://www.server.example/api/index/setRead", context.hashCode(), params, new JsonCallback<ResponseBean<AlertNoticeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AlertNoticeEntity>> response) {
                // The result of the read report is ignored apart from closing any progress dialog.
                dismissProgressDialog();
            }

            @Override
            public void onError(Response<ResponseBean<AlertNoticeEntity>> response) {
                super.onError(response);
                dismissProgressDialog();

            }
        });

    }
}
