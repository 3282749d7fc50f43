/*
 * Loads the atlas regions, a looping player animation, four bitmap fonts and two sound effects in
 * the constructor, and exposes them as public fields for other code to read. dispose releases them
 * again. Sounds go through playIfNotMute, which checks the shared Settings.soundsEnabled flag
 * before playing. The music field is never assigned here, so dispose allows it to be null.
 */
package com.lorvelin.julian5.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    public TextureAtlas images;

    public Music music;

    public Sound click, jump;

    public BitmapFont font48, font48_white, font32_white, font64;

    public TextureAtlas.AtlasRegion
            background,
            pixel,
            box,
            box2,
            arrow;

    public Animation<TextureRegion> playerAnimation;

    public Assets() {
        images = new TextureAtlas("images/images.pack");

        background = images.findRegion("background");
        pixel = images.findRegion("pixel");
        box = images.findRegion("box");
        box2 = images.findRegion("box2");
        arrow = images.findRegion("arrow");
        // Cuts the running sheet into a grid of 75x76 frames; for example, a sheet 300 wide and
        // 152 high gives 2 rows of 4 frames.
        TextureRegion[][] playerSplitAnimation = images.findRegion("horse_running").split(75, 76);
        TextureRegion[] playerAnimationFrames = new TextureRegion[playerSplitAnimation.length * playerSplitAnimation[0].length];
        for (int i = 0; i < playerSplitAnimation.length; i++) {
            for (int j = 0; j < playerSplitAnimation[i].length; j++) {
                // Flattens the grid row by row as index = row * columns + column, so frame (1,2)
                // in a 4-column grid lands at index 6. This assumes every row has as many cells as
                // the first row.
                playerAnimationFrames[i * playerSplitAnimation[0].length + j] = playerSplitAnimation[i][j];
            }
        }
        // Each frame shows for 0.05 s, so an 8-frame sheet loops every 0.4 s.
        playerAnimation = new Animation<TextureRegion>(0.05f, playerAnimationFrames);
        playerAnimation.setPlayMode(Animation.PlayMode.LOOP);

        font32_white = new BitmapFont(Gdx.files.internal("fonts/camb_32_white.fnt"));
        font48 = new BitmapFont(Gdx.files.internal("fonts/camb_48.fnt"));
        font48_white = new BitmapFont(Gdx.files.internal("fonts/camb_48_white.fnt"));
        font64 = new BitmapFont(Gdx.files.internal("fonts/camb_64.fnt"));

        click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.wav"));
        jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.wav"));

    }

    public void dispose() {
        images.dispose();

        click.dispose();
        jump.dispose();

        font32_white.dispose();
        font48.dispose();
        font48_white.dispose();
        font64.dispose();

        if (music != null)
            music.dispose();
    }

    /**
     * Full volume of 1; the mute check happens in the two-argument overload.
     */
    public void playIfNotMute(Sound sound) {
        playIfNotMute(sound, 1);
    }

    public void playIfNotMute(Sound sound, float volume) {
        if (Settings.soundsEnabled) sound.play(volume);
    }

}
