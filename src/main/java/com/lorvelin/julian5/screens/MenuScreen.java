/*
 * Main menu: draws the title and three text buttons with the HUD camera. On a touch, it opens the
 * play, high scores or options screen whose label contains the touch point and plays a click.
 * Touches outside every label are consumed but do nothing.
 */
package com.lorvelin.julian5.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.utils.TextButton;

public class MenuScreen extends GameScreen
{
	private TextButton title;
	private TextButton play;
	private TextButton options;
	private TextButton highScores;
	
	public MenuScreen(final MyGdxGame game, SpriteBatch batch)
	{
		super(game, batch);
		
		title = new TextButton("Running Unicorn", 400, 432, game.assets.font64);
		play = new TextButton("Play", 400, 336, game.assets.font48);
		options = new TextButton("Options", 400, 216, game.assets.font48);
		highScores = new TextButton("High Scores", 400, 96, game.assets.font48);
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		
		hudCam.update();
		batch.setProjectionMatrix(hudCam.combined);
		batch.begin();
		title.draw(batch);
		play.draw(batch);
		highScores.draw(batch);
		options.draw(batch);
		batch.end();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		super.touchDown(screenX, screenY, pointer, button);
		// The checks are exclusive, so only the first label that contains the point acts. The hit
		// test reads screenCoordinates after the base handler has run.
		if (play.contains(screenCoordinates.x, screenCoordinates.y))
		{
			game.setScreen(new PlayScreen(game, batch));
			game.assets.playIfNotMute(game.assets.click);
		}
		else if (highScores.contains(screenCoordinates.x, screenCoordinates.y))
		{
			game.setScreen(new HighScoresScreen(game, batch));
			game.assets.playIfNotMute(game.assets.click);
		}
		else if (options.contains(screenCoordinates.x, screenCoordinates.y))
		{
			game.setScreen(new OptionsScreen(game, batch));
			game.assets.playIfNotMute(game.assets.click);
		}
		return true;
	}
}
