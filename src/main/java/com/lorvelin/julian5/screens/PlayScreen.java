/*
 * Runs one play session: render draws the GameWorld with the world camera and a centred score line
 * with the HUD camera, and update steps the world. The score is the camera's left edge in world
 * units, cam.position.x minus half the viewport width. The static gameOver flag outlives each
 * instance, so the constructor resets it. render checks the flag each frame and ends the run
 * through gameOver().
 */
package com.lorvelin.julian5.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.utils.Settings;
import com.lorvelin.julian5.world.GameWorld;

public class PlayScreen extends GameScreen
{
	private final GlyphLayout glyphLayout = new GlyphLayout();
	private final GameWorld gameWorld;
	public static boolean gameOver;
	private boolean started;
	
	public PlayScreen(MyGdxGame game, SpriteBatch batch)
	{
		super(game, batch);
		gameOver = false;
		this.gameWorld = new GameWorld(game, cam);
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		
		if (gameOver)
			gameOver();
		else
		{
			cam.update();
			batch.setProjectionMatrix(cam.combined);
			
			batch.begin();
			gameWorld.draw(batch);
			batch.end();
			
			/* HUD */
			hudCam.update();
			batch.setProjectionMatrix(hudCam.combined);
			batch.begin();
			glyphLayout.setText(game.assets.font32_white, String.format("SCORE: %.2f",
				cam.position.x - cam.viewportWidth / 2), Color.BLACK, hudCam.viewportWidth, Align.center, false);
			// The layout is centred across the full HUD width, so drawing at x 0 places the text
			// in the middle.
			game.assets.font32_white.draw(batch, glyphLayout, 0, hudCam.viewportHeight * 0.95f + glyphLayout.height);
			batch.end();
		}
	}
	
	@Override
	public void update(float delta)
	{
		super.update(delta);
		gameWorld.update(delta);
	}
	
	public void gameOver()
	{
		gameWorld.clearWorld();
		// With the camera at x 12.5 and a viewport 10 wide, the score is 7.50. It is recorded and
		// saved before the screen switches.
		Settings.addScore(cam.position.x - cam.viewportWidth / 2);
		Settings.save();
		game.setScreen(new GameOverScreen(game, batch, cam.position.x - cam.viewportWidth / 2));
	}
	
	@Override
	public boolean keyDown(int keycode)
	{
		super.keyDown(keycode);
		// ESCAPE only sets the flag, so the run ends on the next render.
		if (keycode == Keys.ENTER)
			gameWorld.invertDebug();
		else if (keycode == Keys.SPACE)
			gameWorld.touchDown();
		else if (keycode == Keys.ESCAPE)
			gameOver = true;
		
		return true;
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		super.touchDown(screenX, screenY, pointer, button);
		// The first touch only starts the world. Jumps come from later touches.
		if (!started)
		{
			started = true;
			gameWorld.start();
		}
		else
		{
			// a third simultaneous finger ends the run
			if (pointer >= 2)
			{
				gameOver();
			}
			else
			{
				gameWorld.touchDown();
			}
		}
		
		return true;
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		gameWorld.dispose();
	}
}
