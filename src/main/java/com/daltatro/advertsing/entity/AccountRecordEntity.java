/*
 * Read-only list of release records. Each ItemBean holds the reward amount and time as strings,
 * exactly as stored, and item is null until filled.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 积分释放记录实体类
 */
public class AccountRecordEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String reward_amount;
        private String create_time;

        public String getReward_amount() {
            return reward_amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
