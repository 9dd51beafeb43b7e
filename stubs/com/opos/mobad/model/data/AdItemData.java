// Stand-in for the ad model SDK's ad item: each getter that AdBatch calls returns the public field
// of the same name, typed as the AdMaterialInfo setter that receives it.
package com.opos.mobad.model.data;

/**
 * Holds each ad item value in a public field, and each getter returns the field of the same name
 * with no check or conversion.
 */
public class AdItemData {
    public String b;
    public String c;
    public String f;
    public String g;
    public String h;
    public boolean i;
    public boolean j;
    public int k;
    public long l;
    public String m;
    public int n;
    public CustomInfoData o;
    public int p;
    public MaterialFileData q;
    public String r;
    public long s;
    public int t;
    public int u;
    public boolean C;
    public boolean D;
    public boolean E;
    public boolean F;
    public int G;
    public String H;
    public int I;
    public boolean N;
    public ActivatingData O;
    public AppPrivacyData Q;
    public int V;
    public boolean Z;
    public int aa;
    public int ac;

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public String f() {
        return f;
    }

    public String g() {
        return g;
    }

    public String h() {
        return h;
    }

    public boolean i() {
        return i;
    }

    public boolean j() {
        return j;
    }

    public int k() {
        return k;
    }

    public long l() {
        return l;
    }

    public String m() {
        return m;
    }

    public int n() {
        return n;
    }

    public CustomInfoData o() {
        return o;
    }

    public int p() {
        return p;
    }

    public MaterialFileData q() {
        return q;
    }

    public String r() {
        return r;
    }

    public long s() {
        return s;
    }

    public int t() {
        return t;
    }

    public int u() {
        return u;
    }

    public boolean C() {
        return C;
    }

    public boolean D() {
        return D;
    }

    public boolean E() {
        return E;
    }

    public boolean F() {
        return F;
    }

    public int G() {
        return G;
    }

    public String H() {
        return H;
    }

    public int I() {
        return I;
    }

    public boolean N() {
        return N;
    }

    public ActivatingData O() {
        return O;
    }

    public AppPrivacyData Q() {
        return Q;
    }

    public int V() {
        return V;
    }

    public boolean Z() {
        return Z;
    }

    public int aa() {
        return aa;
    }

    public int ac() {
        return ac;
    }
}
