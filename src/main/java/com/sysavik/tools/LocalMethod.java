package com.sysavik.tools;

/**
 * Local helper object held by AlbumActivity; the screen calls nothing on it.
 */
public class LocalMethod {
}
