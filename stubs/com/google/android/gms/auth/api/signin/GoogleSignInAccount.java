// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): a signed-in account.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable
{
    /**
     * Only this id is kept and parceled, unlike Play Services, whose account also carries email,
     * name and tokens.
     */
    private final String id;

    public GoogleSignInAccount(String id)
    {
        this.id = id;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(id);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>()
    {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in)
        {
            return new GoogleSignInAccount(in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size)
        {
            return new GoogleSignInAccount[size];
        }
    };
}
