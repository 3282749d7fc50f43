package com.lorvelin.julian5.utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws two copies of one source rectangle side by side, the second mirrored, so the seam between
 * them always matches.
 */
public class Background {

    private final Texture img; // The texture that contains the background
    private final OrthographicCamera camera; // Need camera for movement calculation
    private final int imageWidth, imageHeight; // Size of the background image
    //Source Rectangle: A rectangle that defines which area out of img is the background image
    private final int offsetX, offsetY; // Start coordinates for source rectangle
    private int srcWidth, srcHeight; // Width and height of the source rectangle
    private int paddingX, paddingY; //Border of source rectangle - offset is inner edge, padding outer
    private float scaleX, scaleY;
    private float oldX, newX; // Starting X coordinate for the current and next background
    private int srcY; // Top edge of the image. Bottom edge will be this plus {srcHeight}
    private boolean flip;
    private int srcX;

    /**
     * Defines which area of img is the background using {@code offsetX}, {@code offsetY}, {@code srcWidth} and
     * {@code srcHeight}. To offer an infinite background, the image drawn will be flipped horizontally after moving
     * through the whole image (see {@code flip}).
     */
    private Background(Builder builder) {
        this.img = builder.img;
        this.camera = builder.camera;
        this.imageWidth = builder.imageWidth;
        this.imageHeight = builder.imageHeight;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
        this.srcWidth = builder.srcWidth;
        this.srcHeight = builder.srcHeight;
        this.paddingX = builder.paddingX;
        this.paddingY = builder.paddingY;
        this.scaleX = builder.scaleX;
        this.scaleY = builder.scaleY;
        // srcY starts at imageHeight and is replaced by update() before the first draw.
        this.srcY = imageHeight; // Recalculated on the first update
        oldX = camera.position.x - camera.viewportWidth / 2;
        // newX is one scaled viewport width right of oldX, so the two copies together cover twice
        // the drawn width.
        newX = oldX + camera.viewportWidth * scaleX;
    }

    public void draw(SpriteBatch batch) {
        update();
        // Blending is off while the opaque background is drawn and is switched back on afterwards,
        // so later sprites still blend.
        batch.disableBlending();
        batch.draw(img, // Use img as texture
                oldX, // x position of the left edge of the background
                // ( The left edge of screen ( position of the camera minus half width ) )
                camera.position.y - camera.viewportHeight / 2, // y position the same as the edge of the scree
                camera.viewportWidth * scaleX, // draw width
                camera.viewportHeight * scaleY, // draw height
                srcX + offsetX - paddingX, // source rectangle left edge x coordinate
                srcY + offsetY - paddingY, // source rectangle top edge y coordinate
                srcWidth, // source rectangle width
                srcHeight, // source rectangle height
                flip, // flip?
                false // no y flipping
        );
        batch.draw(img, // Use img as texture
                newX, // x position of the left edge of the background - one screen width right of the last edge
                camera.position.y - camera.viewportHeight / 2, // y position the same as the edge of the scree
                camera.viewportWidth * scaleX, // draw width
                camera.viewportHeight * scaleY, // draw height
                srcX + offsetX - paddingX, // source rectangle left edge x coordinate
                srcY + offsetY - paddingY, // source rectangle top edge y coordinate
                srcWidth, // source rectangle width
                srcHeight, // source rectangle height
                !flip, // flip?
                false // no y flipping
        );
        batch.enableBlending();
    }

    private void update() {
        // Once the screen's left edge reaches newX, the first copy has scrolled fully out of view.
        // Both copies then shift one width right and swap their flip, which keeps the mirrored
        // seam between them.
        if (camera.position.x - camera.viewportWidth / 2 >= newX) { // if left edge of visible screen is one screen to the right of old edge
            oldX = newX;
            newX = oldX + camera.viewportWidth * scaleX;
            flip = !flip;
        }
        // Move the source rectangle with the camera height
        srcY = (int) (imageHeight - srcHeight - (camera.position.y - camera.viewportHeight / 2) * 2);
        // This clamps the top edge as the camera rises so the source rectangle never starts above
        // paddingY.
        if (srcY < paddingY) { // Never go above the padding
            srcY = paddingY;
        }
    }

    public static class Builder {

        private final Texture img;
        private final OrthographicCamera camera;
        private final int imageWidth, imageHeight;

        //Default values
        private int offsetX, offsetY = 0;
        private int srcWidth, srcHeight;
        private int paddingX, paddingY = 0;
        private float scaleX, scaleY;

        /**
         * @param img         The Texture to be drawn
         * @param camera      The current camera used by the game
         * @param imageWidth  Width of only the background image, not the whole padded texture
         * @param imageHeight Height of only the background image, not the whole padded texture
         */
        public Builder(Texture img, OrthographicCamera camera, int imageWidth, int imageHeight) {
            this.img = img;
            this.camera = camera;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }

        /**
         * Offset from the top left corner of the image to the top left corner of the source rectangle given.
         *
         * @param x The offset in pixels from the left edge of the image
         * @param y The offset in pixels from the top edge of the image
         * @return This builder
         */
        public Builder offset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }

        /**
         * Size of the source rectangle.
         *
         * @param width  The width of the source rectangle
         * @param height The height of the source rectangle
         * @return This builder
         */
        public Builder srcSize(int width, int height) {
            this.srcWidth = width;
            this.srcHeight = height;
            return this;
        }

        /**
         * Padding around the source rectangle.
         *
         * @param x Horizontal padding
         * @param y Vertical padding
         * @return This builder
         */
        public Builder padding(int x, int y) {
            this.paddingX = x;
            this.paddingY = y;
            return this;
        }

        /**
         * Scale of the drawn image relative to the viewport.
         *
         * @param x Scale for size x. If this is .5 the image will be 50% thinner
         * @param y Scale for size y.
         * @return This builder
         */
        public Builder scale(float x, float y) {
            this.scaleX = x;
            this.scaleY = y;
            return this;
        }

        public Background build() {
            return new Background(this);
        }
    }

}
