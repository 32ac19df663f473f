/*
 * Shows a two-column grid of task items below a header that holds a banner, three entry buttons
 * and a row whose visibility follows a server switch. initView builds the header, wires the click
 * handlers, attaches the adapter and then fires the banner, task and (for a logged-in user) switch
 * requests. The results land in asynchronous callbacks that fill `bannerItems`/`thumbs`, replace
 * the adapter data and toggle `entryRow`. Swipe-to-refresh and `refresh()` both rerun the banner
 * and task loads. An EventBus message with code 5 refetches the switch. The fragment registers in
 * initView and unregisters in onDestroy.
 */
package com.daltatro.advertsing.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.widget.BannerImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.CommunityAdapter;
import com.daltatro.advertsing.base.BaseFragment;
import com.daltatro.advertsing.interfaces.RefreshableFragment;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.entity.AdvertisingEntity;
import com.daltatro.advertsing.entity.BannerEntity;
import com.daltatro.advertsing.entity.IsOpenEntity;
import com.daltatro.advertsing.ui.community.TaskActivity;
import com.daltatro.advertsing.ui.community.TaskMyRecordActivity;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own listener for the swipe gesture, for header button clicks and for external
 * refresh requests.
 */
public class CommunityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RefreshableFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    /**
     * Starts empty and only seeds the adapter; after each successful task load the adapter holds
     * the response list, which is why the item click reads from `adapter.getData()`.
     */
    private ArrayList<AdvertisingEntity.ItemBean> items = new ArrayList<>();
    private CommunityAdapter adapter;
    private View headerView;
    private Banner banner;
    /**
     * Null until the first successful banner load and replaced on each one; banner clicks index
     * into it.
     */
    private List<BannerEntity.ItemBean> bannerItems;

    /**
     * Image URLs in the same order as `bannerItems`, so banner position i maps to `bannerItems`
     * entry i; it is cleared and refilled on every load.
     */
    private ArrayList<String> thumbs = new ArrayList<>();

    /**
     * Row inside the header that is shown when the switch code is "1" and hidden otherwise.
     */
    private View entryRow;

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so events reach the fragment for the
        // whole span between the two.
        EventBusHelper.register(this);
        // Inflated without a parent because it is attached through `adapter.addHeaderView` rather
        // than placed in a layout.
        headerView = getLayoutInflater().inflate(R.layout.header_community, null);
        headerView.findViewById(R.id.header_community_item1).setOnClickListener(this);
        headerView.findViewById(R.id.header_community_item2).setOnClickListener(this);
        headerView.findViewById(R.id.header_community_item3).setOnClickListener(this);

        entryRow = headerView.findViewById(R.id.linearLayout);

        banner = headerView.findViewById(R.id.communtiy_banner);

        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommunityAdapter(R.layout.item_community, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the link only when checkLogin returns true; otherwise the tap does nothing
                // here.
                if (UserUtils.checkLogin(context)) {
                    AdvertisingEntity.ItemBean itemBean = (AdvertisingEntity.ItemBean) CommunityFragment.this.adapter.getData().get(position);
                    WebDataViewActivity.start(context, itemBean.getTitle(), itemBean.getLink_url());
                }
            }
        });
        // The header is added before the adapter is set, so the banner and buttons appear from the
        // first layout.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // `bannerItems` can only be reached after a load with items, because the banner is
                // started only when the list is non-empty.
                BannerEntity.ItemBean itemBean = bannerItems.get(position);
                String link_url = itemBean.getLink_url();
                WebDataViewActivity.start(context, itemBean.getTitle(), link_url);
            }
        });

        // The banner and task requests run concurrently, and either callback can clear the refresh
        // indicator that loadTasks switches on.
        loadBanner();

        loadTasks();

        // The switch is fetched only for a logged-in user. Otherwise entryRow stays as laid
        // out until a code-5 event arrives.
        if (UserUtils.isLoggedIn()) {
            loadOpenState();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventThread(EventMessage messageEvent) {
        // Only code 5 is handled; every other event code is ignored.
        if (messageEvent.getCode() == 5) {
            loadOpenState();
        }
    }

    @Override
    public void refresh() {
        // Outside callers get the same banner-and-tasks reload as a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadBanner();
        loadTasks();
    }


    @Override
    public void onClick(View v) {
        // All three header buttons do nothing unless checkLogin returns true.
        if (UserUtils.checkLogin(context)) {
            switch (v.getId()) {
                case R.id.header_community_item1:
                    // submitMode is a static field read by TaskActivity. It is not passed as an
                    // extra, so it must be set before navigating.
                    TaskActivity.submitMode = false;
                    navigateTo(TaskActivity.class);
                    break;
                case R.id.header_community_item2:
                    // Second button opens the same screen with `submitMode` set to true instead of
                    // false.
                    TaskActivity.submitMode = true;
                    navigateTo(TaskActivity.class);
                    break;
                case R.id.header_community_item3://记录
                    navigateTo(TaskMyRecordActivity.class);
                    break;
            }
        }
    }

    /**
     * 加载Banner
     */
    private void loadBanner() {
        HttpParams httpParams = new HttpParams();
        // Sends place "2"; IndexFragment requests the same endpoint with place "1".
        httpParams.put("place", "2", true);
        ApiClient.request(context, "https://www.app.example/api/index/banner", context.hashCode(), httpParams, new JsonCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BannerEntity>> response) {
                // The indicator is cleared even when the body or its data is null, so an empty
                // reply still ends the spinner.
                refreshview.setRefreshing(false);
                if (response.body() != null && response.body().data != null) {
                    BannerEntity bannerEntity = response.body().data;
                    bannerItems = bannerEntity.getItem();
                    // Rebuilt from scratch each time so old thumbnails never stay mixed with new
                    // ones; for example, 3 items give exactly 3 thumbs.
                    thumbs.clear();
                    if (bannerItems != null) {
                        for (int i = 0; i < bannerItems.size(); i++) {
                            String thumb = bannerItems.get(i).getThumb();
                            thumbs.add(thumb);
                        }
                    }
                    // A non-empty list restarts the banner with the loader; an empty or null list
                    // calls update with the empty `thumbs` instead.
                    if (bannerItems != null && bannerItems.size() > 0) {
                        banner.setImages(thumbs).setImageLoader(new BannerImageLoader()).start();
                    } else {
                        banner.update(thumbs);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<BannerEntity>> response) {
                super.onError(response);
                refreshview.setRefreshing(false);
            }
        });
    }

    /**
     * 加载参与任务
     */
    private void loadTasks() {
        // Turned on here before the request and turned off by either the success or the error
        // callback.
        refreshview.setRefreshing(true);
        HttpParams httpParams = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/task/index", context.hashCode(), httpParams, new JsonCallback<ResponseBean<AdvertisingEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AdvertisingEntity>> response) {
                refreshview.setRefreshing(false);
                if (response.body() != null && response.body().data != null) {
                    List<AdvertisingEntity.ItemBean> itemBeans = response.body().data.getItem();
                    // Replaces the whole grid with the response list; a null body or null data
                    // leaves the previous items in place.
                    adapter.setNewData(itemBeans);
                }
            }

            @Override
            public void onError(Response<ResponseBean<AdvertisingEntity>> response) {
                super.onError(response);
                refreshview.setRefreshing(false);
            }
        });
    }

    /**
     * 获取开关状态
     */
    private void loadOpenState() {
        HttpParams httpParams = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/Index/hide", context.hashCode(), httpParams, new JsonCallback<ResponseBean<IsOpenEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IsOpenEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    IsOpenEntity isOpenEntity = response.body().data;
                    // Only the exact string "1" shows the row; "0" or any other value hides it.
                    if (isOpenEntity.getCode().equals("1")) {//1=显示 0=不显示
                        entryRow.setVisibility(View.VISIBLE);
                    } else {
                        entryRow.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<IsOpenEntity>> response) {
                // A failed request leaves `entryRow` in its previous visibility.
                super.onError(response);
            }
        });
    }
}
