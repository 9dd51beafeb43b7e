// Stand-in for the mediation SDK's error: a code and a message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public static final int ERROR_NO_PLACEMENT = 1;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
