// Stand-in for the mediation SDK's reward record: only used as a callback parameter type here.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
