/*
 * Shows one advertising task fetched by id, and lets the user claim it, copy its text and save its
 * pictures to external storage. initData reads the type and task_id extras, sets the title from
 * the type and calls loadTaskDetail. That load's callback stores isGet and leftNum, labels the
 * button and loads up to three thumbnails; those two fields later decide in onViewClicked whether
 * claimTask runs. A successful claim posts event code 11 and closes the screen. Tapping a picture
 * records selectedImage, then confirmSaveImage checks the storage permission and mount state
 * before its confirm dialog converts that picture's drawable and passes it to saveBitmap.
 */
package com.daltatro.advertsing.ui.community;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.util.CloseUtils;
import com.commonlibrary.utils.ImageLoader;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.state_view.StateTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.AlertNoticeDialog;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.TaskInfoEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 任务详细界面
 */
public class TaskInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.task_info_title)
    TextView taskInfoTitle;
    @BindView(R.id.task_info_content)
    TextView taskInfoContent;
    @BindView(R.id.task_info_copy)
    TextView taskInfoCopy;
    @BindView(R.id.task_info_img1)
    ImageView taskInfoImg1;
    @BindView(R.id.task_info_img2)
    ImageView taskInfoImg2;
    @BindView(R.id.task_info_img3)
    ImageView taskInfoImg3;
    @BindView(R.id.task_info_bt)
    StateTextView taskInfoBt;
    /**
     * Type code from the launching intent: "1" and "2" pick their own titles and any other value
     * gets the third title. It is also sent with the claim request.
     */
    private String taskType;
    private String taskId;
    /**
     * Raw content from the detail response, without the prefix shown on screen; it stays null
     * until a load succeeds, so the copy button does nothing before then.
     */
    private String taskContent;
    /**
     * Which picture (1 to 3) the pending save dialog refers to; it is set on tap and read later
     * inside the dialog's confirm callback.
     */
    private int selectedImage;
    /**
     * Filled with the three picture views in a fixed order, so thumbnail index i maps to view i.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskType = intent.getStringExtra("type");
        taskId = intent.getStringExtra("task_id");
        if (taskType.equals("1")) {
            setTitleText("高级广告详情");
        } else if (taskType.equals("2")) {
            setTitleText("普通广告详情");
        } else {
            setTitleText("自由广告详情");
        }
        loadTaskDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @OnClick({R.id.task_info_bt, R.id.task_info_copy, R.id.task_info_img1, R.id.task_info_img2,
            R.id.task_info_img3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_info_bt:
                // A claim is sent only when the task is unclaimed (isGet 0) and slots remain
                // (leftNum not 0). Both fields are 0 until the detail load succeeds, so a tap
                // before then does nothing.
                if (isGet == 0 && leftNum != 0) {
                    claimTask();
                }
                break;
            case R.id.task_info_copy:
                if (taskContent != null) {
                    // Copies the displayed text, so the clipboard gets the prefix added in
                    // loadTaskDetail as well as taskContent.
                    copyToClipboard(this, taskInfoContent.getText().toString().trim());
                }
                break;
            case R.id.task_info_img1:
                selectedImage = 1;
                confirmSaveImage();
                break;
            case R.id.task_info_img2:
                selectedImage = 2;
                confirmSaveImage();
                break;
            case R.id.task_info_img3:
                selectedImage = 3;
                confirmSaveImage();
                break;
        }
    }

    /**
     * 保存图片
     */
    public void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.show("保存失败");
            return;
        }
        // Pictures go to a fixed folder under the external storage root; mkdir creates only that
        // one level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "QRCode");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamp names give saves made a millisecond or more apart different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            ToastUtils.show("保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
            // Returning here skips the gallery registration below, but the finally block still
            // runs and closes the stream.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存失败");
            return;
        } finally {
            // Closes the stream when the constructor or compress threw; after the explicit close
            // above, this is a second close.
            CloseUtils.closeQuietly(fos);
        }
        try {
            // Also adds the file to the system image store so it shows in galleries; a failure
            // here is only logged, because the file was already written.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // From KitKat on, the media scanner is asked directly to scan this one path; older
        // releases send a broadcast instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[]{file.getAbsolutePath()};
            MediaScannerConnection.scanFile(context, paths, null, null);
        } else {
            final Intent intent;
            // The directory branch asks for a rescan of the whole external storage root, while a
            // single file gets a scan request for just its own URI.
            if (file.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
            }
            context.sendBroadcast(intent);
        }
    }

    /**
     * drawable转bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already wraps a bitmap, which is returned as it is. A nine-patch is
        // drawn at its intrinsic size onto a new bitmap. Any other drawable, or none, gives null,
        // which saveBitmap reports as a failure.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // ARGB_8888 keeps transparency for drawables that are not opaque; opaque ones use
            // RGB_565, which takes 2 bytes per pixel instead of 4.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the new bitmap, or draw would use whatever bounds the drawable
            // had before.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else
            return null;
    }

    /**
     * Claim state from the last detail response: isGet 1 means already claimed, and leftNum is the
     * remaining count. Both stay 0 until a load succeeds.
     */
    private int isGet;
    private int leftNum;

    /**
     * 请求领取任务
     */
    private void claimTask() {
        // Sends task_id and type. On success it shows the server message, posts event 11 and
        // closes the screen; on error it shows the message and the screen stays open.
        showLoading();
        HttpParams params = new HttpParams();
        params.put("task_id", taskId);
        params.put("type", taskType);
        ApiClient.request(context, "https://www.taskhub.example/api/task/taskGet", context.hashCode(), params,
                new JsonCallback<ResponseBean<Void>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<Void>> response) {
                        dismissProgressDialog();
                        if (response.body() != null) {
                            ToastUtils.show(response.body().msg);
                            // Code 11 is handled in TaskListActivity.onEventThread, which marks as
                            // claimed the row that was tapped to open this screen.
                            EventBusHelper.post(new EventMessage(11));
                            finish();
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

    /**
     * 复制到剪贴板
     */
    public void copyToClipboard(Context ctx, String text) {
        // The text form of setText replaces whatever was on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        ToastUtils.show("复制成功");
    }

    /**
     * 加载任务详情
     */
    private void loadTaskDetail() {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("task_id", taskId);
        ApiClient.request(context, "https://www.taskhub.example/api/task/details", context.hashCode(), params,
                new JsonCallback<ResponseBean<TaskInfoEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<TaskInfoEntity>> response) {
                        dismissProgressDialog();
                        // Only a body that carries data updates the screen; otherwise the dialog
                        // closes and the views keep their earlier content.
                        if (response.body() != null && response.body().data != null) {
                            TaskInfoEntity infoEntity = response.body().data;
                            isGet = infoEntity.getIs_get();
                            leftNum = infoEntity.getLeft_num();
                            // Button label: unclaimed with slots left invites a claim, and claimed
                            // with slots left shows it as claimed. Any other combination, such as
                            // isGet 1 with leftNum 0, shows the sold-out label.
                            if (isGet == 0 && leftNum != 0) {
                                taskInfoBt.setText("立即领取");
                            } else if (isGet == 1 && leftNum != 0) {
                                taskInfoBt.setText("已领取");
                            } else {
                                taskInfoBt.setText("已领完");
                            }
                            taskInfoTitle.setText(infoEntity.getTitle());
                            taskContent = infoEntity.getContent();
                            // The screen shows a fixed prefix before the content, while
                            // taskContent keeps the raw text.
                            taskInfoContent.setText("【星河传媒】" + taskContent);
                            List<String> thumb = infoEntity.getThumb();
                            imageViews.add(taskInfoImg1);
                            imageViews.add(taskInfoImg2);
                            imageViews.add(taskInfoImg3);
                            // Thumbnail i goes into view i; an empty URL is skipped, so that view
                            // keeps what it showed before.
                            for (int i = 0; i < thumb.size(); i++) {
                                String url = thumb.get(i);
                                if (!url.equals("")) {
                                    ImageLoader.loadImage(context, url, imageViews.get(i));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<TaskInfoEntity>> response) {
                        super.onError(response);
                        dismissProgressDialog();
                        if (response.body() != null) {
                            ToastUtils.show(response.body().msg);
                        }
                    }
                });
    }

    /**
     * Request code that EasyPermissions hands back to the permission callbacks.
     */
    private static final int REQUEST_WRITE_STORAGE = 0x3;

    /**
     * 弹窗
     */
    private void confirmSaveImage() {
        // 请求存储权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With the permission granted, it checks the storage state and shows the confirm dialog.
        // Without it, it only starts the permission request.
        if (EasyPermissions.hasPermissions(this, perms)) {// 判断权限是否有
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "没有外部存储!", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertNoticeDialog noticeDialog = new AlertNoticeDialog(context);
            noticeDialog.setConfirmListener(new AlertNoticeDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The storage state is checked again because it can change while the dialog is
                    // open.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtils.show("没有sd卡");
                        return;
                    }
                    Drawable drawable;
                    Bitmap bitmap;
                    // Any value other than 1 or 2 saves the third picture.
                    if (selectedImage == 1) {
                        drawable = taskInfoImg1.getDrawable();
                        bitmap = drawableToBitmap(drawable);
                        saveBitmap(bitmap);
                    } else if (selectedImage == 2) {
                        drawable = taskInfoImg2.getDrawable();
                        bitmap = drawableToBitmap(drawable);
                        saveBitmap(bitmap);
                    } else {
                        drawable = taskInfoImg3.getDrawable();
                        bitmap = drawableToBitmap(drawable);
                        saveBitmap(bitmap);
                    }
                }
            });
            noticeDialog.show();
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(this, "请授予保存文件权限", REQUEST_WRITE_STORAGE, perms);
        }
    }

    /**
     * A grant does not resume the save; the next tap on a picture finds the permission and
     * continues from there.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "没有相关权限!", Toast.LENGTH_SHORT).show();
        // Once the user has chosen never to be asked again, the system prompt no longer appears,
        // so the app settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
