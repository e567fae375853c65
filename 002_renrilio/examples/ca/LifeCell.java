package ca;

import renrilio.gca.Cell;

/** A cell of the game of life: 1 alive, 0 dead. */
public class LifeCell extends Cell {

  public LifeCell() {
    x = new int[2]; // one state per memory slot of the layer
  }

  /** Born with 3 live neighbours, survives with 2 or 3. */
  public void rule() {
    int alive = 0;
    for (int i = 0; i < neighborhoodSize(); i++)
      alive += getNeighborState(i);
    x[layer.getNextStateIndex()] = alive == 3 || (alive == 2 && getActualState() == 1) ? 1 : 0;
  }

  void setState(int s) {
    x[layer.getActualStateIndex()] = s;
  }
}
