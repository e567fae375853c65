package renrilio.glider;

import java.math.BigInteger;

import org.apache.commons.math3.distribution.BetaDistribution;
import org.apache.commons.math3.distribution.BinomialDistribution;
import org.apache.commons.math3.distribution.ExponentialDistribution;
import org.apache.commons.math3.distribution.GammaDistribution;
import org.apache.commons.math3.distribution.LogNormalDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.PoissonDistribution;
import org.apache.commons.math3.distribution.TriangularDistribution;
import org.apache.commons.math3.distribution.WeibullDistribution;
import org.apache.commons.math3.random.AbstractRandomGenerator;

/**
 * Generador de variables aleatorias del modelo (gRnd).
 * 
 * Tiene 10 series (streams) numeradas de 0 a 9. Cada serie es un generador
 * congruencial multiplicativo x = 48271 x mod (2^31-1); su numero aleatorio
 * actual (rn) es el ultimo x y su semilla el x inicial. Cada funcion acepta
 * como ultimo argumento opcional el numero de serie; sin el usa la serie 0.
 */
public class GRnd {

    /** Numero de series */
    private static final int  NS = 10;

    /** Modulo del generador */
    private static final long M = 2147483647L;

    /** Multiplicador del generador */
    private static final long A = 48271L;

    /**
     * Semillas por omision: las series parten de puntos separados 2*10^8
     * numeros en el ciclo del generador, asi no se solapan.
     */
    private static final int[] DEFSEED = new int[NS];
    static {
        BigInteger a = BigInteger.valueOf(A), m = BigInteger.valueOf(M);
        for (int i = 0; i < NS; i++)
            DEFSEED[i] = a.modPow(BigInteger.valueOf(200000000L * i), m)
                    .multiply(BigInteger.valueOf(1234567)).mod(m).intValue();
    }

    /** Semilla de cada serie */
    private final int[] seed = new int[NS];

    /** Numero aleatorio actual de cada serie */
    private final int[] rn = new int[NS];

    /** Cada serie vista como generador de commons-math, que hace los muestreos */
    private final Stream[] stream = new Stream[NS];

    /**
     * Crea las 10 series con las semillas <I>seeds</I>. Las que falten o
     * sean null toman su valor por omision.
     * 
     * @param seeds Semillas de las series 0..9 (puede ser null)
     */
    public GRnd(Integer[] seeds) {
        for (int i = 0; i < NS; i++) {
            stream[i] = new Stream(i);
            boolean given = seeds != null && i < seeds.length && seeds[i] != null;
            setSeed(i, given ? seeds[i] : DEFSEED[i]);
        }
    }

    /**
     * Lleva un valor al rango valido del generador (1..M-1).
     */
    private static int valid(long v) {
        int x = (int) Math.floorMod(v, M);
        return x == 0 ? 1 : x;
    }

    /**
     * Avanza la serie <I>s</I> y retorna un uniforme en (0,1).
     */
    private double next(int s) {
        rn[s] = (int) (A * rn[s] % M);
        return rn[s] / (double) M;
    }

    public void setSeed(int s, int v) {
        seed[s] = valid(v);
        rn[s] = seed[s];
        stream[s].clear();
    }

    public int getSeed(int s) { return seed[s]; }

    public void setRn(int s, int v) {
        rn[s] = valid(v);
        stream[s].clear();
    }

    public int getRn(int s) { return rn[s]; }

    /** Bernoulli: true con probabilidad p */
    public boolean ber(double p) { return ber(p, 0); }
    public boolean ber(double p, int s) { return next(s) < p; }

    /** Beta de parametros a y b en (0,1) */
    public double beta(double a, double b) { return beta(a, b, 0); }
    public double beta(double a, double b, int s) {
        return new BetaDistribution(stream[s], a, b).sample();
    }

    /** Binomial: exitos en n ensayos de probabilidad p */
    public int bin(int n, double p) { return bin(n, p, 0); }
    public int bin(int n, double p, int s) {
        return new BinomialDistribution(stream[s], n, p).sample();
    }

    /** Erlang de media m y k fases (gamma de forma k y escala m/k) */
    public double erlg(double m, double k) { return erlg(m, k, 0); }
    public double erlg(double m, double k, int s) {
        return new GammaDistribution(stream[s], k, m / k).sample();
    }

    /** Exponencial de media m */
    public double expo(double m) { return expo(m, 0); }
    public double expo(double m, int s) {
        return new ExponentialDistribution(stream[s], m).sample();
    }

    /** Gamma de forma a y escala b */
    public double gamma(double a, double b) { return gamma(a, b, 0); }
    public double gamma(double a, double b, int s) {
        return new GammaDistribution(stream[s], a, b).sample();
    }

    /** Normal de media m y desviacion d */
    public double gauss(double m, double d) { return gauss(m, d, 0); }
    public double gauss(double m, double d, int s) {
        return new NormalDistribution(stream[s], m, d).sample();
    }

    /** Lognormal: exp de una normal de media m y desviacion d */
    public double lognorm(double m, double d) { return lognorm(m, d, 0); }
    public double lognorm(double m, double d, int s) {
        return new LogNormalDistribution(stream[s], m, d).sample();
    }

    /** Normal de desviacion sigma y media u (el orden del lenguaje) */
    public double norm(double sigma, double u) { return norm(sigma, u, 0); }
    public double norm(double sigma, double u, int s) { return gauss(u, sigma, s); }

    /** Poisson de media u */
    public int poisson(double u) { return poisson(u, 0); }
    public int poisson(double u, int s) {
        return new PoissonDistribution(stream[s], u, PoissonDistribution.DEFAULT_EPSILON,
                PoissonDistribution.DEFAULT_MAX_ITERATIONS).sample();
    }

    /** Uniforme en (0,1) de la serie s */
    public double rand(int s) { return next(s); }

    /** Uniforme en (0,x) de la serie s */
    public double rand(int s, double x) { return x * next(s); }

    /** Uniforme en (0,x) de la serie 0 */
    public double rnd(double x) { return rand(0, x); }

    /** Triangular de minimo a, moda c y maximo b */
    public double tria(double a, double c, double b) { return tria(a, c, b, 0); }
    public double tria(double a, double c, double b, int s) {
        return new TriangularDistribution(stream[s], a, c, b).sample();
    }

    /** Uniforme real en (a,b) */
    public double unif(double a, double b) { return unif(a, b, 0); }
    public double unif(double a, double b, int s) { return a + (b - a) * next(s); }

    /** Uniforme entera en a..b, extremos incluidos */
    public int unif(int a, int b) { return unif(a, b, 0); }
    public int unif(int a, int b, int s) { return a + (int) ((b - a + 1L) * next(s)); }

    /** Weibull de forma a y escala b */
    public double weibull(double a, double b) { return weibull(a, b, 0); }
    public double weibull(double a, double b, int s) {
        return new WeibullDistribution(stream[s], a, b).sample();
    }

    /**
     * Una serie como generador de commons-math: sus numeros salen de next(s).
     */
    private class Stream extends AbstractRandomGenerator {
        private final int s;

        Stream(int s) { this.s = s; }

        @Override
        public void setSeed(long v) { GRnd.this.setSeed(s, valid(v)); }

        @Override
        public double nextDouble() { return next(s); }
    }
}
