package com.talrera.module.wawajiLive;

/**
 * The &lt;error&gt; of a start-game reply of type "error": code (e.g. "506") and message.
 */
public class GameStartError {

    public String code;
    public String msg;

    @Override
    public String toString() {
        return "GameStartError{code='" + code + "', msg='" + msg + "'}";
    }
}
