/*
 * Shows the signed-in user's profile and point figures on a pull-to-refresh page, and sends taps
 * on the menu rows to other screens. When the view is set up it registers on the event bus and, if
 * a user is signed in, sends two requests. loadOpenState decides whether the point rows are shown,
 * and loadPersonalInfo fills the name, avatar and figures and is the only request that stops the
 * refresh spinner. Event codes 5, 8, 9 and 10 resend both requests and code 6 blanks the profile.
 * A swipe or refresh() resends only the profile request. Every menu tap first passes
 * UserUtils.checkLogin.
 */
package com.daltatro.advertsing.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.glideimageview.GlideImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.dialog.ImagePickerDialog;
import com.daltatro.advertsing.base.BaseFragment;
import com.daltatro.advertsing.interfaces.RefreshableFragment;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.entity.IsOpenEntity;
import com.daltatro.advertsing.entity.MeEntity;
import com.daltatro.advertsing.pay.AppUtils;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.ui.MainActivity;
import com.daltatro.advertsing.ui.me.AdvertisingRecordActivity;
import com.daltatro.advertsing.ui.me.BindingBankCardActivity;
import com.daltatro.advertsing.ui.me.MyAccountActivity;
import com.daltatro.advertsing.ui.me.TeamActivity;
import com.daltatro.advertsing.ui.me.integral.IntegralActivity;
import com.daltatro.advertsing.ui.sys.FeedBackActivity;
import com.daltatro.advertsing.ui.user.PersonalInfoActivity;
import com.daltatro.advertsing.ui.user.SettingActivity;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshableFragment {


    /**
     * The three point figures are filled from total_points, today_points and change_points of the
     * profile response, and all three are set to empty text on event code 6.
     */
    @BindView(R.id.me_integral_total)
    TextView meIntegralTotal;
    @BindView(R.id.me_integral_today)
    TextView meIntegralToday;
    @BindView(R.id.me_integral_end)
    TextView meIntegralEnd;
    @BindView(R.id.me_avatar)
    GlideImageView meAvatar;
    @BindView(R.id.me_info)
    FrameLayout meInfo;
    @BindView(R.id.me_name)
    TextView meName;
    @BindView(R.id.me_grzl)
    LinearLayout meGrzl;
    @BindView(R.id.me_tdgl)
    LinearLayout meTdgl;
    @BindView(R.id.me_bdyhk)
    LinearLayout meBdyhk;
    @BindView(R.id.me_jfmx)
    LinearLayout meJfmx;
    @BindView(R.id.me_ggll)
    LinearLayout meGgll;
    @BindView(R.id.me_jfgl)
    LinearLayout meJfgl;
    @BindView(R.id.me_jcgx)
    LinearLayout meJcgx;
    @BindView(R.id.me_yjfk)
    LinearLayout meYjfk;
    /**
     * Both callbacks of loadPersonalInfo stop this spinner, and so does onRefresh when no user is
     * signed in; loadOpenState never touches it.
     */
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * These three rows wrap the point figures. loadOpenState sets them VISIBLE or INVISIBLE, never
     * GONE.
     */
    @BindView(R.id.me_integral_total_line)
    LinearLayout meIntegralTotalLine;
    @BindView(R.id.me_integral_today_line)
    LinearLayout meIntegralTodayLine;
    @BindView(R.id.me_integral_end_line)
    LinearLayout meIntegralEndLine;
    @BindView(R.id.me_set)
    LinearLayout meSet;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        // This registration is paired with the unregister in onDestroy, so events keep arriving
        // for as long as the fragment exists.
        EventBusHelper.register(this);
        // When no user is signed in, no request is sent and the avatar gets the same empty load
        // used on event code 6.
        if (UserUtils.isLoggedIn()) {
            loadOpenState();
            loadPersonalInfo();
        } else {
            meAvatar.loadImage("");
        }
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        refreshview.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the message;
     * because it writes to views, messages must be posted from the main thread.
     */
    @Subscribe
    public void onEventThread(EventMessage eventMessage) {
        // Codes 5, 8, 9 and 10 run the same two reloads. Code 6 only resets the views, and any
        // other code is ignored.
        switch (eventMessage.getCode()) {
            case 5:
                loadOpenState();
                loadPersonalInfo();
                break;
            // Clears the profile display back to the login/register label without sending a
            // request.
            case 6:
                meAvatar.loadImage("");
                meName.setText("登录/注册");
                meIntegralTotal.setText("");
                meIntegralToday.setText("");
                meIntegralEnd.setText("");
                break;
            case 8:
                loadOpenState();
                loadPersonalInfo();
                break;
            case 9:
                loadOpenState();
                loadPersonalInfo();
                break;
            case 10:
                loadOpenState();
                loadPersonalInfo();
                break;
        }
    }

    /**
     * Sends a parameterless request for the profile, with the context hash as tag, the same tag
     * loadOpenState uses. The callback writes straight into the bound views.
     */
    private void loadPersonalInfo() {
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/personal/index", context.hashCode(), params, new JsonCallback<ResponseBean<MeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MeEntity>> response) {
                // The spinner is stopped before the body is checked, so an empty or data-less
                // response still ends the refresh.
                refreshview.setRefreshing(false);
                if (response.body() != null && response.body().data != null) {
                    MeEntity data = response.body().data;
                    // The mobile number is stored through appHelper before any view is updated.
                    appHelper.saveMobile(data.getMobile());
                    // An identity of 1 adds one role suffix to the mobile number; every other
                    // value, including 0, adds the other suffix.
                    if (data.getIdentity() == 1) {
                        meName.setText(data.getMobile()+"(初级推广员)");
                    } else {
                        meName.setText(data.getMobile()+"(高级推广员)");
                    }
                    meAvatar.loadImage(data.getAvatar());
                    meIntegralTotal.setText(data.getTotal_points());
                    // Concatenating with "" turns today_points into text, so setText receives a
                    // CharSequence; the other two values are passed as they are.
                    meIntegralToday.setText(data.getToday_points() + "");
                    meIntegralEnd.setText(data.getChange_points());
                }
            }

            @Override
            public void onError(Response<ResponseBean<MeEntity>> response) {
                // A failure stops the spinner too. The server message is shown only when an error
                // body was parsed, otherwise the failure is silent here.
                super.onError(response);
                refreshview.setRefreshing(false);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
            }
        });
    }


    @OnClick({R.id.me_jfmx, R.id.me_ggll, R.id.me_grzl, R.id.me_info, R.id.me_jcgx, R.id.me_tdgl, R.id.me_jfgl, R.id.me_set, R.id.me_yjfk, R.id.me_bdyhk})
    public void onViewClicked(View view) {
        // When checkLogin returns false, the tap does nothing further in this method.
        if (UserUtils.checkLogin(context)) {
            switch (view.getId()) {
                case R.id.me_info:
                    // Option 0 of the picker opens the gallery and any other option opens the
                    // camera.
                    ImagePickerDialog imagePickerDialog = new ImagePickerDialog(context);
                    imagePickerDialog.setOnPhotoPickListener(new ImagePickerDialog.OnPhotoPickListener() {
                        @Override
                        public void onPick(int which) {
                            if (which == 0) {
                                AppUtils.openGallery(getActivity(), true);
                            } else {
                                // The selector is created from the host activity, so the photo
                                // comes back with request code 909 through that activity's
                                // onActivityResult, not through this fragment.
                                PictureSelector.create(getActivity())
                                        .openCamera(PictureMimeType.ofImage())
                                        .theme(R.style.picture_white_style)
                                        .enableCrop(false)// 是否裁剪 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .showCropFrame(true)
                                        .showCropGrid(false)
                                        .rotateEnabled(true)
                                        .scaleEnabled(true)
                                        .withAspectRatio(1, 1)
                                        .glideOverride(200, 200)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                        .forResult(909);//结果回调onActivityResult code
                            }
                        }
                    });
                    imagePickerDialog.show();

                    break;
                case R.id.me_grzl:
                    navigateTo(PersonalInfoActivity.class);
                    break;
                case R.id.me_tdgl:
                    navigateTo(TeamActivity.class);
                    break;
                case R.id.me_bdyhk:
                    navigateTo(BindingBankCardActivity.class);
                    break;
                case R.id.me_jfmx:
                    navigateTo(MyAccountActivity.class);
                    break;
                case R.id.me_ggll:
                    navigateTo(AdvertisingRecordActivity.class);
                    break;
                case R.id.me_jfgl:
                    navigateTo(IntegralActivity.class);
                    break;
                case R.id.me_jcgx:
                    ((MainActivity) getActivity()).checkUpdate();
                    break;
                case R.id.me_yjfk:
                    navigateTo(FeedBackActivity.class);
                    break;
                case R.id.me_set:
                    navigateTo(SettingActivity.class);
                    break;
            }
        }
    }


    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // When no user is signed in, no callback will arrive to stop the spinner, so it is stopped
        // here directly.
        if (UserUtils.isLoggedIn()) {
            loadPersonalInfo();
        } else {
            meAvatar.loadImage("");
            refreshview.setRefreshing(false);
        }
    }

    /**
     * Asks the server whether point features are open. A code equal to "1" shows them, and any
     * other value hides them. Because onError does nothing more, a failed request leaves the
     * current visibility unchanged.
     */
    private void loadOpenState() {
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/Index/hide", context.hashCode(), params, new JsonCallback<ResponseBean<IsOpenEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IsOpenEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    if (response.body().data.getCode().equals("1")) {
                        meJfmx.setVisibility(View.VISIBLE);
                        meJfgl.setVisibility(View.VISIBLE);
                        meIntegralTotalLine.setVisibility(View.VISIBLE);
                        meIntegralTodayLine.setVisibility(View.VISIBLE);
                        meIntegralEndLine.setVisibility(View.VISIBLE);
                    } else {
                        // GONE takes the two menu rows out of the layout, while the figure rows
                        // below are made INVISIBLE and keep their space.
                        meJfmx.setVisibility(View.GONE);
                        meJfgl.setVisibility(View.GONE);
                        meIntegralTotalLine.setVisibility(View.INVISIBLE);
                        meIntegralTodayLine.setVisibility(View.INVISIBLE);
                        meIntegralEndLine.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<IsOpenEntity>> response) {
                super.onError(response);
            }
        });
    }
}
