/*
 * Holds one page of messages from JSON, each with its id, title, content and rt, all as strings.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class UserCenterMegResp {
    private List<MsgListBean> msgList;

    public List<MsgListBean> getMsgList() {
        return msgList;
    }

    public static class MsgListBean {
        /**
         * The field names equal the JSON keys, so the underscores must stay.
         */
        private String msg_id;
        private String title;
        private String content;
        private String rt;

        public String getMsg_id() {
            return msg_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRt() {
            return rt;
        }
    }
}
