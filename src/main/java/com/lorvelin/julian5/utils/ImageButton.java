/*
 * A clickable image held in a rectangle, built through its Builder, which can shift the rectangle
 * so the given point becomes its centre and can attach an optional background. draw either paints
 * the background over the whole rectangle with the image inset, or paints the image alone.
 * contains still detects hits when the width or height is negative.
 */
package com.lorvelin.julian5.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImageButton {

    private final Rectangle bounds;
    private final TextureRegion img, background;

    private ImageButton(Builder builder) {
        this.bounds = builder.bounds;
        this.img = builder.img;
        this.background = builder.background;
    }

    public void draw(SpriteBatch batch) {
        if (background != null) {
            batch.draw(background, bounds.x, bounds.y, bounds.width, bounds.height);
            // Insets the image by one eighth on each side so it covers 75% of the box; an 80-wide
            // box draws the image 60 wide, starting 10 in.
            batch.draw(img, bounds.x + bounds.width / 8, bounds.y + bounds.height / 8, bounds.width * 0.75f, bounds.height * 0.75f);
        } else {
            batch.draw(img, bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    /**
     * Deals with objects using a negative width/size in bounds
     */
    public boolean contains(float x, float y) {
        // A negative width means the rectangle extends left from x, so the range is reversed: with
        // x=100 and width=-40, a point hits when it lies between 60 and 100.
        if (bounds.width < 0 && bounds.height > 0) {
            return bounds.x >= x && bounds.x + bounds.width <= x && bounds.y <= y && bounds.y + bounds.height >= y;
        } else if (bounds.height < 0 && bounds.width > 0) {
            return bounds.x <= x && bounds.x + bounds.width >= x && bounds.y >= y && bounds.y + bounds.height <= y;
        } else if (bounds.width < 0 && bounds.height < 0) {
            return bounds.x >= x && bounds.x + bounds.width <= x && bounds.y >= y && bounds.y + bounds.height <= y;
        }
        // Reached when both sizes are positive, or when either size is zero.
        return bounds.contains(x, y);
    }

    public static class Builder {

        private final TextureRegion img;
        private final Rectangle bounds;

        private TextureRegion background;

        public Builder(TextureRegion img, float x, float y, float width, float height) {
            this.img = img;
            this.bounds = new Rectangle(x, y, width, height);
        }

        /**
         * Subtracting half the size makes the constructor's x,y the centre, and this holds for
         * negative sizes too: x=100 with width=-40 becomes x=120, spanning 80 to 120.
         */
        public Builder centerImage() {
            bounds.x -= (bounds.width / 2);
            bounds.y -= (bounds.height / 2);
            return this;
        }

        public Builder addBackground(TextureRegion background) {
            this.background = background;
            return this;
        }

        public ImageButton build() {
            return new ImageButton(this);
        }

    }

}
