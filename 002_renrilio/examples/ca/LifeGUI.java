/*
 * Replays the game-of-life layer in a panel. Each update stores the event and repaints.
 * paintComponent fills one rectangle per cell state in the event, black for 1 and grey otherwise,
 * at the bounds of that cell's polygon scaled up.
 */
package ca;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;

import renrilio.gca.CAOutputEvent;
import renrilio.gca.Layer;
import renrilio.outputEvents.OutputEvent;
import renrilio.outputEvents.OutputEventsGUI;

/** Replay window of the game of life: draws the layer as the events of each time arrive. */
public class LifeGUI extends OutputEventsGUI {
  static final int SCALE = 6; // the layer's 5 px cells, drawn 30 px wide
  private CAOutputEvent shown;

  private final JPanel board = new JPanel() {
    protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Nothing is drawn until the first event has arrived.
      if (shown == null)
        return;
      g.drawString("time " + shown.getTime(), 10, 15);
      Layer l = shown.getSource().getLayer(shown.getLayerId(0));
      Object[] states = shown.getLayerData(0);
      for (int i = 0; i < states.length; i++) {
        Rectangle r = l.getPolygon(i).getBounds();
        g.setColor((Integer) states[i] == 1 ? Color.BLACK : Color.LIGHT_GRAY);
        // A cell with bounds x 5 and width 5 is drawn from 10 + 5 × 6 = 40 and is 5 × 6 − 2 = 28
        // px wide; the 2 px taken off leave a gap between cells.
        g.fillRect(10 + r.x * SCALE, 25 + r.y * SCALE, r.width * SCALE - 2, r.height * SCALE - 2);
      }
    }
  };

  public LifeGUI() {
    board.setPreferredSize(new Dimension(270, 220));
    addPanel(board);
  }

  public void update(OutputEvent e) {
    setActualEvent(e);
    // The cast assumes every event this window receives comes from a CA layer.
    shown = (CAOutputEvent) e;
    board.repaint();
  }
}
