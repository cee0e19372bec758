/*
 * Keeps a set of search strings in the private preferences file "info" under the key "content".
 * Each save merges the stored strings into a set held by this instance, adds the new string and
 * commits; reading returns the stored set.
 */
package com.talviren.ttzc.shop.search;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MyShareprefences {
	 private Context context;
	  /**
	   * This set lives as long as the instance, so strings from earlier saves stay in it and are
	   * written again with every later save.
	   */
	  Set<String> set = new HashSet<String>();
	    public MyShareprefences(Context context){
	        this.context = context;
	    }
    /**
     * Adds the entry to the saved ones and writes them all back; a repeated entry is kept once.
     */
    public boolean saveShareprefences(String list) {
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // 存储
        android.content.SharedPreferences.Editor editor = share.edit();
        set.addAll(share.getStringSet("content", set));
        set.add(list);
        editor.putStringSet("content",set);
        // commit writes synchronously, and its result is not checked, so the method returns true
        // either way.
        editor.commit();
 
        return true;
    }
    
    public Set<String> readShareprefences() {
        Set<String> set = new HashSet<String>();
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // With nothing stored under "content", the new empty set is returned, so callers never get
        // null.
        return share.getStringSet("content",set);
    }

}
