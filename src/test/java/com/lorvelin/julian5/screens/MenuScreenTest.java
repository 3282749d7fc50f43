/*
 * Checks the menu's navigation and the options screen's sound toggle by tapping HUD points through
 * a FrameDriver; the tapped coordinates are the test's only tie to where the buttons are drawn.
 * Click sounds are counted from the SoundPool shadow, so each test sets soundsEnabled before it
 * taps.
 */
package com.lorvelin.julian5.screens;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.lorvelin.julian5.android.FrameDriver;
import com.lorvelin.julian5.android.ShadowGLES20;
import com.lorvelin.julian5.utils.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class MenuScreenTest {

    private final FrameDriver phone = new FrameDriver();

    @After
    public void finish() throws InterruptedException {
        phone.finish();
    }

    @Test
    public void theMenuOpensEachScreenWithAClickAndIgnoresAMiss() throws Exception {
        Settings.soundsEnabled = true;
        int sounds = phone.sounds().size();
        // (100, 240) lies left of the buttons, so the screen stays and no sound is added.
        phone.tap(100, 240);
        assertTrue(phone.screen() instanceof MenuScreen);
        assertEquals(sounds, phone.sounds().size());

        phone.tap(400, 216);
        assertTrue(phone.screen() instanceof OptionsScreen);
        // (40, 24), near the bottom-left corner, is the back button on both the options and the
        // high-score screens.
        phone.tap(40, 24);
        assertTrue(phone.screen() instanceof MenuScreen);

        phone.tap(400, 96);
        assertTrue(phone.screen() instanceof HighScoresScreen);
        // A tap in the middle of the high-score screen leaves it open.
        phone.tap(400, 240);
        assertTrue(phone.screen() instanceof HighScoresScreen);
        phone.tap(40, 24);
        assertTrue(phone.screen() instanceof MenuScreen);

        phone.tap(400, 336);
        assertTrue(phone.screen() instanceof PlayScreen);
        // The miss added no sound; the five taps since then have added five.
        assertEquals(sounds + 5, phone.sounds().size());
        // ESCAPE ends the run, as in PlayScreenTest.
        phone.key(KeyEvent.KEYCODE_ESCAPE);
    }

    @Test
    public void optionsToggleTheLoopingMusicAndBackSavesTheFlag() {
        Settings.soundsEnabled = false;
        // The file holds false before the options screen opens.
        Settings.save();
        phone.tap(400, 216);

        // On the options screen (400, 336) toggles sound, and turning it on starts the music
        // looping.
        phone.tap(400, 336);
        Music music = phone.game().assets.music;
        assertTrue(Settings.soundsEnabled);
        assertTrue(music.isPlaying() && music.isLooping());
        phone.tap(400, 336);
        assertFalse(Settings.soundsEnabled);
        assertFalse(music.isPlaying());
        phone.tap(400, 336);
        assertTrue(music.isPlaying());
        // The toggle does not write the file: after three toggles, with sound on again, it still
        // holds the false saved at the start.
        assertTrue(Gdx.files.local("julian5.save").readString().contains("false"));

        phone.tap(40, 24);
        assertTrue(phone.screen() instanceof MenuScreen);
        // Going back to the menu saves the flag.
        assertTrue(Gdx.files.local("julian5.save").readString().contains("true"));
    }
}
