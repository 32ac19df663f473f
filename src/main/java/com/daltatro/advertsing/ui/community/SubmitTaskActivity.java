/*
 * Lets the user attach one photo as proof for a task and submit it. The launching intent supplies
 * the task type, title, id and status, and the status decides whether the photo picker opens or
 * only a toast appears. A gallery image or camera shot comes back through onActivityResult and is
 * stored in imagePath and previewed. The submit button then uploads that file and posts the
 * returned URL with the task id. A successful submit broadcasts event 12 and closes the screen.
 */
package com.daltatro.advertsing.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.ImageLoader;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.widget.state_view.StateTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.dialog.ImagePickerDialog;
import com.daltatro.advertsing.entity.FileEntity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.AppUtils;
import com.daltatro.advertsing.pay.ToastUtils;

import java.io.File;
import java.util.List;

public class SubmitTaskActivity extends BaseActivity {


    @BindView(R.id.submit_task_choose_photo)
    TextView submitTaskChoosePhoto;
    @BindView(R.id.submit_task_img)
    ImageView submitTaskImg;
    @BindView(R.id.submit_task_submit)
    StateTextView submitTaskSubmit;
    @BindView(R.id.submit_task_bar)
    LinearLayout submitTaskBar;
    @BindView(R.id.submit_task_title)
    TextView submitTaskTitle;
    private String type;
    private String taskId;
    /**
     * Local path of the chosen photo, set in onActivityResult; submit sends whatever it holds, so
     * it stays null until a photo has been picked.
     */
    private String imagePath;
    /**
     * Status string from the intent; onViewClicked handles "0" through "4" and does nothing for
     * other values.
     */
    private String taskStatus;

    @Override
    public void initData(Bundle savedInstanceState) {
       Intent intent=getIntent();
        type = intent.getStringExtra("type");
        String title = intent.getStringExtra("title");
        // The task id arrives under the "get_id" key and is sent back under the same key by
        // submitTask.
        taskId = intent.getStringExtra("get_id");
        taskStatus = intent.getStringExtra("status");
        submitTaskTitle.setText(title);
        // "1" and "2" get their own titles; any other type, including the "3" that TaskActivity
        // sends, gets the third title.
        if (type.equals("1")){
            setTitleText("高级广告详情");
        }else if (type.equals("2")){
            setTitleText("普通广告详情");
        }else {
            setTitleText("自由广告详情");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_task;
    }


    @OnClick({R.id.submit_task_choose_photo, R.id.submit_task_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_task_choose_photo:
                // Status "4" blocks picking with an expiry toast, "0" and "3" open the picker, and
                // "1" and "2" only report the review state. Example: a task launched with status
                // "3" can pick a new photo.
                if (taskStatus.equals("4")){
                    ToastUtils.show("广告已到期");
                    return;
                }else if (taskStatus.equals("0")||taskStatus.equals("3")){
                    ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this);
                    imagePickerDialog.setOnPhotoPickListener(new ImagePickerDialog.OnPhotoPickListener() {
                        @Override
                        public void onPick(int type) {

                            // Pick type 0 opens the gallery through AppUtils.openGallery; any
                            // other value opens the camera with compression on and cropping off,
                            // returning under request code 909.
                            if (type == 0) {
                                AppUtils.openGallery(SubmitTaskActivity.this, true);
                            } else {
                                PictureSelector.create(SubmitTaskActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                                        .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                                            .withAspectRatio(1,1)
                                        .glideOverride(200,200)// 分辨率  width, height
                                        .forResult(909);//结果回调onActivityResult code
                            }
                        }
                    });
                    imagePickerDialog.show();
                }else if (taskStatus.equals("1")){
                    ToastUtils.show("已提交，待审核");
                }else if (taskStatus.equals("2")){
                    ToastUtils.show("已审核成功");
                }

                break;
            case R.id.submit_task_submit:
                // Upload and submit form a chain: the upload's success passes the first returned
                // URL to submitTask, which closes the wait dialog.
                uploadImage(imagePath);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both request codes store the photo the same way: the first item's compressed path
            // when present, otherwise its original path. They then hide the prompt and show the
            // preview bar.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result returns early and keeps any earlier imagePath and preview.
                    if (selectList == null || selectList.size() < 1) {
                        return;
                    }
                    imagePath = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = selectList.get(0).getPath();
                    }
                    submitTaskChoosePhoto.setVisibility(View.GONE);
                                submitTaskBar.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, imagePath, submitTaskImg);
                }
                break;
            case 909:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList == null || selectList.size() < 1) {
                        return;
                    }
                    imagePath = selectList.get(0).getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = selectList.get(0).getPath();
                    }
                    submitTaskChoosePhoto.setVisibility(View.GONE);
                    submitTaskBar.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, imagePath, submitTaskImg);
                }
                break;

        }
    }

    private void uploadImage(String path) {
        showPleaseWait();
        HttpParams params = new HttpParams();
        params.put("files[0]", new File(path));
        ApiClient.post(context, "https://www.server.example/api/upload/upload", context.hashCode(), params, new JsonCallback<ResponseBean<FileEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<FileEntity>> response) {
                super.onSuccess(response);
                // Only a non-empty URL list continues to submitTask, which keeps the wait dialog
                // open; otherwise the dialog is dismissed here with no message.
                if (response.body() != null && response.body().data != null && response.body().data.getList() != null
                        && !response.body().data.getList().isEmpty()) {
                    final String imageUrl = response.body().data.getList().get(0);
                    submitTask(imageUrl);
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Response<ResponseBean<FileEntity>> response) {
                super.onError(response);
                dismissProgressDialog();
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }

    private void submitTask(String imageUrl) {
        HttpParams params = new HttpParams();
        params.put("get_id", taskId);
        params.put("thumb", imageUrl);
        ApiClient.post(context, "https://www.server.example/api/task/taskSubmit", context.hashCode(), params, new JsonCallback<ResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Void>> response) {
                super.onSuccess(response);
                dismissProgressDialog();
                // Only a response with a body shows the server message, posts event 12 and
                // finishes; a success without a body leaves the screen open.
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                    EventBusHelper.post(new EventMessage(12));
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

}
