/*
 * Declares an empty class that extends nothing and has no members.
 */
package com.talviren.ttzc.shop.homepage;

public class HomeFragment {
}
