package com.peltevia.handcricketreborn;

import android.content.Context;
import android.media.MediaPlayer;

//This class will be used to play music throughout the screens without a pause in the back for anymore
public class MusicPlayer
{
    //Will be initialized by playmusic or other ways
    public static MediaPlayer music=new MediaPlayer();

    //Creates a looping player for the given file and starts it
    public static void playMusic(Context c,int file)
    {
        // Each call releases the old player and creates a new one. Callers check isPlaying first
        // so two tracks don't play at once.
        music.release();
        music=MediaPlayer.create(c,file);
        music.setLooping(true);
        music.start();
    }

}
