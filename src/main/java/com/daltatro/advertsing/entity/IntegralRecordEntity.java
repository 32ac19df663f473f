package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 兑换记录/转账记录实体类
 */
public class IntegralRecordEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private int status;
        private String type;
        private String amount;
        private String target_mobile;
        private String create_time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTarget_mobile() {
            return target_mobile;
        }

        public void setTarget_mobile(String target_mobile) {
            this.target_mobile = target_mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
