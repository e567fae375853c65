/*
 * Captures, when constructed, the current state of every cell in each displayable layer of a CA,
 * together with the model time passed in. Layer ids and state arrays are kept in two parallel
 * lists, so getLayerId(i) and getLayerData(i) always describe the same layer.
 */
package renrilio.gca;

import renrilio.outputEvents.OutputEvent;

import java.util.ArrayList;

public class CAOutputEvent extends OutputEvent
{
    ArrayList<Object[]> layerData = new ArrayList();
    ArrayList<String> layersId = new ArrayList();

    public CAOutputEvent(CA source, double time)
    {
        super(source, time);

        for (int i = 0; i < source.getLayersLst().size(); i++)
        {
            Layer layer = (Layer)source.getLayersLst().get(i);
            // Evitar añadir información de capas no mostrables:
            if (layer.isDisplayable())
            {
                this.layersId.add(layer.getId());
                Object[] data = new Object[layer.size()];

                for (int j = 0; j < layer.size(); j++)
                {
                    // Reads each cell's state at the layer's current memory index.
                    data[j] = layer.cellsLst.get(j).getActualState();
                }
                layerData.add(data);
            }
        }
    }

    public CA getSource()
    {
        return (CA)source;
    }

    /**
     * The index counts displayable layers only: with layers A, hidden B and C, index 1 is C.
     */
    public String getLayerId(int index)
    {
        return layersId.get(index);
    }

    public Object[] getLayerData(int index)
    {
        return layerData.get(index);
    }
}
