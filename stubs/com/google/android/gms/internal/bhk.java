// Stand-in for Google Play Services' Parcel helpers: a Parcelable that may be null.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class bhk
{
    /** Reads a Parcelable written by a(Parcel, Parcelable); null when it was null. */
    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator)
    {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** Writes a Parcelable, or a marker for null. */
    public static void a(Parcel parcel, Parcelable value)
    {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
