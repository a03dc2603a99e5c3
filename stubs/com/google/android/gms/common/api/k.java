// Stand-in for Google Play Services: the result of an API call.
package com.google.android.gms.common.api;

public interface k
{
    Status m_();
}
