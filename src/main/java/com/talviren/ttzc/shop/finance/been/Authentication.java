/*
 * Holds one integer flag that is read and written through a getter and setter, with no validation.
 */
package com.talviren.ttzc.shop.finance.been;

public class Authentication {
    private int authenticationFlag;

    public int getAuthenticationFlag() {
        return authenticationFlag;
    }

    public void setAuthenticationFlag(int authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }
}
