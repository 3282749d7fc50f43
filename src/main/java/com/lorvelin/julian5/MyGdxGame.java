package com.lorvelin.julian5;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorvelin.julian5.screens.MenuScreen;
import com.lorvelin.julian5.utils.Assets;
import com.lorvelin.julian5.utils.Settings;

/**
 * The game's start: loads the settings and the assets, then opens the menu. All screens share its
 * one SpriteBatch.
 */
public class MyGdxGame extends Game
{
	/**
	 * Set by the platform before the game starts; null where there are no ads.
	 */
	public AdHandler adHandler;
	public Assets assets;
	private SpriteBatch batch;
	
	@Override
	public void create()
	{
		// Loaded before the assets and the first screen, so the menu already sees the saved
		// settings.
		Settings.load();
		assets = new Assets();
		batch = new SpriteBatch();
		setScreen(new MenuScreen(this, batch));
	}
	
	@Override
	public void dispose()
	{
		// Game.dispose hides the current screen, and GameScreen.hide disposes it, so the shared
		// batch and assets are freed only after that.
		super.dispose();
		batch.dispose();
		assets.dispose();
	}
}
