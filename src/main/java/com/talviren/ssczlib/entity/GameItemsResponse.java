/*
 * Models a game's bet menus as a tree: each Menu holds groups, each group holds items with odds
 * and limits, and a menu may also carry options, while list keeps the plays as ItemResponse
 * entries beside them. Menu, GroupsBean, ItemsBean and OptionBean implement Parcelable, so a menu
 * tree can pass through an Android Parcel. Each class writes its fields in one fixed order that
 * its Parcel constructor must read back in the same order. Parceling a Menu goes down through its
 * groups and items by way of their CREATOR fields.
 */
package com.talviren.ssczlib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.talviren.ssczlib.module.game.fragment.ItemResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Bet menus of a game: menu, groups of items with their odds, options of the 6h picks; list holds the same plays in the form the play images are drawn from.
 */
public class GameItemsResponse {
    private List<Menu> menus;
    private List<ItemResponse> list;

    public List<Menu> getMenus() {
        return menus;
    }

    public List<ItemResponse> getList() {
        return list;
    }

    public static class Menu implements Parcelable {
        private String title;
        private List<GroupsBean> groups;
        private String view;
        private List<OptionBean> options;
        private String special;

        /**
         * Declared beside the Parcel constructor so an empty Menu can still be built; once any
         * constructor exists, Java adds no default one.
         */
        public Menu() {
        }

        public String getTitle() {
            return title;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        public String getView() {
            return view;
        }

        public List<OptionBean> getOptions() {
            return options;
        }

        public String getSpecial() {
            return special;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: title, groups, view,
         * options, special. Swapping two reads, such as view before groups, would make the groups
         * read consume the string's data and corrupt every field after it.
         */
        protected Menu(Parcel in) {
            title = in.readString();
            groups = in.createTypedArrayList(GroupsBean.CREATOR);
            view = in.readString();
            options = in.createTypedArrayList(OptionBean.CREATOR);
            special = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            // Each GroupsBean writes itself through its own writeToParcel, which in turn writes
            // its items, so the whole subtree goes out at this point.
            dest.writeTypedList(groups);
            dest.writeString(view);
            dest.writeTypedList(options);
            dest.writeString(special);
        }

        /**
         * Returning 0 declares that no file descriptors are inside, which holds because every
         * field is a string, a number or a list of them.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static final field by the exact name CREATOR when it rebuilds
         * a Menu, so renaming it breaks unparceling.
         */
        public static final Creator<Menu> CREATOR = new Creator<Menu>() {
            @Override
            public Menu createFromParcel(Parcel in) {
                return new Menu(in);
            }

            @Override
            public Menu[] newArray(int size) {
                return new Menu[size];
            }
        };
    }

    public static class GroupsBean implements Parcelable {
        private String title;
        private String group;
        private List<ItemsBean> items;

        public GroupsBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Same order as writeToParcel below: title, group, then items rebuilt through
         * ItemsBean.CREATOR.
         */
        protected GroupsBean(Parcel in) {
            title = in.readString();
            group = in.readString();
            items = in.createTypedArrayList(ItemsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(group);
            dest.writeTypedList(items);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupsBean> CREATOR = new Creator<GroupsBean>() {
            @Override
            public GroupsBean createFromParcel(Parcel in) {
                return new GroupsBean(in);
            }

            @Override
            public GroupsBean[] newArray(int size) {
                return new GroupsBean[size];
            }
        };
    }

    public static class ItemsBean implements Parcelable {
        private String item;
        private String title;
        /**
         * odds is a double while odds2 is a string, so the two are written and read with different
         * Parcel calls.
         */
        private double odds;
        private String odds2;
        private String description;
        private List<Integer> restrictions;
        private List<Integer> limits;

        public ItemsBean() {
        }

        public String getItem() {
            return item;
        }

        public String getTitle() {
            return title;
        }

        public double getOdds() {
            return odds;
        }

        public String getOdds2() {
            return odds2;
        }

        public String getDescription() {
            return description;
        }

        public List<Integer> getRestrictions() {
            return restrictions;
        }

        public List<Integer> getLimits() {
            return limits;
        }

        /**
         * Mirrors writeToParcel field for field; odds goes through readDouble to match
         * writeDouble, and any mismatch would misalign every later field.
         */
        protected ItemsBean(Parcel in) {
            item = in.readString();
            title = in.readString();
            odds = in.readDouble();
            odds2 = in.readString();
            description = in.readString();
            // Each list is allocated before readList fills it, so after unparceling, restrictions
            // and limits are never null.
            restrictions = new ArrayList<>(); in.readList(restrictions, Integer.class.getClassLoader());
            limits = new ArrayList<>(); in.readList(limits, Integer.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(item);
            dest.writeString(title);
            dest.writeDouble(odds);
            dest.writeString(odds2);
            dest.writeString(description);
            // These two lists go last, after description, and the constructor above reads them in
            // that same position.
            dest.writeList(restrictions);
            dest.writeList(limits);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }

    /**
     * Implements Serializable as well as Parcelable, so an option can also be stored as a
     * Serializable value; Menu uses the Parcelable path for its options list.
     */
    public static class OptionBean implements Serializable, Parcelable {
        private String title;
        private String option;

        public OptionBean() {
        }

        public String getTitle() {
            return title;
        }

        public String getOption() {
            return option;
        }

        /**
         * Reads title and then option, the order writeToParcel writes them.
         */
        protected OptionBean(Parcel in) {
            title = in.readString();
            option = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(option);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override
            public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override
            public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };
    }
}
