package com.talrera.bean;

/**
 * The flow (game round id) of the current game, and the last flow appealed.
 */
public class FlowInfo {

    private String flow;
    public String appealedFlow;

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }
}
