package com.talviren.ttzclib.entity.lotteryhistory;

/**
 * The row layouts of the draw history.
 */
public enum LotteryType {
    PK, SSC, LEI28, HE6, FAST3, CHONGQING
}
