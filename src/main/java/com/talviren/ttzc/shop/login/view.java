/*
 * Declares an empty public class named view with no members.
 */
package com.talviren.ttzc.shop.login;

public class view {
}
