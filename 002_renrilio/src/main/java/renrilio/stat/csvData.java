/*
 * Opens a window that loads a delimited text file into a grid and lets the user copy one of its
 * rows or columns into a Chi2Table as categories, observed or expected values. CSVFile reads the
 * file into a string grid whose row 0 and column 0 hold index labels; TableModel shows that grid,
 * and the nested renderer paints those labels as headers. A single click on a header cell records
 * a selected row or column and enables the select button, which copies the cells after the header
 * into the Chi2Table row chosen by the radio buttons. Any other click clears the selection.
 */
package renrilio.stat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class csvData extends JFrame {

    private final JTable table; //the main table
    private final JPanel selectPanel; //the panel used to select a row or a column
    private final ButtonGroup buttonGroup; //the group for the radio buttons (allow only one button selected)
    private final JRadioButton categoryRadioButton; //the radio button to select the category row;
    private final JRadioButton observedRadioButton; //the radio button to select the observed row;
    private final JRadioButton expectedRadioButton; //the radio button to select the expected row;
    private final JButton selectButton; //the button used to copy the selection
    private final JButton closeButton; //the button used to return to the main window;
    private Chi2Table chi2Table;
    /**
     * At most one of selectedColumn and selectedRow is not -1; both are -1 when nothing is chosen.
     */
    private int selectedColumn = -1;
    private int selectedRow = -1;

    public csvData(File file, Chi2Table chi2Table) {
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        this.chi2Table = chi2Table;

        CSVFile csv = new CSVFile();
        // The grid has a label row on top and a row index at the start of each line; see
        // readCSVFile.
        String[][] data = csv.readCSVFile(file);

        TableModel tableModel = new TableModel();
        tableModel.AddCSVData(data);

        final CustomCellRenderer rendererFromCustom = new CustomCellRenderer();

        // Every cell uses the same renderer instance, the nested CustomCellRenderer, whatever its
        // type.
        table = new JTable(new TableModel()) {
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
                return rendererFromCustom;
            }
        };
        table.setPreferredScrollableViewportSize(new Dimension(700, 70));

        table.setFillsViewportHeight(true);
        // The displayed model is the one holding the file's data; the empty model above is
        // replaced here.
        table.setModel(tableModel);

        table.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableMouseClicked(evt);
            }
        });

        //buttons panel
        selectPanel = new JPanel();
        selectPanel.setLayout(new FlowLayout());
        add(selectPanel, BorderLayout.NORTH);

        categoryRadioButton = new JRadioButton();
        categoryRadioButton.setText("Categories");
        observedRadioButton = new JRadioButton();
        observedRadioButton.setText("Observed");
        expectedRadioButton = new JRadioButton();
        expectedRadioButton.setText("Expected");

        // este grupo de botones (radio button) es para seleccionar que data aplicar
        // este evento no tiene relación con la selección de la celda de datos del
        // data en formato de CSV
        buttonGroup = new ButtonGroup();
        buttonGroup.add(categoryRadioButton);
        buttonGroup.add(observedRadioButton);
        buttonGroup.add(expectedRadioButton);
        // Categories is chosen by default, so a selection goes to row 0 of the Chi2Table unless
        // another button is picked.
        categoryRadioButton.setSelected(true);

        selectButton = new JButton("select");
        // Stays disabled until a header click selects a row or column.
        selectButton.setEnabled(false);
        selectButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });

        closeButton = new JButton("close");
        closeButton.setEnabled(true);
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        selectPanel.add(categoryRadioButton);
        selectPanel.add(observedRadioButton);
        selectPanel.add(expectedRadioButton);
        selectPanel.add(selectButton);
        selectPanel.add(closeButton);

        JScrollPane scrollPane = new JScrollPane(table, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // With auto resize off, columns keep their width and a wide file scrolls sideways instead.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        add(scrollPane, BorderLayout.CENTER);

        // Row 0 of the data serves as the header, so the JTable's own header is hidden.
        table.getTableHeader().setVisible(false);

        pack();
        setVisible(true);

    }

    private void selectButtonActionPerformed(ActionEvent evt) {
        // Maps the radio buttons to the target row of the Chi2Table: categories 0, observed 1,
        // expected 2.
        int buttonSelected = 0;//0 = category, 1= observed, 2 = expected

        if (observedRadioButton.isSelected()) {
            buttonSelected = 1;
        }
        if (expectedRadioButton.isSelected()) {
            buttonSelected = 2;
        }

        // Row selected: cells 1 to the last column of that row go to columns 1 onward of the
        // target row, skipping column 0, the row index label. For a 4-column grid with Expected
        // chosen, cells (r,1), (r,2), (r,3) land in Chi2Table row 2 at columns 1, 2, 3.
        if (selectedRow != -1 && selectedColumn == -1) {
            // The array is used only for its length.
            String[] data = new String[table.getColumnCount()];

            for (int i = 1; i < data.length; i++) {

                // Calls addColumn when the Chi2Table has fewer columns than column i needs, before
                // writing there.
                if (chi2Table.getColumnCount() < i + 1) {
                    chi2Table.addColumn();
                }
                chi2Table.setValueAt((String) table.getValueAt(selectedRow, i), buttonSelected,
                        i);

            }
        } else if (selectedRow == -1 && selectedColumn != -1) {
            // Column selected: rows 1 onward of that column go across the target row, so vertical
            // data becomes horizontal; row 0, the label row, is skipped.
            String[] data = new String[table.getRowCount()];

            for (int i = 1; i < data.length; i++) {

                if (chi2Table.getColumnCount() < i + 1) {
                    chi2Table.addColumn();
                }
                chi2Table.setValueAt((String) table.getValueAt(i, selectedColumn), buttonSelected,
                        i);

            }
        }
    }

    /**
     * Hides the window and disposes it.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Un clic en la fila 0 selecciona una columna; un clic en la columna 0 selecciona una fila.
     */
    private void tableMouseClicked(java.awt.event.MouseEvent evt) {
        Point point = evt.getPoint();
        int row = table.rowAtPoint(point);
        int col = table.columnAtPoint(point);
        System.out.println("Click en jTable\tR:" + row + " C:" + col);

        // A double click, or a single click on the corner cell or on any inner cell, clears the
        // selection.
        if (evt.getClickCount() == 1) {//una clik
            if (row == 0 && col == 0) { // deselecciona cuando se presiona la casilla inicial
                unselect();
            } else if (row == 0) { // seleccion columna
                selectedColumn = col;
                selectedRow = -1; // deselecciona fila
                // Switches the JTable to column selection so the whole chosen column is
                // highlighted.
                table.setColumnSelectionAllowed(true);
                table.setRowSelectionAllowed(false);
                table.setColumnSelectionInterval(col, col);
                selectButton.setEnabled(true);
            } else if (col == 0) { //seleccionar fila
                selectedColumn = -1; // deselecciona columna
                selectedRow = row;
                table.setColumnSelectionAllowed(false);
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(row, row);
                selectButton.setEnabled(true);
            } else {
                unselect();
            }
        } else {
            unselect();
        }
    }

    /**
     * Resets both indexes and turns selection off, so the select button stays disabled until a
     * header is clicked again.
     */
    private void unselect() {
        selectButton.setEnabled(false);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        selectedColumn = -1;
        selectedRow = -1;
    }

    /**
     * Its fields carry over between calls, so a second readCSVFile on the same instance starts
     * from the rows already read.
     */
    public class CSVFile {

        private ArrayList<String[]> data = new ArrayList<>();
        private String[] fields;
        private int nColumns = 0;

        public String[][] readCSVFile(File f) {

            try (BufferedReader br = new BufferedReader(new FileReader(f))) {
                String line;

                while ((line = br.readLine()) != null) {
                    // Each line is prefixed with its 0-based index and split on commas,
                    // semicolons, spaces and tabs; repeated delimiters yield empty fields and
                    // trailing empty ones are dropped. A first line a,b;c becomes [0, a, b, c].
                    fields = (data.size() + "," + line).split(",|;| |\t");
                    // nColumns tracks the widest line, index field included.
                    if (nColumns < fields.length) {
                        nColumns = fields.length;
                    }
                    data.add(fields);
                }

            } catch (IOException e) {
                // On a read error the rows read so far are still returned, and the user is told. If
                // none were read, the result has one row and zero columns.
                String exception = e.getMessage();
                System.out.println("File not found:" + exception);
                JOptionPane.showMessageDialog(null, "Cannot read the file: " + exception,
                        f.getName(), JOptionPane.ERROR_MESSAGE);
            }

            String[][] output;

            System.out.println("CSV TABLE ROW: " + data.size());
            System.out.println("CSV TABLE COL: " + nColumns);

            // One extra row on top for labels; shorter lines leave null cells on the right.
            output = new String[data.size() + 1][nColumns];

            // Row 0 numbers the file's fields 0, 1, ... from column 1, leaving the corner cell
            // null; with nColumns 4 it reads [null, 0, 1, 2].
            for (int i = 0; i < nColumns - 1; i++) {
                output[0][i + 1] = String.valueOf(i);
            }

            for (int i = 0; i < data.size(); i++) {
                // Line i goes to grid row i + 1, so below the label row the file's first line sits
                // at row 1 with 0 in column 0.
                System.arraycopy(data.get(i), 0, output[i + 1], 0, data.get(i).length);
            }

            String[] columns = new String[]{"", "A", "B", "C"};
            data.add(0, columns);

            return output;
        }
    }

    class TableModel extends AbstractTableModel {

        private String[][] data = null;

        /**
         * Replaces the grid and tells the table all data changed.
         */
        public void AddCSVData(String[][] dataCSV) {

            this.data = dataCSV;
            fireTableDataChanged();
        }

        @Override
        public int getColumnCount() {
            // The column count is the width of row 0, which readCSVFile makes as wide as the
            // widest line.
            if (data == null || data.length == 0) {
                return 0;
            } else {
                return data[0].length;
            }
        }

        @Override
        public int getRowCount() {
            return data.length;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return data[rowIndex][columnIndex];
        }
    }

    /**
     * Same coloring as the top-level CustomCellRenderer; being nested, this class is the one
     * csvData's table uses.
     */
    private static class CustomCellRenderer extends DefaultTableCellRenderer {

        public CustomCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            // retrieve renderer defined in superclass
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                    column);

            // change matching cells background color
            if (row == 0 || column == 0) {
                // Row 0 and column 0 hold the labels, so they get the header gray.
                c.setBackground(new Color(210, 210, 210));
            } else {
                if (isSelected) {
                    if (row % 2 == 0) {
                        c.setBackground(
                                new Color(242, 242, 242).darker());
                    } else {
                        c.setBackground(Color.white.darker());
                    }
                } else {
                    if (row % 2 == 0) {
                        c.setBackground(new Color(242, 242, 242));
                    } else {
                        c.setBackground(Color.WHITE);
                    }
                }
            }

            // change a matching cells foreground color or style
            c.setForeground(Color.BLACK);

            return c;
        }
    }

}
