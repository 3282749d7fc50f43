/*
 * Places a static square obstacle in one of three sizes. A lethal box is drawn with the alternate
 * box texture, and its fixture tag is changed from "Box" to "LethalBox" after createPolygon has
 * set it, which distinguishes it from a plain box.
 */
package com.lorvelin.julian5.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.lorvelin.julian5.utils.Assets;

public class Box extends GameObject
{
	public enum BoxType
	{
		SMALL_CUBE(0.8f, 0.8f),
		MEDIUM_CUBE(1.0f, 1.0f),
		LARGE_CUBE(1.2f, 1.2f);
		
		final float width, height;
		
		BoxType(float width, float height)
		{
			this.width = width;
			this.height = height;
		}
	}
	
	/**
	 * Cached because values() builds a new array on each call.
	 */
	public final static BoxType[] BOX_TYPES = BoxType.values();
	
	public Box(World world, float x, float y, BoxType boxType, boolean lethal, Assets assets)
	{
		super(world, boxType.width, boxType.height, lethal ? assets.box2 : assets.box);
		createPolygon(x, y, BodyDef.BodyType.StaticBody);
		
		if (lethal)
		{
			body.getFixtureList().get(0).setUserData("LethalBox");
		}
	}
}
