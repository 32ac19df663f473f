/*
 * Lists tasks of one type in pages of 20, opening either the task detail screen or the submit
 * screen, depending on TaskActivity.submitMode. initData registers with the event bus, sets up the
 * list and adapter and loads page 1. Pull-to-refresh resets to page 1, and the adapter's load-more
 * callback moves to the next page, both through loadPage. The tapped row's index is kept in
 * selectedPosition, so events posted by the opened screen can update or remove that row.
 */
package com.daltatro.advertsing.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.utils.event.EventBusHelper;
import com.commonlibrary.utils.event.EventMessage;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.TaskListAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.TaskListEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 任务列表页面
 */
public class TaskListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.task_list_title)
    TextView taskListTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Type from the intent, passed to the adapter and to every list request.
     */
    private String taskType;
    private TaskListAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; later pages replace or extend the
     * adapter's data.
     */
    private ArrayList<TaskListEntity.ItemBean> items = new ArrayList<>();
    /**
     * 1-based number of the last requested page; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusHelper.register(this);
        taskType = getIntent().getStringExtra("type");
        if (taskType.equals("1")) {
            setTitleText("高级广告大厅");
        } else if (taskType.equals("2")) {
            setTitleText("普通广告大厅");
        } else {
            setTitleText("自由广告大厅");
        }
        if (TaskActivity.submitMode) {
            taskListTitle.setVisibility(View.GONE);
        }
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        // Vertical scrolling is turned off in this layout manager, so the RecyclerView does not
        // scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TaskListAdapter(R.layout.item_task_list, items, taskType);
        // When the end of the list is reached, the adapter calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for onEventThread, which applies the opened screen's result to this same
                // row.
                selectedPosition = position;
                TaskListEntity.ItemBean item = (TaskListEntity.ItemBean) TaskListActivity.this.adapter.getData().get(position);
                // Submit mode opens the submit screen with the claim's get_id, title and status.
                // Otherwise the detail screen gets the task_id. Numbers become strings through ""
                // + n, matching TaskInfoActivity, which reads task_id with getStringExtra.
                if (TaskActivity.submitMode) {
                    String title = item.getTitle();
                    int get_id = item.getGet_id();
                    int status = item.getStatus();
                    Intent intent = new Intent(context, SubmitTaskActivity.class);
                    intent.putExtra("type", taskType);
                    intent.putExtra("title", title);
                    intent.putExtra("status", "" + status);
                    intent.putExtra("get_id", "" + get_id);
                    jumpTo(intent);
                } else {
                    int task_id = item.getTask_id();
                    Intent intent = new Intent(context, TaskInfoActivity.class);
                    intent.putExtra("type", taskType);
                    intent.putExtra("task_id", "" + task_id);
                    jumpTo(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        loadPage();
    }

    @Override
    public void onDestroy() {
        // Unregistering before destruction stops events from reaching a finished screen.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private int selectedPosition;

    @Subscribe
    public void onEventThread(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {
            case 11:
                // 任务已领取，更新当前条目
                List<TaskListEntity.ItemBean> items = adapter.getData();
                TaskListEntity.ItemBean itemBean = items.get(selectedPosition);
                // Marks the row as claimed and passes it as the payload, so only that row is
                // rebound.
                itemBean.setIs_get(1);
                items.set(selectedPosition, itemBean);
                adapter.notifyItemChanged(selectedPosition, itemBean);
                break;
            case 12:
                // Code 12 removes the row outright.
                adapter.remove(selectedPosition);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, whose result replaces the adapter data instead of
        // appending to it.
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onError lowers it again so that the same page is
        // asked for next time.
        page++;
        loadPage();
    }

    private void loadPage() {
        // The refresh spinner shows for every load, load-more included.
        refreshview.setRefreshing(true);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // This page size of 20 must match the 20 used in onSuccess to decide whether more pages
        // exist.
        params.put("page_size", "20");
        params.put("type", taskType);
        String url = "https://www.taskhub.example/api/task/taskList";
        // Submit mode uses a different endpoint with the same parameters.
        if (TaskActivity.submitMode)
            url = "https://www.taskhub.example/api/task/waitSubmit";
        ApiClient.request(context, url, context.hashCode(), params, new JsonCallback<ResponseBean<TaskListEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<TaskListEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    List<TaskListEntity.ItemBean> items = response.body().data.getItem();
                    if (page == 1)
                        adapter.setNewData(items);
                    else
                        adapter.addData(items);
                    // An empty first page leaves the load-more state as it was.
                    if (page == 1 && (items == null || items.size() == 0)) {
                        // 暂无数据
                    } else {
                        // A full page of 20 means more may follow; a shorter one, for example 7
                        // rows, ends loading for good.
                        if (items != null && items.size() == 20)
                            adapter.loadMoreComplete();
                        else
                            adapter.loadMoreEnd();
                    }
                }
                // The spinner stops even when the body carries no data.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<TaskListEntity>> response) {
                super.onError(response);
                if (response.body() != null)
                    ToastUtils.show(response.body().msg);
                // A failed first page keeps page at 1; a failed later page steps back, for example
                // from 3 to 2, so the next load-more asks for 3 again.
                if (page != 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }
}
