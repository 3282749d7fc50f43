/*
 * Plays runs on PlayScreen through a FrameDriver and inspects the Box2D world held in GameWorld's
 * static field, telling bodies apart by their first fixture's tag. Setup enables sounds, fixes the
 * random seed, opens play from the menu and taps the middle of the screen once. Each test then
 * ends its run with ESCAPE or a third finger, which leads to the game-over screen.
 */
package com.lorvelin.julian5.screens;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.lorvelin.julian5.android.FrameDriver;
import com.lorvelin.julian5.android.ShadowGLES20;
import com.lorvelin.julian5.utils.Settings;
import com.lorvelin.julian5.world.GameWorld;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class PlayScreenTest {

    private final FrameDriver phone = new FrameDriver();
    private PlayScreen play;

    @Before
    public void startRun() {
        Settings.soundsEnabled = true;
        // The same boxes and arrow every time
        MathUtils.random.setSeed(1);
        phone.tap(400, 336);
        play = (PlayScreen) phone.screen();
        phone.tap(400, 240);
    }

    @After
    public void finish() throws InterruptedException {
        phone.finish();
    }

    @Test
    public void aRunScoresTheDistanceAndEndsInTheHighScores() throws Exception {
        // Zeroed, so this run's score lands first in the table.
        Arrays.fill(Settings.highScores, 0);
        phone.frames(30);
        Body player = bodies(null).get(0);
        // After 30 frames the player is past x 8, half of the 16-unit view, and the camera follows
        // it to within 0.2.
        assertTrue(player.getPosition().x > 8);
        assertEquals(player.getPosition().x, play.cam.position.x, 0.2f);

        float y = player.getPosition().y;
        // SPACE jumps: within 10 frames the player rises more than one unit, and the last sound
        // plays at volume 0.6.
        phone.key(KeyEvent.KEYCODE_SPACE);
        phone.frames(10);
        assertTrue(player.getPosition().y > y + 1);
        assertEquals(0.6f, phone.sounds().get(phone.sounds().size() - 1).leftVolume, 0);

        phone.key(KeyEvent.KEYCODE_ENTER);
        phone.frames(5);
        phone.key(KeyEvent.KEYCODE_ESCAPE);
        // The score is the camera's left edge, its x minus half the 16-unit width: a camera at
        // 10.5 scores 2.5.
        float score = play.cam.position.x - play.cam.viewportWidth / 2;
        assertTrue(score > 2);
        assertTrue(phone.screen() instanceof GameOverScreen);
        assertEquals(score, Settings.highScores[0], 0);
        // Float's toString writes the score as the save file's first line.
        assertTrue(Gdx.files.local("julian5.save").readString().startsWith(score + "\n"));
        // Game over leaves no player, arrow or box in the world.
        assertEquals(0, bodies(null).size + bodies("Arrow").size + bodies("Box").size + bodies("LethalBox").size);

        phone.tap(400, 240);
        assertTrue(phone.screen() instanceof MenuScreen);
    }

    @Test
    public void eachWaveMovesTheBoxesAddsOneAndSpeedsThePlayerUp() {
        for (int wave = 1; wave <= 2; wave++) {
            int boxes = boxes().size;
            // Waits up to 600 frames for the box count to change, which marks a new wave.
            for (int i = 0; i < 600 && boxes().size == boxes; i++)
                phone.frames(1);
            // The count must rise by the wave number over the count read at the start of this
            // pass.
            assertEquals(boxes + wave, boxes().size);
            phone.frames(1);
            // The player's x speed is 6.9 plus 0.5 per wave, so 7.4 after the first wave and 7.9
            // after the second, within 0.05.
            assertEquals(6.9f + wave * 0.5f, bodies(null).get(0).getLinearVelocity().x, 0.05f);
            Array<Body> all = boxes();
            float arrow = bodies("Arrow").get(0).getPosition().x;
            boolean between = false;
            // The arrow must lie between two neighbouring boxes in the x-sorted list.
            for (int i = 0; i + 1 < all.size; i++)
                between |= all.get(i).getPosition().x <= arrow && arrow <= all.get(i + 1).getPosition().x;
            assertTrue(between);
        }
        phone.key(KeyEvent.KEYCODE_ESCAPE);
    }

    @Test
    public void aThirdFingerEndsTheRunWithoutAJump() throws Exception {
        phone.frames(10);
        int sounds = phone.sounds().size();
        // One finger goes down, then two more as pointer-downs; FrameDriver puts the pointer index
        // in the action, so each new finger is the last one.
        phone.touch(MotionEvent.ACTION_DOWN, 1, 400, 240);
        phone.touch(MotionEvent.ACTION_POINTER_DOWN, 2, 400, 240);
        phone.touch(MotionEvent.ACTION_POINTER_DOWN, 3, 400, 240);
        phone.frames(1);
        assertTrue(phone.screen() instanceof GameOverScreen);
        // The three touches add exactly two sounds.
        assertEquals(sounds + 2, phone.sounds().size());
    }

    /**
     * The world's bodies with the given tag; null gives the player, the only dynamic body.
     */
    private static Array<Body> bodies(String tag) {
        Array<Body> all = new Array<>(), found = new Array<>();
        GameWorld.world.getBodies(all);
        // Tags are read from the first fixture because Box2dFactory gives each body a single box
        // fixture; a body with no tag matches none.
        for (Body body : all)
            if (tag == null ? body.getType() == BodyDef.BodyType.DynamicBody : tag.equals(body.getFixtureList().get(0).getUserData()))
                found.add(body);
        return found;
    }

    private static Array<Body> boxes() {
        Array<Body> boxes = bodies("Box");
        boxes.addAll(bodies("LethalBox"));
        // Sorted by x, so neighbours in the list are neighbours on the track.
        boxes.sort((a, b) -> Float.compare(a.getPosition().x, b.getPosition().x));
        return boxes;
    }
}
