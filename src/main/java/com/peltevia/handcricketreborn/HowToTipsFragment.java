/*
 * Last how-to-play page: it shows tips with the title set in the app's custom font, and a back
 * button that closes the host activity.
 */
package com.peltevia.handcricketreborn;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class HowToTipsFragment extends Fragment
{
    TextView titleText;
    Button backButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the pager
        // itself.
        View v=inflater.inflate(R.layout.fragment_how_to_tips,container,false);
        titleText=(TextView)v.findViewById(R.id.titletitle);
        backButton=(Button)v.findViewById(R.id.getbackfromtips);
        //Custom teaser fonts added
        Typeface face=Typeface.createFromAsset(getActivity().getAssets(),"fonts/app_font.ttf");
        titleText.setTypeface(face);
        backButton.setOnClickListener(new BackButtonListener());
        return v;
    }

    class BackButtonListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            //Just go back to the main place, nothing else to be here..
            HomeScreen.clickSound.start();
            //Requesting the class that suppress stopping music call
            HowToPlay.suppressMusicStop=true;
            // The flag is set before finishing so that HowToPlay's onStop, which runs after
            // finish, does not stop the shared background music.
            getActivity().finish();
        }
    }
}
