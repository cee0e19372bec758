package com.talviren.ttzc.shop.utils;

/**
 * The data type that StringThree carries. No code reads a member of it, so it declares none.
 */
public class T {
}
