/*
 * Lists the QR codes from the server, each as an image address (qrcode_url) with a name; the list
 * is null when its key is absent.
 */
package com.talviren.ssczlib.entity;

import java.util.List;

/**
 * The app's QR codes.
 */
public class SszcQrCodeResp {
    private List<QrcodeResultBean> qrcodeResult;

    public List<QrcodeResultBean> getQrcodeResult() {
        return qrcodeResult;
    }

    public static class QrcodeResultBean {
        private String qrcode_url;
        private String name;

        public String getQrcode_url() {
            return qrcode_url;
        }

        public String getName() {
            return name;
        }
    }
}
