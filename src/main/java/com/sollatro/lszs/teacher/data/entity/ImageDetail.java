/*
 * Serializable image record of a Uri plus width and height, with custom serialization hooks that
 * store the Uri as a string.
 */
package com.sollatro.lszs.teacher.data.entity;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageDetail implements Serializable {
    /**
     * Uri is not Serializable, so it is written and read as its string form.
     */
    public transient Uri uri;
    public int width = 0;
    public int height = 0;

    private void writeObject(ObjectOutputStream out) throws IOException {
        // defaultWriteObject writes width and height first, so readObject must read in the same
        // order: default fields, then the string.
        out.defaultWriteObject();
        out.writeObject(uri == null ? null : uri.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String text = (String) in.readObject();
        // A null Uri is written as a null string and read back as null.
        uri = text == null ? null : Uri.parse(text);
    }
}
