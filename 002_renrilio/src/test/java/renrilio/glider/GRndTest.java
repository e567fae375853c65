package renrilio.glider;

import static org.junit.Assert.*;

import org.junit.Test;

public class GRndTest {

    /** Same seeds give the same variates; missing or null seeds take the defaults; streams differ. */
    @Test
    public void seededStreamsAreReproducibleAndDistinct() {
        GRnd a = new GRnd(new Integer[] {17, null});
        GRnd b = new GRnd(new Integer[] {17});
        GRnd d = new GRnd(null);
        assertEquals(17, a.getSeed(0));
        assertEquals(d.getSeed(1), a.getSeed(1));
        for (int i = 0; i < 50; i++) {
            assertEquals(a.expo(4, 0), b.expo(4, 0), 0);
            assertEquals(a.gauss(0, 1, 1), b.gauss(0, 1, 1), 0);
            assertEquals(a.poisson(3, 9), b.poisson(3, 9));
        }
        GRnd c = new GRnd(null);
        assertNotEquals(c.unif(0., 1., 0), c.unif(0., 1., 1), 0);
        for (int s = 1; s < 10; s++)
            assertNotEquals(d.getSeed(0), d.getSeed(s));
    }

    /** setRn puts a stream back where getRn read it; setSeed restarts it from its seed. */
    @Test
    public void rnAndSeedRestartAStream() {
        GRnd g = new GRnd(null);
        int rn = g.getRn(3);
        double[] first = {g.gamma(2, 1, 3), g.expo(1, 3), g.unif(0., 1., 3)};
        g.setRn(3, rn);
        assertArrayEquals(first, new double[] {g.gamma(2, 1, 3), g.expo(1, 3), g.unif(0., 1., 3)}, 0);
        double u = g.unif(0., 1.);
        g.setSeed(0, g.getSeed(0));
        assertEquals(u, g.unif(0., 1.), 0);
    }

    /** expo takes the mean; unif covers its bounds (int form both ends included). */
    @Test
    public void meansOfExpoAndUnif() {
        GRnd g = new GRnd(null);
        int n = 20000;
        double se = 0, su = 0;
        boolean lo = false, hi = false;
        for (int i = 0; i < n; i++) {
            se += g.expo(4);
            su += g.unif(2., 6.);
            int k = g.unif(1, 6);
            assertTrue(k >= 1 && k <= 6);
            lo |= k == 1;
            hi |= k == 6;
        }
        assertEquals(4, se / n, 0.2);
        assertEquals(4, su / n, 0.1);
        assertTrue(lo && hi);
    }
}
