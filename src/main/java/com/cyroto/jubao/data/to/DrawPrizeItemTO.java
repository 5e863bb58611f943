/*
 * Carries the outcome of one draw as two Strings, iswin and prize_name, with getters, setters and
 * a two-argument constructor; DrawPrizeTO holds one instance as its data.
 */
package com.cyroto.jubao.data.to;

/**
 * 用户参与抽奖的中奖数据实体
 */
public class DrawPrizeItemTO {

    /**
     * Stored as a String rather than a boolean, so any yes/no test must compare its text; it is
     * null until set.
     */
    private String iswin;//是否中奖
    private String prize_name;//奖品名称

    public DrawPrizeItemTO() {
        super();
    }

    public DrawPrizeItemTO(String iswin, String prize_name) {
        super();
        this.iswin = iswin;
        this.prize_name = prize_name;
    }

    public String getIswin() {
        return iswin;
    }

    public String getPrize_name() {
        return prize_name;
    }

    public void setIswin(String iswin) {
        this.iswin = iswin;
    }

    public void setPrize_name(String prize_name) {
        this.prize_name = prize_name;
    }

    @Override
    public String toString() {
        // For example, iswin "1" with no prize_name gives DrawPrizeItemTO [iswin=1,
        // prize_name=null].
        return "DrawPrizeItemTO [iswin=" + iswin + ", prize_name=" + prize_name + "]";
    }

}
