/*
 * The player-controlled runner: a dynamic body starting at (5.9, 0.4) under triple gravity, drawn
 * with a looping animation. Once started is set, update advances the animation and holds a minimum
 * forward speed. touchDown adds an upward impulse.
 */
package com.lorvelin.julian5.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class Player
{
	public static final float WIDTH = 1f;
	public static final float HEIGHT = 0.8f;
	
	public float velocityX = 7f;
	
	private final Animation<TextureRegion> animation;
	private float stateTime;
	public final Body body;
	public boolean started;
	public float velocityY = 14;
	
	public Player(World world, Animation<TextureRegion> animation)
	{
		this.animation = animation;
		body = Box2dFactory.createPolygon(world, 5.9f, 0.4f, WIDTH, HEIGHT, BodyDef.BodyType.DynamicBody);
		body.setGravityScale(3f);
		body.getFixtureList().get(0).setUserData("Player");
	}
	
	public void draw(SpriteBatch batch)
	{
		// The frame is drawn 0.2 wider and 0.5 taller than the body and shifted down, so it spans
		// from 0.63 below the centre to 0.67 above it.
		batch.draw(animation.getKeyFrame(stateTime), body.getPosition().x - WIDTH / 2 - 0.1f,
			body.getPosition().y - HEIGHT / 2 - 0.23f, WIDTH + 0.2f, HEIGHT + 0.5f);
	}
	
	public void update(float delta)
	{
		if (started)
		{
			stateTime += delta;
			// Resetting to 0 rather than subtracting the duration drops any time that overshoots
			// the end of the loop.
			if (stateTime > animation.getAnimationDuration())
				stateTime = 0;
			
			if (MathUtils.isZero(body.getLinearVelocity().x) && body.getFixtureList().get(0).getUserData().equals("Block"))
			{
				if (body.getLinearVelocity().y >= 0)
					body.setLinearVelocity(0f, body.getLinearVelocity().y);
			}
			else
			{
				// Raises forward speed to at least velocityX but keeps anything faster: vx 3
				// becomes 7, while vx 9 stays 9.
				body.setLinearVelocity(body.getLinearVelocity().x <= velocityX ? velocityX
					: body.getLinearVelocity().x, body.getLinearVelocity().y);
			}
		}
	}
	
	public void touchDown()
	{
		// The impulse adds to the current vertical velocity rather than setting it, so a tap while
		// the body is still rising adds more lift.
		body.applyLinearImpulse(0, velocityY, body.getPosition().x, body.getPosition().y, true);
	}
}
