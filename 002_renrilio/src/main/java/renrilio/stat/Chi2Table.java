/*
 * Holds a chi-square goodness-of-fit table as a model with one column per category plus a label
 * column, and three rows: category expression, observed count and expected count. Editing a
 * category or observed cell through setValueAt asks the owning Chi2GoFT to rebuild its
 * distribution, then recomputes every expected count by turning each category string into bounds,
 * taking the distribution's probability over them and scaling by the total observations. Each data
 * change reaches TablaListener, which reruns chi2.test(). The nested renderer colours cells from
 * isCellValid and isCellEditable.
 */
package renrilio.stat;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.math3.distribution.AbstractIntegerDistribution;
import org.apache.commons.math3.distribution.AbstractRealDistribution;

/**
 * Table model for displaying observed values and its corresponding probability
 */
@SuppressWarnings("serial")
public class Chi2Table extends AbstractTableModel {

   /**
    * The three lists are parallel: index i holds the data of table column i + 1. Only addColumn
    * and removeColumn change their length, and both touch all three together.
    */
   private final ArrayList<String> category = new ArrayList<String>();
   private final ArrayList<Long> observed = new ArrayList<Long>();
   private final ArrayList<Double> expected = new ArrayList<Double>();

   /**
    * The owning test object. It is asked whether a distribution is set and whether it is discrete,
    * and it is called back after edits.
    */
   Chi2GoFT chi2;
   private final CustomCellRenderer cellRenderer = new CustomCellRenderer(this);

   // Format
   static final String REAL = "[+-]?(\\d*\\.\\d+|\\d+\\.\\d*|\\d+)";
   /**
    * A bare signed integer such as "-3". It is only accepted when the distribution is discrete.
    */
   static final String INT = "^[+-]?\\d+$";
   /**
    * A comparison prefix and a real, as ">=2.5", or a range with a bracket on each end, as "[1:4)"
    * or "(0.5:2]". A round bracket marks an open end.
    */
   static final String INTERVAL = "(>|>=|<|<=)" + REAL + "|(\\(|\\[)" + REAL + ":" + REAL + "(\\)|\\])";

   int getDataCount() {
      return category.size();
   }

   /**
    * When any category fails, or no distribution could be built from the parameters, every
    * expected cell becomes NaN. setValueAt on row 2 does not recompute, so this cannot recurse.
    * Each such call still fires a data change, which reruns the test.
    */
   void computeExpectedValues() {
      // With no distribution the expected row is left as the user typed it. isCellEditable lets
      // that row be edited in this state.
      if (chi2.noDistributionSet()) {
         return;
      }
      // checkIntervals is false for an empty table and for any category that fails the pattern.
      if (checkIntervals() && (chi2.getDiscreteDistribution() != null || chi2.getContDistribution() != null)) {
         AbstractIntegerDistribution idist = chi2.getDiscreteDistribution();
         if (idist != null) {
            computeExpectedValues(idist);
         } else {
            AbstractRealDistribution rdist = chi2.getContDistribution();
            if (rdist != null) {
               computeExpectedValues(rdist);
            }
         }
      } else {
         for (int i = 0; i < category.size(); i++) {
            setValueAt(Double.NaN, 2, i + 1);
         }
      }
   }

   /**
    * Discrete case: bounds are integer values, and each category's probability covers the values
    * between its bounds, both included.
    */
   void computeExpectedValues(AbstractIntegerDistribution distrib) {
      double prob;
      // A total of zero is raised to 1, so the expected row then shows bare probabilities instead
      // of all zeros.
      long observations = this.getObservationCount();
      if (observations < 1) {
         observations = 1;
      }
      for (int i = 0; i < category.size(); i++) {
         prob = Double.NaN;
         // A category that fails the pattern keeps prob as NaN. NaN times the count stays NaN, and
         // checkExpected then rejects it.
         if (isCellValid(0, i + 1)) {
            double[] bounds = this.getIntervalBounds(i);
            // Infinite ends from "<=" or ">=" are clamped to the support. For example "<=3" on a
            // support starting at 0 becomes [0, 3].
            if (bounds[0] < distrib.getSupportLowerBound()) {
               bounds[0] = distrib.getSupportLowerBound();
            }
            if (bounds[1] > distrib.getSupportUpperBound()) {
               bounds[1] = distrib.getSupportUpperBound();
            }
            // cumulativeProbability(a, b) is P(a < X <= b), so lowering the start by 1 keeps it
            // inclusive. Example: [2:4] gives P(1 < X <= 4) = P(2) + P(3) + P(4). A start at the
            // support minimum uses P(X <= b) instead. An empty category (its end below its start,
            // as "(2:2)" or one past the support) has probability 0.
            if (bounds[1] < bounds[0]) {
               prob = 0;
            } else if (((int) bounds[0] - 1) < distrib.getSupportLowerBound()) {
               prob = distrib.cumulativeProbability((int) bounds[1]);
            } else {
               prob = distrib.cumulativeProbability(((int) bounds[0] - 1), (int) bounds[1]);
            }
         }
         setValueAt(prob * observations, 2, i + 1);
      }
   }

   /**
    * Continuous case: the bounds stay real, and open and closed ends give the same probability.
    */
   void computeExpectedValues(AbstractRealDistribution distrib) {
      double prob;
      long observations = this.getObservationCount();
      if (observations < 1) {
         observations = 1;
      }
      for (int i = 0; i < category.size(); i++) {
         prob = Double.NaN;
         if (isCellValid(0, i + 1)) {
            double[] bounds = this.getIntervalBounds(i);
            if (bounds[0] < distrib.getSupportLowerBound()) {
               bounds[0] = distrib.getSupportLowerBound();
            }
            if (bounds[1] > distrib.getSupportUpperBound()) {
               bounds[1] = distrib.getSupportUpperBound();
            }
            // An open upper end is the upper tail (the Gamma CDF fails at infinity). When the
            // lower bound is at (or below) the support start, the whole lower tail P(X <= upper)
            // is used. Otherwise the result is the probability between the two bounds. An empty
            // category (its end below its start) has probability 0.
            if (bounds[1] < bounds[0]) {
               prob = 0;
            } else if (bounds[1] == Double.POSITIVE_INFINITY) {
               prob = 1 - distrib.cumulativeProbability(bounds[0]);
            } else if (bounds[0] <= distrib.getSupportLowerBound()) {
               prob = distrib.cumulativeProbability(bounds[1]);
            } else {
               prob = distrib.probability(bounds[0], bounds[1]);
            }
            System.out.println("P(" + bounds[0] + "<x<" + bounds[1] + ") = " + prob);
         }
         // The expected count is probability times total observations. For example, 0.25 with 40
         // observations stores 10.0.
         setValueAt(prob * observations, 2, i + 1);
      }
   }

   /**
    * Assumes the string already passed checkInterval; otherwise parseDouble throws
    * NumberFormatException. For a discrete distribution, strict ends are made inclusive: "(2:6)"
    * gives 3 to 5, "<3" gives up to 2, and ">3" gives 4 and up.
    */
   double[] getIntervalBounds(int i) {
      String expr = category.get(i);
      double[] intr = new double[2];
      // "<=" and ">=" must be tested before "<" and ">", because they also start with those
      // characters.
      if (expr.startsWith("<=")) {
         intr[0] = Double.NEGATIVE_INFINITY;
         intr[1] = Double.parseDouble(expr.substring(2));
      } else if (expr.startsWith("<")) {
         intr[0] = Double.NEGATIVE_INFINITY;
         intr[1] = Double.parseDouble(expr.substring(1));
         if (chi2.isDiscreteDistribution()) {
            intr[1]--; // "<3" es "<=2"
         }
      } else if (expr.startsWith(">=")) {
         intr[0] = Double.parseDouble(expr.substring(2));
         intr[1] = Double.POSITIVE_INFINITY;
      } else if (expr.startsWith(">")) {
         intr[0] = Double.parseDouble(expr.substring(1));
         intr[1] = Double.POSITIVE_INFINITY;
         if (chi2.isDiscreteDistribution()) {
            intr[0]++; // ">3" es ">=4"
         }
      } else if (!expr.contains(":")) {
         intr[0] = Double.parseDouble(expr);
         intr[1] = intr[0];
      } else {
         // The substring skips the opening bracket, and the end index skips the closing one.
         // "[1.5:4]" yields 1.5 and 4.
         intr[0] = Double.parseDouble(expr.substring(1, expr.indexOf(":")));
         intr[1] = Double.parseDouble(expr.substring(expr.indexOf(":") + 1, expr.length() - 1));
         if (chi2.isDiscreteDistribution()) { // ajusto por tratarse de intervalo con extremos en distribucion discreta
            if (expr.startsWith("(")) {
               intr[0]++;   // Debe sumar 1
            }
            if (expr.endsWith(")")) {
               intr[1]--; // Debe restar 1
            }
         }
      }
      System.out.println("INTERVAL: " + expr + " => DE " + intr[0] + " A " + intr[1]);
      return intr;
   }

   /**
    * An empty table counts as invalid.
    */
   boolean checkIntervals() {
      if (category.isEmpty()) {
         return false;
      }
      for (int i = 0; i < category.size(); i++) {
         if (!checkInterval(category.get(i))) {
            return false;
         }
      }
      return true;
   }

   /**
    * Expected counts must be strictly positive, because Pearson's statistic divides by them. NaN
    * also fails, since NaN > 0 is false.
    */
   boolean checkExpected(int i) {
      if (i < expected.size()) {
         return expected.get(i) > 0;
      } else {
         return false;
      }
   }

   boolean checkExpected() {
      for (int i = 0; i < expected.size(); i++) {
         if (!checkExpected(i)) {
            return false;
         }
      }
      return true;
   }

   boolean checkObserved(int i) {
      if (i < observed.size()) {
         return observed.get(i) >= 0;
      } else {
         return false;
      }
   }

   /**
    * Each observed count must be non-negative, and the total must be above zero.
    */
   boolean checkObserved() {
      long sum = 0;
      for (int i = 0; i < observed.size(); i++) {
         if (!checkObserved(i)) {
            return false;
         }
         sum += observed.get(i);
      }
      return sum > 0;
   }

   /**
    * The sum includes any -1 that setValueAt stores for an unparseable observed entry.
    */
   long getObservationCount() {
      long x = 0;
      for (Long n : observed) {
         x += n;
      }
      return x;
   }

   /**
    * Registering the listener here means every later fire reruns the test, so chi2 must be usable
    * from construction on.
    */
   Chi2Table(Chi2GoFT chi2) {
      super();
      this.chi2 = chi2;
      this.addTableModelListener(new TablaListener());
   }

   /**
    * Removes columns from the right until only the label column is left. Each removal already
    * fires a structure change.
    */
   void clear() {
      while (this.getColumnCount() > 1) {
         this.removeColumn(1);
      }
      fireTableStructureChanged();
   }

   CustomCellRenderer getCellRenderer() {
      return cellRenderer;
   }

   @Override
   public int getColumnCount() {
      // The extra column is the fixed label column at index 0.
      return category.size() + 1;
   }

   @Override
   public int getRowCount() {
      return 3;
   }

   /**
    * Row 2 is returned through Chi2GoFT.DecimalFormat, not as the stored Double. Column 0 gives
    * the row labels.
    */
   @Override
   public Object getValueAt(int nFila, int nColumna) {
      if (nColumna > 0) {
         switch (nFila) {
            case 0:
               return category.get(nColumna - 1);
            case 1:
               return observed.get(nColumna - 1);
            case 2:
               return Chi2GoFT.DecimalFormat(expected.get(nColumna - 1).doubleValue());
         }
      }
      switch (nFila) {
         case 0:
            return "Category";
         case 1:
            return "Observed";
         case 2:
            return "Expected";
      }
      // Reached only for a row outside 0 to 2.
      return 0;
   }

   String[] getCategories() {
      String[] array = new String[category.size()];
      for (int i = 0; i < category.size(); i++) {
         array[i] = category.get(i);
      }
      return array;
   }

   /**
    * Returns null as soon as any expected count is not positive, so a single NaN category blocks
    * the whole array.
    */
   double[] getExpected() {
      double[] ex = new double[expected.size()];
      for (int i = 0; i < expected.size(); i++) {
         if (!checkExpected(i)) {
            return null;
         }
         ex[i] = expected.get(i).doubleValue();
      }
      return ex;
   }

   /**
    * Returns null if any count is negative or if the total is zero, which is the same rule as
    * checkObserved().
    */
   long[] getObserved() {
      long ob;
      long obs = 0;
      long[] observ = new long[observed.size()];
      for (int i = 0; i < observed.size(); i++) {
         ob = observed.get(i);
         if (ob < 0) {
            return null;
         }
         obs += ob;
         observ[i] = ob;
      }
      if (obs == 0) {
         return null;
      }
      return observ;
   }

   /**
    * Input that is not already Long or Double is parsed as a String. A failed parse stores -1 for
    * observed and 0 for expected, and both values later fail validation.
    */
   @Override
   public void setValueAt(Object aValue, int nFila, int nColumna) {
      switch (nFila) {
         case 0:
            category.set(nColumna - 1, String.valueOf(aValue));
            break;
         case 1:
            if (aValue instanceof Long) {
               observed.set(nColumna - 1, (Long) aValue);
            } else {
               try {
                  System.out.println("POR QUE ENTRE ACA???");
                  System.out.println("\tValor=" + aValue + "\tClass:" + aValue.getClass());
                  observed.set(nColumna - 1, Long.valueOf((String) aValue));
               } catch (NumberFormatException e) {
                  observed.set(nColumna - 1, Long.valueOf(-1));
               }
            }
            break;
         case 2:
            if (aValue instanceof Double) {
               expected.set(nColumna - 1, (Double) aValue);
            } else {
               try {
                  System.out.println("POR QUE ENTRE ACA???");
                  System.out.println("\tValor=" + aValue + "\tClass:" + aValue.getClass());
                  expected.set(nColumna - 1, Double.valueOf((String) aValue));
               } catch (NumberFormatException e) {
                  expected.set(nColumna - 1, Double.valueOf(0));
               }
            }
            break;
      }
      // The distribution is rebuilt from the new categories and counts before expected values are
      // computed from it.
      if (nFila == 0 || nFila == 1) {
         chi2.setDistParams();
         chi2.setDistribution();
         this.computeExpectedValues();
      }
      System.out.println("Saliendo de setValueAt antes fireTableDataChanged()");
      // This event reaches TablaListener, which reruns the test.
      fireTableDataChanged();
   }

   /**
    * The label column is never editable. The expected row can be edited only while no distribution
    * is set; after that it is computed.
    */
   @Override
   public boolean isCellEditable(int nRow, int nCol) {
      if (nCol == 0) {
         return false; // primera columna no editable
      } else if (nRow == 2 && !chi2.noDistributionSet()) {
         return false; // Expected es seteada por el programa
      } else {
         return true;
      }
   }

   /**
    * nCol is the table column, so the list index is nCol - 1. Unparseable content counts as
    * invalid instead of throwing.
    */
   boolean isCellValid(int nRow, int nCol) {
      try {
         if (nRow == 0) {
            if (chi2.noDistributionSet()) {
               return true; // Cualquier cosa antes de asignar una distribución
            }
            return checkInterval((getValueAt(nRow, nCol)).toString());
         } else if (nRow == 1) {
            return checkObserved(nCol - 1);
         } else if (nRow == 2) {
            return checkExpected(nCol - 1);
         }
      } catch (NumberFormatException e) {
         return false;
      }
      return false;
   }

   /**
    * Example: "3" passes for a discrete distribution but fails for a continuous one, which accepts
    * only the comparison and range forms.
    */
   boolean checkInterval(String expresion) {
      if (chi2.noDistributionSet()) {
         return true; // Cualquier cosa antes de asignar una distribución
      }
      Pattern patron;
      Matcher expreg;
      if (chi2.isDiscreteDistribution()) {
         patron = Pattern.compile(INT + "|" + INTERVAL);
      } else {
         patron = Pattern.compile(INTERVAL);
      }
      expreg = patron.matcher(expresion);
      return expreg.matches();
   }

   /**
    * The new category "Undefined" fails the pattern once a distribution is set, and its expected
    * value of 0 fails checkExpected until it is recomputed.
    */
   public void addColumn() {

      category.add("Undefined");
      observed.add(Long.valueOf(0));
      expected.add(Double.valueOf(0));
      fireTableStructureChanged();
   }

   /**
    * ncol is a table column index of 1 or more. Column 0 is the labels and has no list entry.
    */
   void removeColumn(int ncol) {

      category.remove(ncol - 1);
      observed.remove(ncol - 1);
      expected.remove(ncol - 1);
      fireTableStructureChanged();
   }

   /**
    * Colours cells by state: white for valid, error colour for invalid, okValueColor for computed
    * expected values. Selected cells use the darker variant of the same colour.
    */
   private static class CustomCellRenderer extends DefaultTableCellRenderer {

      private final Chi2Table chi2Table;

      public CustomCellRenderer(Chi2Table chi2Table) {
         this.chi2Table = chi2Table;
      }

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value,
              boolean isSelected, boolean hasFocus, int row, int column) {

         // Llamo al método de la superclase para que haga todo el trabajo
         Component cellRenderer = super.getTableCellRendererComponent(table, value,
                 isSelected, hasFocus, row, column);

         // The label column is always shown in the OK colour.
         if (column == 0) {
            cellRenderer.setBackground(Chi2GoFT.okValueColor);
         } else {

            boolean valid = chi2Table.isCellValid(row, column);
            boolean edita = chi2Table.isCellEditable(row, column);

            if (isSelected) {
               switch (row) {
                  case 0:
                     if (valid) {
                        cellRenderer.setBackground(Color.white.darker());
                     } else {
                        cellRenderer.setBackground(Chi2GoFT.errorColor.darker());
                     }
                     break;
                  case 1:
                     // With a zero total, every observed cell is flagged, even those that are
                     // valid one by one.
                     if (chi2Table.getObservationCount() == 0) {
                        cellRenderer.setBackground(Chi2GoFT.errorColor.darker());
                     } else {
                        if (valid) {
                           cellRenderer.setBackground(Color.white.darker());
                        } else {
                           // A single negative or unparseable count gets a paler red than the
                           // error colour used for a zero total.
                           cellRenderer.setBackground(new Color(255, 200, 200).darker());
                        }
                     }

                     break;
                  case 2:
                     // Valid and editable means user-entered expected values, shown white. Valid
                     // but locked means computed values, shown okValueColor.
                     if (valid && edita) {
                        cellRenderer.setBackground(Color.WHITE.darker());
                     } else if (valid) {
                        cellRenderer.setBackground(Chi2GoFT.okValueColor.darker());
                     } else {
                        cellRenderer.setBackground(Chi2GoFT.errorColor.darker());
                     }
               }
            } else {
               switch (row) {
                  case 0:
                     if (valid) {
                        cellRenderer.setBackground(Color.white);
                     } else {
                        cellRenderer.setBackground(Chi2GoFT.errorColor);
                     }
                     break;
                  case 1:
                     if (chi2Table.getObservationCount() == 0) {
                        cellRenderer.setBackground(Chi2GoFT.errorColor);
                     } else {
                        if (valid) {
                           cellRenderer.setBackground(Color.white);
                        } else {
                           cellRenderer.setBackground(new Color(255, 200, 200));
                        }
                     }

                     break;
                  case 2:
                     if (valid && edita) {
                        cellRenderer.setBackground(Color.WHITE);
                     } else if (valid) {
                        cellRenderer.setBackground(Chi2GoFT.okValueColor);
                     } else {
                        cellRenderer.setBackground(Chi2GoFT.errorColor);
                     }
               }
            }
         }
         // Foreground is forced to black, since only the background carries state.
         cellRenderer.setForeground(Color.BLACK);

         return cellRenderer;

      }
   }

   /**
    * Every model change, whether structure or data, reruns the test. Exceptions are printed and
    * swallowed so that an incomplete table does not break editing.
    */
   class TablaListener implements TableModelListener {

      @Override
      public void tableChanged(TableModelEvent e) {
         try {
            chi2.test();
         } catch (Exception ex) {
            System.out.println("Exception: " + ex.getMessage());
         }
      }
   }
}
