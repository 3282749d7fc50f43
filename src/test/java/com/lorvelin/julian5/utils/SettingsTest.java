/*
 * Checks Settings' save file, julian5.save in the app's local files. Writing the file before the
 * game starts shows that launch loads it; addScore, load and save are checked against arrays.
 * Settings keeps its values in static fields that outlive a test, so each test ends by turning
 * sounds back on.
 */
package com.lorvelin.julian5.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.lorvelin.julian5.android.FrameDriver;
import com.lorvelin.julian5.android.ShadowGLES20;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class SettingsTest {

    @Test
    public void theSaveFileIsLoadedAtStart() throws Exception {
        File save = new File(RuntimeEnvironment.getApplication().getFilesDir(), "julian5.save");
        // Five scores, best first, then the sound flag, one per line.
        Files.writeString(save.toPath(), "9.5\n8.0\n7.0\n6.0\n5.0\nfalse\n\n");
        // Building the driver starts the game, and the game loads the file.
        FrameDriver phone = new FrameDriver();
        assertArrayEquals(new float[]{9.5f, 8, 7, 6, 5}, Settings.highScores, 0);
        assertFalse(Settings.soundsEnabled);
        Settings.soundsEnabled = true;
        phone.finish();
    }

    @Test
    public void scoresStayBestFirstAndFiveAtMostAndASaveLoadsBack() throws Exception {
        FrameDriver phone = new FrameDriver();
        System.arraycopy(new float[]{5, 4, 3, 2, 1}, 0, Settings.highScores, 0, 5);
        // 3.5 goes between 4 and 3 and pushes 1 off the end; 1.5 is below every kept score, so the
        // next call changes nothing.
        Settings.addScore(3.5f);
        assertArrayEquals(new float[]{5, 4, 3.5f, 3, 2}, Settings.highScores, 0);
        Settings.addScore(1.5f);
        assertArrayEquals(new float[]{5, 4, 3.5f, 3, 2}, Settings.highScores, 0);

        FileHandle file = Gdx.files.local("julian5.save");
        file.delete();
        // Loading with no file present creates one.
        Settings.load();
        assertTrue(file.exists());

        Settings.soundsEnabled = false;
        Settings.save();
        // Scores and flag are changed in memory, so only load can restore them.
        System.arraycopy(new float[5], 0, Settings.highScores, 0, 5);
        Settings.soundsEnabled = true;
        Settings.load();
        assertArrayEquals(new float[]{5, 4, 3.5f, 3, 2}, Settings.highScores, 0);
        assertFalse(Settings.soundsEnabled);
        Settings.soundsEnabled = true;
        phone.finish();
    }
}
