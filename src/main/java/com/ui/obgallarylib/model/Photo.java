/*
 * Holds only the photo's file path, which the code that builds it sets directly.
 */
package com.ui.obgallarylib.model;

/**
 * A photo of the device gallery.
 */
public class Photo {
    public String path;
}
