/*
 * Maps the download-link answer as nested objects, appResult.result, holding url and android. With
 * getters only, a parser must write the fields directly, and a level missing from the JSON stays
 * null.
 */
package com.talviren.ssczlib.entity;

/**
 * Where the app can be downloaded.
 */
public class AppDownloadUrl {
    private AppResultBean appResult;

    public AppResultBean getAppResult() {
        return appResult;
    }

    public static class AppResultBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String url;
            private String android;

            public String getUrl() {
                return url;
            }

            public String getAndroid() {
                return android;
            }
        }
    }
}
