package com.talviren.ssczlib.entity;

/**
 * Row layout of a draw in the history list.
 */
public enum LotteryType {
    SQUARE, ROUND, DICE, ROUND_COLOR
}
