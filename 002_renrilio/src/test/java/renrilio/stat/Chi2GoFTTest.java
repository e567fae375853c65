/*
 * Drives the chi-square window end to end. A CSV file is opened through the file chooser, two of
 * its rows are copied into categories and observed counts, Poisson is chosen, and the results are
 * read from private text fields. Every Swing call goes through on, which runs it on the event
 * thread, and field reaches private members by reflection. closeDialog polls for a modal dialog so
 * that the click opening it can block. After each test every window is disposed, so the next test
 * finds only the frame it opened.
 */
package renrilio.stat;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the chi-square tool through its own handlers (run under Xvfb). Figures come from an
 * independent computation (Poisson fit of {6,8,10,6,6}: X2 0.8748, X2(3,0.95) 7.8147, p 0.8315).
 */
public class Chi2GoFTTest {

  private Chi2GoFT frame;

  @After
  public void close() throws Exception {
    // Disposes all windows the JVM knows of, including dialogs a failed test left open, so that
    // later lookups by type find only the new frame.
    on(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
      return null;
    });
  }

  /**
   * A checked exception from the callable is caught on the event thread and rethrown here
   * unwrapped. Errors such as failed assertions are not caught, so invokeAndWait wraps them in
   * InvocationTargetException. A callable that returns null gives null.
   */
  static <T> T on(Callable<T> c) throws Exception {
    AtomicReference<T> r = new AtomicReference<>();
    AtomicReference<Exception> e = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        r.set(c.call());
      } catch (Exception ex) {
        e.set(ex);
      }
    });
    if (e.get() != null) {
      throw e.get();
    }
    return r.get();
  }

  @SuppressWarnings("unchecked")
  static <T> T field(Object o, String name) throws Exception {
    // getDeclaredField searches only the object's own class, not its superclasses, so the member
    // must be declared there. The unchecked cast fails at the caller's assignment if the type
    // differs.
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(o);
  }

  static void click(JTable t, int row, int col) {
    java.awt.Rectangle r = t.getCellRect(row, col, true);
    // Only a MOUSE_CLICKED event at the cell's centre is dispatched, synchronously and with no
    // press or release before it, so only listeners for clicks react.
    t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
            r.x + r.width / 2, r.y + r.height / 2, 1, false));
  }

  double num(String textField) throws Exception {
    // An empty field makes parseDouble throw NumberFormatException.
    return on(() -> Double.parseDouble(((JTextField) field(frame, textField)).getText()));
  }

  /** Closes the next modal dialog once it shows, after letting `inside` act on it. */
  static Timer closeDialog(java.util.function.Predicate<JDialog> inside) {
    // A Swing timer fires on the event thread every 100 ms, so it keeps running while a modal
    // dialog's nested event loop blocks the click that opened it. It stops only once the predicate
    // returns true for some showing dialog; otherwise it keeps polling until the test's timeout.
    Timer t = new Timer(100, null);
    t.addActionListener(ev -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing() && inside.test((JDialog) w)) {
          t.stop();
        }
      }
    });
    t.start();
    return t;
  }

  /** main, File > Open CSV, copy row 1 to categories and row 2 to observed, choose Poisson. */
  void openPoissonCsv() throws Exception {
    File csv = File.createTempFile("fallas", ".csv");
    csv.deleteOnExit();
    Files.writeString(csv.toPath(), "0,1,2,3,>=4\n6,8,10,6,6\n");
    Chi2GoFT.main(new String[0]);
    // main returns no reference, so the frame is found as the showing Chi2GoFT among all windows;
    // a null result fails the next assertion.
    frame = on(() -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof Chi2GoFT && w.isShowing()) {
          return (Chi2GoFT) w;
        }
      }
      return null;
    });
    assertNotNull("main shows the frame", frame);
    JFileChooser fc = field(frame, "fileChooser");
    on(() -> {
      // The timer is armed before the click because the chooser dialog blocks doClick until it
      // closes; approveSelection closes it with the temporary file chosen.
      closeDialog(d -> {
        fc.setSelectedFile(csv);
        fc.approveSelection();
        return true;
      });
      ((AbstractButton) field(frame, "openCSVFileMenuItem")).doClick();
      return null;
    });
    on(() -> {
      // If no csvData window is showing, dlg stays null and field throws a NullPointerException.
      csvData dlg = null;
      for (Window w : Window.getWindows()) {
        if (w instanceof csvData && w.isShowing()) {
          dlg = (csvData) w;
        }
      }
      JTable t = field(dlg, "table");
      click(t, 1, 0);
      ((AbstractButton) field(dlg, "selectButton")).doClick();
      click(t, 2, 0);
      ((AbstractButton) field(dlg, "observedRadioButton")).doClick();
      ((AbstractButton) field(dlg, "selectButton")).doClick();
      ((JComboBox<?>) field(frame, "distributionComboBox")).setSelectedItem("Poisson");
      return null;
    });
  }

  @Test(timeout = 30000)
  public void csvPoissonFitGivesStatisticCriticalValueAndPValue() throws Exception {
    openPoissonCsv();
    assertArrayEquals(new String[]{"0", "1", "2", "3", ">=4"}, on(() -> frame.getCategories()));
    assertEquals(3, (int) num("kText"));
    // There are five categories and one estimated parameter, so k = 5 - 1 - 1 = 3.
    assertEquals(0.8748, num("chi2Text"), 1e-4);
    assertEquals(7.81473, num("criticalChi2Text"), 1e-4);
    assertEquals(0.8315, num("pValueText"), 1e-4);
    assertTrue(((JTextField) field(frame, "nullHypothesisText")).getText().contains("Poisson"));
  }

  @Test(timeout = 30000)
  public void parameterEditEstimatedFlagAndAlphaRerunTheTest() throws Exception {
    openPoissonCsv();
    JTable params = field(frame, "paramsTable");
    on(() -> {
      // The dispatched click does not toggle the check box itself, so the value is written first.
      params.getModel().setValueAt(false, 0, 2); // as the check box editor does
      click(params, 0, 2);
      return null;
    });
    // With lambda fixed, no parameter is subtracted: 5 - 1 = 4 degrees of freedom, so the critical
    // value becomes the 0.95 quantile for 4 dof.
    assertEquals("lambda no longer estimated", 4, (int) num("kText"));
    assertEquals(9.48773, num("criticalChi2Text"), 1e-4);
    on(() -> {
      params.getModel().setValueAt(2.0, 0, 1);
      ((JSpinner) field(frame, "alphaSpinner")).setValue(0.10);
      return null;
    });
    // Poisson(2), fixed: X2 0.7605 with 4 dof; X2(4, 0.90) = 7.77944
    assertEquals(0.76053, num("chi2Text"), 1e-4);
    assertEquals(7.77944, num("criticalChi2Text"), 1e-4);
  }

  @Test(timeout = 30000)
  public void addDeleteAndClearCategories() throws Exception {
    openPoissonCsv();
    JTable data = field(frame, "dataTable");
    on(() -> {
      ((AbstractButton) field(frame, "addDataButton")).doClick();
      return null;
    });
    // Categories start at column 1, so five categories give six columns and the added one makes
    // seven.
    assertEquals(7, data.getColumnCount());
    assertEquals("the new undefined category voids the test", "", on(() ->
            ((JTextField) field(frame, "chi2Text")).getText()
            + ((JTextField) field(frame, "pValueText")).getText()));
    on(() -> {
      // Column 6 is the new, empty category. Selecting its cell before Delete makes it the one
      // removed, which brings back the first statistic.
      click(data, 0, 6);
      ((AbstractButton) field(frame, "delDataButton")).doClick();
      return null;
    });
    assertEquals(6, data.getColumnCount());
    assertEquals(0.8748, num("chi2Text"), 1e-4);
    on(() -> {
      ((AbstractButton) field(frame, "clearButton")).doClick();
      return null;
    });
    // Clear leaves only column 0 and blanks the results.
    assertEquals(1, data.getColumnCount());
    assertEquals("", on(() -> ((JTextField) field(frame, "kText")).getText()));
  }

  @Test(timeout = 30000)
  public void chartCardsSeparatorManualAndAbout() throws Exception {
    openPoissonCsv();
    on(() -> {
      ((AbstractButton) field(frame, "distRadioButton")).doClick();
      assertTrue(((java.awt.Component) field(frame, "discDiscChart")).isVisible());
      ((AbstractButton) field(frame, "testRadioButton")).doClick();
      assertTrue(((java.awt.Component) field(frame, "chartTestPanel")).isVisible());
      JComboBox<?> combo = field(frame, "distributionComboBox");
      // Index 1 of the list is a separator; picking it must leave the previous choice selected.
      combo.setSelectedIndex(1); // a separator: the choice stays on Poisson
      assertEquals("Poisson", combo.getSelectedItem());
      ((AbstractButton) field(frame, "userManualMenuItem")).doClick();
      // Only the manual file's presence under the tool's directory is checked, not the browser
      // launch.
      assertTrue("the manual is where the browser is sent", new File(
              renrilio.glider.Renrilio.renrilioDir,
              "html/guiManual/Pearson_s_chi_squared_test.html").isFile());
      AtomicReference<String> about = new AtomicReference<>();
      // The About box is a JOptionPane in a dialog. The timer reads its message and disposes it so
      // that the blocked doClick returns.
      closeDialog(d -> {
        about.set(((javax.swing.JOptionPane) d.getContentPane().getComponent(0)).getMessage()
                .toString());
        d.dispose();
        return true;
      });
      ((AbstractButton) field(frame, "aboutMenuItem")).doClick();
      assertTrue(about.get().contains("6.3r0"));
      return null;
    });
    // The chart cards, the combo box and the menus must leave the statistic unchanged.
    assertEquals(0.8748, num("chi2Text"), 1e-4);
  }
}
