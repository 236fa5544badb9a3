package com.sysavik.net;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One form-data part that carries raw bytes under a field name.
 */
public class BytesBody extends MutilPartBody {
    private String name;

    public BytesBody(String name, byte[] data) {
        this.name = name;
        this.bytes = data;
        this.length = data.length;
    }

    /**
     * Writes the part's header lines, a blank line, then the bytes.
     */
    @Override
    public void put(DataOutputStream dataOutputStream) throws FileUploadException {
        try {
            // The field name is used as both name and filename, so the part arrives as a file
            // upload named after the field.
            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"\r\n");
            dataOutputStream.writeBytes("Content-Type: application/octet-stream\r\n");
            // This blank line ends the part's headers; without it the first bytes would be read as
            // another header line.
            dataOutputStream.writeBytes("\r\n");
            // length was fixed from the array in the constructor, so exactly that many bytes
            // follow the headers.
            dataOutputStream.write(bytes, 0, length);
        } catch (IOException e) {
            throw new FileUploadException(e);
        }
    }
}
