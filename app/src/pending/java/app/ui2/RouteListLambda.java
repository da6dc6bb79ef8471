/*
 * Renders one list item as a card with corner value 16, colored from field h of
 * composer.k(G.K_2.a). The card's body is a RouteSummaryLambda built from this object's five
 * fields in the same order. When the flag bits mask to 16 and x() returns true, it calls L() and
 * draws nothing.
 */
package app.ui2;

import java.util.List;

import app.vpn.TunnelInfo;

public final class RouteListLambda implements h2.f_2 {

    public final boolean showCount;

    public final int count;
    public final TunnelInfo tunnelInfo;
    public final List routes;
    public final h2.a onClick;

    public RouteListLambda(boolean z, int i, TunnelInfo tunnelinfo, List list, h2.a action0) {
        this.showCount = z;
        this.count = i;
        this.tunnelInfo = tunnelinfo;
        this.routes = list;
        this.onClick = action0;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        t.c_2 item = (t.c_2) obj;
        J.m_2 composer = (J.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        i2.q_2.e(item, "$this$item");
        if ((intValue & 17) == 16 && ((J.q_2) composer).x()) {
            ((J.q_2) composer).L();
        } else {
            x.d_2 roundedCornerShape = x.e_2.a(16);
            J.h1_2 brandVisuals = G.K_2.a;
            G.s1_2.a(null, roundedCornerShape, ((G.I_2) ((J.q_2) composer).k(brandVisuals)).h, 0L, 0.0f, 0.0f, null, R.g_2.c(1770681096, new RouteSummaryLambda(this.showCount, this.count, this.tunnelInfo, this.routes, this.onClick), composer), composer, 12582912, 121);
        }
        return U1.F_2.a;
    }
}
