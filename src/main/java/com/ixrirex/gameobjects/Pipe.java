/*
 * A scrolling obstacle made of two outlines, one above and one below a 42-high gap rectangle, all
 * in local coordinates offset by the pipe's position. update and reset stretch each outline's
 * narrow stem so it ends at a fixed world height. reset also picks a random height and a vertical
 * speed whose size grows as the GameWorld meter falls. collidesInPipe reports the fish inside the
 * gap; collides reports contact with either outline's edges.
 */
package com.ixrirex.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixrirex.gameworld.GameWorld;

import java.util.Random;

public class Pipe extends Scrollable {

    private Random r;

    private Polygon pipeUp, pipeDown;
    private Rectangle rec;
    private float[] vertices;

    public Pipe(float x, float y, int width, int height, float scrollSpeed) {
        super(x, y, width, height, scrollSpeed);
        r = new Random();

        // Indices 9 and 11 hold the y of the stem corners (79, -y) and (92, -y); once setPosition
        // adds y they land at world y 0.
        vertices = new float[]{2, 20, 64, 20, 64, 0, 79, 0, 79, -y, 92, -y, 92, 0, 106, 0, 106, 20, 169, 20};
        pipeUp = new Polygon(vertices);

        // The lower outline mirrors it: wide part at local 63 to 83, stem ending at world y 360
        // once offset by y.
        vertices = new float[]{2, 63, 64, 63, 64, 83, 79, 83, 79, 360 - y, 92, 360 - y, 92, 83, 106, 83, 106, 63, 169, 63};
        pipeDown = new Polygon(vertices);


        // The gap spans local 21 to 63, between the two wide parts, across the pipe's full width.
        rec = new Rectangle(x, 21 + y, width, 42);


    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Rewritten each frame so the stem ends stay at world y 0 and 360 as position.y changes.
        pipeUp.getVertices()[9] = -position.y;
        pipeUp.getVertices()[11] = -position.y;
        pipeDown.getVertices()[9] = 360 - position.y;
        pipeDown.getVertices()[11] = 360 - position.y;


        // setPosition after the raw vertex edits also marks the cached transformed vertices stale,
        // so collides sees the new stem lengths.
        pipeUp.setPosition(position.x, position.y);
        pipeDown.setPosition(position.x, position.y);


        rec.setPosition(position.x, position.y + 21);

    }

    @Override
    public void reset(float newX) {
        super.reset(newX);
        // Cleared first so a meter of 1000 or more, which matches no band below, leaves the pipe
        // with no vertical speed.
        velocity.y = 0;

        // Change the height to a random number
        position.y = r.nextInt(198) + 20;


        // Changing position of new polygon
        pipeUp.getVertices()[9] = -position.y;
        pipeUp.getVertices()[11] = -position.y;
        pipeDown.getVertices()[9] = 360 - position.y;
        pipeDown.getVertices()[11] = 360 - position.y;


        // Each band picks a random sign and a magnitude range; e.g. meter 880 gives 20 to 39 or
        // -40 to -21, and only the 975 to 1000 band can give a speed near 0 (-10 to 9).
        if ((GameWorld.getMeter() < 1000) && (GameWorld.getMeter() >= 975)) {
            velocity.y = r.nextInt(20) - 10;
        } else if ((GameWorld.getMeter() < 975) && (GameWorld.getMeter() >= 925)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 10;
            } else {
                velocity.y = r.nextInt(10) - 20;
            }
        } else if ((GameWorld.getMeter() < 925) && (GameWorld.getMeter() >= 850)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(20) + 20;
            } else {
                velocity.y = r.nextInt(20) - 40;
            }
        } else if ((GameWorld.getMeter() < 850) && (GameWorld.getMeter() >= 800)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 40;
            } else {
                velocity.y = r.nextInt(10) - 50;
            }
        } else if ((GameWorld.getMeter() < 800) && (GameWorld.getMeter() >= 700)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 50;
            } else {
                velocity.y = r.nextInt(10) - 60;
            }
        } else if ((GameWorld.getMeter() < 700) && (GameWorld.getMeter() >= 600)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 60;
            } else {
                velocity.y = r.nextInt(10) - 70;
            }
        } else if ((GameWorld.getMeter() < 600) && (GameWorld.getMeter() >= 500)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 70;
            } else {
                velocity.y = r.nextInt(10) - 80;
            }
        } else if ((GameWorld.getMeter() < 500) && (GameWorld.getMeter() >= 400)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 80;
            } else {
                velocity.y = r.nextInt(10) - 90;
            }
        } else if ((GameWorld.getMeter() < 400) && (GameWorld.getMeter() >= 300)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 90;
            } else {
                velocity.y = r.nextInt(10) - 100;
            }
        } else if ((GameWorld.getMeter() < 300) && (GameWorld.getMeter() >= 200)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 100;
            } else {
                velocity.y = r.nextInt(10) - 110;
            }
        } else if ((GameWorld.getMeter() < 200) && (GameWorld.getMeter() >= 100)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 110;
            } else {
                velocity.y = r.nextInt(10) - 120;
            }
        } else if ((GameWorld.getMeter() < 100) && (GameWorld.getMeter() >= 0)) {
            // The 0 to 100 band jumps by 30 rather than 10, and a negative meter by 40 more.
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 140;
            } else {
                velocity.y = r.nextInt(10) - 150;
            }
        } else if ((GameWorld.getMeter() < 0)) {
            if (r.nextBoolean()) {
                velocity.y = r.nextInt(10) + 180;
            } else {
                velocity.y = r.nextInt(10) - 190;
            }
        }


    }


    public void onRestart(float x, float scrollSpeed) {
        velocity.x = scrollSpeed;
        reset(x);
    }

    public Polygon getPipeUp() {
        return pipeUp;
    }

    public Polygon getPipeDown() {
        return pipeDown;
    }


    public Rectangle getRec() {
        return rec;
    }


    public boolean collidesInPipe(Fish fish) {

        // The gap rectangle lies between the outlines, so overlap means the fish is inside the
        // gap, not touching the pipe.
        if (Intersector.overlaps(fish.getBoundingCircle(), rec)) {
            return true;
        }

        return false;
    }

    public boolean collides(Fish fish) {
        // Skips the edge tests while the pipe's left edge is still right of the fish's right edge,
        // i.e. the pipe has not reached the fish.
        if (position.x < fish.getPosition().x + fish.getWidth()) {
            float[] upVertices = pipeUp.getTransformedVertices();
            float[] downVertices = pipeDown.getTransformedVertices();
            Vector2 center = new Vector2(fish.getBoundingCircle().x, fish.getBoundingCircle().y);
            // intersectSegmentCircle takes the squared radius; a radius of 12 gives 144.
            float squareRadius = fish.getBoundingCircle().radius * fish.getBoundingCircle().radius;

            for (int i = 0; i < upVertices.length; i += 2) {
                // Index 0 pairs the last vertex with the first to test the closing edge; later
                // indices test the edge from the previous vertex. Both outlines have 10 vertices,
                // so one index walks both.
                if (i == 0) {
                    if (Intersector.intersectSegmentCircle(new Vector2(upVertices[upVertices.length - 2],
                            upVertices[upVertices.length - 1]), new Vector2(upVertices[i],
                            upVertices[i + 1]), center, squareRadius) ||
                            Intersector.intersectSegmentCircle(new Vector2(downVertices[downVertices.length
                                    - 2], downVertices[downVertices.length - 1]), new Vector2(
                                    downVertices[i], downVertices[i + 1]), center, squareRadius)) {
                        return true;
                    }
                } else {
                    if (Intersector.intersectSegmentCircle(new Vector2(upVertices[i - 2], upVertices[i - 1]),
                            new Vector2(upVertices[i], upVertices[i + 1]), center, squareRadius) ||
                            Intersector.intersectSegmentCircle(new Vector2(downVertices[i - 2],
                                            downVertices[i - 1]), new Vector2(downVertices[i], downVertices[i + 1]), center,
                                    squareRadius))
                        return true;
                }
            }
        }

        return false;
    }
}
