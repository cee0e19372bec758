/*
 * Holds loadExtensionIndexTop's answer: score and level as ints, and allLevel1 and allLevel2 as
 * strings.
 */
package com.talviren.ttzclib.entity.extension;

public class IndexTop {
    private int score;
    private int level;
    /**
     * These are Strings even though score and level are ints, so numeric use needs parsing first.
     */
    private String allLevel1;
    private String allLevel2;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAllLevel1() {
        return allLevel1;
    }

    public void setAllLevel1(String allLevel1) {
        this.allLevel1 = allLevel1;
    }

    public String getAllLevel2() {
        return allLevel2;
    }

    public void setAllLevel2(String allLevel2) {
        this.allLevel2 = allLevel2;
    }

}
