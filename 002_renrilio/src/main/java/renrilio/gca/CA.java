package renrilio.gca;

import renrilio.glider.Glider;
import renrilio.glider.Node;
import renrilio.glider.NodeArrayList;
import renrilio.outputEvents.OutputEventsMaker;
import renrilio.outputEvents.OutputEventsTalker;

/**
 * Esta clase representa un Autómata Celular Grilla, en el
 * cual se contienen una o mas capas.
 */
public class CA implements OutputEventsTalker
{
    /**
     * Every element is cast to Layer by getLayer and display, so only Layer instances should be
     * stored here.
     */
    protected NodeArrayList layersLst;
    private String name = "CA";
    Glider model;

    /**
     * Constructor por defecto.
     *
     * @param name Nombre del automata.
     * @param model Modelo renrilio contenedor.
     */
    public CA(String name, Glider model)
    {
        this(name, new NodeArrayList(), model);
    }

    /**
     * Constructor de CA con una sola capa.
     *
     * @param name Nombre del automata.
     * @param l capa asociada al CA.
     * @param model Modelo renrilio contenedor.
     */
    public CA(String name, Layer l, Glider model)
    {
        this(name, new NodeArrayList(l), model);
    }

    /**
     * Constructor de CA que recibe una coleccionde capas para inicializar.
     *
     * @param name Nombre del automata.
     * @param layers Colección de capas asociadas al CA.
     * @param model Modelo renrilio contenedor.
     */
    public CA(String name, NodeArrayList layers, Glider model)
    {
        this.name = name;
        this.model = model;
        // The list is kept by reference, not copied, so later changes made by the caller show up
        // here.
        layersLst = layers;

        for (int i = 0; i < layersLst.size(); i++)
        {
            Layer l = (Layer)layersLst.get(i);
            l.setCA(this);
        }
    }

    /**
     * Consultar capas en el CA.
     * 
     * @return Colección de las capas en el CA.
     */ 
    public NodeArrayList getLayersLst()
    {
        return layersLst;
    }

    /**
     * Obtener una capa específica del CA.
     * 
     * @param id ID de la capa.
     * @return Capa del CA con el ID dado.
     */
    public Layer getLayer(String id)
    {
        // Linear search by name. It returns the first match, or null when no layer has that name.
        int i = 0;
        Layer l;
        while (i < layersLst.size())
        {
            l = (Layer)layersLst.get(i);
            if (l.getName().equals(id))
            {
                return l;
            }
            i++;
        }

        return null;
    }

    /*
     * Agrega una capa al CA.
     */
    public void addLayer(Layer l)
    {
        System.out.println(name + "addLayer <- " + l.getName());
        // The layer's CA is not reassigned here; it keeps the one given to its constructor.
        layersLst.add(l);
    }

    /*
     * Actualiza el estado de todas las capas del CA.
     */
    public void act(double st)
    {
        // Each layer is passed with the same time st to Glider.act, in list order.
        for (Node i : layersLst)
        {
            renrilio.glider.Glider.act(st, i);
        }
    }

    /*
     * Actualiza el estado de todas las capas del CA.
     */
    public void act(int st)
    {
        // Widened to double so both overloads share one path.
        act((double)st);
    }

    /*
     * Obtener el modelo renrilio contenedor.
     */
    public Glider getModel()
    {
        return model;
    }

    /*
     * Establece una capa como visible/no visible
     */
    public void display(Layer layer, boolean display)
    {
        layer.setDisplay(display);
    }

    /*
     * Establece todas las capas como visibles/no visibles
     */
    public void display(boolean display)
    {
        System.out.println("layersLst: " + layersLst.size());
        for (Node i : layersLst)
        {
            display((Layer)i, display);
        }
        OutputEventsMaker.addTalker(this);
    }

    @Override
    public synchronized CAOutputEvent newOutputEvent()
    {
        // Snapshot of the displayable layers at the model's current time. Synchronized so two
        // events for this CA are not built at once.
        return new CAOutputEvent(this, this.model.getTime());
    }

    /*
     * Representacion en cadena del CA.
     */	
    public String toString()
    {
        return name + layersLst;
    }
}
