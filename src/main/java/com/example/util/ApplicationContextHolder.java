/*
 * Application subclass that exposes itself through a static field and keeps three integer settings
 * in one private preferences file, each under its own key. Every save and get reopens that file
 * and reassigns LastPositionHolder, so neither needs an earlier call. Each getter returns 0 when
 * its key was never saved.
 */
package com.example.util;

import android.app.Application;
import android.content.SharedPreferences;

public class ApplicationContextHolder extends Application {

    /**
     * Set by the constructor, so it is null until an instance has been built.
     */
    public static ApplicationContextHolder instance;
    public SharedPreferences LastPositionHolder;
    public static ApplicationContextHolder getAppInstance()
    {

        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public ApplicationContextHolder()
    {
        instance=this;
    }
    public void saveLastPosition(int index)
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor=LastPositionHolder.edit();
        prefsEditor.putInt("lastposition", index);
        // commit writes to storage synchronously before returning.
        prefsEditor.commit();
    }

    public int getLastPosition()
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        if (LastPositionHolder != null)
        {
            // The default 0 is returned when no position has been saved.
            return LastPositionHolder.getInt("lastposition", 0);
        }
        else
            return 0;
    }

    public void saveFont(int index)
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor=LastPositionHolder.edit();
        // This key sits in the same file as the last position, and the keys are separate, so the
        // values do not overwrite each other.
        prefsEditor.putInt("font", index);
        prefsEditor.commit();
    }

    public int getFont()
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        if (LastPositionHolder != null)
        {
            return LastPositionHolder.getInt("font", 0);
        }
        else
            return 0;
    }

    public void saveNight(int index)
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor=LastPositionHolder.edit();
        // The night value goes under its own key in the same file, next to the position and font
        // values.
        prefsEditor.putInt("night", index);
        prefsEditor.commit();
    }

    public int getNight()
    {
        LastPositionHolder=getSharedPreferences("lastposition",MODE_PRIVATE);
        if (LastPositionHolder != null)
        {
            return LastPositionHolder.getInt("night", 0);
        }
        else
            return 0;
    }

}
