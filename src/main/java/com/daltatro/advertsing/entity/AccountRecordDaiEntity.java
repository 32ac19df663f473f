/*
 * Frozen-points statement: balance and frozen points as strings, plus one ItemBean per reward
 * entry with its level, amount and time. The class is read-only, with getters and no setters or
 * constructor.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 我的收入-冻结积分明细实体类
 */
public class AccountRecordDaiEntity {
    private String balance;
    private String froze_point;
    private List<ItemBean> item;

    public String getBalance() {
        return balance;
    }

    public String getFroze_point() {
        return froze_point;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        /**
         * An int, so it reads 0 when never set. Amounts and times stay strings and must be parsed
         * before any arithmetic.
         */
        private int level;
        private String reward_amount;
        private String create_time;

        public int getLevel() {
            return level;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
