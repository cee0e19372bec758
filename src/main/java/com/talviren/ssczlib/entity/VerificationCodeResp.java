package com.talviren.ssczlib.entity;

/**
 * Token of a picture captcha; the image is SSZ_VERIFICATION_PIC_URL + picToken.
 */
public class VerificationCodeResp {
    private String picToken;

    public String getPicToken() {
        return picToken;
    }
}
