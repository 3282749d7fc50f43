package com.lorvelin.julian5.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Makes the world's bodies: each one box fixture, so callers read it as getFixtureList().get(0).
 */
public class Box2dFactory
{
	/**
	 * A body centred at (x, y) with one box fixture of the given size and density 1.
	 */
	public static Body createPolygon(World world, float x, float y, float width, float height, BodyDef.BodyType bodyType)
	{
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(x, y);
		Body body = world.createBody(bodyDef);
		
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half-extents; a width of 2 at x 5 spans x 4 to 6.
		shape.setAsBox(width / 2, height / 2);
		body.createFixture(shape, 1);
		// The fixture keeps its own copy of the shape, so this one can be freed at once.
		shape.dispose();
		return body;
	}
}
