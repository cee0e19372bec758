/*
 * Stores the old password and copies the new one into both password1 and password2, so the two
 * always match when built here.
 */
package com.talviren.ssczlib.entity;

public class UpdatePwdReq {
    private String passwordold ;
    private String password1 ;
    private String password2 ;
    private String  type;

    public UpdatePwdReq(String passWordOld, String newPassword) {
        this.passwordold = passWordOld;
        this.password1 = newPassword;
        this.password2 = newPassword;
        this.type = type;
    }

}
