package renrilio.stat;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.special.Gamma;
import org.apache.commons.math3.stat.inference.ChiSquareTest;

/**
 * Static chi-square goodness-of-fit helpers.
 */
public class ChiSquare {

    /**
     * Calculates the Pearson chi square statistic for the goodness of fit
     * test.
     *
     * @param expected  An array of the expected counts.
     * @param observed  An array of the observed counts.
     * @return Pearson's chi-squared statistic  sum (over the categories) of
     * (obs-exp)^2/exp.
     * @throws IllegalArgumentException if the arrays differ in length or have
     *   fewer than 2 entries, if an expected count is equal or less than zero
     *   or if an observed count is less than zero.
     */
    public static double statistic(double[] expected, long[] observed)
            throws IllegalArgumentException
    {
        if (expected.length != observed.length) {
            throw new IllegalArgumentException
                ("Expected and observed array have different length");
        }
        if (expected.length < 2) {
            throw new IllegalArgumentException
                ("Expected and observed array is less than 2");
        }
        // Expected counts divide each term, so zero or negative values are rejected before
        // computing.
        for (int i = 0; i < expected.length; i++) {
         if (expected[i] <= 0)
         {
            throw new IllegalArgumentException
                   ("An expected count is equal or less than 0");
         }
             if (observed[i] < 0) {
            throw new IllegalArgumentException
                   ("An observed count is less than 0");
         }

        }
        // Commons Math rescales expected counts to the observed total when their sums differ.
        return new ChiSquareTest().chiSquare(expected, observed);
    }

    /**
     * Calculates a chi-square test for the goodness of fit test. Verifies
     * whether the observed counts are consistent with expected values by
     * comparing the cumulative probability of the statistic with 1 - alpha.
     *
     * @param expected  An array of the expected counts.
     * @param observed  An array of the observed counts.
     * @param alpha     A value in the range 0 < alpha < 0.5.
     * @param degreesOfFreedom Degrees of freedom of the chi^2 distribution
     * @return True or false indicating the test result
     * @throws IllegalArgumentException if the arrays are not valid
     *   or if alpha <= 0 or alpha >= 0.5
     */
    public static boolean
        test(double[] expected, long[] observed, int degreesOfFreedom, double alpha)
           throws IllegalArgumentException
    {
        if (alpha <= 0 || alpha >= 0.5)
        {
            throw new IllegalArgumentException("Out of range: "
                  + "0 < alpha < 0.5");
        }
        // The result is true when the statistic's cumulative probability is below 1 - alpha,
        // meaning the statistic lies below the critical value and the fit is not rejected.
        // Example: dof 2 and statistic 4.0 give 1 - e^-2 ≈ 0.8647, which is below 0.95 for alpha
        // 0.05, so the result is true.
        return (test(expected, observed, degreesOfFreedom) < 1-alpha);
    }

    /**
     * Calculates the cumulative probability of the chi-square statistic for
     * the goodness of fit test.
     *
     * @param expected  An array of the expected counts.
     * @param observed  An array of the observed counts.
     * @param degreesOfFreedom Degrees of freedom of the chi^2 distribution
     * @return cumulative probability of the chi^2 statistic (degreesOfFreedom, chi^2).
     * @throws IllegalArgumentException if degreesOfFreedom is less than 1 or
     *   if the arrays are not valid.
     */
    public static double
        test(double[] expected, long[] observed, int degreesOfFreedom)
           throws IllegalArgumentException
    {
        if (degreesOfFreedom < 1) {
            throw new IllegalArgumentException
                ("Degree of freedom is out of range");
        }
        // The regularized lower gamma P(k/2, x/2) is the chi-square CDF with k degrees of freedom.
        // Example: k = 2 and x = 4 give 0.8647.
        return Gamma.regularizedGammaP(degreesOfFreedom*0.5,
                    statistic(expected, observed) * 0.5);
    }

    /**
     * Computes the cumulative probability which correspond to the value x
     * (chi2) of the chi^2 distribution
     *
     * @param degreesOfFreedom Degrees of freedom of the chi^2 distribution
     * @param chi2 chi^2 quantile
     * @return the probability P(X <= chi2).
     */
    public static double
        cumulativeProbability(int degreesOfFreedom, double chi2)
    {
        // Unlike the other methods, this one does not check degreesOfFreedom.
        return Gamma.regularizedGammaP(degreesOfFreedom*0.5, chi2*0.5);
    }

    /**
     * Computes the inverse cumulative probability of the chi^2 distribution
     * for the given probability.
     *
     * @param degreesOfFreedom Degrees of freedom of the chi^2 distribution
     * @param probability Probability
     * @return the value for which the probability is probability for the default chi^2 distribution
     * @throws IllegalArgumentException degreesOfFreedom is less than 1 or if
     * probability is < 0 or > 1
     */
    public static double
       inverseCumulativeProbability(int degreesOfFreedom, double probability)
    {
        if (degreesOfFreedom < 1) {
            throw new IllegalArgumentException
                ("Degree of freedom is out of range");
        }
        // Both ends, 0 and 1, are accepted.
        if (probability < 0 || probability > 1) {
            throw new IllegalArgumentException
                ("Probability is out of range");
        }
        return new ChiSquaredDistribution(degreesOfFreedom).inverseCumulativeProbability(probability);
    }


}
