/*
 * Colors JTable cells so that row 0 and column 0 read as headers in a mid gray, while other rows
 * alternate light gray on even indexes and white on odd ones, each shade darkened when the cell is
 * selected. The superclass prepares the component first, and the text is set to black in every
 * case.
 */
package renrilio.stat;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CustomCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // retrieve renderer defined in superclass
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);

        // change matching cells background color
        if (row == 0 || column == 0) {
            // Header cells keep this gray whether or not they are selected.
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
