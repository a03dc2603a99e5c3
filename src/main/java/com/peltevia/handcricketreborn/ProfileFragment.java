/*
 * Shows the player's saved name on the profile screen and opens the achievements screen from a
 * button. onCreateView points HomeScreen's static preferences fields at the private settings file
 * and then reads the name key. If no name was ever saved, the placeholder prompt text is shown
 * instead.
 */
package com.peltevia.handcricketreborn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class ProfileFragment extends Fragment
{
    TextView nameText;
    Button achievementsButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Inflating the profile view
        View profileView=inflater.inflate(R.layout.fragment_profile_disp,container,false);
        nameText=(TextView)profileView.findViewById(R.id.namepro);
        //Adding the achievement button
        achievementsButton=(Button)profileView.findViewById(R.id.achieve);
        achievementsButton.setOnClickListener(new AchievementsListener());
        // Reassigning the static fields here means the read below does not depend on HomeScreen
        // having set them earlier in this process.
        HomeScreen.prefsEditor=getActivity().getSharedPreferences("settings",HomeScreen.MODE_PRIVATE).edit();
        HomeScreen.prefs=getActivity().getSharedPreferences("settings",HomeScreen.MODE_PRIVATE);
        //Setting the name text
        nameText.setText(HomeScreen.prefs.getString("name","Enter your name"));
        return profileView;
    }

    //Listener for the achievements button
    class AchievementsListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {
            HomeScreen.clickSound.start();
            // The static leavingScreen flag on player_profile is set before Achievements starts,
            // so it is already true when the host activity stops.
            player_profile.leavingScreen=true;
            Intent i=new Intent(getActivity().getApplicationContext(),Achievements.class);
            startActivity(i);
        }
    }

}
