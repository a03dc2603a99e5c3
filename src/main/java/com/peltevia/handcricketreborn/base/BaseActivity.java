package com.peltevia.handcricketreborn.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.f;

/**
 * Base of the screens that talk to Play Games: it creates the games client and hands it out.
 */
public abstract class BaseActivity extends AppCompatActivity
{
    private f apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        apiClient = new f();
    }

    public f getApiClient()
    {
        return apiClient;
    }

    // Hooks a screen may override; none of them does anything here.
    public void onSignInSucceeded()
    {
    }

    public void onSignInFailed()
    {
    }

    public void onDataLoaded()
    {
    }

    public void onContentReady()
    {
    }
}
