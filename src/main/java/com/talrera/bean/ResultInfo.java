package com.talrera.bean;

/**
 * Outcome of one grab; only result 1 means a successful catch.
 */
public class ResultInfo {
    public String roomFirstCatch;
    public int result;      // 0 抓取失败，1 抓取成功，2冰冻状态,3已经抓中了娃娃 4 抓取锁 5 游戏结束
    public int integral;    // 游戏的分数
}
