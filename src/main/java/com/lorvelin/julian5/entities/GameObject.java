/*
 * Base for physics-backed sprites: it keeps the world, size and texture. A subclass constructor
 * must call createPolygon to create the body before draw or body is used, since both depend on it.
 */
package com.lorvelin.julian5.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

public class GameObject
{
	private final World world;
	public final TextureAtlas.AtlasRegion img;
	public Body body;
	public final float width, height;
	
	public GameObject(World world, float width, float height, TextureAtlas.AtlasRegion img)
	{
		this.world = world;
		this.width = width;
		this.height = height;
		this.img = img;
	}
	
	public void draw(SpriteBatch batch)
	{
		// The body position is the centre, so half the size is subtracted. A box 1 wide at x 3 is
		// drawn from 2.5 to 3.5.
		batch.draw(img, body.getPosition().x - width / 2, body.getPosition().y - height / 2, width, height);
	}
	
	protected void createPolygon(float x, float y, BodyDef.BodyType bodyType)
	{
		body = Box2dFactory.createPolygon(world, x, y, width, height, bodyType);
		// Tags the fixture with the runtime class name, for example "Box" or "Arrow". Subclasses
		// may overwrite the tag after this call.
		body.getFixtureList().get(0).setUserData(getClass().getSimpleName());
	}
	
	public void update(float delta)
	{
	}
}
