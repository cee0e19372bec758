/*
 * Holds an info text, an integer code and a T-typed data value.
 */
package com.talviren.ttzc.shop.login;

import com.talviren.ttzc.shop.utils.T;

public class StringThree {

    public String info;
    public int code;

    public T data;
}
