/*
 * Checked exception for failed uploads, built from a message or wrapping an underlying cause.
 */
package com.sysavik.net;

public class FileUploadException extends Exception {
    private static final long serialVersionUID = 5210647778093944667L;

    public FileUploadException() {
    }
    
    public FileUploadException(Exception e) {
        super(e);
    }

    public FileUploadException(String str) {
        super(str);
    }
}
