/*
 * A text label laid out centred within an 800-unit wrapping width, with a hit rectangle centred on
 * the given point and sized to the laid-out text.
 */
package com.lorvelin.julian5.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class TextButton {

    private final GlyphLayout glyphLayout;

    private final Rectangle bounds;

    private final BitmapFont font;

    public TextButton(String text, float x, float y, BitmapFont font) {
        this.font = font;
        glyphLayout = new GlyphLayout(font, text, Color.WHITE, 800, Align.center, true);
        bounds = new Rectangle(x - glyphLayout.width / 2, y - glyphLayout.height / 2, glyphLayout.width, glyphLayout.height);
    }

    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    public void draw(SpriteBatch batch) {
        // The horizontal position comes from the layout's centring inside 800 units from x 0, not
        // from bounds.x; the y passed is the top of the text, bounds.y plus its height.
        font.draw(batch, glyphLayout, 0, bounds.y + glyphLayout.height);
    }
}
