package renrilio.stat;

import org.apache.commons.math3.special.Gamma;
import org.apache.commons.math3.stat.inference.ChiSquareTest;

/**
 * Chi-squared goodness-of-fit statistic and decision, built on Commons Math.
 */
public class KolmogorovSmirnov {

    /**
     * Chi-squared [test] statistic.
     *
     * @param expected_count expected frequencies
     * @param observed_count observed frequencies
     * @return the test statistic value
     * @throws IllegalArgumentException
     */
    public static double statistic(double[] expected_count,
            long[] observed_count) throws IllegalArgumentException {

        // chiSquare takes expected first. It throws IllegalArgumentException on arrays of
        // different length, fewer than two entries, non-positive expected or negative observed
        // counts.
        ChiSquareTest chi =new ChiSquareTest();
        return chi.chiSquare(expected_count, observed_count);
    }

    /**
     * Chi-squared test.
     *
     * @param expected_count expected frequencies
     * @param observed_count observed frequencies
     * @param k degree of freedom
     * @param alpha significance level
     * @return true if the test is rejected / false if it is not
     * @throws IllegalArgumentException
     */
    public static boolean test(double[] expected_count,
            long[] observed_count, int k, double alpha) throws IllegalArgumentException {

        // alpha must lie strictly between 0 and 0.5, and k must be at least 1; both are checked
        // before any statistic is computed.
        if (alpha <= 0.0 || alpha >= 0.5) {
            throw new IllegalArgumentException(
                    "Out of range: 0 < alpha < 0.5");
        }
        if (k < 1) {
            throw new IllegalArgumentException("Out of range: k = 1, 2, 3, ...");
        }
        /**
         * El estadistico de prueba
         */
        double r = statistic(expected_count, observed_count);

        ChiSquareTest chi = new ChiSquareTest();
        double r1 = chi.chiSquare(expected_count, observed_count);

        System.out.println("Apache = " + r1);
        System.out.println("Local  = " + r);

        /**
         * El valor p es 1 - F(r), con F la funcion de distribucion chi-cuadrado con k grados de
         * libertad; se rechaza si es menor que alpha.
         */
        return Gamma.regularizedGammaQ(k * 0.5, r * 0.5) < alpha;
    }

}
