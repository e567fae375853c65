/*
 * Mobile agent whose desired speed always has magnitude initialSpeed but points in a new uniformly
 * random direction on each call.
 */
package renrilio.gspaces;

import renrilio.glider.Message;

import java.awt.Color;

public class RandomWalker extends MobileAgent{

    public RandomWalker(Message body, Space space, Color color, double initialSpeed) {
        super("RandomWalker", body, space, color, initialSpeed);
    }

    @Override
    public void setVd() {
        // Angle in radians over a full turn.
        double alpha = whereAmI().model.gRnd.unif(0, Math.PI * 2);
        double vx = initialSpeed * Math.cos( alpha );
        double vy = initialSpeed * Math.sin( alpha );
        setVd(vx, vy); 
    }
}
