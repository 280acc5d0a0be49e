package com.talrera.module.wawajiLive;

import com.talrera.bean.im.Query;

/**
 * 轮到你了: the reserved machine is free. query.req holds the room id.
 */
public class NextUserRecvIq {

    public String id;
    public String type;
    public String from;
    public String to;
    public Query query;

    @Override
    public String toString() {
        return "NextUserRecvIq{id='" + id + "', type='" + type + "', from='" + from + "', to='" + to
                + "', req='" + (query == null ? null : query.req) + "'}";
    }
}
