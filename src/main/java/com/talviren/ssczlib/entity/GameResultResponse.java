/*
 * Pairs a game string with its drawn numbers, kept as strings in list order.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Drawn numbers of one period.
 */
public class GameResultResponse {
    private String game;
    private List<String> list;

    public String getGame() {
        return game;
    }

    public List<String> getList() {
        return list;
    }
}
