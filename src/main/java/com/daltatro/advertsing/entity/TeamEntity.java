/*
 * Holds four team counts as ints with no derived totals. Each reads 0 until set.
 */
package com.daltatro.advertsing.entity;

/**
 * 团队实体类
 */
public class TeamEntity {
    private int first_friend;//一级好友数
    private int second_friend;//二级好友数
    private int junior;//初级队员数
    /**
     * Exposed as getHeight/setHeight. Totals are left to callers: first_friend 3 plus
     * second_friend 5 gives 8 friends.
     */
    private int height;//高级队员数

    public int getFirst_friend() {
        return first_friend;
    }

    public void setFirst_friend(int first_friend) {
        this.first_friend = first_friend;
    }

    public int getSecond_friend() {
        return second_friend;
    }

    public void setSecond_friend(int second_friend) {
        this.second_friend = second_friend;
    }

    public int getJunior() {
        return junior;
    }

    public void setJunior(int junior) {
        this.junior = junior;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
