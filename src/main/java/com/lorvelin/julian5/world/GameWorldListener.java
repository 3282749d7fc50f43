package com.lorvelin.julian5.world;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.lorvelin.julian5.screens.PlayScreen;

/**
 * Acts on the player's contacts, told apart by the fixture tags: a "LethalBox" ends the run, a
 * "Box" stalls the player while it touches it, the "Arrow" pushes the player on.
 */
public class GameWorldListener implements ContactListener {

    // Impulse to the right that the arrow gives the player
    private static final float ARROW_PUSH = 10f;

    @Override
    public void beginContact(Contact contact) {
        Fixture player = player(contact);
        if (player == null)
            return;

        // The fixture that is not the player's; an untagged one gives null, which matches none of
        // the tags.
        Object other = other(contact, player).getUserData();
        if ("LethalBox".equals(other)) {
            PlayScreen.gameOver = true;
        } else if ("Box".equals(other)) {
            // The tag itself carries the blocked state, so player() accepts both tags.
            player.setUserData("Block");
        } else if ("Arrow".equals(other)) {
            Vector2 center = player.getBody().getWorldCenter();
            // An impulse at the centre of mass adds ARROW_PUSH divided by the mass to the x
            // velocity, with no spin.
            player.getBody().applyLinearImpulse(ARROW_PUSH, 0, center.x, center.y, true);
        }
    }

    @Override
    public void endContact(Contact contact) {
        Fixture player = player(contact);
        if (player != null && "Box".equals(other(contact, player).getUserData()))
            player.setUserData("Player");
    }

    /**
     * The player's fixture is tagged "Player", or "Block" while it touches a box.
     */
    private Fixture player(Contact contact) {
        // A is checked before B, so if both carried a player tag, A would be taken.
        for (Fixture fixture : new Fixture[]{contact.getFixtureA(), contact.getFixtureB()})
            if ("Player".equals(fixture.getUserData()) || "Block".equals(fixture.getUserData()))
                return fixture;
        return null;
    }

    private Fixture other(Contact contact, Fixture fixture) {
        return contact.getFixtureA() == fixture ? contact.getFixtureB() : contact.getFixtureA();
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
