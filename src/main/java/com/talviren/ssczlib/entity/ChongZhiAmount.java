package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Quick recharge amounts and the preset one (0 = none).
 */
public class ChongZhiAmount {
    private List<Integer> options;
    private int defaultX;

    public List<Integer> getOptions() {
        return options;
    }

    public int getDefaultX() {
        return defaultX;
    }
}
