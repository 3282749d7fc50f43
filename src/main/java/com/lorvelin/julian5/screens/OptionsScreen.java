/*
 * Toggles sound on and off and returns to the menu. render draws one of two labels at the same
 * spot, depending on Settings.soundsEnabled. Touching the label flips the flag and either starts
 * looped music, loaded on first use, or stops it. Settings are saved only when the back arrow is
 * touched.
 */
package com.lorvelin.julian5.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.utils.Settings;
import com.lorvelin.julian5.utils.TextButton;

public class OptionsScreen extends GameScreen
{
	private TextButton title;
	private TextButton soundsOff;
	private TextButton soundsOn;
	private Rectangle backBounds;
	
	public OptionsScreen(final MyGdxGame game, final SpriteBatch batch)
	{
		super(game, batch);
		
		title = new TextButton("Options", 400, 432, game.assets.font64);
		soundsOff = new TextButton("Sounds Off", 400, 336, game.assets.font48);
		soundsOn = new TextButton("Sounds On", 400, 336, game.assets.font48);
		backBounds = new Rectangle(0, 0, 80f, 48f);
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		batch.setProjectionMatrix(hudCam.combined);
		hudCam.update();
		
		batch.begin();
		title.draw(batch);
		if (Settings.soundsEnabled)
		{
			soundsOn.draw(batch);
		}
		else
		{
			soundsOff.draw(batch);
		}
		
		// Sets the batch to opaque white so the arrow is drawn with its own colours.
		batch.setColor(1, 1, 1, 1);
		batch.draw(game.assets.arrow, backBounds.x + backBounds.width, backBounds.y, -backBounds.width,
			backBounds.height);
		batch.end();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		super.touchDown(screenX, screenY, pointer, button);
		if (backBounds.contains(screenCoordinates.x, screenCoordinates.y))
		{
			game.setScreen(new MenuScreen(game, batch));
			Settings.save();
			game.assets.playIfNotMute(game.assets.click);
		}
		else if (soundsOn.contains(screenCoordinates.x, screenCoordinates.y))
		{
			// Only the Sounds On label's bounds are tested. Both labels share a position, so that
			// area serves whichever label is showing.
			Settings.soundsEnabled = !Settings.soundsEnabled;
			
			if (Settings.soundsEnabled)
			{
				if (game.assets.music == null)
				{
					// Music is created the first time sound is enabled and kept in assets
					// afterwards, so later toggles reuse it.
					game.assets.music = Gdx.audio.newMusic(Gdx.files.internal("music/another_song.wav"));
				}
				game.assets.music.play();
				game.assets.music.setLooping(true);
			}
			else
			{
				if (game.assets.music != null)
				{
					game.assets.music.stop();
				}
			}
			// Played after the toggle, so it goes through the setting that was just updated.
			game.assets.playIfNotMute(game.assets.click);
		}
		
		return true;
	}
}
