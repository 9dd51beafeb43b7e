// Stand-in for the ad model SDK's AdData: only used as a type here.
package com.opos.mobad.model.data;

public class AdData {
}
