/*
 * Shows the user's ad task record list, showing title, unit cost, take time and a Chinese label
 * for the record's status.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.TaskRecordEntity;

import java.util.List;

/**
 * 广告任务-我的记录-信息
 */

public class TaskMyRecordInfoAdapter extends BaseQuickAdapter {

    public TaskMyRecordInfoAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TaskRecordEntity.ItemBean itemBean = (TaskRecordEntity.ItemBean) item;
        bindTaskRecordInfo(helper, itemBean);
    }

    /**
     * 绑定广告任务-我的记录-信息
     *
     * @param helper   View
     * @param itemBean 信息
     */
    protected void bindTaskRecordInfo(BaseViewHolder helper, TaskRecordEntity.ItemBean itemBean) {
        helper.setText(R.id.item_task_my_record_info_t1, itemBean.getTitle());
        // The unit cost gets a ¥ prefix, so a cost of 2.5 is shown as ¥2.5.
        helper.setText(R.id.item_task_my_record_info_t2, "¥" + itemBean.getSingle_cost());
        helper.setText(R.id.item_task_my_record_info_t4, itemBean.getGet_time());
        // Status 0 is 待提交, 1 is 提交待审核, 2 is 审核成功, 4 is 广告已到期, and every other value, including 3,
        // shows 审核失败. This list knows an expired state that the task list in submit mode does not.
        int state = itemBean.getStatus();
        if (state == 0) {
            helper.setText(R.id.item_task_my_record_info_t3, "待提交");
        } else if (state == 1) {
            helper.setText(R.id.item_task_my_record_info_t3, "提交待审核");
        } else if (state == 2) {
            helper.setText(R.id.item_task_my_record_info_t3, "审核成功");
        } else if (state == 4) {
            helper.setText(R.id.item_task_my_record_info_t3, "广告已到期");
        } else {
            helper.setText(R.id.item_task_my_record_info_t3, "审核失败");
        }
    }
}
