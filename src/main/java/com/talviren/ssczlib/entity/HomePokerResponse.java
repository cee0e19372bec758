/*
 * Lists poker services for the home grid; each ServicesBean carries display text, a logo, the
 * service string, three status strings, an options list and defaultX. ServicesBean is Parcelable
 * so a service can be passed through an Android Parcel, and writeToParcel and the Parcel
 * constructor share one fixed nine-field order.
 */
package com.talviren.ssczlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Poker services of the home grid.
 */
public class HomePokerResponse {
    private List<ServicesBean> services;

    public List<ServicesBean> getServices() {
        return services;
    }

    public static class ServicesBean implements Parcelable {
        private String name;
        private String desc;
        private String logo;
        private String service;
        private String status;
        private String inStatus;
        private String outStatus;
        private List<String> options;
        /**
         * A string like the options entries, so it can be compared with them directly without
         * parsing.
         */
        private String defaultX;

        public ServicesBean() {
        }

        public String getName() {
            return name;
        }

        /**
         * name and desc are the only fields with setters, so they are the only ones that can
         * change after the object is filled.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLogo() {
            return logo;
        }

        public String getService() {
            return service;
        }

        public String getStatus() {
            return status;
        }

        public String getInStatus() {
            return inStatus;
        }

        public String getOutStatus() {
            return outStatus;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getDefaultX() {
            return defaultX;
        }

        /**
         * Reads the nine fields in the same order writeToParcel writes them; options comes back
         * through createStringArrayList to match writeStringList.
         */
        protected ServicesBean(Parcel in) {
            name = in.readString();
            desc = in.readString();
            logo = in.readString();
            service = in.readString();
            status = in.readString();
            inStatus = in.readString();
            outStatus = in.readString();
            options = in.createStringArrayList();
            defaultX = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(desc);
            dest.writeString(logo);
            dest.writeString(service);
            dest.writeString(status);
            dest.writeString(inStatus);
            dest.writeString(outStatus);
            dest.writeStringList(options);
            dest.writeString(defaultX);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this field by the exact name CREATOR to rebuild a ServicesBean from a
         * Parcel.
         */
        public static final Creator<ServicesBean> CREATOR = new Creator<ServicesBean>() {
            @Override
            public ServicesBean createFromParcel(Parcel in) {
                return new ServicesBean(in);
            }

            @Override
            public ServicesBean[] newArray(int size) {
                return new ServicesBean[size];
            }
        };
    }
}
