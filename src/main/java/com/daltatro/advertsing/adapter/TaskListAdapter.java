/*
 * Shows the ad task list in one of two ways, chosen at bind time by TaskActivity's static
 * submitMode flag. In submit mode a row shows the task's review status; otherwise it shows whether
 * the task was taken, whether any are left, its unit cost and a grade label. That grade comes from
 * the constructor and applies to every row alike.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.TaskListEntity;
import com.daltatro.advertsing.ui.community.TaskActivity;

import java.util.List;

/**
 * 广告任务列表
 */

public class TaskListAdapter extends BaseQuickAdapter {
    /**
     * One grade for the whole list, set once in the constructor and read for every row bound
     * outside submit mode.
     */
    private String grade;

    public TaskListAdapter(@LayoutRes int layoutResId, @Nullable List<TaskListEntity.ItemBean> data, String grade) {
        super(layoutResId, data);
        this.grade = grade;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TaskListEntity.ItemBean itemBean = (TaskListEntity.ItemBean) item;
        bindTaskList(helper, itemBean);
    }

    /**
     * 绑定广告任务
     * @param helper   View
     * @param itemBean 广告任务
     */
    protected void bindTaskList(BaseViewHolder helper, TaskListEntity.ItemBean itemBean) {
        helper.setText(R.id.item_task_list_t1, itemBean.getTitle());
        // submitMode is a static flag on TaskActivity read at each bind, so rows already on screen
        // keep their old text until they are bound again.
        if (TaskActivity.submitMode) {
            // Status 0 is 待提交, 1 is 提交待审核, 2 is 审核成功, and any other value, such as 3 or 4, shows
            // 审核失败.
            int state = itemBean.getStatus();
            if (state == 0){
                helper.setText(R.id.item_task_list_t3, "待提交");
            } else if (state == 1) {
                helper.setText(R.id.item_task_list_t3, "提交待审核");
            } else if (state == 2) {
                helper.setText(R.id.item_task_list_t3, "审核成功");
            } else {
                helper.setText(R.id.item_task_list_t3, "审核失败");
            }
        } else {
            int isGet = itemBean.getIs_get();
            int leftNum = itemBean.getLeft_num();
            // Being taken wins over stock: a task with is_get 1 shows 已领取 even when left_num is 0.
            if (isGet == 1) {
                helper.setText(R.id.item_task_list_t3, "已领取");
            } else {
                // Only a left count of exactly 0 marks the task as used up; any other number shows
                // 未领取.
                if (leftNum == 0) {
                    helper.setText(R.id.item_task_list_t3, "未领取（已领完）");
                } else {
                    helper.setText(R.id.item_task_list_t3, "未领取");
                }
            }
            helper.setText(R.id.item_task_list_t4, "¥" + itemBean.getSingle_cost());
            // Grade "1" is 高级, "2" is 普通, and any other string is 自由; grade must be non-null in
            // this mode because equals is called on it.
            if (grade.equals("1")) {
                helper.setText(R.id.item_task_list_t2, "高级");
            } else if (grade.equals("2")) {
                helper.setText(R.id.item_task_list_t2, "普通");
            } else {
                helper.setText(R.id.item_task_list_t2, "自由");
            }
        }
    }
}
