/*
 * Checks the chi-square tool's rules through its data and parameter table models, which are
 * reached by reflection on a new frame for each test. Helpers load categories and counts as
 * strings, pick a distribution, fix parameter values and compare expected counts, all on the event
 * thread. Expected counts must match hand-worked closed forms within 1e-3.
 */
package renrilio.stat;

import static org.junit.Assert.*;
import static renrilio.stat.Chi2GoFTTest.field;
import static renrilio.stat.Chi2GoFTTest.on;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Rules of the chi-square tool: categories, degrees of freedom and expected counts for each
 * distribution. Expected figures are closed forms worked out by hand.
 */
public class Chi2RulesTest {

  private Chi2GoFT chi2;
  private Chi2Table data;
  private ParamsTableModel params;

  @Before
  public void open() throws Exception {
    chi2 = on(() -> new Chi2GoFT());
    data = field(chi2, "dataTableModel");
    params = field(chi2, "paramsTableModel");
  }

  @After
  public void close() throws Exception {
    on(() -> {
      chi2.dispose();
      return null;
    });
  }

  /** Fills the table as the CSV dialog does (strings), then picks the distribution. */
  void load(String dist, String cats, String obs) throws Exception {
    on(() -> {
      String[] c = cats.split(","), o = obs.split(",");
      // Column 0 is skipped: category i goes in column i, with its label in row 0 and its count in
      // row 1. Both lists must have the same length, or indexing fails.
      for (int i = 1; i <= c.length; i++) {
        data.addColumn();
        data.setValueAt(c[i - 1], 0, i);
        data.setValueAt(o[i - 1], 1, i);
      }
      ((JComboBox<?>) field(chi2, "distributionComboBox")).setSelectedItem(dist);
      return null;
    });
  }

  /** Fixes parameter values by hand (not estimated), as the parameter table editors do. */
  void fix(double... values) throws Exception {
    on(() -> {
      // Column 2 holds the estimated flag and column 1 the value. The flag is cleared first so
      // that the value written next is kept rather than replaced by an estimate.
      for (int r = 0; r < values.length; r++) {
        params.setValueAt(false, r, 2);
        params.setValueAt(values[r], r, 1);
      }
      return null;
    });
  }

  void expect(double... e) throws Exception {
    // If getExpected returns null, the comparison fails.
    assertArrayEquals(e, on(() -> chi2.getExpected()), 1e-3);
  }

  @Test
  public void categoryBounds() throws Exception {
    load("Poisson", "<3,(2:5),>3,3", "1,1,1,1");
    // Discrete bounds are the integers inside each category: "<3" ends at 2, "(2:5)" spans 3 to 4,
    // and ">3" starts at 4.
    assertArrayEquals(new double[]{Double.NEGATIVE_INFINITY, 2}, data.getIntervalBounds(0), 0);
    assertArrayEquals(new double[]{3, 4}, data.getIntervalBounds(1), 0);
    assertArrayEquals(new double[]{4, Double.POSITIVE_INFINITY}, data.getIntervalBounds(2), 0);
    assertTrue("a bare integer is a discrete category", data.checkIntervals());
    on(() -> {
      ((JComboBox<?>) field(chi2, "distributionComboBox")).setSelectedItem("Normal");
      return null;
    });
    // Under Normal, "<3" keeps 3 as its bound, with no rounding to integers.
    assertArrayEquals(new double[]{Double.NEGATIVE_INFINITY, 3}, data.getIntervalBounds(0), 0);
    assertFalse("continuous categories must be intervals", data.checkIntervals());
  }

  @Test
  public void degreesOfFreedom() throws Exception {
    load("Normal", "<=0,(0:1],(1:2],>2", "5,10,10,5");
    // fix(1.0) fixes only the first parameter, leaving one estimated: 4 - 1 - 1 = 2. With None,
    // nothing is subtracted: 4 - 1 = 3.
    assertEquals("4 categories - 1 - mean and variance", 1, chi2.getDegreeOfFreedom());
    fix(1.0);
    assertEquals(2, chi2.getDegreeOfFreedom());
    on(() -> {
      ((JComboBox<?>) field(chi2, "distributionComboBox")).setSelectedItem("None");
      return null;
    });
    assertEquals(3, chi2.getDegreeOfFreedom());
  }

  @Test
  public void reEstimateAfterTickingTheFlagAgain() throws Exception {
    load("Chi-squared", "[0:2),[2:4),[4:6),>=6", "1,2,4,1"); // mean 4.125 -> k 4
    fix(7.0);
    on(() -> {
      // Setting the flag back to true replaces the hand value 7 with the estimate.
      params.setValueAt(true, 0, 2);
      return null;
    });
    assertEquals(4.0, (Double) params.getValueAt(0, 1), 0);
  }

  @Test
  public void poissonLikeTheWorkedExample() throws Exception {
    load("Poisson", "0,1,2,3,>=4", "6,8,10,6,6");
    expect(5.1504, 10.0147, 9.7365, 6.3107, 4.7878);
    fix(-1.0); // no Poisson: the old expected counts must not stay
    assertNull(on(() -> chi2.getExpected()));
  }

  @Test
  public void emptyCategoriesExpectNothing() throws Exception {
    // The list is fetched once and read after each load, so the model must keep the same list
    // through the clear.
    java.util.List<Double> e = field(data, "expected");
    load("Poisson", "0,(1:1),>=1", "5,0,5"); // mean 0.5; "(1:1)" holds no integer
    assertEquals(0, e.get(1), 0);
    // Ten observations with mean 0.5: P(X >= 1) = 1 - e^-0.5 ≈ 0.3935, times 10 ≈ 3.935.
    assertEquals(10 * (1 - Math.exp(-0.5)), e.get(2), 1e-9);
    on(() -> {
      ((javax.swing.AbstractButton) field(chi2, "clearButton")).doClick();
      return null;
    });
    load("Beta", ">=1.5,[0:0.5)", "1,10"); // ">=1.5" lies past the support [0, 1]
    fix(2.0, 2.0);
    assertEquals(0, e.get(0), 0);
    // Beta(2,2) is symmetric about 0.5, so [0:0.5) holds half of the 11 observations: 5.5.
    assertEquals(5.5, e.get(1), 1e-9);
  }

  @Test
  public void binomialTrialsAreTheLargestCategory() throws Exception {
    load("Binomial", "0,1,2,3,4,5", "3,16,31,31,16,3");
    // The counts sum to 100 with mean 2.5, so n = 5 and p = 2.5 / 5. The expected counts are 100
    // C(5,k) / 32; for k = 0 that gives 3.125.
    assertEquals(5.0, (Double) params.getValueAt(0, 1), 0);
    assertEquals(0.5, (Double) params.getValueAt(1, 1), 1e-9);
    expect(3.125, 15.625, 31.25, 31.25, 15.625, 3.125);
    on(() -> {
      params.setValueAt(false, 0, 2);
      params.setValueAt(10.0, 0, 1); // the user's n: p is the mean 2.5 over 10
      return null;
    });
    assertEquals(0.25, (Double) params.getValueAt(1, 1), 1e-9);
  }

  @Test
  public void exponentialIntervalsNearTheSupportStart() throws Exception {
    // mean 1: 30(1-e^-.5), 30(e^-.5-e^-1), 30e^-1
    load("Exponential", "[0:0.5),[0.5:1),>=1", "10,10,10");
    fix(1.0);
    // The first interval works out as 30 × (1 - 0.6065) ≈ 11.804.
    expect(11.8041, 7.1595, 11.0364);
  }

  @Test
  public void betaEveryIntervalIsAProbabilityBetweenItsBounds() throws Exception {
    load("Beta", "[0:0.5),[0.5:1]", "10,10");
    fix(2.0, 2.0);
    expect(10, 10);
  }

  @Test
  public void weibullScaleThenShape() throws Exception {
    // scale 1, shape 2: P(X<=x) = 1 - exp(-x^2)
    load("Weibull", "[0:0.5),[0.5:1),>=1", "10,10,10");
    fix(1.0, 2.0);
    // The first interval works out as 30 × (1 - e^-0.25) = 30 × 0.2212 ≈ 6.636.
    expect(6.6360, 12.3276, 11.0364);
  }

  @Test
  public void gammaAndErlangTakeARate() throws Exception {
    // shape 2, rate 1: P(X<=x) = 1 - e^-x (1 + x)
    for (String dist : new String[]{"Gamma", "Earlang"}) {
      load(dist, "[0:0.5),[0.5:1),>=1", "10,10,10");
      fix(2.0, 1.0);
      // The first interval works out as 30 × (1 - e^-0.5 × 1.5) = 30 × 0.0902 ≈ 2.706. The table
      // is cleared so that the next name loads into an empty table.
      expect(2.7061, 5.2211, 22.0728);
      on(() -> {
        ((javax.swing.AbstractButton) field(chi2, "clearButton")).doClick();
        return null;
      });
    }
  }

  @Test
  public void gammaMomentEstimates() throws Exception {
    load("Gamma", "[0:2),[2:4),[4:6)", "1,2,1"); // mean 3, variance 8/3
    // The midpoints 1, 3, 5 with counts 1, 2, 1 give variance 8/3 with n - 1. The shape is mean² /
    // variance = 9 / (8/3) = 3.375, and the rate is mean / variance = 1.125.
    assertEquals(3.375, (Double) params.getValueAt(0, 1), 1e-9);
    assertEquals(1.125, (Double) params.getValueAt(1, 1), 1e-9);
  }

  @Test
  public void lognormalHasTheTableMeanAndVariance() throws Exception {
    load("Lognormal", "[0:1),[1:2),[2:3),>=3", "10,30,20,10");
    fix(2.0, 1.0);
    // The two fixed values are the distribution's own mean and variance, not those of its
    // logarithm.
    assertEquals(2.0, chi2.getContDistribution().getNumericalMean(), 1e-9);
    assertEquals(1.0, chi2.getContDistribution().getNumericalVariance(), 1e-9);
    assertTrue(on(() -> chi2.getExpected()) != null);
  }

  @Test
  public void chiSquareDecisionAndBadCounts() {
    // X2 = 20 with 1 dof is far past 3.8415: H0 rejected
    assertEquals(20.0, ChiSquare.statistic(new double[]{10, 10}, new long[]{20, 0}), 1e-12);
    // test returns false when H0 is rejected at the given level.
    assertFalse(ChiSquare.test(new double[]{10, 10}, new long[]{20, 0}, 1, 0.05));
    try {
      ChiSquare.statistic(new double[]{10, 0}, new long[]{5, 5});
      fail("an expected count of 0 is refused");
    } catch (IllegalArgumentException e) {
      // expected
    }
  }
}
