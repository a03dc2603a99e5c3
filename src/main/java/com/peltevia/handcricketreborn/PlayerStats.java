package com.peltevia.handcricketreborn;

/**
 * The player's stored statistics, as Achievements reads them from the "settings" preferences.
 */
public class PlayerStats
{
    int totalPlayed;
    int totalWon;
    int totalLost;
    int highInTest;
    int highInThree;
    int highInFive;
    int highInTen;
    int playerRating;
    float percentageWin;
    String performanceString;
}
