package com.talrera.bean.im;

/**
 * The query of an IQ from the game server: the request name and the flow.
 */
public class Query {

    public String req;
    public String flow;
}
