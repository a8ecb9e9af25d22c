/*
 * Holds a signing string, a nested SigningStringValueResponse object and a merchant signature, all
 * stored and returned unchanged.
 */
package com.drabevex.grouped.groupedparent.data.remote.responses;

public class SigningStringResponse {

    /**
     * The fields are public, so they can be read or set directly as well as through the accessors.
     */
    public String signingString;
    public SigningStringValueResponse signingStringValues;
    public String merchantSignature;

    public String getSigningString() {
        return signingString;
    }

    public void setSigningString(String signingString) {
        this.signingString = signingString;
    }

    public SigningStringValueResponse getSigningStringValues() {
        return signingStringValues;
    }

    public void setSigningStringValues(SigningStringValueResponse signingStringValues) {
        this.signingStringValues = signingStringValues;
    }

    public String getMerchantSignature() {
        return merchantSignature;
    }

    public void setMerchantSignature(String merchantSignature) {
        this.merchantSignature = merchantSignature;
    }
}
