/*
 * Lists recharge channels, each with a title and its payment options; an option carries display
 * text, an image src, int channel and showNum codes and the allowed money range.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Recharge channels and their payment options.
 */
public class ChongZhiChannels {
    private List<ChannelsBean> channels;

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public static class ChannelsBean {
        private String title;
        private List<OptionsBean> options;

        public String getTitle() {
            return title;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private String name;
            private String remark;
            private String src;
            /**
             * Kept as int codes; nothing in this class gives them meaning.
             */
            private int showNum;
            private int channel;
            /**
             * Bounds of the amount for this option, held as doubles; both read 0.0 when not set.
             */
            private double moneyMin;
            private double moneyMax;

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getSrc() {
                return src;
            }

            public int getShowNum() {
                return showNum;
            }

            public int getChannel() {
                return channel;
            }

            public double getMoneyMin() {
                return moneyMin;
            }

            public double getMoneyMax() {
                return moneyMax;
            }
        }
    }
}
