/*
 * Lists team members, each with a mobile number, an int identity and a creation time string. The
 * item list is exposed only through its getter and stays null until populated.
 */
package com.daltatro.advertsing.entity;

import java.util.List;

/**
 * 团队成员实体类
 */
public class TeamMemberEntity {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean {
        private String mobile;
        private int identity;
        private String create_time;

        public String getMobile() {
            return mobile;
        }

        public int getIdentity() {
            return identity;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
