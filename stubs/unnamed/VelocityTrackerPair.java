package unnamed;

/** Stand-in for the input runtime's velocity tracker: one per axis. */
public final class VelocityTrackerPair {
    public final Axis horizontal = new Axis(), vertical = new Axis();

    /** One axis: the least-squares slope of the last 20 points within 100 ms of the newest. */
    public static final class Axis {
        private final long[] times = new long[20];
        private final float[] positions = new float[20];
        private int next, size;

        public void addPoint(long timeMillis, float position) {
            times[next] = timeMillis;
            positions[next] = position;
            next = (next + 1) % 20;
            size = Math.min(size + 1, 20);
        }

        // Units per second, within -maximum..maximum; 0 without two points apart in time.
        public float computeVelocity(float maximum) {
            long newest = times[(next + 19) % 20];
            int n = 0;
            double st = 0, sp = 0, stt = 0, stp = 0;
            for (int i = next + 19; n < size && times[i % 20] >= newest - 100; i--, n++) {
                double t = times[i % 20] - newest, p = positions[i % 20];
                st += t;
                sp += p;
                stt += t * t;
                stp += t * p;
            }
            // A straight-line slope; the input runtime's default tracker fits a quadratic or
            // estimates by impulse, so values can differ.
            double spread = n * stt - st * st;
            float velocity = spread == 0 ? 0f : (float) ((n * stp - st * sp) / spread * 1000);
            return Math.max(-maximum, Math.min(maximum, velocity));
        }
    }
}
