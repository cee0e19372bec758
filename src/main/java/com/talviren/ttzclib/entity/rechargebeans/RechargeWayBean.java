/*
 * Groups the recharge channels by pay way, each in its own list named after that way's JSON key,
 * beside the user's level. Every per-way class extends BaseRechargeBean and adds no members, so
 * any element of any list can be handled as a BaseRechargeBean.
 */
package com.talviren.ttzclib.entity.rechargebeans;

import java.util.List;

/**
 * The user's recharge level and the channels of each pay way.
 */
public class RechargeWayBean {
    private LevBean lev;
    /**
     * Each of these lists is null when its key is missing from the answer, so each needs a null
     * check before use.
     */
    private List<AlipayH5Bean> alipay_h5;
    private List<WeixinH5Bean> weixin_h5;
    private List<QqH5Bean> qq_h5;
    private List<YinhangBean> yinhang;
    private List<UnionH5Bean> union_h5;

    public LevBean getLev() {
        return lev;
    }

    public void setLev(LevBean lev) {
        this.lev = lev;
    }

    public List<AlipayH5Bean> getAlipay_h5() {
        return alipay_h5;
    }

    public void setAlipay_h5(List<AlipayH5Bean> alipay_h5) {
        this.alipay_h5 = alipay_h5;
    }

    public List<WeixinH5Bean> getWeixin_h5() {
        return weixin_h5;
    }

    public void setWeixin_h5(List<WeixinH5Bean> weixin_h5) {
        this.weixin_h5 = weixin_h5;
    }

    public List<QqH5Bean> getQq_h5() {
        return qq_h5;
    }

    public void setQq_h5(List<QqH5Bean> qq_h5) {
        this.qq_h5 = qq_h5;
    }

    public List<YinhangBean> getYinhang() {
        return yinhang;
    }

    public void setYinhang(List<YinhangBean> yinhang) {
        this.yinhang = yinhang;
    }

    public List<UnionH5Bean> getUnion_h5() {
        return union_h5;
    }

    public void setUnion_h5(List<UnionH5Bean> union_h5) {
        this.union_h5 = union_h5;
    }

    /**
     * Both the current and the next level are strings, so comparing them as numbers needs parsing
     * first: as text, "10" sorts before "9".
     */
    public static class LevBean {
        private String userLev;
        private String next;

        public String getUserLev() {
            return userLev;
        }

        public void setUserLev(String userLev) {
            this.userLev = userLev;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

    }

    /**
     * Adds nothing to BaseRechargeBean; like its four siblings, it is Serializable through its
     * parent.
     */
    public static class AlipayH5Bean extends BaseRechargeBean {

    }

    public static class WeixinH5Bean extends BaseRechargeBean {

    }

    public static class QqH5Bean extends BaseRechargeBean {

    }

    public static class YinhangBean extends BaseRechargeBean {

    }

    public static class UnionH5Bean extends BaseRechargeBean {

    }

}
