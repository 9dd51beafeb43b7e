// Stand-in for the ad model SDK's AppPrivacyData: only used as a type here.
package com.opos.mobad.model.data;

public class AppPrivacyData {
}
