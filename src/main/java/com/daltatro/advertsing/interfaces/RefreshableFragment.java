/*
 * refresh takes no arguments and returns nothing, so each implementing page decides what it
 * reloads.
 */
package com.daltatro.advertsing.interfaces;

/**
 * 再次点击当前导航项时刷新的页面
 */
public interface RefreshableFragment {
    void refresh();
}
