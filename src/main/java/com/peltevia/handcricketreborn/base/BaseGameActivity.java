package com.peltevia.handcricketreborn.base;

/**
 * A BaseActivity that can start the sign-in to Play Games and has hooks for its ads.
 */
public abstract class BaseGameActivity extends BaseActivity
{
    public void signIn()
    {
        getApiClient().e();
    }

    public void onAdsSetup()
    {
    }

    public void onAdsTeardown()
    {
    }
}
