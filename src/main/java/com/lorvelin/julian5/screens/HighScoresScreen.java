/*
 * Lists the stored high scores under a title over a faded background. It returns to the menu when
 * the back arrow in the bottom-left corner is touched. One text row is built per entry of
 * Settings.highScores when the screen is constructed, so scores added later appear only on a new
 * instance.
 */
package com.lorvelin.julian5.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.utils.Settings;
import com.lorvelin.julian5.utils.TextButton;

public class HighScoresScreen extends GameScreen
{
	private TextButton title;
	private TextButton[] highScores;
	private Rectangle backBounds;
	
	public HighScoresScreen(MyGdxGame game, SpriteBatch batch)
	{
		super(game, batch);
		
		backBounds = new Rectangle(0, 0, 80f, 48f);
		title = new TextButton("High Scores:", 400, 432, game.assets.font64);
		
		highScores = new TextButton[Settings.highScores.length];
		for (int i = 0; i < highScores.length; i++)
		{
			// Rows step down by 0.125 of the HUD height, 60 units, so row 1 sits at y 360 and row 2
			// at 300.
			highScores[i] = new TextButton((i + 1) + ".  " +
				String.format("%.2f", Settings.highScores[i]), 280, 360 - i * 0.125f * hudCam.viewportHeight, game.assets.font48);
		}
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		batch.setProjectionMatrix(hudCam.combined);
		hudCam.update();
		batch.begin();
		// Alpha 0.3 fades the background. The batch keeps its colour between draws, so it is reset
		// to opaque before the arrow and text are drawn.
		batch.setColor(1f, 1f, 1f, 0.3f);
		batch.draw(game.assets.background, 0, 0, hudCam.viewportWidth, hudCam.viewportHeight);
		batch.setColor(1f, 1f, 1f, 1f);
		
		// Starting at the right edge with a negative width mirrors the arrow texture horizontally
		// within the 80 by 48 back area.
		batch.draw(game.assets.arrow, backBounds.x + backBounds.width, backBounds.y, -backBounds.width,
			backBounds.height);
		
		title.draw(batch);
		
		for (TextButton highScore : highScores) highScore.draw(batch);
		
		batch.end();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		super.touchDown(screenX, screenY, pointer, button);
		// The back area is tested in screenCoordinates, which are read after the base handler has
		// run.
		if (backBounds.contains(screenCoordinates.x, screenCoordinates.y))
		{
			game.setScreen(new MenuScreen(game, batch));
			game.assets.playIfNotMute(game.assets.click);
		}
		return true;
	}
}
