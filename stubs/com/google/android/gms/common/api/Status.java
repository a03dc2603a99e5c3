// Stand-in for Google Play Services: the status code of an API call.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable
{
    /**
     * Only this code is kept and parceled here, unlike Play Services, whose Status also carries a
     * message and a resolution.
     */
    private final int code;

    public Status(int code)
    {
        this.code = code;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(code);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>()
    {
        @Override
        public Status createFromParcel(Parcel in)
        {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size)
        {
            return new Status[size];
        }
    };
}
