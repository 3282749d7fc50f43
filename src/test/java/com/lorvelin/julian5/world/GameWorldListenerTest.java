/*
 * Builds its own zero-gravity world with a GameWorldListener and a Player, then steps it once
 * after each body is added. Each step checks one of three things: the player's fixture tag, the
 * game-over flag, or the arrow's push. A FrameDriver supplies the game's assets. At the end the
 * test resets the static PlayScreen.gameOver and disposes the world.
 */
package com.lorvelin.julian5.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.lorvelin.julian5.android.FrameDriver;
import com.lorvelin.julian5.android.ShadowGLES20;
import com.lorvelin.julian5.entities.Arrow;
import com.lorvelin.julian5.entities.Box;
import com.lorvelin.julian5.entities.Box2dFactory;
import com.lorvelin.julian5.entities.Player;
import com.lorvelin.julian5.screens.PlayScreen;
import com.lorvelin.julian5.utils.Assets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES20.class)
public class GameWorldListenerTest {

    private final FrameDriver phone = new FrameDriver();

    @After
    public void finish() throws InterruptedException {
        phone.finish();
    }

    @Test
    public void boxesBlockOrEndTheRunAndTheArrowPushes() {
        Assets assets = phone.game().assets;
        World world = new World(new Vector2(0, 0), false);
        world.setContactListener(new GameWorldListener());
        Player player = new Player(world, assets.playerAnimation);

        // An untagged platform is no error
        Box2dFactory.createPolygon(world, 5.9f, 0.4f, 2, 0.2f, BodyDef.BodyType.StaticBody);
        world.step(GameWorld.STEP, 6, 2);
        assertEquals("Player", player.body.getFixtureList().get(0).getUserData());

        // This box touches the player, so beginContact retags the player Block; an ordinary box
        // does not end the run.
        Box box = new Box(world, 6.5f, 0.4f, Box.BoxType.MEDIUM_CUBE, false, assets);
        world.step(GameWorld.STEP, 6, 2);
        assertEquals("Block", player.body.getFixtureList().get(0).getUserData());
        assertFalse(PlayScreen.gameOver);
        // Moving the box far away ends the contact, and endContact restores the Player tag.
        box.body.setTransform(50, 50, 0);
        world.step(GameWorld.STEP, 6, 2);
        assertEquals("Player", player.body.getFixtureList().get(0).getUserData());

        player.body.setLinearVelocity(0, 0);
        // The arrow's one impulse of 10 should leave the stopped player moving right at about
        // 12.5.
        new Arrow(world, 5.9f, 0.4f, assets.arrow);
        world.step(GameWorld.STEP, 6, 2);
        assertEquals(12.5f, player.body.getLinearVelocity().x, 0.5f);

        // A box on the player with true as the fifth argument ends the run in the next step, and
        // in the listener only a LethalBox does that.
        new Box(world, player.body.getPosition().x, 0.4f, Box.BoxType.SMALL_CUBE, true, assets);
        world.step(GameWorld.STEP, 6, 2);
        assertTrue(PlayScreen.gameOver);
        // gameOver is static, so it is reset for later tests.
        PlayScreen.gameOver = false;
        world.dispose();
    }
}
