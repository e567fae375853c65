/*
 * Fits a Poisson distribution to weekly machine-failure counts and runs a chi-square
 * goodness-of-fit test at alpha 0.05. The observed frequencies are averaged into lambda. Poisson
 * probabilities times the number of weeks give the expected frequencies, and the last class takes
 * the whole upper tail. The statistic is then judged both against the critical value and through
 * its p-value.
 */
import renrilio.stat.ChiSquare;

import org.apache.commons.math3.distribution.PoissonDistribution;

public class FallasChiSquareTest {

    public static void main(String args[]) {
        // Oi[k] counts the weeks with k failures, and the last class stands for 4 or more.
        long[] Oi = {6, 8, 10, 6, 6};
        
        // Sea X1 el número de fallas de la máquina por semana.
        int sumtoria_k=0;
        int sumtoria_total=0;
        // With these counts the loop gives 0*6 + 1*8 + 2*10 + 3*6 + 4*6 = 70 failures over 36
        // weeks, so lambda is 70/36, about 1.94.
        for (int k=0; k<Oi.length; ++k) {
            sumtoria_k += k*Oi[k];
            sumtoria_total += Oi[k];
        }
        // lambda = E(X1) = Suma_{todo k} (k*f(y_k)) = Suma_{todo k} (k*Oi_k / Nro de observaciones)
        double lambda = (sumtoria_k)/((double)sumtoria_total);
        System.out.printf("lambda = %d/%d= %.2f falla/semana\n", sumtoria_k, sumtoria_total, lambda);
        
        PoissonDistribution pd = new PoissonDistribution(lambda);
        double[] Ei = new double[Oi.length];
        for (int k=0; k<Ei.length-1; ++k) { //Ojo que voy hasta pegado al final!
            Ei[k] = sumtoria_total * pd.probability(k); 
        }
        // The last class absorbs the whole tail, so the expected counts add up to the 36 observed
        // weeks; the 3 here equals Oi.length-2.
        Ei[Ei.length-1] = sumtoria_total * (1.0 - pd.cumulativeProbability(3)); // P(X >= 4)
        double chi2v =  ChiSquare.statistic(Ei, Oi);
        // Five classes, minus one, minus one more because lambda was estimated from the same data,
        // gives 3.
        int pm = Oi.length-1 - 1; // grados de libertad

        double alpha = 0.05;
        double chi2α = ChiSquare.inverseCumulativeProbability(pm, 1.0-alpha);
        System.out.printf("X2              = %.4f\n", chi2v);
        System.out.printf("X2_{%d, %.4f}  = %f\n", pm, 1.0-alpha, chi2α);
        // The printed p-value is 1 minus the value ChiSquare.test returns with three arguments.
        System.out.printf("P(X2 >= %.4f) = %f\n", chi2v, 1.0-ChiSquare.test(Ei, Oi, pm));
        System.out.println("TEST: " +ChiSquare.test(Ei, Oi, pm, alpha));
        if (ChiSquare.test(Ei, Oi, pm, alpha)) {
            System.out.printf("Como %.4f < %.4f se acepta Ho\n", chi2v, chi2α);
            System.out.printf("Como %f > %.4f se acepta Ho\n", 1.0-ChiSquare.test(Ei, Oi, pm), alpha);
        } else {
            System.out.printf("Como %.4f >= %.4f se rechaza Ho\n", chi2v, chi2α);
            System.out.printf("Como %f <= %.4f se rechaza Ho\n", 1.0-ChiSquare.test(Ei, Oi, pm), alpha);
        }
    }
    
}
