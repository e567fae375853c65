/*
 * Renders combo box list items on one reused label, returning JSeparator items unchanged so they
 * draw as dividers and showing any other item as its String text.
 */
package renrilio.stat;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

class DistributionComboBoxRenderer extends JLabel
        implements ListCellRenderer<Object> {

    @Override
    public Component getListCellRendererComponent(
            JList<? extends Object> list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {

        if (value instanceof JSeparator) {
            return (Component) value;
        }

        setText((String) value);

        return this;

    }
}
