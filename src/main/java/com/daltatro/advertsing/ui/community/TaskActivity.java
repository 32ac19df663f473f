/*
 * Shows three ad categories and opens TaskListActivity with type "1", "2" or "3" for the one
 * tapped. The static submitMode flag, set from outside, only changes the title chosen in initData.
 */
package com.daltatro.advertsing.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.task_item1)
    ImageView taskItem1;
    @BindView(R.id.task_item2)
    ImageView taskItem2;
    @BindView(R.id.task_item3)
    ImageView taskItem3;
    /**
     * Static, so all instances share it and it keeps its value until changed; it must be set
     * before this screen starts to affect the title.
     */
    public static boolean submitMode;


    @Override
    public void initData(Bundle savedInstanceState) {
        if (submitMode){
            setTitleText("提交广告");
        }else {
            setTitleText("广告大厅");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }


    @OnClick({R.id.task_item1, R.id.task_item2, R.id.task_item3})
    public void onViewClicked(View view) {
        // Every click starts the list screen; an id outside the three cases leaves the type extra
        // unset.
        Intent intent = new Intent(context, TaskListActivity.class);
        switch (view.getId()) {
            case R.id.task_item1:
                intent.putExtra("type", "1");
                break;
            case R.id.task_item2:
                intent.putExtra("type", "2");
                break;
            case R.id.task_item3:
                intent.putExtra("type", "3");
                break;
        }
        jumpTo(intent);
    }
}
