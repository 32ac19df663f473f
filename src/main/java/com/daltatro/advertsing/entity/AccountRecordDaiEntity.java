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

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFroze_point() {
        return froze_point;
    }

    public void setFroze_point(String froze_point) {
        this.froze_point = froze_point;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int level;
        private String reward_amount;
        private String create_time;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
