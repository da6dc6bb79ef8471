package com.obsatix.vpn.data;

/**
 * One shared JSON format, built once at class load from LambdaDispatcher(19).
 */
public abstract class JsonConfig {
    public static final F2.m_2 json = jsonfactory.JsonFactory.create(new app.vpn.LambdaDispatcher(19));
}
