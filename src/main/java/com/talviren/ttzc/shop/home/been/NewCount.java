/*
 * Declares an empty type with no fields, constructors beyond default, or methods.
 */
package com.talviren.ttzc.shop.home.been;

public class NewCount {
}
