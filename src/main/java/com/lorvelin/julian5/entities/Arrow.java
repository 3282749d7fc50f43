/*
 * Creates a 1 by 1 static body whose fixture is a sensor, so contacts with it are reported but it
 * never blocks movement. The base class tags its fixture "Arrow".
 */
package com.lorvelin.julian5.entities;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class Arrow extends GameObject
{
	private static final float WIDTH = 1f;
	private static final float HEIGHT = 1f;
	
	public Arrow(World world, float x, float y, TextureAtlas.AtlasRegion img)
	{
		super(world, WIDTH, HEIGHT, img);
		createPolygon(x, y, BodyDef.BodyType.StaticBody);
		body.getFixtureList().get(0).setSensor(true);
	}
}
