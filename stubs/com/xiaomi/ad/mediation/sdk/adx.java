// Stand-in for the mediation SDK's ad record that AdLog.reportAd prints.
package com.xiaomi.ad.mediation.sdk;

public class adx {
    public String value;

    public String h() {
        return value;
    }
}
