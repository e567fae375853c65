/*
 * Backs a three-column JTable of Parameter rows (name, value, estimated flag) and keeps a Chi2GoFT
 * in step with edits. The list is held by reference, so addParamLst shares the caller's list,
 * while clearAll swaps in an empty one and notifies the table. When the user changes a value or
 * ticks the estimated box, setValueAt stores it, fires a table event and asks chi2 to set its
 * distribution and compute expected values; flag edits also call chi2.setDegreeOfFreedom. Lookups
 * by name, the NaN check in paramsOK and the estimated count let other code read the parameters.
 */
package renrilio.stat;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class ParamsTableModel extends AbstractTableModel {

    /**
     * Row i of the table is element i of this list.
     */
    private ArrayList<Parameter> paramsLst = new ArrayList<>();

    private final Chi2GoFT chi2;
    private final Chi2Table dataTableModel;

    private TableCellRenderer paramNameRenderer = new ParamNameRenderer();
    private TableCellRenderer paramValueRenderer = new ParamValueRenderer();
    private TableCellRenderer estimatedRenderer = new EstimatedRenderer();

    ParamsTableModel(Chi2GoFT chi2, Chi2Table dataTableModel) {
        super();
        this.chi2 = chi2;
        this.dataTableModel = dataTableModel;
        // Listens to this model's own events; see TablaListener.
        this.addTableModelListener(new TablaListener());
    }

    void addParamLst(ArrayList<Parameter> params) {
        // Keeps the caller's list itself, not a copy, and fires no table event.
        this.paramsLst = params;
    }

    void clearAll() {
        paramsLst = new ArrayList<>();
        fireTableDataChanged();
    }

    /**
     * Renderer de cada columna.
     */
    TableCellRenderer getCellRenderer(int row, int column) {
        // Column 0 gets the name renderer, 1 the value renderer, and any other index the check
        // box.
        switch (column) {
            case 0:
                return paramNameRenderer;
            case 1:
                return paramValueRenderer;
            default:
                return estimatedRenderer;
        }
    }

    /**
     * Returns the index of the first parameter whose name equals param, or -1 when none does; a
     * null param throws once the list is non-empty.
     */
    int getRow(String param) {
        for (int i = 0; i < getRowCount(); i++) {
            if (param.equals(paramsLst.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    boolean isEstimated(int row) {
        return paramsLst.get(row).isEstimated();
    }

    /**
     * True only if every value is set (not NaN); an empty list passes.
     */
    boolean paramsOK() {
        for (Parameter params : paramsLst) {
            if (Double.isNaN(params.getValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Method for JTable
     */
    @Override
    public Class getColumnClass(int c) {
        // Name is a String, value a Double and every other column a Boolean, which lets JTable
        // pick matching editors and renderers.
        switch (c) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
        }
        return Boolean.class;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Value";
        }
        return "Estimated";
    }

    /**
     * Para saber si se puede cambiar el valor: el nombre (columna 0) nunca, el
     * valor solo si el parámetro no es estimado.
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        switch (column) {
            case 0:
                return false;
            case 1:
                return !paramsLst.get(row).isEstimated();
        }
        // Every other column, the estimated flag, can always be edited.
        return true;
    }

    /**
     * Flips the row's flag and refreshes the whole table, but unlike setValueAt leaves chi2
     * untouched.
     */
    void changeEstimates(int row) {
        Parameter x = paramsLst.get(row);
        x.setEstimated(!x.isEstimated());
        fireTableDataChanged();
    }

    /**
     * Same search as getRow; NaN means either no such name or a value not yet given.
     */
    double getParamValue(String param) {
        for (int i = 0; i < getRowCount(); i++) {
            if (param.equals(paramsLst.get(i).getName())) {
                return paramsLst.get(i).getValue();
            }
        }
        return Double.NaN;
    }

    /**
     * Specifica come visualizzare il parametro.
     */
    public static class ParamNameRenderer extends JTextField implements TableCellRenderer {

        /**
         * Centered, opaque text with a 1-pixel empty border, as in the value renderer.
         */
        public ParamNameRenderer() {
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setOpaque(true);
            this.setBorder(new EmptyBorder(1, 1, 1, 1));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setText((String) value);
            return this;
        }
    }

    public static class ParamValueRenderer extends JTextField implements TableCellRenderer {

        public ParamValueRenderer() {
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setOpaque(true);
            this.setBorder(new EmptyBorder(1, 1, 1, 1));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Formats through Chi2GoFT.DecimalFormat; the value must be a Double.
            setText(Chi2GoFT.DecimalFormat((Double) value));

            // Casts the table's model to this class, so the renderer works only on a table backed
            // by a ParamsTableModel; estimated values are shaded gray to show they cannot be typed
            // in.
            if (((ParamsTableModel) table.getModel()).isEstimated(row)) {
                setBackground(Color.GRAY.brighter());
            } else {
                setBackground(Color.WHITE);
            }
            setForeground(Color.BLACK);
            return this;
        }
    }

    public static class EstimatedRenderer extends JCheckBox implements TableCellRenderer, UIResource {

        public EstimatedRenderer() {
            super();
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setBorderPainted(false);
            this.setOpaque(true);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // A null value shows as unticked.
            setSelected((value != null && (Boolean) value));
            return this;
        }
    }

    /**
     * Method for JTable
     *
     * @return The number of parameters
     */
    @Override
    public int getRowCount() {
        return paramsLst.size();
    }

    /**
     * Method for JTable
     *
     * @return The number of columns;
     */
    @Override
    public int getColumnCount() {
        return 3;
    }

    /**
     * Method for JTable
     */
    @Override
    public Object getValueAt(int row, int column) {
        switch (column) {
            case 0:
                return paramsLst.get(row).getName();
            case 1:
                return paramsLst.get(row).getValue();
            default:
                // Any column past 1 returns the estimated flag.
                return paramsLst.get(row).isEstimated();
        }
    }

    /**
     * Counts the parameters flagged as estimated.
     */
    int getEstimatedParams() {
        int i = 0;
        for (Parameter params : paramsLst) {
            if (params.isEstimated()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Method for JTable
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
        // Any exception here, including a bad cast or a null value, is reported. A failure raised
        // inside chi2 leaves the new value stored and no distribution, so the expected counts are
        // recomputed (to NaN) and the test is voided.
        try {
            switch (column) {
                case 0:
                    System.out.println("ERROR: No se puede cambiar el nombre a un parámetro");
                    break;
                case 1:
                    // The unboxed comparison means an equal value does nothing, while NaN never
                    // equals itself and so always passes; a NaN is then stored but triggers no
                    // refresh.
                    double old = paramsLst.get(row).getValue();
                    if (old != (Double) value) {
                        paramsLst.get(row).setValue((Double) value);
                        if (!Double.isNaN((Double) value)) {
                            System.out.println("CAMBIO EL PARAMETRO "
                                    + paramsLst.get(row).getName()
                                    + " DE " + old + " -> " + paramsLst.get(row).getValue());
                            // Notifies the table, then asks chi2 to set its distribution and
                            // recompute expected counts, in that order.
                            fireTableDataChanged();
                            chi2.setDistribution();
                            chi2.computeExpectedValues();
                        }
                    }
                    break;
                case 2:
                    paramsLst.get(row).setEstimated((Boolean) value);
                    fireTableRowsUpdated(row, row); // the value cell's shade follows the flag
                    // Only ticking the box rebuilds the distribution and expected counts;
                    // unticking leaves them, though setDegreeOfFreedom is called either way.
                    if ((Boolean) value) {
                        chi2.setDistribution();
                        chi2.computeExpectedValues();
                    }
                    chi2.setDegreeOfFreedom();

                    break;
            }
        } catch (Exception e) {
            System.err.println(
                    "Error con el objeto " + value + " en la columna " + column + ": " + e
            );
            chi2.computeExpectedValues();
        }
    }

    /**
     * Registered on this model in the constructor; it only prints the first row of events that
     * name column 1, the value column.
     */
    class TablaListener implements TableModelListener {

        @Override
        public void tableChanged(TableModelEvent tme) {
            int row = tme.getFirstRow();
            int col = tme.getColumn();
            if (col == 1) {  //valor
                System.out.println("\tCAMBIO EN EL PARÁMETRO EVT: " + tme.getFirstRow());
            }

        }
    }

}
