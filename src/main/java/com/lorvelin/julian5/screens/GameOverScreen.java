/*
 * Shows the final score with two decimals and returns to the menu on any touch. Each construction
 * counts a finished game in a static counter. show displays an interstitial on every third game
 * when an ad handler exists.
 */
package com.lorvelin.julian5.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.utils.TextButton;

public class GameOverScreen extends GameScreen
{
	private TextButton title, scoreText;
	
	private static final int NUM_GAMES_BEFORE_ADS = 3;
	private static int numGamesPlayed;
	
	public GameOverScreen(MyGdxGame game, SpriteBatch batch, float score)
	{
		super(game, batch);
		numGamesPlayed++;
		title = new TextButton("GAME OVER", hudCam.viewportWidth / 2, hudCam.viewportHeight * 0.8f,
			game.assets.font64);
		
		scoreText = new TextButton(String.format("%.2f", score), 400, 240, game.assets.font64);
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		
		hudCam.update();
		batch.setProjectionMatrix(hudCam.combined);
		batch.begin();
		title.draw(batch);
		scoreText.draw(batch);
		batch.end();
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		super.touchDown(screenX, screenY, pointer, button);
		game.setScreen(new MenuScreen(game, batch));
		return true;
	}
	
	@Override
	public void show()
	{
		super.show();
		// The counter is bumped in the constructor, before setScreen calls show, so games 3, 6 and
		// 9 trigger the ad.
		if (game.adHandler != null && numGamesPlayed % NUM_GAMES_BEFORE_ADS == 0) {
			game.adHandler.showInterstitialAd();
		}
	}
}
