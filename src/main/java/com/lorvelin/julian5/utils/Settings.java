/*
 * Keeps five high scores, highest first, plus a sound flag as shared static state, stored one
 * value per line in a local file. load reads that file, or writes the defaults when it is missing.
 * addScore only changes memory, so the change persists only after save runs.
 */
package com.lorvelin.julian5.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class Settings {

    private static final String path = "julian5.save";

    public static float[] highScores = new float[]{0, 0, 0, 0, 0};
    public static boolean soundsEnabled = true;

    public static void load() {
        FileHandle file = Gdx.files.local(path);
        if (!file.exists()) {
            save();
        } else {
            String[] strings = file.readString().split("\n");

            for (int i = 0; i < highScores.length; i++) {
                highScores[i] = Float.parseFloat(strings[i]);
            }

            soundsEnabled = Boolean.parseBoolean(strings[5]);
        }
    }

    public static void save() {
        FileHandle file = Gdx.files.local(path);
        StringBuilder contents = new StringBuilder();

        for (int i = 0; i < highScores.length; i++) {
            contents.append(highScores[i]).append("\n");
        }

        contents.append(soundsEnabled).append("\n");

        file.writeString(contents.toString() + "\n", false);
    }

    /**
     * Add a new score to the highScores
     *
     * @param score Inserted before the first high score that is lower than it
     */
    public static void addScore(float score) {
        for (int i = 0; i < highScores.length; i++) {
            // Uses strict less-than, so a score equal to an existing one goes below it, and a
            // score lower than all five is dropped; [9,7,5,3,1] plus 6 becomes [9,7,6,5,3].
            if (highScores[i] < score) {
                for (int j = highScores.length - 1; j > i; j--)
                    highScores[j] = highScores[j - 1];
                highScores[i] = score;
                break;
            }
        }
    }

}
