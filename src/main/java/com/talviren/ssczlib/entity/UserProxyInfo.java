/*
 * Holds the agent status from JSON in proxy: a flag, a QR code address and a tip text.
 */
package com.talviren.ssczlib.entity;

/**
 * The user's agent status.
 */
public class UserProxyInfo {
    private ProxyBean proxy;

    public ProxyBean getProxy() {
        return proxy;
    }

    public static class ProxyBean {
        /**
         * The field is read by its name, so the JSON key is isStatus, not status.
         */
        private boolean isStatus;
        private String qrcodeUrl;
        private String proxyTip;

        public boolean isStatus() {
            return isStatus;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public String getProxyTip() {
            return proxyTip;
        }
    }
}
