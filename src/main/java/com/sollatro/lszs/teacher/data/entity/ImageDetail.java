package com.sollatro.lszs.teacher.data.entity;

import android.net.Uri;

import java.io.Serializable;

public class ImageDetail implements Serializable {
    public Uri uri;
    /**
     * Width and height stay 0 until assigned.
     */
    public int width = 0;
    public int height = 0;
}
