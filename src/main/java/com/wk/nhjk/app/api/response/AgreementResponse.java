/*
 * Plain holder for the privacy policy and user agreement values, each with a getter and a setter
 * and no other logic.
 */
package com.wk.nhjk.app.api.response;

/**
 * 用户协议与隐私政策地址
 */
public class AgreementResponse {

    private String privacyPolicy;
    private String userAgreement;

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
}
