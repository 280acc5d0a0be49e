package com.talrera.lib.upload;

/**
 * What is uploaded: the upload servlet on the server, the file suffix and the folder it is
 * stored in.
 */
public class Type {

    final String servlet;
    final String suffix;
    final String folder;

    public Type(String servlet, String suffix, String folder) {
        this.servlet = servlet;
        this.suffix = suffix;
        this.folder = folder;
    }
}
