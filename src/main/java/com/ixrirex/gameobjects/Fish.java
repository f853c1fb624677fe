/*
 * Moves the player fish by tilt and tap input, with speeds scaled by bands of the GameWorld meter.
 * update integrates acceleration and velocity, blocks motion into the ground, sky and side walls,
 * and starts or stops the inPipe loop. After dieFish the fish stops steering and spins toward 90
 * degrees. onRestartCont, unlike onRestart, keeps the height and re-enables flapping.
 */
package com.ixrirex.gameobjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixrirex.gameworld.GameWorld;
import com.ixrirex.helpers.AssetLoader;

public class Fish {
    private Vector2 velocity;
    private Vector2 acceleration;
    private Vector2 position;

    private Circle boundingCircle;

    private float rotation;
    private int width;
    private int height;
    private float originalY;

    private boolean isAlive;
    private boolean shouldFlap;
    private boolean inPipeSound;

    public Fish(float x, float y, int width, int height) {
        this.width = width;
        this.height = height;
        position = new Vector2(x, y);
        originalY = y;
        velocity = new Vector2(0, 0);
        acceleration = new Vector2(0, 0);

        boundingCircle = new Circle();

        isAlive = true;

        shouldFlap = true;

        inPipeSound = true;
    }


    public void update(float runTime, float delta, Rectangle ground, Rectangle sky, Rectangle leftW, Rectangle rightW, boolean inPipe, float tilt) {
        velocity.add(acceleration.cpy().scl(delta));

        // Set before the position moves, so collision checks this frame see last frame's position;
        // centre offset (22, 12), radius 12.
        boundingCircle.set(position.x + 22, position.y + 12, 12);

        // Both branches below overwrite velocity.y, so while alive the acceleration from
        // accelerate has no vertical effect; it only acts after dieFish.
        if (isAlive) {
            if (Math.abs(tilt) > 0.01f) {
                // Example: tilt 0.5 with meter 900 gives velocity.y 25 and rotation 2.25; a meter
                // above 1024 or below 700 uses factor 80.
                if ((GameWorld.getMeter() <= 1024) && (GameWorld.getMeter() >= 850)) {
                    velocity.y = 50 * tilt;
                } else if ((GameWorld.getMeter() < 850) && (GameWorld.getMeter() >= 700)) {
                    velocity.y = 70 * tilt;
                } else {
                    velocity.y = 80 * tilt;
                }
                rotation = 4.5f * tilt;
            } else {
                velocity.y = 0;
                rotation = 0;
            }

            // && binds before ||: only speed into the touched boundary is zeroed (positive y
            // toward the ground, negative toward the sky), so the fish can still move away.
            if ((Intersector.overlaps(boundingCircle, ground)) && (velocity.y > 0) || (Intersector.overlaps(boundingCircle, sky)) && (velocity.y < 0)) {
                velocity.y = 0;
                rotation = 0;
            }

            if ((Intersector.overlaps(boundingCircle, leftW)) && (velocity.x < 0) || (Intersector.overlaps(boundingCircle, rightW)) && (velocity.x > 0)) {
                velocity.x = 0;
            }
        }

        if (!inPipe) {
            AssetLoader.inPipe.stop();
            inPipeSound = true;
        } else {
            // The flag makes loop() start once per pipe entry rather than every frame; leaving the
            // pipe re-arms it, and a dead fish does not start it.
            if (inPipeSound && isAlive) {
                AssetLoader.inPipe.loop();
                inPipeSound = false;
            }
        }

        position.add(velocity.cpy().scl(delta));
        // Tracking the live y lets updateReady bob around wherever the fish last stopped.
        originalY = position.y;

        if (!isAlive) {
            // At 480 degrees per second the spin goes from 0 to the 90-degree cap in about 0.19 s.
            rotation += 480 * delta;
            if (rotation > 90) {
                rotation = 90f;
            }
        }

    }


    public void updateReady(float runTime, float speed) {
        // Computed from originalY rather than added to position, so the bob stays within 2 pixels
        // and does not drift.
        position.y = originalY + (float) Math.sin(runTime * speed) * 2;
    }

    public void onClickLeft() {
        // Taps stack onto velocity.x until resetVelocityX, a wall or a restart clears it; e.g.
        // meter 650 subtracts 75, while 1024 or more, or under 400, subtracts 90.
        if ((GameWorld.getMeter() < 1024) && (GameWorld.getMeter() >= 800)) {
            velocity.x -= 60;
        } else if ((GameWorld.getMeter() < 800) && (GameWorld.getMeter() >= 700)) {
            velocity.x -= 70;
        } else if ((GameWorld.getMeter() < 700) && (GameWorld.getMeter() >= 600)) {
            velocity.x -= 75;
        } else if ((GameWorld.getMeter() < 600) && (GameWorld.getMeter() >= 500)) {
            velocity.x -= 80;
        } else if ((GameWorld.getMeter() < 500) && (GameWorld.getMeter() >= 400)) {
            velocity.x -= 85;
        } else {
            velocity.x -= 90;
        }


    }

    public void onClickRight() {
        // Same bands as onClickLeft, with pushes 5 to 10 smaller, from 50 up to 85.
        if ((GameWorld.getMeter() < 1024) && (GameWorld.getMeter() >= 800)) {
            velocity.x += 50;
        } else if ((GameWorld.getMeter() < 800) && (GameWorld.getMeter() >= 700)) {
            velocity.x += 60;
        } else if ((GameWorld.getMeter() < 700) && (GameWorld.getMeter() >= 600)) {
            velocity.x += 70;
        } else if ((GameWorld.getMeter() < 600) && (GameWorld.getMeter() >= 500)) {
            velocity.x += 75;
        } else if ((GameWorld.getMeter() < 500) && (GameWorld.getMeter() >= 400)) {
            velocity.x += 80;
        } else {
            velocity.x += 85;
        }


    }

    public void resetVelocityX() {
        velocity.x = 0;
    }

    public boolean isFalling() {
        return velocity.y > 110;
    }

    public boolean shouldntFlap() {
        return velocity.y > 70 || !isAlive || !shouldFlap;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void dieFish() {
        // Zeroing vertical speed here means the fall afterwards comes only from acceleration.
        isAlive = false;
        velocity.y = 0;
    }

    public void decelerate() {
        acceleration.y = 0;
    }

    public void accelerate() {
        acceleration.y = 460;
    }

    public Vector2 getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Circle getBoundingCircle() {
        return boundingCircle;
    }

    public Circle getRec() {
        return boundingCircle;
    }

    public void setShouldFlap(boolean shouldFlap) {
        this.shouldFlap = shouldFlap;
    }


    public void onRestart(int y) {
        rotation = 0;
        position.x = 34;
        position.y = y;
        originalY = y;
        velocity.x = 0;
        velocity.y = 0;
        acceleration.x = 0;
        acceleration.y = 0;
        isAlive = true;
    }

    public void onRestartCont() {
        shouldFlap = true;
        rotation = 0;
        position.x = 34;
        velocity.x = 0;
        velocity.y = 0;
        acceleration.x = 0;
        acceleration.y = 0;
        isAlive = true;
    }
}
