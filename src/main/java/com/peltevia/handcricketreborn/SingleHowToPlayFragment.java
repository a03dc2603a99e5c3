/*
 * Second how-to-play page: it inflates the single-player rules layout without attaching it, and
 * the fragment manager adds the view to the pager.
 */
package com.peltevia.handcricketreborn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SingleHowToPlayFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_how_to_play_single,container,false);
    }

}
