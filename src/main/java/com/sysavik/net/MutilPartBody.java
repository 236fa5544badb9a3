/*
 * Base class for one part of a multipart body, with fields for its bytes and length; subclasses
 * write their own headers and content in put().
 */
package com.sysavik.net;

import java.io.DataOutputStream;

public abstract class MutilPartBody {
    protected byte[] bytes;
    protected int length;
    
    public byte[] getBytes() {
        return bytes;
    }

    public int getLength() {
        return length;
    }


    public abstract void put(DataOutputStream dataOutputStream) throws FileUploadException;
}
