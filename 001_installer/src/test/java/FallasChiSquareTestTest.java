/*
 * Runs the chi-square example's main with System.out captured, then checks that the printed fit,
 * statistic, critical value, p-value and verdict appear.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.Test;

public class FallasChiSquareTestTest {

  @Test
  public void printsTheWorkedPoissonFitAndAcceptsH0() {
    PrintStream out = System.out;
    Locale locale = Locale.getDefault();
    // Locale.ROOT makes the decimal separator a dot, so the expected strings match under any
    // default locale. The finally block restores both the stream and the locale even if main
    // throws.
    Locale.setDefault(Locale.ROOT);
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      FallasChiSquareTest.main(new String[0]);
    } finally {
      System.setOut(out);
      Locale.setDefault(locale);
    }
    String s = buf.toString();
    assertTrue(s, s.contains("lambda = 70/36= 1.94"));
    assertTrue(s, s.contains("X2              = 0.8748"));
    assertTrue(s, s.contains("X2_{3, 0.9500}  = 7.8147"));
    assertTrue(s, s.contains("P(X2 >= 0.8748) = 0.8315"));
    assertTrue(s, s.contains("TEST: true"));
  }
}
