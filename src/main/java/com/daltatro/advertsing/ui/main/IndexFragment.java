/*
 * Home screen with a banner, a scrolling notice, a message row and a four-column grid of shortcut
 * entries. The grid is built from the parallel `iconResIds`/`labels` arrays, at first without
 * entry 0. loadOpenState later rebuilds it with or without entry 0 according to the server switch.
 * That same switch value, kept in `openCode`, decides which screen each click position opens.
 * Swipe-to-refresh and `refresh()` reload only the banner. The switch is fetched at start for a
 * logged-in user and again on each EventBus message with code 5. The fragment registers in
 * initView and unregisters in onDestroy.
 */
package com.daltatro.advertsing.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.widget.BannerImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.IndexAdapter;
import com.daltatro.advertsing.base.BaseFragment;
import com.daltatro.advertsing.interfaces.RefreshableFragment;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.UserUtils;
import com.daltatro.advertsing.entity.BannerEntity;
import com.daltatro.advertsing.entity.IndexItemEntity;
import com.daltatro.advertsing.entity.IsOpenEntity;
import com.daltatro.advertsing.ui.index.BusinessProjectActivity;
import com.daltatro.advertsing.ui.index.CustomerServiceActivity;
import com.daltatro.advertsing.ui.index.HowIntegralActivity;
import com.daltatro.advertsing.ui.index.MsgActivity;
import com.daltatro.advertsing.ui.index.PushCodeActivity;
import com.daltatro.advertsing.ui.index.SendTaskActivity;
import com.daltatro.advertsing.ui.index.TaskRecordActivity;
import com.daltatro.advertsing.ui.index.WzVipActivity;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;
import com.daltatro.advertsing.widget.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshableFragment {

    @BindView(R.id.index_banner)
    Banner indexBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.index_msg)
    LinearLayout indexMsg;
    @BindView(R.id.index_msg_title)
    MarqueeView indexMsgTitle;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    /**
     * The single list handed to the adapter; loadOpenState clears and refills this same object
     * before passing it back.
     */
    private ArrayList<IndexItemEntity> items = new ArrayList<>();
    private IndexAdapter adapter;

    /**
     * Parallel to `labels`: index i pairs icon i with label i, and both arrays hold 8 entries.
     */
    private int[] iconResIds = {R.mipmap.index_img1, R.mipmap.index_img2, R.mipmap.index_img3,
            R.mipmap.index_img4, R.mipmap.index_img5, R.mipmap.index_img6, R.mipmap.index_img10, R.mipmap.index_img12,};
    private String[] labels = {"如何赚积", "推广二维码", "商务合作", "示例会员", "发布广告", "示例商城","客服中心", "示例新闻"};

    /**
     * Null until a switch load succeeds; null or "0" selects the shifted click mapping in the item
     * listener.
     */
    private String openCode;
    private List<BannerEntity.ItemBean> bannerItems;
    private ArrayList<String> thumbs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initView(View view) {
        EventBusHelper.register(this);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        indexBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerEntity.ItemBean itemBean = bannerItems.get(position);
                String link_url = itemBean.getLink_url();
                WebDataViewActivity.start(context, itemBean.getTitle(), link_url);
            }
        });
        // Starts at 1, so before the switch is known the grid shows 7 entries and omits the first
        // icon and label.
        for (int i = 1; i < iconResIds.length; i++) {
            items.add(new IndexItemEntity(iconResIds[i], labels[i]));
        }
        // Four columns: 7 entries fill rows of 4 and 3, and 8 entries fill two full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new IndexAdapter(R.layout.item_index, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserUtils.checkLogin(context)) {
                    // The mapping must match the list loadOpenState built: with "1" the grid has
                    // all 8 entries, so position 0 is the first label. Otherwise the list starts
                    // at label index 1, so position 0 already opens PushCodeActivity, and each
                    // screen sits one position lower than in this branch.
                    if (openCode != null && !openCode.equals("0")) {
                        if (position == 0) {//如何赚积
                            navigateTo(HowIntegralActivity.class);
                        } else if (position == 1) {//推广二维码
                            navigateTo(PushCodeActivity.class);
                        } else if (position == 2) {//商务合作
                            navigateTo(BusinessProjectActivity.class);
                        } else if (position == 3) {//会员
                            navigateTo(WzVipActivity.class);
                        } else if (position == 4) {//发布广告
                            navigateTo(SendTaskActivity.class);
                        } else if (position == 5) {//商城
                            navigateTo(TaskRecordActivity.class);
                        } else if (position == 6) {//客服中心
                            navigateTo(CustomerServiceActivity.class);
                        } else {//新闻
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "news");
                            // Sends type "news" in the extras, whereas the message-row tap opens
                            // MsgActivity with no extras.
                            navigateWithExtras(MsgActivity.class, bundle);
                        }
                    } else {
                        if (position == 0) {//推广二维码
                            navigateTo(PushCodeActivity.class);
                        } else if (position == 1) {//商务合作
                            navigateTo(BusinessProjectActivity.class);
                        } else if (position == 2) {//会员
                            navigateTo(WzVipActivity.class);
                        } else if (position == 3) {//发布广告
                            navigateTo(SendTaskActivity.class);
                        } else if (position == 4) {//商城
                            navigateTo(TaskRecordActivity.class);
                        } else if (position == 5) {//客服中心
                            navigateTo(CustomerServiceActivity.class);
                        } else {//新闻
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "news");
                            navigateWithExtras(MsgActivity.class, bundle);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);

        // The first banner load runs without switching the indicator on; its callbacks only turn
        // it off.
        loadBanner();

        if (UserUtils.isLoggedIn()) {
            loadOpenState();
        }
    }

    /**
     * Invoked through the debouncing click listener that the view binding attaches to the
     * `index_msg` row, and it opens messages without any login check.
     */
    @OnClick(R.id.index_msg)
    public void onViewClicked() {
        navigateTo(MsgActivity.class);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventThread(EventMessage messageEvent) {
        // Only code 5 triggers a refetch of the switch; other codes are ignored.
        if (messageEvent.getCode() == 5) {
            loadOpenState();
        }
    }

    /**
     * 加载首页Banner
     */
    private void loadBanner() {
        HttpParams httpParams = new HttpParams();
        // Place "1" selects this screen's banner set; CommunityFragment sends "2" to the same
        // endpoint.
        httpParams.put("place", "1", true);
        ApiClient.request(context, "https://www.app.example/api/index/banner", context.hashCode(), httpParams, new JsonCallback<ResponseBean<BannerEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BannerEntity>> response) {
                refreshview.setRefreshing(false);
                if (response.body() != null && response.body().data != null) {
                    BannerEntity bannerEntity = response.body().data;
                    // The notice text in the same response feeds the marquee, so each banner
                    // reload also refreshes the scrolling text.
                    String notice = bannerEntity.getNotice();
                    indexMsgTitle.setText(notice);
                    bannerItems = bannerEntity.getItem();
                    thumbs.clear();
                    if (bannerItems != null) {
                        for (int i = 0; i < bannerItems.size(); i++) {
                            String thumb = bannerItems.get(i).getThumb();
                            thumbs.add(thumb);
                        }
                    }
                    // Restarts the banner only when there are images; an empty or null item list
                    // passes the empty `thumbs` to update.
                    if (bannerItems != null && bannerItems.size() > 0) {
                        indexBanner.setImages(thumbs).setImageLoader(new BannerImageLoader()).start();
                    } else {
                        indexBanner.update(thumbs);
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
     * 获取开关状态
     */
    private void loadOpenState() {
        HttpParams httpParams = new HttpParams();
        ApiClient.request(context, "https://www.app.example/api/Index/hide", context.hashCode(), httpParams, new JsonCallback<ResponseBean<IsOpenEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IsOpenEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    IsOpenEntity isOpenEntity = response.body().data;
                    // Stored before the list is rebuilt, so the next click uses the mapping that
                    // matches the new grid.
                    openCode = isOpenEntity.getCode();//1=显示 0=不显示
                    // Cleared and refilled in place: "1" gives 8 entries (indices 0–7), and any
                    // other value gives 7 (indices 1–7).
                    items.clear();
                    if (openCode.equals("1")) {
                        for (int i = 0; i < iconResIds.length; i++) {
                            items.add(new IndexItemEntity(iconResIds[i], labels[i]));
                        }
                    } else {
                        for (int i = 1; i < iconResIds.length; i++) {
                            items.add(new IndexItemEntity(iconResIds[i], labels[i]));
                        }
                    }
                    // Handing back the same list object makes the adapter redraw the rebuilt
                    // entries.
                    adapter.setNewData(items);
                }
            }

            @Override
            public void onError(Response<ResponseBean<IsOpenEntity>> response) {
                // On failure `openCode` and the grid keep whatever the last successful load
                // produced.
                super.onError(response);
            }
        });
    }

    @Override
    public void refresh() {
        // Outside callers get the same banner-only reload as a swipe.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Only the banner and notice are refetched; the grid and switch change only through login
        // or code-5 events.
        loadBanner();
    }
}
