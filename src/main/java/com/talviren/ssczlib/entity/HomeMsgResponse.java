/*
 * Keeps the unread list two levels down, as getMsgResult().getMsg_list(), where each entry pairs a
 * msg_id string with its content; either level is null until it is set.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * Unread messages shown after login.
 */
public class HomeMsgResponse {
    private MsgResultBean msgResult;

    public MsgResultBean getMsgResult() {
        return msgResult;
    }

    public static class MsgResultBean {
        private List<MsgListBean> msg_list;

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public static class MsgListBean {
            private String msg_id;
            private String content;

            public String getMsg_id() {
                return msg_id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
