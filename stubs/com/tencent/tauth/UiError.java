// Stand-in for the QQ open SDK (not served, no QQ here): only the members this app calls.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
