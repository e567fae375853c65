package renrilio.gca;

import java.util.ArrayList;

/**
 * Todos los automatas modelados en nutcracker se componen de un conjunto de
 * Celdas. En nutcraker, una celda representa el estado interno de un elemento
 * dentro de una capa especifica dentro de un CA. Este elemento es modelado
 * a traves de una variable entera llamada x y su regla de actualización es
 * representada a traves del método rule.
 */
public abstract class Cell
{
    protected Layer layer;
    /**
     * IDs come from one static counter shared by every cell of every layer. They are unique per
     * run but not contiguous within a layer.
     */
    protected int id = idCntr++;
    // Contador global usado para asignar el ID de cada celda:
    static int idCntr;
    /**
     * Representa el estado actual en un espacio de memoria específico, usado por la capa
     * para resolver su estado actual
     */
    protected int x[];
    protected ArrayList<Cell> neighborList = new ArrayList();

    /**
     * Método heredado. Este método define la regla de actualización de la
     * celda. Por tanto debe ser implementado en todas las clases heredadas.
     */
    public abstract void rule();

    /*
     * Obtener el estado de la celda a través del espacio de memoria definido
     * en su capa contenedora.
     */
    public int getActualState()
    {
        // x holds one state per memory slot and the layer's current index selects the slot. x is
        // never allocated here, so a subclass must size it to at least the layer's memory size.
        return x[layer.getActualStateIndex()];
    }

    /*
     * Obtener el estado de un vecino a través del espacio de
     * memoria definido para ese vecino.
     */
    public int getNeighborState(int i)
    {
        // An index at or past the neighbour count ends the whole program.
        if (i >= neighborhoodSize())
        {
            System.err.println("Error: la celda " + this + " no tiene " +
                i + " vecinos");
            System.exit(1);
        }
        return neighborList.get(i).getActualState();
    }

    /*
     * Establece la capa de la celda.
     */
    protected void setLayer(Layer l)
    {
        layer = l;
    }

    /*
     * Agrega una celda x a la lista de vecinos.
     */
    public void addNeighbor(Cell x)
    {
        // Nulls are dropped, so off-grid positions give edge cells fewer neighbours and shift
        // later indexes.
        if (x != null)
        {
            neighborList.add(x);
        }
    }

    /*
     * Obtener el ID de la celda. El ID es un número asignado en orden de
     * creación creciente.
     */
    public int getId()
    {
        return id;
    }

    /*
     * Obtiene el número de células vecinas.
     */	
    public int neighborhoodSize()
    {
        return neighborList.size();
    }

    /*
     * Representación en cadena de caracteres de la celda.
     */	
    public String toString()
    {
        // Requires the layer to be set first.
        return layer.getName() + "[" + id + "] = " + getActualState();
    }
}
