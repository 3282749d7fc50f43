/*
 * Runs an endless side-scroller in Box2D: the player runs right past waves of boxes and one arrow,
 * between two static platforms that leapfrog forward. update makes the camera follow the player
 * and, once the camera passes the last box, recycles the boxes into a longer wave and speeds the
 * player up. draw renders everything and then advances the physics by one fixed step. The World is
 * a static field created once and reused by later instances; clearWorld removes this instance's
 * bodies from it.
 */
package com.lorvelin.julian5.world;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.lorvelin.julian5.MyGdxGame;
import com.lorvelin.julian5.entities.Arrow;
import com.lorvelin.julian5.entities.Box;
import com.lorvelin.julian5.entities.Box2dFactory;
import com.lorvelin.julian5.entities.Player;
import com.lorvelin.julian5.utils.Background;

/**
 * All calculations used in game regarding the world and heroes.
 */
public class GameWorld {

    // Fixed physics time step of 1/60th of a second
    public static final float STEP = 1 / 60f;

    /**
     * Shared across instances; the constructor only creates it when it is null, but registers a
     * fresh contact listener every time.
     */
    public static World world;
    private Player player;
    private boolean showBodies;
    private MyGdxGame game;
    /**
     * The camera the world is drawn with
     */
    private OrthographicCamera cam;
    private Body platformTop, platformBottom;
    private Background background;
    private Array<Box> boxes = new Array<Box>();
    /**
     * Grows by one after each wave, so the box list gains 1, then 2, then 3 boxes, and so on.
     */
    private int newBoxesPerWave = 1;
    private Arrow arrow;
    private Box2DDebugRenderer debugRenderer = new Box2DDebugRenderer();
    private GameWorldListener gameWorldListener;

    /**
     * Create a {@code GameWorld}, which handles everything regarding the box2d {@code World} its entities, such as {@code Player}s.
     *
     * @param game The game currently running
     * @param cam  The {@code Camera} currently calculated
     */
    public GameWorld(MyGdxGame game, OrthographicCamera cam) {
        this.game = game;
        this.cam = cam;

        if (world == null)
            world = new World(new Vector2(0, -9.81f), false); // Gravity, bodies never sleep

        gameWorldListener = new GameWorldListener();
        world.setContactListener(gameWorldListener);

        // The source rectangle is half the packed region in each direction, drawn at twice the
        // viewport size; the offset points to where the region sits on the atlas page.
        background = new Background.Builder(game.assets.background.getTexture(), cam, game.assets.background.packedWidth, game.assets.background.packedHeight)
                .srcSize(game.assets.background.packedWidth / 2, game.assets.background.packedHeight / 2)
                .offset(game.assets.background.getRegionX(), game.assets.background.getRegionY())
                .scale(2, 2)
                .build();

        // The {@code Player}
        player = new Player(world, game.assets.playerAnimation);

        createPlatforms();
        boxes.add(new Box(world, cam.viewportWidth, cam.viewportHeight / 2, Box.BoxType.MEDIUM_CUBE,
                MathUtils.random() > 0.5f, game.assets));
        // The first arrow goes up to one viewport width left of the only box, at a height kept 1
        // unit away from the bottom and top.
        arrow = new Arrow(world, boxes.get(boxes.size - 1).body.getPosition().x - MathUtils.random(cam.viewportWidth),
                MathUtils.random(1, cam.viewportHeight - 1), game.assets.arrow);
    }

    private void createPlatforms() {
        // Both platforms are 400 wide and placed at x=-100, each 6% of the view high; one sits
        // just above the visible top and one at the bottom.
        platformTop = Box2dFactory.createPolygon(world, -100, cam.viewportHeight + cam.viewportHeight * 0.03f, 400,
                cam.viewportHeight * 0.06f, BodyDef.BodyType.StaticBody);
        platformBottom = Box2dFactory.createPolygon(world, -100, 0, 400, cam.viewportHeight * 0.06f,
                BodyDef.BodyType.StaticBody);
    }

    public void draw(SpriteBatch batch) {
        background.draw(batch);

        if (showBodies)
            debugRenderer.render(world, cam.combined);

        player.draw(batch);

        // Draws only boxes whose centre lies within 0.6 of the visible horizontal span, skipping
        // off-screen boxes.
        for (Box box : boxes)
            if (box.body.getPosition().x + 0.6f >= cam.position.x - cam.viewportWidth / 2 &&
                    box.body.getPosition().x - 0.6f <= cam.position.x + cam.viewportWidth / 2)
                box.draw(batch);

        // The ground strip covers the bottom 6% of the view, matching the height of
        // platformBottom.
        batch.draw(game.assets.box, cam.position.x - cam.viewportWidth / 2, 0, cam.viewportWidth, cam.viewportHeight * 0.06f);

        arrow.draw(batch);

        // Advances physics by one fixed 1/60 s step per draw call, with 6 velocity and 2 position
        // iterations, regardless of the frame delta.
        world.step(STEP, 6, 2);
    }

    public void update(float delta) {
        // The camera only moves right: it follows the player's x when the player is ahead of the
        // centre and never moves back.
        if (player.body.getPosition().x > cam.position.x) {
            cam.position.set(player.body.getPosition().x, cam.position.y, 0);
            cam.update();
        }

        // Fires when the last box is more than 0.6 behind the view's left edge, meaning the whole
        // wave has scrolled off screen.
        if (cam.position.x - cam.viewportWidth / 2 > boxes.get(boxes.size - 1).body.getPosition().x + 0.6f) {
            relocateBoxes(cam.position.x + cam.viewportWidth / 2 + 0.6f, MathUtils.random(cam.viewportHeight), newBoxesPerWave); // Only regenerate boxes when you leave the end of the last row
            newBoxesPerWave++;
            player.velocityX += 0.5f;
            relocateArrow();
        }

        // Once the bottom platform's position falls behind the camera centre, both platforms jump
        // 100 forward together.
        if (platformBottom.getPosition().x < cam.position.x) {
            platformTop.setTransform(platformTop.getPosition().x + 100, platformTop.getPosition().y, 0);
            platformBottom.setTransform(platformBottom.getPosition().x + 100, platformBottom.getPosition().y, 0);
        }

        player.update(delta);
    }

    /**
     * Chains the boxes left to right: the first goes at posX, and each next one goes half the
     * previous width plus 0.9 to one viewport width further, at a random height. New boxes
     * continue the chain, so the list stays sorted by x, which update's last-box check and
     * relocateArrow rely on.
     */
    private void relocateBoxes(float posX, float posY, int numNewBoxes) {
        // First box is there
        boxes.get(0).body.setTransform(posX, posY, 0);

        // Old boxes are moved
        for (int i = 1, length = boxes.size; i < length; i++)
            boxes.get(i).body.setTransform(boxes.get(i - 1).body.getPosition().x
                    + boxes.get(i - 1).width / 2 + MathUtils.random(0.9f, cam.viewportWidth),
                    MathUtils.random(cam.viewportHeight), 0);

        // New boxes are created
        for (int i = 0; i < numNewBoxes; i++)
            boxes.add(new Box(world, boxes.get(boxes.size - 1).body.getPosition().x
                    + boxes.get(boxes.size - 1).width / 2 + MathUtils.random(0.9f, cam.viewportWidth),
                    MathUtils.random(cam.viewportHeight),
                    Box.BOX_TYPES[MathUtils.random(Box.BOX_TYPES.length - 1)],
                    MathUtils.random() > 0.5f, game.assets));
    }

    private void relocateArrow() {
        // random is inclusive, so with 4 boxes the id is 0 to 3, and 3 is pulled back to 2.
        int randomBoxId = MathUtils.random(boxes.size - 1);

        // The arrow is placed between a box and the one after it, so the last box can't be chosen
        if (randomBoxId == boxes.size - 1) {
            randomBoxId--;
        }

        // x is random between the chosen box and the next one, and y falls in the opposite half of
        // the screen: a box in the lower half puts the arrow between half height plus 1 and top
        // minus 1.
        arrow.body.setTransform(
                boxes.get(randomBoxId).body.getPosition().x + MathUtils.random(boxes.get(randomBoxId + 1).body.getPosition().x - boxes.get(randomBoxId).body.getPosition().x),
                MathUtils.random(
                        boxes.get(randomBoxId).body.getPosition().y <= cam.viewportHeight / 2 ? cam.viewportHeight / 2 + 1 : 1,
                        boxes.get(randomBoxId).body.getPosition().y <= cam.viewportHeight / 2 ? cam.viewportHeight - 1 : cam.viewportHeight / 2 - 1),
                0);
    }

    public void touchDown() {
        player.touchDown();
        game.assets.playIfNotMute(game.assets.jump, 0.6f);
    }

    /**
     * Destroys all bodies (and fixtures and other components of those bodies) in the world.
     */
    public void clearWorld() {
        // Box2D does not allow destroying bodies while world.step is running, so this must be
        // called outside a step.
        world.destroyBody(player.body);
        world.destroyBody(arrow.body);
        world.destroyBody(platformBottom);
        world.destroyBody(platformTop);
        for (Box box : boxes)
            world.destroyBody(box.body);
    }

    public void start() {
        player.started = true;
        // Launches the player at its current speed with zero vertical velocity.
        player.body.setLinearVelocity(player.velocityX, 0);
    }

    public void invertDebug() {
        showBodies = !showBodies;
    }

    public void dispose() {
        debugRenderer.dispose();
    }

}
