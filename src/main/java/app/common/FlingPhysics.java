/*
 * Converts between a fling's start velocity and the distance it travels, using the same friction
 * model both ways, so getFlingVelocity undoes getFlingDistance. The constructor fills static
 * fields, so the last instance built sets them for every instance.
 */
package app.common;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingPhysics {
    private static float decayRatio;
    private static float friction;
    private static float physicalCoeff;

    public FlingPhysics(Context context){
        float ppi = context.getResources().getDisplayMetrics().density;
        // 重力加速度(英寸/秒²) × 每英寸像素 × 0.84
        physicalCoeff = ppi * 160.0f * 386.0878f * 0.84f;
        // ln(0.78)/ln(0.9) is about 2.358. getFlingDistance raises the scaled velocity to r/(r-1),
        // about 1.74, and getFlingVelocity applies the inverse power.
        double decayPhysical = Math.log(0.78) / Math.log(0.9);
        decayRatio = (float) decayPhysical;
        friction = ViewConfiguration.getScrollFriction();
    }

    private double logOfDistance(int distance) {
        float dist = 0.35f * Math.abs(distance)/(friction * physicalCoeff);
        return Math.log(dist);
    }

    private double getVelocityFromDistance(double distance) {
        double log = Math.log(distance/(friction * physicalCoeff));
        return (decayRatio - 1.0) * log / decayRatio;
    }

    public double getFlingDistance(int velocity) {
        double distance = logOfDistance(velocity);
        return Math.exp(distance*(decayRatio/(decayRatio -1.0))) * (friction * physicalCoeff);
    }

    public int getFlingVelocity(double distance) {
        double velocity = getVelocityFromDistance(distance);
        double v = Math.exp(velocity) * friction * physicalCoeff / 0.35f;
        return Math.abs((int) v);
    }
}
