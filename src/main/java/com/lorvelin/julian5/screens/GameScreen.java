package com.lorvelin.julian5.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lorvelin.julian5.MyGdxGame;

/**
 * Base of every screen: a world camera 16 by 9.6 units, a HUD camera 800 by 480, both y-up, and
 * the screen's own input handling.
 */
public abstract class GameScreen extends InputAdapter implements Screen
{
	protected final MyGdxGame game;
	protected final SpriteBatch batch;
	protected final OrthographicCamera cam, hudCam;
	/**
	 * The last touch point in HUD coordinates, filled in by touchDown.
	 */
	protected final Vector3 screenCoordinates = new Vector3();
	
	public GameScreen(MyGdxGame game, SpriteBatch batch)
	{
		this.game = game;
		this.batch = batch;
		cam = new OrthographicCamera();
		// 16 by 9.6 keeps the HUD's 800 by 480 ratio, at 50 pixels a unit.
		cam.setToOrtho(false, 16, 9.6f);
		hudCam = new OrthographicCamera();
		hudCam.setToOrtho(false, 800, 480);
	}
	
	public void update(float delta)
	{
	}
	
	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(this);
	}
	
	@Override
	public void render(float delta)
	{
		// Subclasses draw after calling super.render, so state is updated and the screen cleared
		// before their drawing.
		update(delta);
		// Dark, so the white menu text reads.
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.15f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		// unproject flips Android's y-down touch into the HUD's y-up units, matching where buttons
		// are drawn.
		hudCam.unproject(screenCoordinates.set(screenX, screenY, 0));
		return false;
	}
	
	@Override
	public void resize(int width, int height)
	{
	}
	
	@Override
	public void pause()
	{
	}
	
	@Override
	public void resume()
	{
	}
	
	/**
	 * A screen that is left is done with, so its resources go with it.
	 */
	@Override
	public void hide()
	{
		// A left screen is not to be shown again; a new one is made instead, as OptionsScreen does
		// for the menu.
		dispose();
	}
	
	@Override
	public void dispose()
	{
	}
}
