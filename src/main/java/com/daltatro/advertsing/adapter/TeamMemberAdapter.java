/*
 * Fills the rows of a team-member list. convert casts each raw list item and passes it to
 * bindMember, which sets the mobile, rank and creation-time views of the row layout. The adapter
 * is raw-typed, so nothing stops other item types from reaching convert.
 */
package com.daltatro.advertsing.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.entity.TeamMemberEntity;

import java.util.List;

/**
 * 团队成员
 */

public class TeamMemberAdapter extends BaseQuickAdapter {

    /**
     * layoutResId must point to a layout that contains the three view ids set in bindMember.
     */
    public TeamMemberAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a TeamMemberEntity.ItemBean; other types throw ClassCastException.
        TeamMemberEntity.ItemBean itemBean = (TeamMemberEntity.ItemBean) item;
        bindMember(helper, itemBean);
    }

    /**
     * 绑定团队成员
     *
     * @param helper   View
     * @param itemBean 成员信息
     */
    protected void bindMember(BaseViewHolder helper, TeamMemberEntity.ItemBean itemBean) {
        // Each text is set from the item on every bind, so recycled rows never keep a previous
        // member's values.
        helper.setText(R.id.item_team_member_mobile, itemBean.getMobile());
        // identity 1 is a junior promoter, as on the Me tab; any other value is senior.
        if (itemBean.getIdentity() == 1) {
            helper.setText(R.id.item_team_member_rank, "初级推广员");
        } else {
            helper.setText(R.id.item_team_member_rank, "高级推广员");
        }
        // create_time is shown exactly as the entity holds it, with no date formatting here.
        helper.setText(R.id.item_team_member_time, itemBean.getCreate_time());
    }
}
