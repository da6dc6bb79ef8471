package com.obsatix.vpn.data;

public abstract class ClientHolder {
    /**
     * Built once at class initialization and shared by every reader.
     */
    public static final F2.m_2 defaultClient;

    static {
        defaultClient = app.ui2.I1_2.b(new LambdaSelector(0));
    }
}
