/*
 * Immutable id-and-name pair for a gallery album that can travel between screens inside a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, id then name,
 * because a Parcel carries no field names.
 */
package com.ui.obgallarylib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album of the device gallery the photo picker loads; the "Recent" album (RECENT_ALBUM_ID)
 * holds every image, newest first.
 */
public class Album implements Parcelable {
    /**
     * isRecent compares this by value, so an Album rebuilt from a Parcel still matches.
     */
    public static final String RECENT_ALBUM_ID = "-1";

    public final String id;
    public final String name;

    public Album(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Album(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    /** True for the "Recent" album, which is not limited to one bucket. */
    public boolean isRecent() {
        return RECENT_ALBUM_ID.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
