/*
 * Read-only list of exchange and transfer records. Each ItemBean has an int status, which reads 0
 * when unset, and a type, amount, target mobile and time as strings.
 */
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

    public static class ItemBean {
        private int status;
        private String type;
        private String amount;
        private String target_mobile;
        private String create_time;

        public int getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getTarget_mobile() {
            return target_mobile;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
